/*
 * Shows a tip dialog with a title, content text and one confirm button, configured by chained
 * setters whose values are applied once, when onCreateView runs initView. Any part left without
 * text is hidden rather than kept with its layout default, and the click listener gets only the
 * clicked view, not the dialog.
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
import android.widget.TextView;

import com.cydania.cydania.R;

/**
 * 提示dialog(只有标题、内容、确认按钮)
 */
public class OnlyTipDialog extends DialogFragment {
    private Dialog dialog;
    private TextView tvTitle, tvContent, tvSubmit;
    private String title, content;
    private String submitText;

    private OnOnlyTipClickListener onOnlyTipClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_only_tip, container, false);
        initView(view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window keeps the size given by the MyDialog style, and the view from onCreateView
        // replaces this content view when DialogFragment installs it.
        dialog.setContentView(R.layout.dialog_only_tip);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void initView(View view) {
        tvTitle = view.findViewById(com.cydania.cydania.Tonglida.R.id.tv_title);
        tvContent = view.findViewById(com.cydania.cydania.Tonglida.R.id.tv_content);
        tvSubmit = view.findViewById(R.id.tv_submit);

        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        else
            tvTitle.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
        else
            tvContent.setVisibility(View.GONE);

        // With no submit text there is no button to press, and since outside taps are ignored, the
        // dialog then closes only through the back key or a dismiss call from code.
        if (!TextUtils.isEmpty(submitText)) {
            tvSubmit.setText(submitText);
        } else {
            tvSubmit.setVisibility(View.GONE);
        }
        // The listener receives only the button, so to close the dialog it must keep its own
        // reference to this fragment and call dismiss.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOnlyTipClickListener != null)
                    onOnlyTipClickListener.onOnlyTipClick(v);
            }
        });
    }

    /**
     * Null or empty text is ignored, so an earlier value stays.
     */
    public OnlyTipDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            this.title = title;
        return this;
    }

    public OnlyTipDialog setContent(String content) {
        if (!TextUtils.isEmpty(content))
            this.content = content;
        return this;
    }

    public OnlyTipDialog setSubmitText(String submitText){
        if (!TextUtils.isEmpty(submitText))
            this.submitText = submitText;
        return this;
    }

    /**
     * Unlike the text setters, this stores null too, which clears a listener set earlier.
     */
    public OnlyTipDialog setOnOnlyTipClickListener(OnOnlyTipClickListener onOnlyTipClickListener) {
        this.onOnlyTipClickListener = onOnlyTipClickListener;
        return this;
    }


    /**
     * 只在FragmentManager存在时调用super.dismiss()
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    public interface OnOnlyTipClickListener {

        void onOnlyTipClick(View view);

    }

}
