/*
 * A lifecycle contract; the presenters shown leave start and stop empty and release their use
 * cases in destroy.
 */
package com.prinolor.newsreader.presenter;

public interface Presenter {
    void start();

    void stop();

    void destroy();
}
