// Stand-in for Umeng analytics' MobclickAgent: an analytics service; every call is accepted and nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Umeng's enum also has game and other scenario types; only the normal one exists here.
     */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setSessionContinueMillis(long millis) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onProfileSignIn(String provider, String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void setLocation(double latitude, double longitude) {
    }

    public static void reportError(Context context, Throwable error) {
    }

    public static void onKillProcess(Context context) {
    }
}
