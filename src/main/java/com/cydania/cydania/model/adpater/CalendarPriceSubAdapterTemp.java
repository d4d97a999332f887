/*
 * Renders a RecyclerView grid of MyDay cells with prices and drives a two-step pick-up/return date
 * selection. Each bind colours a cell by whether it is selectable, outside the allowed window,
 * strictly inside the chosen range, or on its start or end, and attaches a click listener only to
 * cells that survive those checks. Depending on whether endDay is set and where the clicked day
 * lies, a click either opens CalendarOperateDialog to pick a new start time or sets endDay. The
 * dialog is fed by chooseTime and getTimeList, and picking a time resets startDay and clears
 * endDay. startDay and endDay are shared by binding and click handling and are reported through
 * OnDaySelectListener. No notify call appears in this class, so cells change colour only when
 * something rebinds them.
 */
package com.cydania.cydania.model.adpater;

import android.app.Activity;
import android.app.DialogFragment;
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
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.view.dialog.CalendarOperateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPriceSubAdapterTemp extends RecyclerView.Adapter<CalendarPriceSubAdapterTemp.SubCalendarViewHolder> {
    private Context mContext;

    private List<MyDay> myDayList;
    private OnDaySelectListener onDaySelectListener;
    /**
     * maxSubscribeStr is the latest day a new pick-up may be chosen once a range exists, firstStr
     * is the earliest active day, and todayStr marks the cell tagged as today.
     */
    private String maxSubscribeStr, firstStr, todayStr;
    /**
     * endDay being null means the selection is waiting for a return day; the binding and click
     * code both read startDay's date without a null check.
     */
    private MyDay startDay, endDay;
    /**
     * Upper bound for a return day while only a start is chosen.
     */
    private String maxRentMaxStr;
    /**
     * Earliest bookable moment; on its date the time list starts at its own hour, minute and
     * second.
     */
    private Calendar firstCalendar;
    /**
     * Hour strings parsed with Integer.parseInt in chooseTime, so they must hold plain integers or
     * a NumberFormatException is thrown.
     */
    private String startHour;
    private String endHour;
    /**
     * Replaced on every chooseTime call with the list handed to the dialog.
     */
    private List<String> mTimeList = new ArrayList<>();

    private static final String TAG = CalendarPriceSubAdapterTemp.class.getSimpleName();
    /**
     * Kept so dismissCalendarDialog can close the dialog from inside its own callbacks.
     */
    private CalendarOperateDialog calendarOperateDialog;
    private int maxRentMaxNumber;

    /**
     * Keeps the caller's list reference, so later changes to that list are what getItemCount and
     * binding see.
     */
    public CalendarPriceSubAdapterTemp(Context context, List<MyDay> myDayList, OnDaySelectListener onDaySelectListener, String maxSubscribeStr, String firstStr, String todayStr, MyDay startDay, MyDay endDay, String maxRentMaxStr, Calendar firstCalendar, String startHour, String endHour, int maxRentMaxNumber) {
        this.myDayList = myDayList;
        this.mContext = context;
        this.onDaySelectListener = onDaySelectListener;
        this.maxSubscribeStr = maxSubscribeStr;
        this.firstStr = firstStr;
        this.todayStr = todayStr;
        this.myDayList = myDayList;
        this.startDay = startDay;
        this.endDay = endDay;
        this.maxRentMaxStr = maxRentMaxStr;
        this.firstCalendar = firstCalendar;
        this.startHour = startHour;
        this.endHour = endHour;
        this.maxRentMaxNumber = maxRentMaxNumber;
    }

    @NonNull
    @Override
    public SubCalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.calendar_child_item, parent, false);
        SubCalendarViewHolder holder = new SubCalendarViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SubCalendarViewHolder holder, int position) {

        initItemView(holder, position);

    }

    @Override
    public int getItemCount() {
        return myDayList.size();
    }

    class SubCalendarViewHolder extends RecyclerView.ViewHolder {
        TextView mDay, holidayTag, money;
        LinearLayout mllChildContent;

        public SubCalendarViewHolder(View itemView) {
            super(itemView);
            mDay = (TextView) itemView.findViewById(R.id.day);
            money = (TextView) itemView.findViewById(R.id.money);
            holidayTag = (TextView) itemView.findViewById(R.id.holiday_tag);
            mllChildContent = (LinearLayout) itemView.findViewById(R.id.ll_child_content);
        }
    }


    /**
     * Cells that are unselectable or out of range return early with their click listener cleared.
     */
    private void initItemView(SubCalendarViewHolder subCalendarViewHolder, int position) {

        final MyDay bean = myDayList.get(position);
        subCalendarViewHolder.mDay.setText(bean.getShownDay());
        subCalendarViewHolder.money.setText(checkPrice(bean));
        // Holders are recycled, so any old listener is removed first; otherwise a cell that
        // returns early below would keep a previous day's click behaviour.
        subCalendarViewHolder.mllChildContent.setOnClickListener(null);
        //不可选

        if (!bean.isCanSelect()) {
            subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.calendarNormal));
            subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorMinorOrFailure));
            subCalendarViewHolder.holidayTag.setText("");
            return;
        } else {
            subCalendarViewHolder.holidayTag.setText("");
            // Only cells backed by a Calendar can carry the today tag.
            if (bean.getCalendar() != null && CalendarUtils.CalendarEqualsIgnoreTimeString(bean.getMatchDate(), todayStr)) {
                subCalendarViewHolder.holidayTag.setText("今天");
            }
        }

        boolean isCanClick = true;
        // With a complete range the active window runs from firstStr to the later of
        // maxSubscribeStr and endDay: max 10th and end 5th gives the 10th, while end 12th gives
        // the 12th, and equal dates fall to endDay.
        if (endDay != null) {
            String endStr = "";
            if (CalendarUtils.CalendarAfterIgnoreTimeString(maxSubscribeStr, endDay.getMatchDate())) {
                endStr = maxSubscribeStr;
            } else {
                endStr = endDay.getMatchDate();
            }
            // Days outside the window are greyed and return before a listener is set, so they
            // cannot be clicked.
            if (CalendarUtils.CalendarBeforeIgnoreTimeString(bean.getMatchDate(), firstStr) ||
                    CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), endStr)) {
                subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.calendarNormal));
                subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorMinorOrFailure));
                return;
            } else if (CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), startDay.getMatchDate()) &&
                    CalendarUtils.CalendarBeforeIgnoreTimeString(bean.getMatchDate(), endDay.getMatchDate())) {
                //取车与还车日期之间的范围背景高亮
                subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.calendarScope));
                // Day-of-week values 1 and 7 use the accent colour; every other value uses black.
                if (bean.getDayOfWeek() == 1 || bean.getDayOfWeek() == 7) {
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorAccent));
                } else {
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
                }
            } else {
                subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.colorContentCard));

                if (bean.getDayOfWeek() == 1 || bean.getDayOfWeek() == 7) {
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorAccent));
                } else {
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
                }
                //标记取车日期和还车日期
                if (CalendarUtils.CalendarEqualsIgnoreTimeString(bean.getMatchDate(), startDay.getMatchDate())) {
                    subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.colorPrimary));
                    subCalendarViewHolder.holidayTag.setText("取");
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
                    isCanClick = true;
                }

                if (CalendarUtils.CalendarEqualsIgnoreTimeString(bean.getMatchDate(), endDay.getMatchDate())) {
                    subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.colorPrimary));
                    subCalendarViewHolder.holidayTag.setText("还");
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
                    isCanClick = true;
                }
            }
        } else {
            //九宫格有开始日期，没有结束日期
            //判断改日期是否在最大可选日期之内
            if (CalendarUtils.CalendarBeforeIgnoreTimeString(bean.getMatchDate(), firstStr) ||
                    CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), maxRentMaxStr)) {
                subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.calendarNormal));
                subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorMinorOrFailure));
                return;
            } else {
                if (CalendarUtils.CalendarEqualsIgnoreTimeString(bean.getMatchDate(), startDay.getMatchDate())) {
                    subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.colorPrimary));
                    subCalendarViewHolder.holidayTag.setText("取");
                    subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
                    isCanClick = true;
                } else {
                    subCalendarViewHolder.mllChildContent.setBackgroundColor(ColorUtils.getColor(mContext, R.color.colorContentCard));

                    if (bean.getDayOfWeek() == 1 || bean.getDayOfWeek() == 7) {
                        subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorAccent));
                    } else {
                        subCalendarViewHolder.mDay.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
                    }
                }
            }
        }

        // The anonymous listener can only capture a final local.
        final boolean finalIsCanClick = isCanClick;
        subCalendarViewHolder.mllChildContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecks the bean's own state at click time because the listener outlives this
                // bind call.
                if ((finalIsCanClick && bean.isCanSelect() && bean.getCalendar() != null)) {

                    // A click on a finished range starts a new selection: beyond maxSubscribeStr a
                    // toast is shown, otherwise the user picks a time for a new start.
                    if (endDay != null) {
                        if (CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), maxSubscribeStr)) {
                            new DialogUtilNoIv().showToastNormal(mContext, "超过了最大取车时间");
                            return;
                        } else {
                            chooseTime(mContext, bean, firstCalendar, startHour, endHour, new CalendarOperateDialog.OnCalendarPriceSelectListener() {
                                @Override
                                public void onSelectTime(DialogFragment dialog, MyDay bean, String time) {
                                    dismissCalendarDialog();
                                    // bean is the list's own MyDay, so setting the clock time
                                    // below changes that list entry's Calendar in place.
                                    startDay = bean;
                                    // The time is an "HH:mm" entry from the dialog list, e.g.
                                    // "09:45" gives hour 9 and minute 45; seconds are zeroed.
                                    String[] split = time.split(":");
                                    startDay.getCalendar().set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
                                    startDay.getCalendar().set(Calendar.MINUTE, Integer.parseInt(split[1]));
                                    startDay.getCalendar().set(Calendar.SECOND, 0);
                                    // Choosing a new start always discards the old return day.
                                    endDay = null;
                                    if (onDaySelectListener != null) {
                                        onDaySelectListener.onChooseTakeTime(startDay);
                                    }
                                }

                                @Override
                                public void onCancle(DialogFragment dialog) {
                                    dismissCalendarDialog();
                                }
                            });

                            return;
                        }
                    } else {
                        // With only a start chosen, clicking on or before it picks a fresh start
                        // time instead of forming a range.
                        if (CalendarUtils.CalendarBeforeIgnoreTimeString(bean.getMatchDate(), startDay.getMatchDate()) ||
                                CalendarUtils.CalendarEqualsIgnoreTimeString(bean.getMatchDate(), startDay.getMatchDate())) {
                            chooseTime(mContext, bean, firstCalendar, startHour, endHour, new CalendarOperateDialog.OnCalendarPriceSelectListener() {
                                @Override
                                public void onSelectTime(DialogFragment dialog, MyDay bean, String time) {
                                    dismissCalendarDialog();
                                    startDay = bean;
                                    String[] split = time.split(":");
                                    startDay.getCalendar().set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
                                    startDay.getCalendar().set(Calendar.MINUTE, Integer.parseInt(split[1]));
                                    startDay.getCalendar().set(Calendar.SECOND, 0);
                                    endDay = null;
                                    if (onDaySelectListener != null) {
                                        onDaySelectListener.onChooseTakeTime(startDay);
                                    }
                                }

                                @Override
                                public void onCancle(DialogFragment dialog) {
                                    dismissCalendarDialog();
                                }
                            });

                            return;
                        } else {
                            // A return day later than maxRentMaxStr is refused with a toast and
                            // the selection is left unchanged.
                            if(CalendarUtils.CalendarAfterIgnoreTimeString(bean.getMatchDate(), maxRentMaxStr)){
                                new DialogUtilNoIv().showToastNormal(mContext, "超过了最大租车时间");
                                return;
                            }


                            // The return day copies the start's clock time, so a start on the 3rd
                            // at 10:30 followed by a click on the 5th gives an end of the 5th at
                            // 10:30.
                            endDay = bean;
                            endDay.getCalendar().set(Calendar.HOUR_OF_DAY, startDay.getCalendar().get(Calendar.HOUR_OF_DAY));
                            endDay.getCalendar().set(Calendar.MINUTE, startDay.getCalendar().get(Calendar.MINUTE));
                            endDay.getCalendar().set(Calendar.SECOND, startDay.getCalendar().get(Calendar.SECOND));
                            if (onDaySelectListener != null) {
                                onDaySelectListener.onRange(endDay);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Shows the first non-empty price in the order holiday, week, day, e.g. no holiday price and
     * week price "120" gives "¥120"; with none the label is an empty string.
     */
    private String checkPrice(MyDay bean) {
        String result = "";
        if (!TextUtils.isEmpty(bean.getHolidayPrice())) {
            result = "¥" + bean.getHolidayPrice();
        } else if (!TextUtils.isEmpty(bean.getWeekPrice())) {
            result = "¥" + bean.getWeekPrice();
        } else if (!TextUtils.isEmpty(bean.getDayPrice())) {
            result = "¥" + bean.getDayPrice();
        }

        return result;
    }

    /**
     * context is cast to Activity to reach its FragmentManager, so it must be an Activity or the
     * cast throws. On firstCalendar's date, e.g. 14:30, the list begins at 14:30; on any other day
     * it begins at startHour:00. Both lists end at endHour:00.
     */
    public void chooseTime(final Context context, final MyDay bean, final Calendar firstCalendar, String startHour, String endHour, CalendarOperateDialog.OnCalendarPriceSelectListener onCalendarPriceSelectListener) {

        //首个可选日期从firstCalendar的时刻开始
        if (CalendarUtils.CalendarEqualsIgnoreTimeString(bean.getMatchDate(), CalendarUtils.checkCalendarToStr(firstCalendar))) {
            mTimeList = getTimeList(firstCalendar.get(Calendar.HOUR_OF_DAY), Integer.parseInt(endHour),
                    firstCalendar.get(Calendar.MINUTE), firstCalendar.get(Calendar.SECOND));
        } else {
            mTimeList = getTimeList(Integer.parseInt(startHour), Integer.parseInt(endHour), 0, 0);
        }
        calendarOperateDialog = new CalendarOperateDialog(onCalendarPriceSelectListener, mTimeList, bean);
        calendarOperateDialog.show(((Activity) context).getFragmentManager(), TAG);

    }

    /**
     * 获取时间列表,时间间隔为15分钟，不包含00:00
     */
    public List<String> getTimeList(int starthour, int endhour, int minute, int secound) {
        List<String> timeList = new ArrayList<>();
        Calendar selectedDate = Calendar.getInstance();
        SimpleDateFormat sdfhm = new SimpleDateFormat("HH:mm");
        Calendar nowData = (Calendar) selectedDate.clone();
        Calendar startCalendar = (Calendar) nowData.clone();
        Calendar endCalendar = (Calendar) nowData.clone();
        startCalendar.set(Calendar.HOUR_OF_DAY, starthour);
        startCalendar.set(Calendar.MINUTE, minute);
        startCalendar.set(Calendar.SECOND, secound);

        endCalendar.set(Calendar.HOUR_OF_DAY, endhour);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        // after is strict, so a slot landing exactly on endhour:00 is still included.
        while (!startCalendar.after(endCalendar)) {
            Date date = startCalendar.getTime();

            if (!"00:00".equals(sdfhm.format(date))) {
                timeList.add(sdfhm.format(date));
            }

            startCalendar.add(Calendar.MINUTE, 15);
        }


        return timeList;
    }

    /**
     * Clearing the reference makes repeated calls harmless.
     */
    public void dismissCalendarDialog() {
        if (calendarOperateDialog != null) {
            calendarOperateDialog.dismiss();
        }
        calendarOperateDialog = null;
    }

    /**
     * onChooseTakeTime receives the new start with its chosen time, after endDay has been cleared;
     * onRange receives the return day once it is set.
     */
    public interface OnDaySelectListener {
        void onRange(MyDay endDay);

        void onChooseTakeTime(MyDay startDay);
    }
}
