/*
 * Keeps a static, process-wide list of live activities so they can be closed together. The base
 * activity classes add each instance at the end of creation and remove it on destruction.
 * finishAll walks the list and finishes every entry that is not already finishing and is not an
 * IndexActivity, and it logs each entry it checks.
 */
package com.ixvotra.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.ixvotra.shoppingguide.ui.activity.IndexActivity;
import com.ixvotra.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    /**
     * 关闭主界面外的所有Activity
     */
    public static void finishAll() {

        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                LogUtil.logWithTag("ActivityCollector_FI_ALL_AC", activity + "");
                if (!(activity instanceof IndexActivity)) {
                    activity.finish();
                }
            }
        }
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
        LogUtil.logWithTag("ActivityCollector_ADD_AC", activity + "");
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        LogUtil.logWithTag("ActivityCollector_RE_AC", activity + "");
    }
}
