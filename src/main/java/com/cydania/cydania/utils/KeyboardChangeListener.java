/*
 * Turns the open and closed keyboard callbacks of a SoftKeyBroadManager, attached to the
 * activity's content view, into one show/hide callback with the keyboard height.
 */
package com.cydania.cydania.utils;

import android.app.Activity;

/**
 * 页面级的软键盘监听，基于 SoftKeyBroadManager
 */
public class KeyboardChangeListener implements SoftKeyBroadManager.SoftKeyboardStateListener {
    private KeyBoardListener mKeyBoardListener;

    public KeyboardChangeListener(Activity activity) {
        // Attaches at construction, so the activity's content view must already exist.
        new SoftKeyBroadManager(activity.findViewById(android.R.id.content)).addSoftKeyboardStateListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        mKeyBoardListener = keyBoardListener;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // Events that arrive before a listener is set are dropped.
        if (mKeyBoardListener != null) {
            mKeyBoardListener.onKeyboardChange(true, keyboardHeightInPx);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        if (mKeyBoardListener != null) {
            // A closed keyboard is always reported with height 0.
            mKeyBoardListener.onKeyboardChange(false, 0);
        }
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
