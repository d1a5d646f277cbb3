package com.prinolor.newsreader.net.res;

import com.prinolor.newsreader.R;

/**
 * The dimension resource that holds a part of the signing key.
 */
public final class DimenRes {
    public static final int key_part = R.dimen.key_part;
}
