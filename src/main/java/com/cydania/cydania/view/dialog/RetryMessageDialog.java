/*
 * A dialog whose setters only store title, message, button text and listener in fields and return
 * this for chaining. onCreate, which runs on the first show, copies the stored text into the
 * dialog_force_show layout and sets this dialog as the button's click handler. onClick forwards to
 * the listener when one is set. Back and outside touches close the dialog from construction on.
 */
package com.cydania.cydania.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cydania.cydania.R;

/**
 * 标题、内容和一个按钮的提示框（与 ForceShowDialog 同一布局），可点外部或返回键关闭。
 * 文字须在 show() 之前设置；按钮不自动关闭，由监听自行 dismiss。
 */
public class RetryMessageDialog extends Dialog implements View.OnClickListener {
    private String titleText, messageText, submitText;
    private OnConfirmClickListener onConfirmClickListener;

    public RetryMessageDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per instance, so a setter called after the first show changes the
        // field but not the TextView.
        setContentView(R.layout.dialog_force_show);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(titleText);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(messageText);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_dialog_submit);
        tvSubmit.setText(submitText);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener the button does nothing, and since it never dismisses, the dialog stays
        // until back or an outside touch.
        if (onConfirmClickListener != null) {
            // The dialog itself is passed so the listener decides whether to dismiss it.
            onConfirmClickListener.onConfirmClick(v, this);
        }
    }

    public RetryMessageDialog setMyTitle(String title) {
        titleText = title;
        return this;
    }

    public RetryMessageDialog setMyMessage(String message) {
        messageText = message;
        return this;
    }

    public RetryMessageDialog setMySubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public RetryMessageDialog setSubmitClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(View v, Dialog dialog);
    }
}
