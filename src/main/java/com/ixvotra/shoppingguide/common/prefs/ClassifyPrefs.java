package com.ixvotra.shoppingguide.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The classify id that a push asked the home tab to open, kept in SharedPreferences.
 */
public class ClassifyPrefs {

    private static final String KEY_PUSH_CLASSIFY_ID = "push_classify_id";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("classify", Context.MODE_PRIVATE);
    }

    public static String getPushClassifyId(Context context) {
        return prefs(context).getString(KEY_PUSH_CLASSIFY_ID, "-1");
    }

    public static void savePushClassifyId(Context context, String classifyId) {
        prefs(context).edit().putString(KEY_PUSH_CLASSIFY_ID, classifyId).apply();
    }
}
