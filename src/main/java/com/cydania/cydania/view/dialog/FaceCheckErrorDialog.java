/*
 * A dialog fragment reports a failed face check, and its buttons depend on an attempt count read
 * from the fragment arguments. onCreateView looks up the two text views, then initData reads
 * "count" and sets labels, visibility and click handlers. At a count of 2 or more, only the retry
 * view shows, relabelled, and a tap calls uploadHoldImg. Below 2, both views show: retry calls
 * onRetry and the other calls onRestartUploadDriver. Every tap closes the dialog, and with no
 * listener set a tap only closes it.
 */
package com.cydania.cydania.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cydania.cydania.R;

/**
 * 人脸识别错误展示的弹框
 */

public class FaceCheckErrorDialog extends DialogFragment {
    private TextView tvRetry;
    private TextView tvNextStep;
    private OnFaceCheckDialogListener onFaceCheckDialogListener;
    private Dialog dialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_face_check_error, container, false);
        initView(view);
        initData();
        return view;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_face_check_error);
        // Outside touches do not close it, so the user must choose one of the shown actions.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void initData() {
        // Arguments must be set before the view is created. A missing "count" reads as 0, so 0 or
        // 1 gives the two-button layout and 2 or more gives the single-button one.
        final int count = getArguments().getInt("count");
        if (count >= 2) {
            tvNextStep.setVisibility(View.GONE);
            tvRetry.setText("上传手持身份证照");
        } else {
            tvNextStep.setVisibility(View.VISIBLE);
            tvNextStep.setText("重新上传驾驶证");
            tvRetry.setText("重新刷脸");
        }
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onFaceCheckDialogListener != null){
                    // Uses the same captured count as the labels, so the callback always matches
                    // the text shown.
                    if (count >= 2) {
                        onFaceCheckDialogListener.uploadHoldImg(v);
                    } else {
                        onFaceCheckDialogListener.onRetry(v);
                    }
                }
                dismiss();
            }
        });
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler closes before notifying, while the retry handler notifies first and
                // then closes.
                dismiss();
                if(onFaceCheckDialogListener != null){
                    onFaceCheckDialogListener.onRestartUploadDriver(v);
                }
            }
        });
    }

    private void initView(View view) {
        tvRetry = (TextView) view.findViewById(R.id.tv_retry_collect);
        tvNextStep = (TextView) view.findViewById(R.id.tv_nextStep);

    }

    /**
     * Callbacks for the three actions; each gets the tapped view.
     */
    public interface OnFaceCheckDialogListener
     {
        void onRetry(View view);
        void uploadHoldImg(View view);
        void onRestartUploadDriver(View view);
    }

    public void setOnFaceCheckDialogListener(OnFaceCheckDialogListener onFaceCheckDialogListener) {
        this.onFaceCheckDialogListener = onFaceCheckDialogListener;
    }
    public void dismiss() {
        if (getFragmentManager() != null) super.dismiss();
    }
}
