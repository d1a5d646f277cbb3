/*
 * Stores and reads single String, Integer, Boolean, Float or Long values in one private
 * preferences file, choosing the typed accessor from the runtime class of the value or default
 * passed in.
 */
package com.prinolor.newsreader.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefUtil {

    private static final String PREF_NAME = "cdsb_share_preference";

    /**
     * 获取保存的数据
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // defaultObject must not be null, since its class alone picks the getter; for example, 5L
        // reads with getLong and returns 5L when the key is missing.
        String className = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if ("String".equals(className)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(className)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(className)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(className)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(className)) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type, such as Double, gets null back.
        return null;
    }

    /**
     * 保存数据的方法
     */
    public static void put(Context context, String key, Object object) {
        // A value of any other type writes nothing, but commit still runs.
        String className = object.getClass().getSimpleName();

        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(className)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(className)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(className)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(className)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(className)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes to disk synchronously on the calling thread before it returns.
        editor.commit();
    }

}
