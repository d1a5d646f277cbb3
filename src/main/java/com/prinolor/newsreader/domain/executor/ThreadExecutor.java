/*
 * Executor subtype with no added methods, giving dependency injection a distinct type to bind.
 */
package com.prinolor.newsreader.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
