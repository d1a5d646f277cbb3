package com.prinolor.newsreader.net.res;

import com.prinolor.newsreader.R;

/**
 * The string resources that hold parts of the signing key.
 */
public final class StringRes {
    public static final int secret_key_part1 = R.string.secret_key_part1;
    public static final int secret_key_part2 = R.string.secret_key_part2;
}
