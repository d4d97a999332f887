// Stand-in for PickerView's OptionsPickerView: a one-column options picker, shown as a single-choice
// AlertDialog; the submit button reports the chosen index to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String cancelText;
    private final String submitText;
    private final boolean outSideCancelable;
    private String[] labels = new String[0];
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText, String submitText, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.outSideCancelable = outSideCancelable;
    }

    public void setPicker(List<?> items) {
        labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        selected = 0;
    }

    /**
     * A scrolling single-choice list replaces PickerView's bottom wheel panel, and selected is not
     * reset between shows unless setPicker is called again.
     */
    public void show() {
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = which;
                    }
                })
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            // options2 and options3 are always 0 here, since only one column
                            // exists, whereas PickerView can show up to three linked columns.
                            listener.onOptionsSelect(selected, 0, 0, dialog[0].getButton(DialogInterface.BUTTON_POSITIVE));
                        }
                    }
                })
                .create();
        dialog[0].setCanceledOnTouchOutside(outSideCancelable);
        dialog[0].show();
    }
}
