/*
 * Shows a month-by-month price calendar for one long-rental car and lets the user pick a pickup
 * day and a return day. Setup is staged through mHandler: initData shows a progress dialog and,
 * 500 ms later, starts a CalendarAsync run. That run reads the intent, builds the month grid off
 * the main thread, layers holiday, weekday and daily prices onto it and draws it with initView.
 * The per-month adapters call back into onChooseTakeTime and onRange, which update startDay and
 * endDay and post INIT_ADAPTER so every month is redrawn. The submit button turns the chosen pair
 * into a sticky CalendarEvent and closes the screen.
 */
package com.cydania.cydania.business.home.order.view;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.presenter.CalendarPricePresenter;
import com.cydania.cydania.model.adpater.CalendarPriceSubAdapterTemp;
import com.cydania.cydania.model.entity.LongRentCarBean;
import com.cydania.cydania.model.entity.calendar.CalendarUtils;
import com.cydania.cydania.model.entity.calendar.MyDay;
import com.cydania.cydania.model.entity.calendar.MyMonth;
import com.cydania.cydania.model.entity.calendar.WeekEntity;
import com.cydania.cydania.model.entity.event.CalendarEvent;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.ToastUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPriceActivityTemp extends BaseActivity<CalendarPricePresenter> implements CalendarPriceSubAdapterTemp.OnDaySelectListener {

    private static final String TAG = CalendarPriceActivityTemp.class.getSimpleName();
    /**
     * Header labels start with Sunday so that column 0 lines up with the blank cells initContent
     * places before the 1st, which are counted from Calendar.SUNDAY = 1.
     */
    private static String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.week_layout)
    LinearLayout weekLayout;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.tv_takeCar_time)
    TextView tvTakeCarTime;
    @Bind(R.id.tv_returnCar_time)
    TextView tvReturnCarTime;
    @Bind(R.id.tv_money_submit)
    TextView tvMoneySubmit;
    @Bind(R.id.ll_calendarLayout)
    LinearLayout llCalendarLayout;
    /**
     * Holds the month offsets from today's month: index 0 is the first offset and index 1 the
     * exclusive end. onPreExecute overwrites index 1, and because the array is static that value
     * is kept for the next instance.
     */
    private static int[] months = {0, 2};
    private Calendar firstCalendar;
    private List<MyMonth> myMonthList = new ArrayList<>();
    private LongRentCarBean.LongrentInfoListBean longRentCarBean;
    private String pointID;
    private int miniRent;//最小租期
    private int maxRentMax;//最大租期
    private int maxSubscribe;//最大预定时间
    /**
     * Set to pickup day plus maxRentMax days whenever a pickup day exists, and passed to the
     * adapters as a string.
     */
    private Calendar maxRentCalendar = null;//自定义的最大租期时间
    /**
     * Set to firstCalendar plus maxSubscribe minus 1 days.
     */
    private Calendar maxSubscribeCalendar = null;//自定义的最大预订时间

    private MyDay startDay = null;
    private MyDay endDay = null;
    private List<WeekEntity> weekEntityList = new ArrayList<>();
    private long delayMillis = 2000;
    private static final int DIALOG_DISMISS = 2;
    private static final int DIALOG_SHOW = 3;
    private static final int INIT_CODE = 1;
    private static final int INIT_ADAPTER = 4;
    /**
     * A single queue that orders setup, redraws and dialog show/hide. Delayed messages let the
     * dialog appear before heavy work starts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_CODE:
                    new CalendarAsync().execute();
                    break;
                case DIALOG_DISMISS:
                    hideProgressDialog();
                    break;
                case DIALOG_SHOW:
                    showProgressDialog("", false);
                    break;
                case INIT_ADAPTER:
                    initView();
                    break;

            }
        }
    };
    private boolean isNeedDialog = false;

    @Override
    protected int bindLayout() {
        return R.layout.activity_calendar_price_temp;
    }

    @Override
    public CalendarPricePresenter bindPresenter() {
        return new CalendarPricePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("价格日历");
        // isNeedDialog is true only below Android O; it controls whether a date selection shows a
        // dialog and delays its redraw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isNeedDialog = false;
        } else {
            isNeedDialog = true;
        }
        // The dialog message is queued first, so the dialog is up before CalendarAsync starts 500
        // ms later.
        mHandler.sendEmptyMessage(DIALOG_SHOW);
        mHandler.sendEmptyMessageDelayed(INIT_CODE, 500);

    }

    /**
     * Fills the two summary labels. With a pickup day but no return day, the return label is
     * blank. With no pickup day, both labels read the "not chosen" text.
     */
    private void initTimeChoose() {
        if (startDay != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            String dayFormat = sdf.format(startDay.getCalendar().getTime());
            tvTakeCarTime.setText("" + dayFormat);
            if (endDay != null) {
                tvReturnCarTime.setText("" + sdf.format(endDay.getCalendar().getTime()));
            } else {
                tvReturnCarTime.setText("");
            }

        } else {
            tvTakeCarTime.setText("未选择");
            tvReturnCarTime.setText("未选择");
        }
    }

    /**
     * Picking a new pickup day discards any return day and moves the rental limit to start from
     * the new day. Example: with maxRentMax 30 and a pickup on the 5th, maxRentCalendar becomes
     * the 5th plus 30 days.
     */
    @Override
    public void onChooseTakeTime(MyDay day) {
        if (isNeedDialog) {
            mHandler.sendEmptyMessage(DIALOG_SHOW);
        }
        startDay = day;
        endDay = null;
        if (startDay != null) {
            maxRentCalendar = (Calendar) startDay.getCalendar().clone();
            maxRentCalendar.add(Calendar.DAY_OF_MONTH,maxRentMax);
        }
        // Even with a delay of 0, the redraw is posted rather than run directly. initView then
        // runs after this callback returns, instead of replacing the adapters while one of them is
        // still calling back. With the dialog, the redraw comes at 1000 ms and the dismissal at
        // 2000 ms.
        mHandler.sendEmptyMessageDelayed(INIT_ADAPTER, isNeedDialog ? 1000 : 0);
        if (isNeedDialog) {
            mHandler.sendEmptyMessageDelayed(DIALOG_DISMISS, delayMillis);
        }

    }

    /**
     * Sets only the return day; startDay and maxRentCalendar are left as the pickup selection set
     * them.
     */
    @Override
    public void onRange(MyDay day) {

        if (isNeedDialog) {
            mHandler.sendEmptyMessage(DIALOG_SHOW);
        }
        endDay = day;
        mHandler.sendEmptyMessageDelayed(INIT_ADAPTER, isNeedDialog ? 1000 : 0);
        if (isNeedDialog) {
            mHandler.sendEmptyMessageDelayed(DIALOG_DISMISS, delayMillis);
        }

    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker
     * thread, so only initContent's list building leaves the main thread.
     */
    class CalendarAsync extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // firstCalendar must be present, because it is cloned without a null check further
            // down.
            firstCalendar = (Calendar) getIntent().getSerializableExtra("firstCalendar");//计算后的开始时间
            String longRentCarBeanJson = getIntent().getStringExtra("LongrentInfoListBean");//此辆车的长租对象
            pointID = getIntent().getStringExtra("pointID");//门店id
            Calendar calendarStart = (Calendar) getIntent().getSerializableExtra("CalendarTake");//传进来的开始日期
            Calendar calendarEnd = (Calendar) getIntent().getSerializableExtra("CalendarEnd");//传进来的结束日期


            // The car's rental rules arrive as JSON and are parsed into the bean that the pricing
            // and drawing steps read later.
            longRentCarBean = new Gson().fromJson(longRentCarBeanJson, LongRentCarBean.LongrentInfoListBean.class);

            // These three values must be integer text; Integer.parseInt throws otherwise.
            maxSubscribe = Integer.parseInt(longRentCarBean.getMaxSubscribe());
            miniRent = Integer.parseInt(longRentCarBean.getMiniRent());
            maxRentMax = Integer.parseInt(longRentCarBean.getMaxRent());

            // Rebuilds a MyDay from a preselected pickup date so that an earlier choice shows
            // again. The month field is 1-based, so Calendar.MONTH is raised by one.
            if (calendarStart != null) {
                startDay = new MyDay();
                startDay.setYear(calendarStart.get(Calendar.YEAR));
                startDay.setMonth(calendarStart.get(Calendar.MONTH) + 1);
                startDay.setDay(calendarStart.get(Calendar.DAY_OF_MONTH));
                startDay.setDayOfWeek(calendarStart.get(Calendar.DAY_OF_WEEK));
                startDay.setShownDay(String.valueOf(calendarStart.get(Calendar.DAY_OF_MONTH)));
                startDay.setMatchDate(startDay.getYear(), startDay.getMonth(), startDay.getDay());
                startDay.setCalendar(calendarStart);
                startDay.setCanSelect(true);
            }

            if (calendarEnd != null) {
                endDay = new MyDay();
                endDay.setYear(calendarEnd.get(Calendar.YEAR));
                endDay.setMonth(calendarEnd.get(Calendar.MONTH) + 1);
                endDay.setDay(calendarEnd.get(Calendar.DAY_OF_MONTH));
                endDay.setDayOfWeek(calendarEnd.get(Calendar.DAY_OF_WEEK));
                endDay.setShownDay(String.valueOf(calendarEnd.get(Calendar.DAY_OF_MONTH)));
                endDay.setMatchDate(endDay.getYear(), endDay.getMonth(), endDay.getDay());
                endDay.setCalendar(calendarEnd);
                endDay.setCanSelect(true);
            }

            // Gives a preselected pickup the same rental limit that onChooseTakeTime would
            // compute.
            if (startDay != null) {
                Calendar calendar1 = (Calendar) startDay.getCalendar().clone();
                calendar1.add(Calendar.DAY_OF_MONTH, maxRentMax);
                maxRentCalendar = calendar1;

            }

            // The calendar must reach the last possible return, which is the latest bookable
            // pickup plus the longest rental. Example: first day Jan 20, maxSubscribe 30 and
            // maxRentMax 60 give Apr 20 in a non-leap year.
            Calendar maxCalendar = (Calendar) firstCalendar.clone();
            maxCalendar.add(Calendar.DAY_OF_MONTH, maxSubscribe + maxRentMax);

            // Counts whole calendar months between the two dates across years: Jan to Apr gives 3,
            // so months[1] becomes 4 and four months are shown. Note that initContent counts these
            // offsets from today's month, not from firstCalendar's month.
            int monthResult = (maxCalendar.get(Calendar.YEAR) - firstCalendar.get(Calendar.YEAR)) * 12 + (maxCalendar.get(Calendar.MONTH) - firstCalendar.get(Calendar.MONTH));
            months[1] = Math.abs(monthResult) + 1;

            // Subtracting 1 makes maxSubscribe count firstCalendar itself as day one: a value of
            // 30 gives first day plus 29.
            Calendar calendar1 = (Calendar) firstCalendar.clone();
            calendar1.add(Calendar.DAY_OF_MONTH, maxSubscribe - 1);
            maxSubscribeCalendar = (Calendar) calendar1.clone();
        }

        /**
         * Any exception while building months is caught and reported as false, so the worker
         * thread does not crash.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                initContent();
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Holiday prices are applied before weekday prices because initWeekPrice skips any day
            // that already has a holiday price.
            initHolidayPrice();
            initWeekPrice(longRentCarBean.getWeekendCostVo());
            initDayPrice(longRentCarBean.getDayCost());
            initView();
            mHandler.sendEmptyMessageDelayed(DIALOG_DISMISS, delayMillis);

        }
    }

    /**
     * Every day with a date gets the flat daily cost, including days before today. Padding cells
     * from other months have no calendar set, so they are left out.
     */
    private void initDayPrice(String dayCost) {
        for (int i = 0; i < myMonthList.size(); i++) {
            for (int j = 0; j < myMonthList.get(i).getMyDayList().size(); j++) {
                MyDay myDay = myMonthList.get(i).getMyDayList().get(j);

                if (myDay.getCalendar() != null) {
                    myDay.setDayPrice(dayCost);
                }
            }
        }
    }

    /**
     * Maps weekN to Calendar's DAY_OF_WEEK numbering, where Sunday is 1. week7 therefore becomes
     * index 1 and week1 to week6 become 2 to 7. Days with empty text are left out, so those
     * weekdays get no week price.
     */
    private void initWeekPrice(LongRentCarBean.LongrentInfoListBean.WeekendCostVoBean weekendCost) {
        weekEntityList.clear();
        if (weekendCost != null) {


            if (!TextUtils.isEmpty(weekendCost.getWeek7())) {
                WeekEntity weekEntity = new WeekEntity(1, weekendCost.getWeek7());
                weekEntityList.add(weekEntity);
            }
            if (!TextUtils.isEmpty(weekendCost.getWeek1())) {
                WeekEntity weekEntity = new WeekEntity(2, weekendCost.getWeek1());
                weekEntityList.add(weekEntity);
            }
            if (!TextUtils.isEmpty(weekendCost.getWeek2())) {
                WeekEntity weekEntity = new WeekEntity(3, weekendCost.getWeek2());
                weekEntityList.add(weekEntity);
            }
            if (!TextUtils.isEmpty(weekendCost.getWeek3())) {
                WeekEntity weekEntity = new WeekEntity(4, weekendCost.getWeek3());
                weekEntityList.add(weekEntity);
            }
            if (!TextUtils.isEmpty(weekendCost.getWeek4())) {
                WeekEntity weekEntity = new WeekEntity(5, weekendCost.getWeek4());
                weekEntityList.add(weekEntity);
            }
            if (!TextUtils.isEmpty(weekendCost.getWeek5())) {
                WeekEntity weekEntity = new WeekEntity(6, weekendCost.getWeek5());
                weekEntityList.add(weekEntity);
            }
            if (!TextUtils.isEmpty(weekendCost.getWeek6())) {
                WeekEntity weekEntity = new WeekEntity(7, weekendCost.getWeek6());
                weekEntityList.add(weekEntity);
            }
        }


        // Only selectable days are priced. A holiday price wins over a week price, and the first
        // entry whose index matches is used.
        if (!weekEntityList.isEmpty()) {
            for (int i = 0; i < myMonthList.size(); i++) {
                for (int j = 0; j < myMonthList.get(i).getMyDayList().size(); j++) {
                    MyDay myDay = myMonthList.get(i).getMyDayList().get(j);
                    if (myDay.isCanSelect()) {
                        if (!TextUtils.isEmpty(myDay.getHolidayPrice())) {
                            continue;
                        }
                        for (WeekEntity weekEntity : weekEntityList) {
                            if (myDay.getDayOfWeek() == weekEntity.getWeekIndex()) {
                                myMonthList.get(i).getMyDayList().get(j).setWeekPrice(weekEntity.getWeekMoney());
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early when there are no holiday costs, which leaves every day's holiday price unset.
     */
    private void initHolidayPrice() {
        List<LongRentCarBean.LongrentInfoListBean.HolidayCostVosBean> holidayBeanList = longRentCarBean.getHolidayCostVos();
        if (holidayBeanList == null || holidayBeanList.size() == 0) {
            return;
        }
        List<LongRentCarBean.LongrentInfoListBean.HolidayCostVosBean> localHolidayList = new ArrayList<>();
        for (int i = 0; i < holidayBeanList.size(); i++) {
            LongRentCarBean.LongrentInfoListBean.HolidayCostVosBean holidayBean = holidayBeanList.get(i);

            // One holiday entry may list several dates separated by commas. Each date is split
            // into its own bean with the same cost and name, so the match below can compare single
            // tags.
            if (holidayBean.getTime().contains(",")) {
                String[] times = holidayBean.getTime().split(",");
                for (int j = 0; j < times.length; j++) {
                    LongRentCarBean.LongrentInfoListBean.HolidayCostVosBean bean = new LongRentCarBean.LongrentInfoListBean.HolidayCostVosBean();
                    bean.setCost(holidayBean.getCost());
                    bean.setName(holidayBean.getName());
                    bean.setTime(times[j]);
                    localHolidayList.add(bean);
                }
            } else {
                localHolidayList.add(holidayBean);
            }
        }

        for (int i = 0; i < myMonthList.size(); i++) {
            for (int j = 0; j < myMonthList.get(i).getMyDayList().size(); j++) {
                MyDay myDay = myMonthList.get(i).getMyDayList().get(j);
                if (myDay.isCanSelect()) {
                    for (LongRentCarBean.LongrentInfoListBean.HolidayCostVosBean holidayBean : localHolidayList) {
                        // A holiday applies only when the day's tag text equals the date text
                        // exactly. Only the first matching holiday is used.
                        if (myDay.getFomartTag().equals(holidayBean.getTime())) {
                            myMonthList.get(i).getMyDayList().get(j).setHolidayPrice(holidayBean.getCost());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole calendar from scratch on every call, first at setup and again after each
     * selection. This is how new start, end and limit values reach each month's adapter.
     */
    private void initView() {
        // Clearing first stops each redraw from adding a second copy of every month.
        llCalendarLayout.removeAllViews();
        // The limits are handed over as strings, together with firstCalendar, the pickup hours and
        // the maximum rental days, for the adapter to enforce.
        String maxRentMaxStr = CalendarUtils.checkCalendarToStr(maxRentCalendar);//最大的租期时间
        String maxSubscribeStr = CalendarUtils.checkCalendarToStr(maxSubscribeCalendar);//最大的预定时间
        String firstStr = CalendarUtils.checkCalendarToStr(firstCalendar);//取车时间
        String todayStr = CalendarUtils.checkCalendarToStr(Calendar.getInstance());//今天的日期

        String startHour = longRentCarBean.getPickUpStart();//预定开始时间
        String endHour = longRentCarBean.getPickUpEnd();//预定结束时间
        int maxRentMaxNumber = maxRentMax;//最大租期天数
        // Inflates one title plus a grid per month. The grid has 7 columns, so each row of the 35
        // or 42 cells from initContent is one week.
        for (int i = 0; i < myMonthList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.calendar_group_item, null, false);
            TextView mTitle = view.findViewById(R.id.month_title);
            RecyclerView recyclerView = view.findViewById(R.id.month_recycler);

            mTitle.setText(myMonthList.get(i).getShownTitle());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
            recyclerView.setLayoutManager(gridLayoutManager);

            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

            itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_itemdecoration_bg));
            recyclerView.addItemDecoration(itemDecoration);

            // Each adapter receives the same selection state and this activity as the listener, so
            // a tap in any month reaches onChooseTakeTime or onRange.
            CalendarPriceSubAdapterTemp subAdapter = new CalendarPriceSubAdapterTemp(this
                    , myMonthList.get(i).getMyDayList(), this, maxSubscribeStr, firstStr, todayStr, startDay, endDay, maxRentMaxStr, firstCalendar, startHour, endHour, maxRentMaxNumber);
            recyclerView.setAdapter(subAdapter);
            llCalendarLayout.addView(view);
        }

        // The weekday header is cleared and rebuilt as well, so repeated redraws keep exactly
        // seven labels.
        weekLayout.removeAllViews();

        for (int i = 0; i < weeks.length; i++) {
            TextView weekHint = new TextView(this);
            // A width of 0 with weight 1 splits the row evenly among the seven labels, matching
            // the grid's seven columns.
            weekHint.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            weekHint.setGravity(Gravity.CENTER);
            weekHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            weekHint.setText(weeks[i]);
            weekHint.setTextColor(ColorUtils.getColor(this, R.color.colorBlack));
            weekLayout.addView(weekHint);
        }
        initTimeChoose();

    }


    /**
     * Returning simply closes the screen. Submitting needs both days to be chosen.
     */
    @OnClick({R.id.toolbar_return_iv, R.id.tv_money_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_money_submit:
                if (startDay == null || endDay == null) {
                    ToastUtils.show(this, "请选择取还日期");
                    return;
                }
                // Converts the span into whole days by rounding. Example: 3 days and 1 hour is
                // about 3.04 and gives 3, and a 23- or 25-hour day also rounds to 1.
                long diffInMilliSeconds = endDay.getCalendar().getTimeInMillis() - startDay.getCalendar().getTimeInMillis();
                int days = Math.round(diffInMilliSeconds / (1000f * 60 * 60 * 24));//获取天数

                // The event is sticky, so a subscriber that registers after this screen finishes
                // still receives the chosen range.
                EventBusUtil.sendStickyEvent(new CalendarEvent(startDay.getCalendar(), endDay.getCalendar(), days));
                finish();
                break;
        }
    }


    /**
     * Builds one MyMonth per offset in months, starting from today's month, and fills each with a
     * whole number of weeks.
     */
    private void initContent() {
        //今天的月份
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(new Date());
        int groupIndex = 0;
        // Example: months {0, 4} produce today's month and the three months after it.
        for (int i = months[0]; i < months[1]; i++) {
            MyMonth myMonth = new MyMonth();
            //当前月份的一号
            Calendar calendarClone = (Calendar) todayCalendar.clone();
            //修改日期的月份
            calendarClone.add(Calendar.MONTH, i);
            //修改日期为1号
            calendarClone.set(Calendar.DAY_OF_MONTH, 1);

            //设置月份对象的属性
            myMonth.setYear(calendarClone.get(Calendar.YEAR));
            myMonth.setMonth(calendarClone.get(Calendar.MONTH) + 1);
            myMonth.setShownTitle(myMonth.getYear() + "-" + myMonth.getMonth());

            //判断本月占几行(目的是为了以月为单位 把日放进去 一个月占几行也是为定每行的天数是几个 ，这样才好放进去相对应的日)
            //获得本月1号是星期几
            int weekDay = calendarClone.get(Calendar.DAY_OF_WEEK);
            //1号之前的空格数(星期日为1, 所以减1)
            int firstDayPlace = weekDay - 1;
            //获得本月多少天
            calendarClone.roll(Calendar.DAY_OF_MONTH, -1);
            // Rolling day 1 back by one wraps to the last day of the same month without changing
            // the month, so this reads the month length, e.g. 28 for a non-leap February.
            int maxDay = calendarClone.get(Calendar.DAY_OF_MONTH);
            //获得本月占几行(空格数加上本月天数), 至少5行, 超过35格则为6行
            //(35是5周 42是6周)
            int line = 5;
            // Example: a month whose 1st is a Saturday has 6 blanks before it; with 31 days that
            // is 37 cells, more than 35, so 6 rows and 42 cells are used.
            if ((firstDayPlace + maxDay) > 35) {
                line = 6;
            }

            //设置月份对象中日的集合
            List<MyDay> myDayList = new ArrayList<>();
            //填充月份中每天的属性 总共多少天数
            for (int j = 0; j < line * 7; j++) {
                MyDay myDay = new MyDay();
                myDay.setGroupIndex(groupIndex);

                // Each cell gets its own clone, so setting its day does not change calendarClone
                // or the other cells. calendarClone stays on the month's last day after the roll.
                Calendar clone = (Calendar) calendarClone.clone();
                //上个月
                if ((j) < firstDayPlace) {
                    // Cells before the 1st keep no date fields and can never be selected.
                    myDay.setCanSelect(false);
                    clone.add(Calendar.DAY_OF_MONTH, j - firstDayPlace);
                    myDayList.add(myDay);
                } else if (j >= firstDayPlace + maxDay) {
                    //下个月
                    myDay.setCanSelect(false);
                    // Cells after the month's end are also unselectable and carry no date.
                    clone.add(Calendar.MONTH, 1);
                    clone.set(Calendar.DAY_OF_MONTH, (j - firstDayPlace - maxDay) + 1);
                    myDayList.add(myDay);
                } else {
                    //本月
                    clone.set(Calendar.DAY_OF_MONTH, (j - firstDayPlace) + 1);
                    myDay.setYear(clone.get(Calendar.YEAR));
                    myDay.setMonth(clone.get(Calendar.MONTH) + 1);
                    myDay.setDay(clone.get(Calendar.DAY_OF_MONTH));
                    myDay.setDayOfWeek(clone.get(Calendar.DAY_OF_WEEK));
                    myDay.setShownDay(String.valueOf(clone.get(Calendar.DAY_OF_MONTH)));//显示数字
                    myDay.setMatchDate(myDay.getYear(), myDay.getMonth(), myDay.getDay());//设置取哪些数据进行比对
                    myDay.setCalendar(clone);
                    // Each clone keeps the current time of day, so today's cell equals
                    // todayCalendar and is selectable, while every earlier date is before it.
                    if (clone.before(todayCalendar)) {
                        //当前日期之前的时间
                        myDay.setCanSelect(false);
                    } else if (clone.equals(todayCalendar)) {
                        //当前日期
                        myDay.setCanSelect(true);
                    } else {
                        //当前日期之后的时间
                        myDay.setCanSelect(true);
                    }
                    myDayList.add(myDay);
                }

            }
            myMonth.setMyDayList(myDayList);
            myMonthList.add(myMonth);
            // groupIndex counts built months, so every MyDay records which month block it belongs
            // to.
            groupIndex++;
        }

    }

    @Override
    protected void onDestroy() {
        // Drops pending setup, redraw and dialog messages so none of them runs against views after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
