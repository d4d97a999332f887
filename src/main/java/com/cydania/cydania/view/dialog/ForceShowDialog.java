/*
 * A full-screen dialog fragment shows a title, a message and one submit button, with texts
 * supplied through chained setters. onCreateView makes the root transparent, looks up the three
 * text views, and initData copies the stored strings into them. The submit click goes to the
 * listener together with this fragment. The dialog never closes on its own or on outside touch, so
 * the listener decides when to dismiss.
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
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.ColorUtils;

public class ForceShowDialog extends DialogFragment {
    private Dialog dialog;
    /**
     * Looked up in initView and filled in initData from the three stored strings.
     */
    private TextView title, message, tvSubmit;
    private OnConfirmClickListener onConfirmClickListener;
    private String titleText;
    private String messageText;
    private String submitText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_force_show);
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
        View view = inflater.inflate(R.layout.dialog_force_show, container, false);
        // The root view is made transparent, so only the layout's inner content is visible over
        // the full-screen window.
        view.setBackgroundColor(ColorUtils.getColor(getActivity(), R.color.transparent));
        // initView must run before initData, which writes into the views it finds.
        initView(view);
        initData();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initData() {
        title.setText(titleText);
        message.setText(messageText);
        tvSubmit.setText(submitText);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the submit tap does nothing, and because outside touch is
                // disabled the dialog stays open.
                if(ForceShowDialog.this.onConfirmClickListener != null){
                    onConfirmClickListener.onConfirmClick(v, ForceShowDialog.this);
                }
            }
        });
    }

    private void initView(View view) {
        title = (TextView) view.findViewById(R.id.tv_dialog_title);
        message = (TextView) view.findViewById(R.id.tv_dialog_message);
        tvSubmit = (TextView) view.findViewById(R.id.tv_dialog_submit);
    }


    /**
     * Receives the tapped view and this fragment, so the handler can call dismiss on it.
     */
    public interface OnConfirmClickListener{
        void onConfirmClick(View view, DialogFragment dialogFragment);
    }

    /**
     * Returns this so setup chains, for example new
     * ForceShowDialog().setMyTitle(t).setMyMessage(m).setMySubmitText(s).setSubmitClickListener(l).
     */
    public ForceShowDialog setSubmitClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    /**
     * Each text setter only stores its value; it reaches the screen in initData, so it must be
     * called before the view is created, and later calls leave the shown text unchanged.
     */
    public ForceShowDialog setMyTitle(String title) {
        titleText = title;
        return this;
    }

    public ForceShowDialog setMyMessage(String message) {
        messageText = message;
        return this;
    }

    public ForceShowDialog setMySubmitText(String text) {
        submitText = text;
        return this;
    }

    /**
     * Dismisses only while attached to a fragment manager, since the base dismiss commits its
     * removal through it.
     */
    public void dismiss() {
        if (getFragmentManager() != null) super.dismiss();
    }
}
