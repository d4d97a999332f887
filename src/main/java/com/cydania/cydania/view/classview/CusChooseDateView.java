/*
 * Shows a start time, an end time and a day count inflated from a layout, and reports two things
 * through one listener. A tap anywhere on the row calls onChooseDateCallback, leaving the picking
 * to the host. Every setData call formats both calendars, shows the day count and then calls
 * onTimeReady with the same values. The listener therefore has to be set before the first setData,
 * or it misses the initial values.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydania.cydania.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 长租取还车时间：取车时间、共N天、还车时间。点击回调 onChooseDateCallback，
 * 每次 setData 后回调 onTimeReady。
 */
public class CusChooseDateView extends LinearLayout implements View.OnClickListener {
    private TextView tvStartTime, tvEndTime, tvDayNumber;
    private ImageView ivIndicator;
    private OnChooseDateListener onChooseDateListener;

    public CusChooseDateView(Context context) {
        this(context, null);
    }

    public CusChooseDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View view = View.inflate(context, R.layout.view_cus_choose_date, this);
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        tvDayNumber = (TextView) view.findViewById(R.id.tv_day_number);
        ivIndicator = (ImageView) view.findViewById(R.id.iv_indicator);
        setOnClickListener(this);
    }

    /**
     * dayNumber is shown as given and is not computed from the two calendars, so the caller must
     * keep them consistent.
     */
    public void setData(Calendar calendarStart, Calendar calendarEnd, int dayNumber) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        tvStartTime.setText(sdf.format(calendarStart.getTime()));
        tvEndTime.setText(sdf.format(calendarEnd.getTime()));
        tvDayNumber.setText("共" + dayNumber + "天");
        // This runs on every setData, including the host's own refreshes, so the listener should
        // not call setData back unconditionally.
        if (onChooseDateListener != null)
            onChooseDateListener.onTimeReady(calendarStart, calendarEnd, dayNumber);
    }

    /**
     * 右侧箭头的可见性，只展示不可选时隐藏
     */
    public void setOnIndicatorVisiable(int visibility) {
        // This only changes the arrow; the row stays clickable and still reports taps.
        ivIndicator.setVisibility(visibility);
    }

    public void setOnChooseDateListener(OnChooseDateListener onChooseDateListener) {
        this.onChooseDateListener = onChooseDateListener;
    }

    @Override
    public void onClick(View v) {
        // The whole row is the click target, so v is always this view.
        if (onChooseDateListener != null)
            onChooseDateListener.onChooseDateCallback(v);
    }

    public interface OnChooseDateListener {
        void onChooseDateCallback(View v);

        void onTimeReady(Calendar calendarStart, Calendar calendarEnd, int dayNumber);
    }
}
