// Stand-in for PickerView's TimePickerView: a year-month-day picker, shown as a DatePickerDialog; the
// submit button reports the chosen date to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final String cancelText;
    private final String submitText;
    private final boolean outSideCancelable;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, String cancelText, String submitText, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.outSideCancelable = outSideCancelable;
    }

    public void show() {
        final DatePickerDialog[] dialog = new DatePickerDialog[1];
        dialog[0] = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only year, month and day change, so the hour, minute and second of the starting
                // date are kept, unlike PickerView, whose columns can also include the time of
                // day.
                date.set(year, month, dayOfMonth);
                if (listener != null) {
                    listener.onTimeSelect(date.getTime(), dialog[0].getButton(DialogInterface.BUTTON_POSITIVE));
                }
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog[0].setButton(DialogInterface.BUTTON_POSITIVE, submitText, dialog[0]);
        dialog[0].setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, dialog[0]);
        dialog[0].setCanceledOnTouchOutside(outSideCancelable);
        dialog[0].show();
    }
}
