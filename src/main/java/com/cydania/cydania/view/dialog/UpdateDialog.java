/*
 * Builds an update notice with DialogUtilNoIv and shows it as soon as the object is constructed.
 * The first listener dismisses it and opens this app's page in an app store; the second only
 * dismisses. mDialog is kept so the listeners can reach the dialog.
 */
package com.cydania.cydania.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cydania.cydania.utils.DialogUtilNoIv;

/**
 * 新版本提示，构造即显示。对话框本身是 DialogUtilNoIv.UpdateDialog（升级通知样式）；
 * "立即升级"打开应用市场中本应用的页面。parentView 不需要：对话框是独立窗口。
 */
public class UpdateDialog {
    /**
     * Assigned before show, and the listeners run only on a click after show, so mDialog is never
     * null inside them.
     */
    private DialogUtilNoIv.UpdateDialog mDialog;

    public UpdateDialog(final Context context, View parentView, String msg) {
        mDialog = new DialogUtilNoIv().createUpdateNoticeDialog(context, "发现新版本", msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                try {
                    // The market URI names this app's own package; if no installed app handles it,
                    // the exception is caught and the dialog simply stays closed.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // 没有可处理市场链接的应用
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        }, false, true);
        mDialog.show();
    }
}
