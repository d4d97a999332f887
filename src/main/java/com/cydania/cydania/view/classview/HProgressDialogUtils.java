/*
 * Keeps at most one horizontal ProgressDialog in static fields, so every call works on whichever
 * dialog was shown last. showHorizontalProgressDialog dismisses any earlier dialog, clears the
 * size settings and shows a new bar out of 100. setNeedSize and setMax must come after it, since
 * showing resets them. setProgress then moves the bar and, if asked, writes the size text. cancel
 * dismisses the dialog and forgets it, after which setProgress does nothing.
 */
package com.cydania.cydania.view.classview;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Locale;

/**
 * 横向进度条对话框（下载安装包），同一时间只有一个
 */
public class HProgressDialogUtils {
    private static ProgressDialog sDialog;
    private static boolean sNeedSize;
    private static long sMax;

    public static void showHorizontalProgressDialog(Context context, String msg, boolean cancelable) {
        cancel();
        // Reset here so the size flag and total of an earlier download never carry over into a new
        // dialog.
        sNeedSize = false;
        sMax = 0;
        sDialog = new ProgressDialog(context);
        sDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sDialog.setMax(100);
        sDialog.setMessage(msg);
        sDialog.setCancelable(cancelable);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    /**
     * 是否在进度条下显示 已下载/总大小（MB）
     */
    public static void setNeedSize(boolean needSize) {
        sNeedSize = needSize;
    }

    /**
     * @param total 安装包总字节数
     */
    public static void setMax(long total) {
        sMax = total;
    }

    /**
     * @param progress 下载比例 0-1
     */
    public static void setProgress(float progress) {
        if (sDialog == null)
            return;
        // The bar's max is 100, so a fraction is scaled and truncated: 0.375 becomes 37, and 0.999
        // becomes 99.
        sDialog.setProgress((int) (progress * 100));
        // The size text is set only when it was asked for and a positive total is known; otherwise
        // the dialog keeps its default number text.
        if (sNeedSize && sMax > 0) {
            // 1048576 bytes make one MB: a total of 5242880 gives 5.00, and progress 0.5 then
            // prints "2.50M/5.00M".
            float mb = sMax / 1048576f;
            sDialog.setProgressNumberFormat(String.format(Locale.CHINA, "%.2fM/%.2fM", progress * mb, mb));
        }
    }

    public static void cancel() {
        if (sDialog != null) {
            sDialog.dismiss();
            // Clearing the field is what lets setProgress and a later cancel tell that no dialog
            // is showing.
            sDialog = null;
        }
    }
}
