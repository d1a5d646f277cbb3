package com.prinolor.newsreader.gson;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks and trims what users type, and tells media files apart by their extension.
 */
public class InputValidator {

    /**
     * Letters (Chinese included), digits, '_' and '-'.
     */
    private static final Pattern LEGAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_\\-]+$");

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mov", "avi", "mkv", "flv", "m3u8"};

    /**
     * Whether the text, trimmed, has between min and max characters.
     */
    public static boolean isValid(String text, int min, int max) {
        if (text == null) {
            return false;
        }
        int length = text.trim().length();
        return length >= min && length <= max;
    }

    public static boolean isLengthValid(String text, int min, int max) {
        return isValid(text, min, max);
    }

    public static boolean isLengthInRange(String text, int min, int max) {
        return isValid(text, min, max);
    }

    public static boolean isLegalName(String name) {
        return name != null && LEGAL_NAME.matcher(name).matches();
    }

    /**
     * The text cut to at most maxLength characters; null gives "".
     */
    public static String limitLength(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public static String truncate(String text, int maxLength) {
        return limitLength(text, maxLength);
    }

    /**
     * The extension of the file that a path or URL names, lower case, without the query; "" when there is none.
     */
    public static String getFileExtension(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isGif(String url) {
        return "gif".equals(getFileExtension(url));
    }

    public static boolean isImage(String url) {
        return hasExtension(url, IMAGE_EXTENSIONS);
    }

    public static boolean isVideo(String url) {
        return hasExtension(url, VIDEO_EXTENSIONS);
    }

    /**
     * GIFs and videos are uploaded as they are; other images are compressed first.
     */
    public static boolean shouldUploadDirectly(String path) {
        return isGif(path) || isVideo(path);
    }

    private static boolean hasExtension(String url, String[] extensions) {
        String extension = getFileExtension(url);
        for (String candidate : extensions) {
            if (candidate.equals(extension)) {
                return true;
            }
        }
        return false;
    }
}
