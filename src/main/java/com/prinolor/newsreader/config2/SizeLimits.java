/*
 * Shared length limits for text, body and JSON, and a file size cap of 10*1024*1024, which is
 * 10,485,760.
 */
package com.prinolor.newsreader.config2;

/** 大小上限常量。 */
public class SizeLimits {
    public static final int MAX_TEXT_LENGTH = 10000;
    public static final int MAX_BODY_LENGTH = 10000;
    public static final int MAX_JSON_LENGTH = 16000;
    public static final int MAX_FILE_SIZE = 10*1024*1024;   //10M
}
