/*
 * Scope marker; a binding annotated with it gets one instance per component carrying it.
 */
package com.prinolor.newsreader.internal.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
