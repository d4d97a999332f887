/*
 * Extends CountDownTimer so that one listener gets each tick, with the milliseconds remaining, and
 * the final finish. Callers set the listener, then call start.
 */
package com.cydania.cydania.utils;

import android.os.CountDownTimer;

/**
 * 验证码倒计时，把每次跳动和结束转给 CountDownListener
 */
public class TimeCountUtils extends CountDownTimer {
    private CountDownListener mCountDownListener;

    /**
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 间隔（毫秒）
     */
    public TimeCountUtils(int millisInFuture, int countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void addCountDownListener(CountDownListener countDownListener) {
        // Replaces any earlier listener; only one is kept.
        mCountDownListener = countDownListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks that arrive before a listener is set are dropped.
        if (mCountDownListener != null) {
            mCountDownListener.countDownOnTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (mCountDownListener != null) {
            mCountDownListener.countDownFinish();
        }
    }

    public interface CountDownListener {
        void countDownOnTick(long millisUntilFinished);

        void countDownFinish();
    }
}
