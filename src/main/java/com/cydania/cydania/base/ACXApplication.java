/*
 * Keeps a process-wide list of live activities in creation order, fed by lifecycle callbacks, plus
 * a counter of activities that are started but not stopped. Static helpers read the newest tracked
 * activity or finish one activity, one class of activity, or all of them. onCreate registers the
 * callbacks before the address and preference setup, so each activity created later is pushed on
 * create and dropped on destroy, unless a finish helper already removed it. Resources are also
 * pinned to a default font scale, so in-app text size ignores the system font setting.
 */
package com.cydania.cydania.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.view.View;

import com.cydania.cydania.base.config.BuildConfigUtils;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.SharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ACXApplication extends MultiDexApplication {
    public static View appMainLayout = null;

    /**
     * Raised on each start and lowered on each stop, so it holds the number of activities
     * currently started; zero means none is in the foreground.
     */
    public static int activityCounter = 0;
    //生命周期监听事件管理器
    private ActivityLifecycleCallbacks callbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            pushActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity arg0) {
            activityCounter++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCounter--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mActivitys != null || !mActivitys.isEmpty()) {
                // Activities already removed by finishActivity, or cleared by finishAllActivity,
                // are no longer in the list, so this check skips a second removal.
                if (mActivitys.contains(activity)) {
                    popActivity(activity);
                }
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(callbacks);

        //初始化请求地址
        BuildConfigUtils.initInterFaceAddress();

        //初始化sph
        SharePreferenceUtils sp = new SharePreferenceUtils(getApplicationContext());
    }


    /*
     * 判断主进程处理
     */
    private boolean checkCurrentProcess(Context context) {
        /* 获得当前进程的ID */
        int mPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && !activityManager.getRunningAppProcesses().isEmpty()) {
            Iterator i = activityManager.getRunningAppProcesses().iterator();
            ActivityManager.RunningAppProcessInfo appProcess;
            while (i.hasNext()) {
                appProcess = (ActivityManager.RunningAppProcessInfo) i
                        .next();
                /* 根据进程的信息获取当前进程的名字 */
                if (appProcess.pid == mPid && getPackageName().equalsIgnoreCase(appProcess.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files while the base context is attached, before onCreate runs
        // and before any class they hold is used.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        unregisterActivityLifecycleCallbacks(callbacks);
        finishAllActivity();
        callbacks = null;
        MobclickAgent.onKillProcess(this);
        super.onTerminate();
    }

    /**
     * Kept in creation order, so the last element is the newest tracked activity; it is static so
     * the static helpers can reach it without an instance.
     */
    private static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());

    /**
     * 添加
     *
     * @param activity
     */
    public void pushActivity(Activity activity) {
        mActivitys.add(activity);
        LogTools.logd("activityList:size:" + mActivitys.size());
    }

    public void popActivity(Activity activity) {
        mActivitys.remove(activity);
        LogTools.logd("activityList:size:" + mActivitys.size());
    }

    /**
     * 获取当前Activity
     */
    public static Activity currentActivity() {
        Activity activity = null;
        if (mActivitys != null && !mActivitys.isEmpty()) {
            // Returns the most recently created activity that is still tracked, or null when none
            // is tracked.
            activity = mActivitys.get(mActivitys.size() - 1);
        }
        return activity;
    }

    public static void finishCurrentActivity() {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            Activity activity = mActivitys.get(mActivitys.size() - 1);
            finishActivity(activity);
        }
    }

    public static void finishActivity(Activity activity) {
        if (mActivitys != null && !mActivitys.isEmpty() && activity != null) {
            // Removed before finish so that the later destroy callback finds it already gone.
            mActivitys.remove(activity);
            activity.finish();
        }
    }

    public static void finishActivity(Class<?> cls) {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            // Iterates a copy because finishActivity removes from the live list, which would
            // otherwise throw ConcurrentModificationException; equals matches the exact class
            // only, not subclasses.
            for (Activity activity : new LinkedList<Activity>(mActivitys)) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        }
    }

    public static void finishAllActivity() {
        if (mActivitys != null) {
            for (Activity activity : mActivitys) {
                activity.finish();
            }
            // The list is cleared here in one step, so each later destroy callback finds nothing
            // to pop.
            mActivitys.clear();
        }
    }

    public static void appExit() {
        try {
            LogTools.logd("app exit");
            // Any exception while finishing is swallowed, so exit never throws to the caller.
            finishAllActivity();
        } catch (Exception ignored) {

        }

    }


    //用于设置系统字体与应用内的字体不同步的情况
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh default configuration has fontScale 1, so updating with it resets a system scale
        // such as 1.3 back to 1 on every call.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    //用于设置系统字体与应用内的字体不同步的情况
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a non-default scale needs the reset; calling getResources reapplies the default
        // configuration before the superclass sees the change.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

}
