/*
 * Builds the list of selectable times for a chosen calendar day and shows it in a
 * CalendarOperateDialog. chooseTime decides where the list starts, and getTimeList steps from that
 * start to the closing hour in 15-minute steps. The open dialog is kept in a field so that
 * dismissCalendarDialog can close it later.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.app.Activity;
import android.content.Context;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.CalendarPriceModel;
import com.cydania.cydania.model.entity.calendar.CalendarUtils;
import com.cydania.cydania.model.entity.calendar.MyDay;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.view.dialog.CalendarOperateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPricePresenter extends BasePresenter<CalendarPriceModel> {
    private CalendarOperateDialog calendarOperateDialog;
    private static final String TAG=CalendarPricePresenter.class.getSimpleName();
    private OptionsPickerView optionsPickerView;

    public CalendarPricePresenter(Context context) {
        super(context);
    }

    @Override
    protected CalendarPriceModel bindModel() {
        return new CalendarPriceModel(getContext());
    }

    public void chooseTime(final Context context,MyDay myDay, Calendar minCalendar, String defaultStartHour, String defaultEndHour,
                           final CalendarOperateDialog.OnCalendarPriceSelectListener onCalendarPriceSelectListener) {
       // When the day's match date equals minCalendar as a string, the list starts at
       // minCalendar's own hour, minute and second, so earlier times on that day are not offered.
       // Otherwise it starts at defaultStartHour on the hour. Both default hours must parse as
       // integers, or parseInt throws NumberFormatException.
       if (CalendarUtils.CalendarEqualsIgnoreTimeString(myDay.getMatchDate(), CalendarUtils.checkCalendarToStr(minCalendar))){
           mTimeList = getTimeList(minCalendar.get(Calendar.HOUR_OF_DAY),Integer.parseInt(defaultEndHour),minCalendar.get(Calendar.MINUTE),minCalendar.get(Calendar.SECOND));
       }else {
           mTimeList = getTimeList(Integer.parseInt(defaultStartHour),Integer.parseInt(defaultEndHour),0,0);
       }
        calendarOperateDialog=new CalendarOperateDialog(onCalendarPriceSelectListener,mTimeList, myDay);
        // getContext() must be an Activity, because the dialog is shown through its fragment
        // manager.
        calendarOperateDialog.show(((Activity)getContext()).getFragmentManager(),TAG);
    }

    //    获取时间 15分钟间隔
    private List<String> mTimeList = new ArrayList<>();
    /**
     * Example: startHour 8, endHour 10 and minute 7 give 08:07, 08:22 … 09:52, which is eight
     * entries, because 10:07 is after the 10:00 end. With minute 0 the end time 10:00 is included.
     * Both calendars use today's date, so only the clock times matter.
     */
    public List<String> getTimeList(int startHour, int endHour, int minute, int secound) {
        List<String> mTimeList = new ArrayList<>();
        Calendar selectedDate = Calendar.getInstance();
        Date startDate;
        SimpleDateFormat sdfhm = new SimpleDateFormat("HH:mm");

        Calendar nowData = (Calendar) selectedDate.clone();
        Calendar startCalendar = (Calendar) nowData.clone();
        Calendar endCalendar = (Calendar) nowData.clone();
        startCalendar.set(Calendar.HOUR_OF_DAY, startHour);
        startCalendar.set(Calendar.MINUTE, minute);
        startCalendar.set(Calendar.SECOND, secound);

        endCalendar.set(Calendar.HOUR_OF_DAY, endHour);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);

        while (!startCalendar.after(endCalendar)) {
            startDate = startCalendar.getTime();
            // A step that formats as 00:00 is left out, for example the first step when startHour
            // and minute are both 0.
            if (!"00:00".equals(sdfhm.format(startDate))) {
                mTimeList.add(sdfhm.format(startDate));
            }
            startCalendar.add(Calendar.MINUTE, 15);
        }
        return mTimeList;
    }
    public void dismissCalendarDialog() {
        LogTools.logd("time:dismissCalendarDialog" +System.currentTimeMillis() );
        if (calendarOperateDialog != null) {
            calendarOperateDialog.dismiss();
        }
        // The field is cleared even when no dialog was open, so repeated calls do nothing after
        // the first.
        calendarOperateDialog=null;
    }

    @Override
    public void detachView() {
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
