/*
 * Stand-in for the image picker library's shared state (com.prinolor.library.imgsel.common.Constant),
 * written from the app's calls.
 */
package com.prinolor.library.imgsel.common;

import java.util.ArrayList;
import java.util.List;

public final class Constant {

    /**
     * The paths picked so far in a multi-select MediaSelActivity. A picker opens with these
     * already ticked and returns them all; the app clears the list once it has taken the result
     * and removes a path when the user drops that file.
     */
    public static final List<String> sMediaList = new ArrayList<>();

    private Constant() {
    }
}
