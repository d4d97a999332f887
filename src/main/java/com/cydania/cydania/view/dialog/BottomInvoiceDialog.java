/*
 * Shows a caller-supplied view in a dialog with the CustomDatePickerDialog style, pinned to the
 * bottom edge at full screen width. The constructor only stores the view and the two close flags;
 * onCreate applies them once the dialog's window exists, so they take effect on the first show.
 */
package com.cydania.cydania.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cydania.cydania.R;

/**
 * 底部弹出、铺满宽度的对话框，内容为传入的 view。
 * isCancelable：点外部是否关闭；isBackCancelable：返回键是否关闭。
 */
public class BottomInvoiceDialog extends Dialog {
    private View view;
    private boolean isCancelable;
    private boolean isBackCancelable;

    public BottomInvoiceDialog(Context context, View view, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.CustomDatePickerDialog);
        this.view = view;
        this.isCancelable = isCancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // setCancelable governs the back key, so it takes isBackCancelable, while outside touches
        // are governed by setCanceledOnTouchOutside with isCancelable.
        setCancelable(isBackCancelable);
        setCanceledOnTouchOutside(isCancelable);
        Window window = getWindow();
        // The window's layout params are changed after setContentView; bottom gravity and
        // MATCH_PARENT width make the dialog span the lower edge of the screen.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }
}
