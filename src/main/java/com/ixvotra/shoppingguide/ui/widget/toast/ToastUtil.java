/*
 * Shows a short toast through the application context of the last activity in ActivityCollector's
 * list; with no activity listed, nothing is shown.
 */
package com.ixvotra.shoppingguide.ui.widget.toast;

import android.app.Activity;
import android.widget.Toast;

import com.ixvotra.shoppingguide.ui.activity.base.ActivityCollector;

/**
 * A short toast over the newest open screen.
 */
public class ToastUtil {

    public static void show(String text) {
        if (!ActivityCollector.activities.isEmpty()) {
            Activity activity = ActivityCollector.activities.get(ActivityCollector.activities.size() - 1);
            Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
