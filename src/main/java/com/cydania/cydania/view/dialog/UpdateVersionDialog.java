/*
 * A DialogFragment that inflates update_dialog_view and fills it from its arguments bundle under
 * the keys "isForced", "versionCode" and "versionMsg". Both buttons only report to the callback,
 * which decides whether to dismiss, download or quit. setArguments must be called before show,
 * because onCreateView reads the bundle without a null check.
 */
package com.cydania.cydania.view.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cydania.cydania.R;

/**
 * 新版本提示（布局与 DialogUtilNoIv.UpdateDialog 相同）。参数：versionCode 版本名，versionMsg 更新说明，
 * isForced "true" 为强制更新（拒绝即退出应用）。按钮只回调，由回调方关闭与下载。
 */
public class UpdateVersionDialog extends DialogFragment {
    private OnUpdateVersionCallback callback;

    public UpdateVersionDialog(OnUpdateVersionCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed before the content view is returned; requesting it any
        // later would be too late for the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.update_dialog_view, container, false);
        Bundle args = getArguments();
        // Kept as a String: only the exact value "true" counts as forced, and any other value,
        // null included, is an optional update.
        final String isForced = args.getString("isForced");
        ((TextView) view.findViewById(R.id.txt_title)).setText("发现新版本 " + args.getString("versionCode"));
        ((TextView) view.findViewById(R.id.txt_content)).setText(args.getString("versionMsg"));
        TextView tvCancel = (TextView) view.findViewById(R.id.txt_cancle);
        // In forced mode only the label changes; the same button still calls onRefuse, and
        // isForced is passed on so the callback can choose to exit.
        if ("true".equals(isForced))
            tvCancel.setText("退出应用");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRefuse(UpdateVersionDialog.this, isForced);
            }
        });
        view.findViewById(R.id.txt_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the fragment; the callback gets the fragment to do so.
                callback.onUpdate(UpdateVersionDialog.this);
            }
        });
        return view;
    }

    public interface OnUpdateVersionCallback {
        void onUpdate(DialogFragment dialog);

        void onRefuse(DialogFragment dialog, String isForced);
    }
}
