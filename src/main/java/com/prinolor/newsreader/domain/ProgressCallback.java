/*
 * Callback reporting progress as a total size and current position.
 */
package com.prinolor.newsreader.domain;

public interface ProgressCallback {

    void showProgress(int totalSize, int current);

}
