/*
 * Message dialog with a title, a description, a list and a submit button, set up through chained
 * setters before it is shown. The setters only store values; onCreate, which runs when the dialog
 * is first shown, inflates dialog_retry_list_message, copies the stored texts into the views and
 * builds an InvoiceShowAdapter over the stored list. A tap on the background dismisses the dialog,
 * and a tap on submit goes to the OnConfirmClickListener along with the dialog.
 */
package com.cydania.cydania.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.adpater.InvoiceShowAdapter;
import com.cydania.cydania.model.entity.InvoiceShowEntity;

import java.util.ArrayList;
import java.util.List;

public class RetryListMessageDialog extends Dialog implements View.OnClickListener {
    private TextView title;
    private String titleText;
    private TextView desc;
    private String descText;
    private TextView tvSubmit;
    private String submitText;
    private RelativeLayout lLayout;
    private InvoiceShowAdapter adapter;
    private ListView lvList;
    private OnConfirmClickListener onConfirmClickListener;

    /**
     * Starts empty so the adapter has a list even when setListData is never called.
     */
    private List<InvoiceShowEntity.ArrayBean> data = new ArrayList<>();
    private Context mContext;

    public RetryListMessageDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The dialog always uses the alert_dialog style and can be cancelled with back or by a tap
     * outside.
     */
    public RetryListMessageDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.alert_dialog);
        this.mContext = context;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later the status and navigation bars are drawn translucent over the
        // dialog's window.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.dialog_retry_list_message);
        title = (TextView) findViewById(R.id.tv_dialog_title);
        desc = (TextView) findViewById(R.id.tv_desc);
        tvSubmit = (TextView) findViewById(R.id.tv_dialog_submit);
        lLayout = (RelativeLayout) findViewById(R.id.ll_dialog_bg);
        lvList = (ListView) findViewById(R.id.lv_list);

        // Texts that were not set before showing are null, and the views then stay empty.
        title.setText(titleText);
        desc.setText(descText);
        tvSubmit.setText(submitText);
        tvSubmit.setOnClickListener(this);
        lLayout.setOnClickListener(this);
        // The adapter gets the list reference current at this moment; a later setListData does not
        // reach the list view.
        adapter = new InvoiceShowAdapter(mContext,data);
        lvList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dialog_bg:
                dismiss();
                break;
            // The listener decides whether to dismiss, and without one a submit tap does nothing.
            case R.id.tv_dialog_submit:
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick(v, this);
                }
                break;
        }
    }

    /**
     * Each setter returns this so calls can be chained, and they reach the views only when called
     * before the first show.
     */
    public RetryListMessageDialog setSubmitClickListener (OnConfirmClickListener listener){
        this.onConfirmClickListener = listener;
        return this;
    }

    public RetryListMessageDialog setMyTitle (String title){
        titleText = title;
        return this;
    }

    public RetryListMessageDialog setDesc (String desc){
        descText = desc;
        return this;
    }

    /**
     * Replaces the list reference rather than copying the list.
     */
    public RetryListMessageDialog setListData(List<InvoiceShowEntity.ArrayBean> data) {
        this.data = data;
        return this;
    }

    public RetryListMessageDialog setMySubmitText (String submitText){
        this.submitText = submitText;
        return this;
    }

    /**
     * Receives the tapped view and the dialog itself so the caller can dismiss it.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(View v, Dialog dialog);
    }
}
