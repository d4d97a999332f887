/*
 * Rejects any click that comes within one second of the last accepted one, across the whole app,
 * using one shared timestamp.
 */
package com.cydania.cydania.utils;

/**
 * 防止重复点击（不区分按钮）
 */
public class NoDoubleClickUtils {
    private static final long SPACE_TIME = 1000;
    private static long lastClickTime;

    public static synchronized boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        boolean isDouble = time - lastClickTime < SPACE_TIME;
        // Only accepted clicks reset the timestamp, so quick repeated taps cannot keep extending
        // the blocked window.
        if (!isDouble) {
            lastClickTime = time;
        }
        return isDouble;
    }
}
