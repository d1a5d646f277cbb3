/*
 * Names the paging mode passed to the repositories' list loads.
 */
package com.prinolor.newsreader.domain.repository;

public enum LoadMode {

    FIRST_LOAD,

    REFRESH,

    LOAD_MORE
}
