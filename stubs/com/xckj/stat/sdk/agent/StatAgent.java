// Stand-in for the statistics SDK (an outside service that is not rebuilt): it only logs each call
// under the tag "StatAgent".
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    private static final String TAG = "StatAgent";

    public static void onActivityPageStart(String page) {
        Log.i(TAG, "start " + page);
    }

    public static void onActivityPageEnd() {
        Log.i(TAG, "end");
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "start " + page);
    }

    public static void onPageEnd() {
        Log.i(TAG, "end");
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "end " + page);
    }

    public static void onFragmentPageStart(String page) {
        Log.i(TAG, "start " + page);
    }

    public static void onFragmentPageEnd() {
        Log.i(TAG, "end");
    }

    public static void onShow() {
        Log.i(TAG, "start");
    }

    public static void onEvent(Context context, String event, String label) {
        Log.i(TAG, "event " + event + " " + label);
    }
}
