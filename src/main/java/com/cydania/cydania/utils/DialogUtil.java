/*
 * Shows short messages as a small styled dialog that closes itself after SHOW_TIME or on tap. It
 * falls back to a system Toast when the context cannot host a dialog. The hotline call is
 * delegated to DialogUtilNoIv.
 */
package com.cydania.cydania.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydania.cydania.R;

/**
 * 带图标的提示框（toast_car_operation），显示 2 秒或点一下关闭；客服热线与 DialogUtilNoIv 相同
 */
public class DialogUtil {
    /**
     * Display time in milliseconds before automatic dismissal.
     */
    private static final int SHOW_TIME = 2000;

    public static void showCallHotLine(Context context) {
        DialogUtilNoIv.showCallHotLine(context);
    }

    /**
     * 显示2秒的提示；不是 Activity 时（无法弹窗）改用系统 Toast
     */
    public void showToastNormal(Context context, String tips) {
        if (TextUtils.isEmpty(tips)) {
            // Empty or null text shows nothing.
            return;
        }
        if (!(context instanceof Activity)) {
            // A dialog needs an Activity window, so other contexts get a short system Toast
            // instead.
            Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Showing can throw if the activity is finishing or its window is gone, so the
            // exception is caught and only logged.
            new ToastDialog(context, tips).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 鸣笛提示
     */
    public void showWhisteNormal(Context context, String tips) {
        // Same display as showToastNormal.
        showToastNormal(context, tips);
    }

    private static class ToastDialog extends Dialog {
        /**
         * Created with the dialog, so the dismiss timer runs on the thread that built it.
         */
        private final Handler handler = new Handler();
        private final String mTips;
        private final Runnable dismissRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked because the timer and a tap can both reach this runnable.
                if (isShowing()) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        ToastDialog(Context context, String tips) {
            super(context, R.style.progress_dialog);
            mTips = tips;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.toast_car_operation);
            ((TextView) findViewById(R.id.txt_prompt)).setText(mTips);
            findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap closes the dialog early through the same guarded runnable.
                    dismissRunnable.run();
                }
            });
            // The timer starts in onCreate, that is, when the dialog is first shown.
            handler.postDelayed(dismissRunnable, SHOW_TIME);
        }

        @Override
        public void onDetachedFromWindow() {
            // Removes the pending dismissal once the window is detached, so it does not fire
            // against a dialog that is already gone.
            handler.removeCallbacks(dismissRunnable);
            super.onDetachedFromWindow();
        }
    }
}
