/*
 * Shows a confirmation dialog with a title, a message and two buttons, configured through chained
 * setters that only store values in fields. Those fields are read once, in initView, when
 * onCreateView inflates the layout, so setters must be called before the fragment creates its
 * view; later calls do not change what is shown. Each button click is forwarded to its optional
 * listener together with this fragment.
 */
package com.cydania.cydania.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.ColorUtils;

/**
 * 提示dialog(有标题、内容、两个可选按钮)
 */
public class NormalDialog extends DialogFragment {

    private Dialog dialog;
    private TextView tvTitle, tvMessage, tvCancel, tvSubmit;
    private View vDivision;

    private String title, message;
    private String cancel, submit;
    /**
     * Colour fields hold colour resource ids that are resolved through ColorUtils.getColor; 0
     * means no colour was chosen, and the layout's own text colour stays.
     */
    private int cancelColor = 0, submitColor = 0;

    private OnCancelClickListener cancelClickListener;
    private OnSubmitClickListener submitClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog hides its title bar and ignores taps outside its window, and the window is
        // stretched to MATCH_PARENT in both directions so the layout spans the whole screen.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_normal);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment places the returned view in the dialog in place of the content set in
        // onCreateDialog; its root background is set to the transparent colour resource.
        View view = inflater.inflate(R.layout.dialog_normal, container, false);
        view.setBackgroundColor(ColorUtils.getColor(getActivity(), R.color.transparent));
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvTitle = view.findViewById(com.cydania.cydania.Tonglida.R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSubmit = view.findViewById(R.id.tv_submit);
        vDivision = view.findViewById(R.id.v_division);

        // Each value is applied only if a setter stored one; a missing text leaves the layout's
        // default text, and both buttons stay visible either way.
        if (cancelColor != 0)
            tvCancel.setTextColor(ColorUtils.getColor(getActivity(), cancelColor));
        if (submitColor != 0)
            tvSubmit.setTextColor(ColorUtils.getColor(getActivity(), submitColor));
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        if (!TextUtils.isEmpty(message))
            tvMessage.setText(message);
        if (!TextUtils.isEmpty(cancel))
            tvCancel.setText(cancel);
        if (!TextUtils.isEmpty(submit))
            tvSubmit.setText(submit);
        // The divider between the buttons shows only when both button texts were set; for example,
        // cancel "No" with no submit text hides it.
        if (TextUtils.isEmpty(cancel) || TextUtils.isEmpty(submit))
            vDivision.setVisibility(View.GONE);
        else
            vDivision.setVisibility(View.VISIBLE);

        // A click does not dismiss the dialog by itself, and with no listener it does nothing; the
        // listener receives this fragment so it can call dismiss.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null)
                    cancelClickListener.onCancelCallback(v, NormalDialog.this);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitClickListener != null)
                    submitClickListener.onSubmitCallback(v, NormalDialog.this);
            }
        });
    }

    /**
     * Setters return this for chaining and skip null, empty or zero arguments, so a stored value
     * cannot be cleared; calling setCancelListener twice with partial arguments merges them.
     */
    public NormalDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            this.title = title;
        return this;
    }

    public NormalDialog setMessage(String message) {
        if (!TextUtils.isEmpty(message))
            this.message = message;
        return this;
    }

    public NormalDialog setCancelListener(String cancel, int color, OnCancelClickListener cancelClickListener) {
        if (!TextUtils.isEmpty(cancel))
            this.cancel = cancel;
        if (color != 0)
            this.cancelColor = color;
        if (cancelClickListener != null)
            this.cancelClickListener = cancelClickListener;
        return this;
    }

    public NormalDialog setSubmitListener(String submit, int color, OnSubmitClickListener submitClickListener) {
        if (!TextUtils.isEmpty(submit))
            this.submit = submit;
        if (color != 0)
            this.submitColor = color;
        if (submitClickListener != null)
            this.submitClickListener = submitClickListener;
        return this;
    }

    /**
     * 只在FragmentManager存在时调用super.dismiss()
     */
    @Override
    public void dismiss() {
        // getFragmentManager() is null while the fragment is not attached, for example before
        // show, and then this call does nothing.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    public interface OnCancelClickListener {

        void onCancelCallback(View view, DialogFragment dialog);

    }

    public interface OnSubmitClickListener {

        void onSubmitCallback(View view, DialogFragment dialog);

    }

}
