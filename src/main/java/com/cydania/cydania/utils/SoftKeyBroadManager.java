/*
 * Detects the soft keyboard by comparing the root view's height with the visible window frame
 * after every layout pass. Registered listeners are told only when the open or closed state flips.
 * The constructor attaches itself to the view tree observer, so constructing it starts the
 * monitoring. Listeners are called in the order they were added and must not add or remove
 * listeners from inside a callback, because the list is being iterated then.
 */
package com.cydania.cydania.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听软键盘打开/关闭：根布局可见区域比整体高度少了 1/4 以上即认为键盘已打开
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    /**
     * The last reported state, so each change fires once rather than on every layout pass.
     */
    private boolean isSoftKeyboardOpened;

    public SoftKeyBroadManager(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int rootHeight = activityRootView.getRootView().getHeight();
        // Height not visible to the window, e.g. a 2000 px root with an 1100 px visible frame
        // gives 900.
        int heightDiff = rootHeight - (r.bottom - r.top);
        // More than a quarter of the root height counts as open: 900 > 500, so opened fires with
        // 900 as the keyboard height.
        if (!isSoftKeyboardOpened && heightDiff > rootHeight / 4) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < rootHeight / 4) {
            // A difference exactly equal to a quarter of the root height triggers neither
            // transition, so the state stays as it was.
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
