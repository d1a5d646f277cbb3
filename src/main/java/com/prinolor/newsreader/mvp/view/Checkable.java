/*
 * Single-method contract exposing whether an object is currently checked.
 */
package com.prinolor.newsreader.mvp.view;

public interface Checkable {
    boolean isChecked();
}
