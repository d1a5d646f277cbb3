/*
 * Supplies a Fragment for each position and the number of positions.
 */
package com.prinolor.newsreader.mvp.view;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {
    Fragment getFragment(int position);
    int getSize();
}
