/*
 * Implemented by holders of a component of type C, so other code can fetch it through
 * getComponent.
 */
package com.prinolor.newsreader.internal.di;

public interface HasComponent<C> {

    C getComponent();
}
