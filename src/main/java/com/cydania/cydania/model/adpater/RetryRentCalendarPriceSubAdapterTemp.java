/*
 * Draws one month of days for extending a rental. Each cell shows its day number and a price
 * picked by checkPrice. Its colours come from comparing its match date with the pick-up day, the
 * original return day, the chosen final return day and the maximum-rent date string. The colouring
 * steps run in a fixed order and each later step overwrites the earlier ones, so the pick-up,
 * original-return and final-return markers beat the range shading. Tapping a day after the
 * original return day, and not after the maximum-rent date, makes it the final return day, copies
 * the pick-up time of day onto it and reports it through OnDaySelectListener. The adapter does not
 * rebind its own cells after a selection.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.calendar.CalendarUtils;
import com.cydania.cydania.model.entity.calendar.MyDay;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;

public class RetryRentCalendarPriceSubAdapterTemp extends RecyclerView.Adapter<RetryRentCalendarPriceSubAdapterTemp.SubCalendarViewHolder> {
    private static final String TAG = RetryRentCalendarPriceSubAdapterTemp.class.getSimpleName();

    /**
     * One entry per cell, in display order, so an adapter position is an index into this list.
     * getItemCount reads its size, so it must not be null.
     */
    private List<MyDay> myDayList;
    private Context mContext;
    private MyDay startDay;// 取车日期
    private MyDay originalEndDay;// 原还车日期
    /**
     * May be null until a return day is chosen. Steps 2.6 and 2.9 check for null, and a valid tap
     * replaces it with the tapped day.
     */
    private MyDay finallyEndDay;// 确定还车时间
    private String todayStr;
    private OnDaySelectListener onDaySelectListener;
    /**
     * Read as a date string by CalendarUtils. Days after it are shaded grey and can't be tapped,
     * but the day that matches it can still be chosen.
     */
    private String maxRentStr;// 最大租期

    /**
     * For any selectable day, startDay and originalEndDay are read without a null check in steps
     * 2.2, 2.5 and the click rule, so callers must pass both.
     */
    public RetryRentCalendarPriceSubAdapterTemp(Context mContext, List<MyDay> myDays, String today, OnDaySelectListener onDaySelectListener, MyDay startDay, MyDay endDay, String maxRentStr, MyDay finallyRentDay) {
        this.myDayList = myDays;
        this.mContext = mContext;
        this.onDaySelectListener = onDaySelectListener;
        this.todayStr = today;
        this.myDayList = myDays;
        this.startDay = startDay;
        this.originalEndDay = endDay;
        this.maxRentStr = maxRentStr;
        this.finallyEndDay = finallyRentDay;
    }

    @NonNull
    @Override
    public SubCalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.calendar_child_item, parent, false);
        return new SubCalendarViewHolder(view);
    }

    /**
     * 进行子item相关操作
     */
    @Override
    public void onBindViewHolder(@NonNull SubCalendarViewHolder holder, int position) {
        initItemView(holder, position);
    }

    /**
     * 返回子视图的数量
     */
    @Override
    public int getItemCount() {
        return myDayList.size();
    }

    /**
     * 子View：
     * 根据不同的类型进行不同的格式设置
     */
    private void initItemView(SubCalendarViewHolder subCalendarViewHolder, int position) {
        // Declared final because the click listener below captures it.
        final MyDay bean = myDayList.get(position);
        subCalendarViewHolder.mDay.setText(bean.getShownDay());

        // 1.显示子item的内容
        subCalendarViewHolder.money.setText(checkPrice(bean));

        // 2.区别设置item的颜色
        // 2.1 不可被选中的天数
        if (!bean.isCanSelect()) {
            subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.calendarNormal));
            subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorMinorOrFailure));
            // Holders are reused, so the tag and click listener left by a previous day are cleared here.
            subCalendarViewHolder.holidayTag.setText("");
            subCalendarViewHolder.mllChildContent.setOnClickListener(null);
        } else {
            // 今天
            if (bean.getCalendar() != null && CalendarUtils.CalendarEqualsIgnoreTimeString(bean.getMatchDate(), todayStr)) {
                subCalendarViewHolder.holidayTag.setText("今天");
            }

            //2.2 取车日期之前或超出最大租期的天数
            if (CalendarUtils.CalendarBeforeIgnoreTimeString(bean.getMatchDate(), startDay.getMatchDate())
                    || CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), maxRentStr)) {
                subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.calendarNormal));
                subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorMinorOrFailure));
            } else {
                subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.colorContentCard));

                //2.3 周末
                if (bean.getDayOfWeek() == 1 || bean.getDayOfWeek() == 7) {
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorAccent));
                } else { //平时
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
                }
            }

            //2.5 取车日期与原还车日期之间
            if (CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), startDay.getMatchDate())
                    && CalendarUtils.CalendarBeforeIgnoreTimeString(bean.getMatchDate(), originalEndDay.getMatchDate())) {
                subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.calendarScope));
                //周末
                if (bean.getDayOfWeek() == 1 || bean.getDayOfWeek() == 7) {
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorAccent));
                } else { //平时
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
                }
            }

            //2.6 原还车日期与最终还车日期之间
            if (finallyEndDay != null && CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), originalEndDay.getMatchDate()) && CalendarUtils.CalendarBeforeIgnoreTimeString(bean.getMatchDate(), finallyEndDay.getMatchDate())) {
                subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.calendarScope));
                //周末
                if (bean.getDayOfWeek() == 1 || bean.getDayOfWeek() == 7) {
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorAccent));
                } else { //平时
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
                }
            }


            // A day can be tapped only if it is strictly after the original return day and not
            // after the maximum-rent date. With the original return on the 10th and the maximum on
            // the 15th, the 11th to the 15th can be tapped.
            boolean isCanClick = false;
            //是否可以设置(还车时间)
            if (CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), originalEndDay.getMatchDate())
                    && !CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), maxRentStr)) {
                isCanClick = true;
            } else {
                isCanClick = false;
            }

            // 2.7 开始时间
            if (startDay != null && bean.getCalendar() != null && CalendarUtils.CalendarEqualsIgnoreTimeString(bean.getMatchDate(), startDay.getMatchDate())) {
                subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.colorPrimary));
                subCalendarViewHolder.holidayTag.setText("取");
                subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
            }

            // 2.8 原始结束时间
            if (originalEndDay != null && bean.getCalendar() != null && CalendarUtils.CalendarEqualsIgnoreTimeString(bean.getMatchDate(), originalEndDay.getMatchDate())) {
                subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.calendarHuancheBg));
                subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
            }

            // 2.9 最终的还车时间
            if (finallyEndDay != null && bean.getCalendar() != null && CalendarUtils.CalendarEqualsIgnoreTimeString(bean.getMatchDate(), finallyEndDay.getMatchDate())) {
                subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.colorPrimary));
                subCalendarViewHolder.holidayTag.setText("还");
                subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
            }

            //3.设置item的点击事件
            final boolean finalIsCanClick = isCanClick;
            subCalendarViewHolder.mllChildContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 是否允许被选择
                    if (!finalIsCanClick) {
                        return;
                    }

                    // Checks again at click time. A day with no Calendar is ignored, since its
                    // time fields are written below.
                    if (bean != null && bean.isCanSelect()) {
                        if (bean.getCalendar() == null) {
                            return;
                        }
                        //设置还车时间必须按照时间大小排序
                        if (CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), originalEndDay.getMatchDate())
                                && !CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), maxRentStr)) {

                            // Stores the list's own MyDay, so the time changes below alter that
                            // entry's Calendar in place.
                            finallyEndDay = bean;
                            // 时分秒取车，还车时间从选择开始日期中取出的
                            finallyEndDay.getCalendar().set(Calendar.HOUR_OF_DAY, startDay.getCalendar().get(Calendar.HOUR_OF_DAY));
                            finallyEndDay.getCalendar().set(Calendar.MINUTE, startDay.getCalendar().get(Calendar.MINUTE));
                            finallyEndDay.getCalendar().set(Calendar.SECOND, startDay.getCalendar().get(Calendar.SECOND));
                            if (onDaySelectListener != null) {
                                onDaySelectListener.onFinallyDay(finallyEndDay);
                            }

                        } else {
                            // Shown when the tapped date falls outside the window between the
                            // original return day and the maximum-rent date.
                            ToastUtils.show(mContext, "续租时间有误");
                        }
                    }
                }
            });
        }
    }

    /***
     * 价格优先使用节假日价格
     */
    private String checkPrice(MyDay bean) {
        // Priority is holiday price, then week price, then day price. With an empty holiday price
        // and a week price of "300", the cell shows "￥300".
        if (!TextUtils.isEmpty(bean.getHolidayPrice())) {
            return "￥" + bean.getHolidayPrice();
        } else if (!TextUtils.isEmpty(bean.getWeekPrice())) {
            return "￥" + bean.getWeekPrice();
        } else if (!TextUtils.isEmpty(bean.getDayPrice())) {
            return "￥" + bean.getDayPrice();
        }
        return "";
    }


    /**
     * ViewHolder
     */
    class SubCalendarViewHolder extends RecyclerView.ViewHolder {
        TextView mDay;
        TextView money;
        TextView holidayTag;
        LinearLayout mllChildContent;

        public SubCalendarViewHolder(View itemView) {
            super(itemView);
            this.mDay = (TextView) itemView.findViewById(R.id.day);
            this.money = (TextView) itemView.findViewById(R.id.money);
            this.holidayTag = (TextView) itemView.findViewById(R.id.holiday_tag);
            this.mllChildContent = (LinearLayout) itemView.findViewById(R.id.ll_child_content);
        }
    }

    // 选择日期
    public interface OnDaySelectListener {
        void onFinallyDay(MyDay endDay);
    }
}
