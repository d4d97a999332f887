/*
 * A progress dialog whose layout is built in code, not inflated: a padded vertical box with a
 * spinner and optional white text.
 */
package com.cydania.cydania.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydania.cydania.R;

/**
 * 加载中对话框：转圈加文字，文字为空时只显示转圈
 */
public class CustomProgressDialog extends Dialog {
    /**
     * Read only in onCreate, so it must be set through a constructor before the dialog is first
     * shown.
     */
    private String mMessage;

    public CustomProgressDialog(Context context) {
        this(context, null);
    }

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.progress_dialog);
        mMessage = message;
    }

    public CustomProgressDialog(Context context, String message, boolean cancelable) {
        this(context, message);
        setCancelable(cancelable);
        // One flag controls both the back key and outside touches.
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 20 dp in pixels; for example, at density 2 this gives 40 px on all sides, and the text
        // gets half that (20 px) above it.
        int padding = DensityUtil.dip2px(getContext(), 20);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundResource(R.drawable.bg_dialog_toast);
        layout.addView(new ProgressBar(getContext()));
        // Empty or null messages add no TextView, so only the spinner shows.
        if (!TextUtils.isEmpty(mMessage)) {
            TextView textView = new TextView(getContext());
            textView.setText(mMessage);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(0, padding / 2, 0, 0);
            layout.addView(textView);
        }
        setContentView(layout);
    }
}
