/*
 * Static helpers that compare, format and test dates. Calendar-based comparisons drop the time of
 * day by formatting each date as yyyyMMdd. The String-based comparisons take year-month-day text
 * split on hyphens, the same shape checkCalendarToStr produces. The print methods render a
 * calendar or a millisecond duration as display text. checkCalendarCanTrack tests an hour:minute
 * against a fixed list that is built once and kept in static state shared by all callers.
 */
package com.cydania.cydania.model.entity.calendar;

import com.cydania.cydania.utils.LogTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarUtils {
    private static final String TAG = CalendarUtils.class.getSimpleName();
    /**
     * Built lazily from dateTrace on the first checkCalendarCanTrack call and reused after that.
     */
    private static List<String> dateList;
    /**
     * One formatter shared by every checkCalendarCanTrack call; it keeps only hours and minutes,
     * so seconds and the date are ignored.
     */
    private static SimpleDateFormat trackFormat = new SimpleDateFormat("HH:mm");
    private static String[] dateTrace = {"00:00", "05:00", "09:00", "11:00", "13:00", "17:00", "19:00", "22:00"};

    /**
     * Same day when both yyyyMMdd strings match, so 08:00 and 23:59 on one date are equal;
     * formatting uses the formatter's default time zone, not each calendar's own.
     */
    public static boolean CalendarEqualsIgnoreTime(Calendar calendar1, Calendar calendar2) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        String formatCalendar1 = fmt.format(calendar1.getTime());
        String formatCalendar2 = fmt.format(calendar2.getTime());
        return formatCalendar1.equals(formatCalendar2);
    }

    /**
     * Plain text equality with no parsing, so 2020-3-5 and 2020-03-05 count as different days.
     */
    public static boolean CalendarEqualsIgnoreTimeString(String calendar1, String calendar2) {
        return calendar1.equals(calendar2);
    }

    /**
     * Truncates both days to midnight by formatting and parsing clones, which leaves the callers'
     * calendars unchanged, then compares them; the same day gives false, and a ParseException is
     * printed and also yields false.
     */
    public static boolean CalendarBeforeIgnoreTime(Calendar calendar1, Calendar calendar2) {
        Calendar clone = (Calendar) calendar1.clone();
        Calendar clone2 = (Calendar) calendar2.clone();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        String formatCalendar1 = fmt.format(clone.getTime());
        String formatCalendar2 = fmt.format(clone2.getTime());
        boolean flag = false;
        try {
            Date date1 = fmt.parse(formatCalendar1);
            Date date2 = fmt.parse(formatCalendar2);
            clone.setTime(date1);
            clone2.setTime(date2);
            flag = clone.before(clone2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Compares year, then month, then day as numbers, so 2020-3-5 before 2020-03-09 is true (5 <
     * 9) and equal dates give false; a missing part or non-numeric text throws from the array
     * index or Integer.parseInt.
     */
    public static boolean CalendarBeforeIgnoreTimeString(String calendar1, String calendar2) {
        boolean flag = true;
        String[] split = calendar1.split("-");
        String[] split2 = calendar2.split("-");
        int year1 = Integer.parseInt(split[0]);
        int month1 = Integer.parseInt(split[1]);
        int day1 = Integer.parseInt(split[2]);
        int year2 = Integer.parseInt(split2[0]);
        int month2 = Integer.parseInt(split2[1]);
        int day2 = Integer.parseInt(split2[2]);

        // flag starts true and is cleared as soon as the first date proves equal or later at the
        // first field that differs.
        if (year1 >= year2) {
            if (year1 == year2) {
                if (month1 >= month2) {
                    if (month1 == month2) {
                        if (day1 >= day2) {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                }
            } else {
                flag = false;
            }
        }

        return flag;

    }

    /**
     * Mirror of CalendarBeforeIgnoreTime using after, so two times on the same day return false.
     */
    public static boolean CalendarAfterIgnoreTime(Calendar calendar1, Calendar calendar2) {
        Calendar clone = (Calendar) calendar1.clone();
        Calendar clone2 = (Calendar) calendar2.clone();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        String formatCalendar1 = fmt.format(clone.getTime());
        String formatCalendar2 = fmt.format(clone2.getTime());
        boolean flag = false;
        try {
            Date date1 = fmt.parse(formatCalendar1);
            Date date2 = fmt.parse(formatCalendar2);
            clone.setTime(date1);
            clone2.setTime(date2);
            flag = clone.after(clone2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The comparisons are reversed: 2021-1-1 after 2020-12-31 is true because the year alone
     * decides.
     */
    public static boolean CalendarAfterIgnoreTimeString(String calendar1, String calendar2) {
        boolean flag = true;
        String[] split = calendar1.split("-");
        String[] split2 = calendar2.split("-");
        int year1 = Integer.parseInt(split[0]);
        int month1 = Integer.parseInt(split[1]);
        int day1 = Integer.parseInt(split[2]);
        int year2 = Integer.parseInt(split2[0]);
        int month2 = Integer.parseInt(split2[1]);
        int day2 = Integer.parseInt(split2[2]);

        if (year1 <= year2) {
            if (year1 == year2) {
                if (month1 <= month2) {
                    if (month1 == month2) {
                        if (day1 <= day2) {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                }
            } else {
                flag = false;
            }
        }
        return flag;
    }

    public static String printCalendar(Calendar calendar) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd");
        String time = fmt.format(calendar.getTime());
        return time;
    }

    public static String printFullCalendar(Calendar calendar) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String time = fmt.format(calendar.getTime());
        return time;
    }

    /**
     * Splits the milliseconds into days, hours, minutes and seconds by successive remainders and
     * shows two units, starting at days or hours if either is nonzero. For example, 90061000 gives
     * 1天1小时, 3725000 gives 1小时2分, and 45000 gives 0分45秒.
     */
    public static String printFullTimeInMillis(long durantion) {
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        long day = durantion / nd;
        long hour = durantion % nd / nh;
        long min = durantion % nd % nh / nm;
        long sec = durantion % nd % nh % nm / ns;
        if (day > 0) {
            return day + "天" + hour + "小时";
        } else if (hour > 0) {
            return hour + "小时" + min + "分";
        } else {
            return min + "分" + sec + "秒";
        }
    }

    /**
     * Calendar months are zero-based, hence the +1; nothing is zero-padded, so 5 March 2020
     * becomes 2020-3-5.
     */
    public static String checkCalendarToStr(Calendar calendar) {
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    // True when the calendar's HH:mm matches one of the fixed tracking times in dateTrace
    public static boolean checkCalendarCanTrack(Calendar calendar) {
        LogTools.logd("trace", "check trace");
        Date time = calendar.getTime();
        String provTime = trackFormat.format(time);
        // Fills the list once; Arrays.asList wraps dateTrace as a fixed-size view rather than
        // copying it.
        if (dateList == null || dateList.size() == 0) {
            dateList = Arrays.asList(dateTrace);
        }
        // Exact text match, so 09:00:59 matches while 09:01 does not.
        return dateList.contains(provTime);
    }


}
