/*
 * Debounces clicks using one shared static timestamp and button id.
 */
package com.cydania.cydania.utils;

/**
 * 防止同一按钮被快速重复点击
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /**
     * 同一 id 在 1 秒内再次点击返回 true
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        // A click counts as fast only if it has the same id as the previous click and falls within
        // DIFF ms.
        boolean fast = lastButtonId == buttonId && time - lastClickTime < DIFF;
        // A fast click does not move the timestamp, so repeated taps are measured from the last
        // accepted click.
        if (!fast) {
            lastClickTime = time;
        }
        lastButtonId = buttonId;
        return fast;
    }
}
