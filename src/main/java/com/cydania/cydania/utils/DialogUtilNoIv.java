/*
 * Builds and shows the app's dialogs. These are a hotline prompt built on SweetAlertDialog,
 * text-only dialogs that close themselves after a delay, a fixed "order ended" notice, and an
 * update dialog that wraps an AlertDialog with a progress bar. The toast helpers create a
 * CustomNormalDialog with a duration in milliseconds. That dialog schedules its own close on a
 * Handler in onCreate and drops the pending close when its window detaches. The update factories
 * configure an UpdateDialog's views and return it unshown, so the caller must call show() and may
 * call setProgress() later.
 */
package com.cydania.cydania.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.sweetdialog.SweetAlertDialog;

/**
 * Every class nested here except SweetAlertDialog is an inner (non-static) class, so
 * CustomNormalDialog, TimeoutToastDialog and UpdateDialog can only be created through an instance
 * of this class. Only showCallHotLine is static.
 */
public class DialogUtilNoIv {


    /**
     * Two config values are read separately: ServicePhone is the number actually dialed, and
     * DispServicePhone is only appended to the title text.
     */
    public static void showCallHotLine(final Context context) {
        final String phoneNumCall = (String) AppConfigUtils.getValueByKey(context, "ServicePhone");
        String phoneNumDisplay = (String) AppConfigUtils.getValueByKey(context, "DispServicePhone");
        new SweetAlertDialog(context).setTitleText(context.getString(R.string.call_hotline) + phoneNumDisplay)
                .setContentText(context.getString(R.string.service_time))
                .setCancelText("取消").showCancelButton(true).
                setConfirmText(context.getString(R.string.call_hotline)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumCall));//打开拨号界面
                    // NEW_TASK lets a non-Activity context, such as the application context, start
                    // the dialer activity.
                    phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(phone);
                    // Dismiss runs only after startActivity returns. If starting the dialer
                    // throws, the exception is printed and the dialog stays open.
                    sweetAlertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }




    /**
     *   显示2秒的提示
     */
    public void showToastNormal(Context context, String tips) {
        // Null or empty tips show nothing. Otherwise the dialog closes itself after 2000 ms, or
        // earlier if tapped.
        try {
            if (!TextUtils.isEmpty(tips)) {
                CustomNormalDialog customNormalDialog = new CustomNormalDialog(context, tips, 2000);
                customNormalDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     *   显示指定时长的提示
     */
    public void showToastNormal(Context context, String tips, int time) {
        try {
            // A zero duration is skipped the same way as empty text, so nothing is shown.
            if (!TextUtils.isEmpty(tips) && time != 0) {
                CustomNormalDialog customNormalDialog = new CustomNormalDialog(context, tips, time);
                customNormalDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示4秒的提示
     */
    public void showToastNormalLong(Context context, String tips) {
        try {
            if (!TextUtils.isEmpty(tips)) {
                CustomNormalDialog customNormalDialog = new CustomNormalDialog(context, tips, 4000);
                customNormalDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showToastNormalLongL(Context context, String tips) {
        // Same as the other variants but with a 35000 ms delay, i.e. 35 seconds before the dialog
        // closes itself.
        try {
            if (!TextUtils.isEmpty(tips)) {
                CustomNormalDialog customNormalDialog = new CustomNormalDialog(context, tips, 35000);
                customNormalDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CustomNormalDialog createCustomNormalDialog(Context context, String tips, int time) {
        // The dialog is returned unshown; the caller decides when to call show().
        return new CustomNormalDialog(context, tips, time);
    }

    public void showTimeoutDialog(Context context) {
        // The notice has no timer and no cancel settings of its own, so it closes on a tap on its
        // layout or through the Dialog defaults.
        try {
            TimeoutToastDialog timeoutToastDialog = new TimeoutToastDialog(context);
            timeoutToastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 阻塞对话框
     */
    public CustomNormalDialog createBlockedDialog(Context context, String tips) {
        // The blocked dialog uses a fixed 1000 ms timer and cannot be cancelled by back or by an
        // outside tap. It closes only once the timer has fired and dismiss() has been called, in
        // either order.
        CustomNormalDialog blockedDialog = new CustomNormalDialog(context, tips, true);
        return blockedDialog;
    }


    /**
     * A text dialog that closes itself after `time` ms. In block mode closing is gated on two
     * flags instead.
     */
    public class CustomNormalDialog extends Dialog {


        /**
         * The no-argument Handler binds to the Looper of the constructing thread, so the dialog
         * must be built on a thread that has one, normally the main thread.
         */
        private Handler handler = new Handler();
        private int time;
        private String mTitle;
        /**
         * Set only by the boolean constructor; it switches both dismiss() and the timer to the
         * two-flag path.
         */
        private boolean isBlock = false;
        /**
         * Becomes true when the timer fires in block mode.
         */
        private boolean canDismiss = false;
        /**
         * Becomes true when dismiss() is called in block mode.
         */
        private boolean touchDismiss = false;

        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // In block mode the timer only records that the minimum time has passed.
                    // finish() then closes the dialog if dismiss() was already requested.
                    if (isBlock) {
                        canDismiss = true;
                        finish();
                    } else {
                        // The isShowing check avoids dismissing a dialog that was already closed
                        // by a tap.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        public CustomNormalDialog(Context context, String title, int time) {
            super(context, R.style.progress_dialog);
            mTitle = title;
            this.time = time;
        }

        /**
         * Used for blocked dialogs; the duration is always 1000 ms here.
         */
        public CustomNormalDialog(Context context, String title, boolean isBlock) {
            super(context, R.style.progress_dialog);
            mTitle = title;
            this.isBlock = isBlock;
            this.time = 1000;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.toast_car_operation_no_iv);
            try {
                TextView contentTv = (TextView) findViewById(R.id.txt_prompt);
                contentTv.setText(mTitle);
                // Back and outside taps are allowed exactly when the dialog is not blocking.
                setCancelable(!isBlock);
                setCanceledOnTouchOutside(!isBlock);
                if(!isBlock)
                {
                    // Tapping anywhere on the root layout closes a non-blocking dialog before its
                    // timer fires.
                    LinearLayout ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
                    ll_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    });
                }
                // The timer starts when the dialog is created on first show, not when it is
                // constructed.
                handler.postDelayed(runnable,
                        time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 阻塞模式下，需计时结束且用户已请求关闭才真正关闭
        private void finish() {
            // super.dismiss() is called directly because calling dismiss() here would route back
            // through the override.
            if (canDismiss && touchDismiss) {
                super.dismiss();
            }
        }

        @Override
        public void dismiss() {
            if (isBlock) {
                touchDismiss = true;
                finish();
            } else {
                super.dismiss();
            }
        }

        @Override
        public void onDetachedFromWindow() {
            // Removing the pending runnable keeps the timer from touching a dialog whose window is
            // gone.
            handler.removeCallbacks(runnable);
            super.onDetachedFromWindow();
        }
    }


    /**
     * A notice with the fixed order_has_ended text and no timer.
     */
    private class TimeoutToastDialog extends Dialog {

        private Context mContext;

        public TimeoutToastDialog(Context context) {
            super(context, R.style.progress_dialog);
            mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.toast_car_operation);
            try {
                TextView contentTv = (TextView) findViewById(R.id.txt_prompt);
                // The text is a fixed string resource; this dialog takes no message parameter.
                contentTv.setText(R.string.order_has_ended);
                LinearLayout ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
                ll_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取带进度条的升级对话框
     */
    public UpdateDialog createUpdateProgressDialog(Context context, String title, String content, View.OnClickListener cancelLis, boolean cancelable) {
        // With a null cancel listener both buttons and the divider are hidden, so nothing in the
        // layout can interrupt the download. setProgress(0) runs last: it shows the bar, sets the
        // content view to "0 %" and makes it visible, so any content passed here ends up replaced
        // by the percentage.
        UpdateDialog updateDialog = new UpdateDialog(context);
        updateDialog.setTitleTv(title);
        if (TextUtils.isEmpty(content)) {
            updateDialog.setContentVisibility(View.GONE);
        } else {
            updateDialog.setContent(content);
        }
        if (cancelLis == null) {
            updateDialog.hideCancelBtn();
            updateDialog.hideConfirmBtn();
        } else {
            updateDialog.setCancelClick(cancelLis);
        }
        updateDialog.setCancelable(cancelable);
        updateDialog.setProgress(0);
        return updateDialog;
    }

    /**
     * With forceUpdate the image is shown, the title is hidden (the title argument is not used),
     * the confirm button gets fixed text and the cancel button is hidden. Without it the title and
     * cancel listener are applied.
     */
    public UpdateDialog createUpdateNoticeDialog(Context context, String title, String content, View.OnClickListener confirmLis, View.OnClickListener cancelLis, boolean forceUpdate, boolean cancelable) {
        UpdateDialog updateDialog = new UpdateDialog(context);
        if (TextUtils.isEmpty(content)) {
            updateDialog.setContentVisibility(View.GONE);
        } else {
            updateDialog.setContent(content);
        }
        // The confirm listener is attached in both modes.
        updateDialog.setConfirmClick(confirmLis);
        if (forceUpdate) {
            updateDialog.setUpdateImageVisible();
            updateDialog.hideCancelBtn();
        } else {
            updateDialog.setTitleTv(title);
            updateDialog.setCancelClick(cancelLis);
        }
        updateDialog.setCancelable(cancelable);
        return updateDialog;
    }

    /**
     * 获取升级对话框
     */
    public UpdateDialog createUpdateDialog(Context context) {
        // Returns a dialog left as the layout defines it, without titles, listeners or progress
        // set.
        UpdateDialog updateDialog = new UpdateDialog(context);
        return updateDialog;
    }

    /**
     * A wrapper that holds an AlertDialog rather than extending Dialog. All views are looked up
     * once in the constructor, so the setters work before or after show().
     */
    public class UpdateDialog {
        private Context mContext;
        private AlertDialog mDialog;
        private TextView mTitleTv;
        private TextView mContentTv;
        private TextView mCancelTv;
        private TextView mConfirmTv;
        private ProgressBar mProgressBar;
        private ImageView mImageView;
        private View view_line;

        public UpdateDialog(Context context) {
            mContext = context;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The layout is inflated without a parent; the builder attaches the view to the dialog
            // afterwards.
            View view = LayoutInflater.from(context).inflate(R.layout.update_dialog_view, null);
            mTitleTv = (TextView) view.findViewById(R.id.txt_title);
            mContentTv = (TextView) view.findViewById(R.id.txt_content);
            mCancelTv = (TextView) view.findViewById(R.id.txt_cancle);
            mConfirmTv = (TextView) view.findViewById(R.id.txt_now);
            mProgressBar = (ProgressBar) view.findViewById(R.id.update_progress);
            mImageView = (ImageView) view.findViewById(R.id.img_update);
            view_line = view.findViewById(R.id.view_line);
            builder.setView(view);
            // The dialog is created here but shown only through show().
            mDialog = builder.create();
        }

        public void setConfirmTv(String tips) {
            mConfirmTv.setText(tips);
        }

        private void setUpdateImageVisible() {
            mImageView.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.GONE);
            // The fixed confirm text overwrites anything set earlier with setConfirmTv.
            mConfirmTv.setText("立即升级");
        }

        private void setTitleTv(String title) {
            mTitleTv.setText(title);
            setTitleVisibility(View.VISIBLE);
        }

        private void setTitleVisibility(int visibility) {
            // The visibility is written only when it differs from the current value.
            if (mTitleTv.getVisibility() != visibility) {
                mTitleTv.setVisibility(visibility);
            }
        }

        private void setContent(String content) {
            mContentTv.setText(content);
            setContentVisibility(View.VISIBLE);
        }

        private void setContentVisibility(int visibility) {
            if (mContentTv.getVisibility() != visibility) {
                mContentTv.setVisibility(visibility);
            }
        }


        /**
         * Each call repeats all side effects: it updates the bar, hides confirm and resets the
         * cancel text. For example, 42 sets the bar to 42 and the content to "42 %".
         */
        public void setProgress(int progress) {
            mProgressBar.setProgress(progress);
            mContentTv.setText(progress + " %");
            setProgressVisibility(View.VISIBLE);
            hideConfirmBtn();
            mCancelTv.setText(mContext.getString(R.string.cancel_update));
        }

        /**
         * Progress mode uses the content view as the percentage label, so the label and the bar
         * are shown or hidden together.
         */
        private void setProgressVisibility(int visibility) {
            if (mContentTv.getVisibility() != visibility) {
                mContentTv.setVisibility(visibility);
            }

            if (mProgressBar.getVisibility() != visibility) {
                mProgressBar.setVisibility(visibility);
            }
        }


        /**
         * Hiding either button also hides the shared divider.
         */
        private void hideCancelBtn() {
            mCancelTv.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        private void hideConfirmBtn() {
            mConfirmTv.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        private void setConfirmClick(View.OnClickListener confirmClick) {
            mConfirmTv.setOnClickListener(confirmClick);
        }

        private void setCancelClick(View.OnClickListener cancelClick) {
            mCancelTv.setOnClickListener(cancelClick);
        }

        /**
         * One flag controls both the back key and outside taps.
         */
        private void setCancelable(boolean cancelable) {
            mDialog.setCanceledOnTouchOutside(cancelable);
            mDialog.setCancelable(cancelable);
        }

        public void setContentCenter() {
            mContentTv.setGravity(Gravity.CENTER);
        }

        public void show() {
            mDialog.show();
        }

        public void dismiss() {
            mDialog.dismiss();
        }
    }
}
