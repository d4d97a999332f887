/*
 * Keeps a process-wide list of live activities so code elsewhere can finish pages by their simple
 * class name. Activities add and remove themselves, and removeActivityByName finishes the matches.
 */
package com.cydania.cydania.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已创建的页面（由 MvpActivity 在 onCreate/onDestroy 中登记），以便按类名关闭
 */
public class ActivityCollectorUtlis {
    /**
     * Not synchronized; all calls are expected on the main thread, where activity callbacks run.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Duplicates are not checked, so adding the same activity twice stores it twice.
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有简单类名为 name 的页面
     */
    public static void removeActivityByName(String name) {
        // Iterates a copy because the loop removes from the live list, which would otherwise throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().equals(name)) {
                activities.remove(activity);
                // Skips activities already finishing so finish is not requested twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
