/*
 * Shows a small alert dialog whose views are built in code, not inflated from a layout. The
 * chained setters only store values in fields. onCreate reads those fields once to build the
 * title, the optional content and the button row, so setters have to be called before the dialog
 * is first shown. Each button calls its own listener; if none is set, the button just dismisses
 * the dialog.
 */
package com.cydania.cydania.utils.sweetdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.DensityUtil;

/**
 * 提示对话框：标题、可选内容、确定按钮和可选取消按钮。
 * 按钮没有设置监听时点击直接关闭对话框。
 */
public class SweetAlertDialog extends Dialog {
    /**
     * Always shown as the title view, even when null or empty, unlike the content, which is
     * skipped when empty.
     */
    private String mTitleText;
    private String mContentText;
    private String mConfirmText = "确定";
    private String mCancelText = "取消";
    /**
     * Off by default, so a fresh dialog shows only the confirm button.
     */
    private boolean mShowCancel;
    /**
     * When set, this replaces the default dismiss, so the listener has to call dismiss itself if
     * the dialog should close.
     */
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    public SweetAlertDialog(Context context) {
        super(context, R.style.alert_dialog);
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        mShowCancel = show;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    /**
     * 同时控制返回键和点击外部能否关闭
     */
    public SweetAlertDialog setSweetDialogCancelable(boolean cancelable) {
        // Both flags are set together so the back key and outside taps cannot disagree. Passing
        // false makes the dialog closable only through its buttons.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // The 20dp padding is reused at half size for the card's bottom edge and above the
        // content, keeping the spacing proportional.
        int padding = DensityUtil.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.bg_white_card);
        root.setPadding(padding, padding, padding, padding / 2);

        TextView title = text(context, mTitleText, 17, Color.BLACK);
        root.addView(title);
        if (!TextUtils.isEmpty(mContentText)) {
            TextView content = text(context, mContentText, 14, Color.GRAY);
            content.setPadding(0, padding / 2, 0, 0);
            root.addView(content);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, padding, 0, 0);
        // The cancel button is added before confirm, so it sits on the left when both are shown.
        if (mShowCancel) {
            buttons.addView(button(context, mCancelText, Color.GRAY, mCancelClickListener));
        }
        buttons.addView(button(context, mConfirmText, ContextCompat.getColor(context, R.color.colorPrimary), mConfirmClickListener));
        root.addView(buttons);
        setContentView(root);
        // The window width is fixed at 280dp and the height wraps the content; this must run after
        // setContentView to apply to the built layout.
        getWindow().setLayout(DensityUtil.dip2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(Context context, String text, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private TextView button(Context context, String text, int color, final OnSweetClickListener listener) {
        TextView button = text(context, text, 16, color);
        int padding = DensityUtil.dip2px(context, 10);
        button.setPadding(0, padding, 0, padding);
        // A width of 0 with weight 1 makes the buttons split the row equally, whether there are
        // one or two of them.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the dialog itself, so one listener can dismiss it or
                // change it.
                if (listener != null) {
                    listener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
