package com.ixvotra.shoppingguide.util.log;

import android.util.Log;

/**
 * Debug logging under one tag, or under a tag of the caller's.
 */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }
}
