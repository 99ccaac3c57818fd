/*
 * Thin static wrappers that pass a tag and message to the Android Log error and debug levels.
 */
package com.solrelio.shop.utils;

import android.util.Log;

/**
 * Log lines of the app.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
