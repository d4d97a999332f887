/*
 * Shows a price calendar for extending an order's rental and submits the extension. On start it
 * reads order data from the intent and asks the presenter for long-rent pricing; on success a
 * Handler message starts CalendarAsync. That task derives the start, original-return and
 * maximum-return days and the month range on the main thread, builds the day grids in the
 * background, then lays holiday, weekday and base prices onto them and renders one grid per month.
 * Picking a day stores it and rebuilds every grid; submit estimates the cost from the old return
 * time to the picked day, loads the wallet balance and opens the pay dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.presenter.RetryRentCalendarPricePresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.RetryRentCalendarPriceSubAdapterTemp;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.EstimateLongrentEntity;
import com.cydania.cydania.model.entity.calendar.CalendarUtils;
import com.cydania.cydania.model.entity.calendar.LongRentInfo;
import com.cydania.cydania.model.entity.calendar.MyDay;
import com.cydania.cydania.model.entity.calendar.MyMonth;
import com.cydania.cydania.model.entity.calendar.WeekEntity;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.view.dialog.OrderPayDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * desc   :  续租日历界面，续租可选日期在当前订单还车日期的基础上进行计算
 */

public class RetryRentCalendarPriceActivityTemp extends BaseActivity<RetryRentCalendarPricePresenter> implements OrderPayDialog.OnPayResultListener,RetryRentCalendarPriceSubAdapterTemp.OnDaySelectListener{
    private static final String TAG = RetryRentCalendarPriceActivityTemp.class.getSimpleName();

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
    @Bind(R.id.ll_calendarLayout)
    LinearLayout llCalendarLayout;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.tv_takeCar_time)
    TextView tvTakeCarTime;
    @Bind(R.id.tv_returnCar_time)
    TextView tvReturnCarTime;
    @Bind(R.id.tv_money_submit)
    TextView tvMoneySubmit;


    /**
     * Labels run Sunday first, matching initContent, where a month starting on Sunday (DAY_OF_WEEK
     * 1) gets zero leading blanks.
     */
    private static String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Months are built for offsets months[0] up to but excluding months[1] from the start month.
     * The array is static, so the end that onPreExecute writes stays for later instances in the
     * same process.
     */
    private static int[] months = {0, 2};//月份

    private String evcModelId;//车型id
    private Calendar startCalendar;//起租日期
    private Calendar originalEndCalendar;//原订单最后还车日期
    private String cityCode;//城市编码
    private String pointId;//服务点编码
    private String orderId;//订单编号
    private LongRentInfo mLongRentInfo;//LongRentInfo实体类
    /**
     * Original return date plus maxRent days; handed to each month adapter as a formatted string.
     */
    private Calendar maxRentCalendar = null;//最大可续还车时间
    private MyDay startDay = null;//起租日期，等同于startCalendar
    private MyDay originalEndDay = null;//原订单最后还车日期
    /**
     * Stays null until the user taps a day; submit refuses to proceed while it is null.
     */
    private MyDay finallyEndDay = null;//最终的还车日期
    private List<MyMonth> myMonthList = new ArrayList<>();//月份集合List
    private List<WeekEntity> weekEntityList = new ArrayList<>();//星期集合List

    /**
     * Delay before the progress dialog is hidden, both after the first render and after a pick on
     * older devices.
     */
    private long delayMillis = 2000;

    private static final int INIT_CODE = 1;
    private static final int DIALOG_DISMISS = 2;
    private static final int DIALOG_SHOW = 3;
    private static final int INIT_ADAPTER = 4;

    /**
     * A Handler created on the main thread, so every case runs there. That lets callbacks and the
     * AsyncTask show or hide dialogs and rebuild views in a set order through delayed messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_CODE:
                    new CalendarAsync().execute();//初始化日历数据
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

    @Override
    protected int bindLayout() {
        return R.layout.activity_retry_rent_calendar_price_temp;
    }

    @Override
    public RetryRentCalendarPricePresenter bindPresenter() {
        return new RetryRentCalendarPricePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("价格日历");

        // On API 26 and up a day pick rebuilds at once without a dialog. Below that it shows a
        // dialog, rebuilds after 1000 ms and hides the dialog at delayMillis.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isNeedDialog = false;
        } else {
            isNeedDialog = true;
        }
        // Shown on every version while pricing loads; onPostExecute or onError hides it.
        mHandler.sendEmptyMessage(DIALOG_SHOW);
        evcModelId = getIntent().getStringExtra("evcModelId");
        // Both calendars arrive as Serializable extras; the calendar code clones startCalendar
        // without a null check, so this extra must be present.
        startCalendar = (Calendar) getIntent().getSerializableExtra("startCalendar");
        originalEndCalendar = (Calendar) getIntent().getSerializableExtra("endCalendar");
        cityCode = getIntent().getStringExtra("cityCode");
        pointId = getIntent().getStringExtra("pointId");
        orderId = getIntent().getStringExtra("orderId");

        getPresenter().getCityModelLongRentInfo(cityCode, evcModelId, new OnUIListener<LongRentInfo>() {
            @Override
            public void onSuccess(LongRentInfo s, int tag) {

                mLongRentInfo = s;
                // The 500 ms delay only defers CalendarAsync; mLongRentInfo must already be set
                // here because onPreExecute reads maxRent and maxSubscribe from it.
                mHandler.sendEmptyMessageDelayed(INIT_CODE, 500);
            }

            @Override
            public void onError(String error, int tag) {
                mHandler.sendEmptyMessage(DIALOG_DISMISS);
                new DialogUtil().showToastNormal(RetryRentCalendarPriceActivityTemp.this,
                        error);
                // Without pricing data there is nothing to show, so the screen closes 2 s after
                // the toast; onDestroy removes this runnable if the activity goes away first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        });

        }

    /**
     * 当日历按钮点击时，此回调将收到点击事件
     * @param myDay  点击某个日期时所代表的MyDay实体
     */
    @Override
    public void onFinallyDay(MyDay myDay) {
        // Runs when the adapter reports a tapped day; the whole calendar is rebuilt so every
        // adapter receives the new selected end day.
        if (isNeedDialog) {
            mHandler.sendEmptyMessage(DIALOG_SHOW);
        }
        finallyEndDay = myDay;
        mHandler.sendEmptyMessageDelayed(INIT_ADAPTER, isNeedDialog ? 1000 : 0);
        if (isNeedDialog) {
            mHandler.sendEmptyMessageDelayed(DIALOG_DISMISS, delayMillis);
        }
    }

    /**
     * 完成日历、提价订单初始化
     */
    private void initView() {
        // Every call throws away all month views and the week header and inflates them again from
        // myMonthList, so a rebuild always reflects the current finallyEndDay.
        llCalendarLayout.removeAllViews();
            String todayStr = CalendarUtils.checkCalendarToStr(Calendar.getInstance());
            String maxRentStr = CalendarUtils.checkCalendarToStr(maxRentCalendar);
            for (int i = 0;i<myMonthList.size();i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.calendar_group_item, null, false);
                TextView mTitle = (TextView) v.findViewById(R.id.month_title);
                RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.month_recycler);
                mTitle.setText(myMonthList.get(i).getShownTitle());
                // Seven columns match the seven cells per row that initContent creates for each
                // month.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(RetryRentCalendarPriceActivityTemp.this, 7);
                recyclerView.setLayoutManager(gridLayoutManager);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(RetryRentCalendarPriceActivityTemp.this, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(RetryRentCalendarPriceActivityTemp.this,R.drawable.shape_itemdecoration_bg));
                recyclerView.addItemDecoration(dividerItemDecoration);

                // Each month gets a new adapter holding its own day list plus today, start,
                // original end, max-return string and the current pick; this activity is passed as
                // the OnDaySelectListener.
                RetryRentCalendarPriceSubAdapterTemp adapter = new RetryRentCalendarPriceSubAdapterTemp(RetryRentCalendarPriceActivityTemp.this, myMonthList.get(i).getMyDayList(), todayStr, RetryRentCalendarPriceActivityTemp.this, startDay, originalEndDay, maxRentStr, finallyEndDay);
                recyclerView.setAdapter(adapter);
                llCalendarLayout.addView(v);
            }

            weekLayout.removeAllViews();
            for (int i = 0; i < weeks.length; i++) {
                TextView view = new TextView(this);
                // Zero width with weight 1 gives the seven labels equal widths, lining them up
                // with the seven grid columns.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                view.setLayoutParams(params);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                view.setText(weeks[i]);
                view.setTextColor(ColorUtils.getColor(this, R.color.colorBlack));
                weekLayout.addView(view);
            }
        initTimeChoose();
    }

    /**
     * 初始化上面的带时间的"取车——还车"区域
     */
    private void initTimeChoose() {
        SimpleDateFormat month = new SimpleDateFormat("MM月dd日 HH:mm");
        // Pickup always shows the start day. Return shows the original return day until a day is
        // picked, then the picked day, formatted like "03月15日 09:30".
        if(finallyEndDay == null){
                tvTakeCarTime.setText("" + month.format(startDay.getCalendar().getTime()));
                tvReturnCarTime.setText("" + month.format(originalEndDay.getCalendar().getTime()));
        }else{
            tvTakeCarTime.setText("" + month.format(startDay.getCalendar().getTime()));
            tvReturnCarTime.setText("" + month.format(finallyEndDay.getCalendar().getTime()));
        }
    }

    /**
     * 写入普通工作日价格
     * @param dayCost 价格
     */
    private void initDayPrice(String dayCost) {
        for (int i = 0;i<myMonthList.size();i++){
            for (int j = 0;j<myMonthList.get(i).getMyDayList().size();j++){
                MyDay myDay = myMonthList.get(i).getMyDayList().get(j);
                // Only in-month cells carry a calendar; placeholder cells from initContent have
                // none, so they get no price.
                if(myDay.getCalendar()!=null){
                    myMonthList.get(i).getMyDayList().get(j).setDayPrice(dayCost);
                }
            }
        }
    }

    /**
     * 写入周末价格
     * @param weekendCost 价格
     */
    private void initWeekPrice(LongRentInfo.WeekendCostVoBean weekendCost) {
        // Cleared first so a repeated call does not add duplicate entries.
        weekEntityList.clear();
        if (weekendCost != null){
            if(!TextUtils.isEmpty(weekendCost.getWeek7())){
                // week7 maps to Calendar.SUNDAY and week1..week6 to MONDAY..SATURDAY; an empty
                // value adds no entry for that weekday.
                WeekEntity weekEntity = new WeekEntity(Calendar.SUNDAY,weekendCost.getWeek7());//7
                weekEntityList.add(weekEntity);
            }
            if(!TextUtils.isEmpty(weekendCost.getWeek1())){
                WeekEntity weekEntity = new WeekEntity(Calendar.MONDAY,weekendCost.getWeek1());//1
                weekEntityList.add(weekEntity);
            }
            if(!TextUtils.isEmpty(weekendCost.getWeek2())){
                WeekEntity weekEntity = new WeekEntity(Calendar.TUESDAY,weekendCost.getWeek2());//2
                weekEntityList.add(weekEntity);
            }
            if(!TextUtils.isEmpty(weekendCost.getWeek3())){
                WeekEntity weekEntity= new WeekEntity(Calendar.WEDNESDAY, weekendCost.getWeek3());//3
                weekEntityList.add(weekEntity);
            }
            if(!TextUtils.isEmpty(weekendCost.getWeek4())){
                WeekEntity weekEntity = new WeekEntity(Calendar.THURSDAY,weekendCost.getWeek4());//4
                weekEntityList.add(weekEntity);
            }
            if(!TextUtils.isEmpty(weekendCost.getWeek5())){
                WeekEntity weekEntity = new WeekEntity(Calendar.FRIDAY,weekendCost.getWeek5());//5
                weekEntityList.add(weekEntity);
            }
            if(!TextUtils.isEmpty(weekendCost.getWeek6())){
                WeekEntity weekEntity = new WeekEntity(Calendar.SATURDAY,weekendCost.getWeek6());//6
                weekEntityList.add(weekEntity);
            }
            //7,1,2,3,4,5,6
        }
        if(!weekEntityList.isEmpty()){
            for (int i = 0;i<myMonthList.size();i++){
                inner :for (int j = 0;j<myMonthList.get(i).getMyDayList().size();j++){
                    MyDay myDay = myMonthList.get(i).getMyDayList().get(j);
                    // Days that already hold a holiday price are skipped, which is why
                    // onPostExecute runs initHolidayPrice before this; placeholder cells are
                    // skipped because they are not selectable.
                    if(myDay.isCanSelect()&&TextUtils.isEmpty(myDay.getHolidayPrice())){
                        for(WeekEntity weekEntity : weekEntityList){
                            if(myDay.getDayOfWeek() == weekEntity.getWeekIndex()){
                                myMonthList.get(i).getMyDayList().get(j).setWeekPrice(weekEntity.getWeekMoney());
                                // The first matching weekday entry wins, and continue inner moves
                                // straight on to the next day.
                                continue inner;
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 写入假日特殊工作日价格
     */
    private void initHolidayPrice() {
        List<LongRentInfo.HolidayCostVosBean> holidayBeanList = mLongRentInfo.getHolidayCostVos();//原始数据
        if(holidayBeanList==null||holidayBeanList.size()==0){
            return;
        }
        List<LongRentInfo.HolidayCostVosBean> localHolidayList = new ArrayList<>();//本地处理后的集合

        //针对原始数据中可直接使用的HolidayData，以及本地二次处理的HolidayData来初始化这个集合
        for(int i = 0;i<holidayBeanList.size();i++){
            LongRentInfo.HolidayCostVosBean holidayBean = holidayBeanList.get(i);//中间临时的HolidayData
            // A combined entry is split into one bean per comma-separated part, each keeping the
            // cost and name, so "a,b" becomes two beans matched separately.
            if(holidayBean.getTime().contains(",")){//当包含逗号,说明此日期已经被合并，需要多次转换后放入本地集合处理
                String[] holidayStr = holidayBean.getTime().split(",");
                for(int ii = 0;ii<holidayStr.length;ii++){
                    LongRentInfo.HolidayCostVosBean holidayBean2 = new LongRentInfo.HolidayCostVosBean();
                    holidayBean2.setCost(holidayBean.getCost());
                    holidayBean2.setName(holidayBean.getName());
                    holidayBean2.setTime(holidayStr[ii]);
                    localHolidayList.add(holidayBean2);
                }
            }else{
                localHolidayList.add(holidayBean);
            }
        }

        //传递数据
        for (int i = 0;i<myMonthList.size();i++){
            inner:for (int j = 0;j<myMonthList.get(i).getMyDayList().size();j++){
                MyDay myDay = myMonthList.get(i).getMyDayList().get(j);
                // Placeholder cells are not selectable, so only real days are compared; the first
                // time-string match wins.
                if (myDay.isCanSelect()){
                    for(LongRentInfo.HolidayCostVosBean holidayData : localHolidayList){
                        if (myDay.getFomartTag().equals(holidayData.getTime())){
                            myMonthList.get(i).getMyDayList().get(j).setHolidayPrice(holidayData.getCost());
                            myMonthList.get(i).getMyDayList().get(j).setHolidayName(holidayData.getName());
                            continue inner;
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化日历的日期
     */
    private void initContent() {
        // Every day calendar is cloned from startCalendar, so each real day keeps the start's hour
        // and minute, and that time is what submit later sends as the end time.
        Calendar todayCalendar = (Calendar) startCalendar.clone();
        int groupIndex = 0;
        for (int month = months[0]; month < months[1]; month++) {
            MyMonth myMonth = new MyMonth();
            Calendar calendar = (Calendar) todayCalendar.clone();
            calendar.add(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            myMonth.setYear(calendar.get(Calendar.YEAR));
            myMonth.setMonth(calendar.get(Calendar.MONTH) + 1);
            myMonth.setShownTitle(myMonth.getYear() + "-" + myMonth.getMonth());
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Sunday is 1 in Calendar, so the leading blank count equals DAY_OF_WEEK minus 1, for
            // example 6 when the month starts on Saturday.
            int emptyCount = dayOfWeek - 1;
            // roll from day 1 by -1 wraps to the last day of the same month without changing the
            // month, so DATE then gives the month's length.
            calendar.roll(Calendar.DATE, -1);
            int dayCount = calendar.get(Calendar.DATE);//本月一共有几天
            int lineCount = 5;//日历行数
            // Five rows hold 35 cells; a month starting on Saturday with 31 days needs 6 + 31 =
            // 37, so it gets six rows and 42 cells.
            if (emptyCount + dayCount > 7 * lineCount) {//根据行数展示
                lineCount = 6;
            }
            List<MyDay> dayList = new ArrayList<>();
            for (int i = 0; i < 7 * lineCount; i++) {
                MyDay myDay = new MyDay();
                myDay.setGroupIndex(groupIndex);
                Calendar calendarClone = (Calendar) calendar.clone();

                // Leading and trailing placeholders are added unselectable with no date fields or
                // calendar set on the MyDay.
                if (i < emptyCount) {//添加本月第一天之前占位的日期
                    myDay.setCanSelect(false);
                    calendarClone.add(Calendar.DAY_OF_MONTH, i - emptyCount);
                    dayList.add(myDay);
                } else if (i >= emptyCount + dayCount) {//添加本月最后一天以后占位的日期
                    myDay.setCanSelect(false);
                    calendarClone.add(Calendar.MONTH, 1);
                    calendarClone.set(Calendar.DAY_OF_MONTH, i - (emptyCount + dayCount) + 1);
                    dayList.add(myDay);
                } else {
                    // Cell i maps to day i - emptyCount + 1; with 3 leading blanks, cell 3 is day
                    // 1.
                    calendarClone.set(Calendar.DAY_OF_MONTH, i - emptyCount + 1);
                    myDay.setYear(calendarClone.get(Calendar.YEAR));
                    myDay.setMonth(calendarClone.get(Calendar.MONTH) + 1);
                    myDay.setDay(calendarClone.get(Calendar.DAY_OF_MONTH));
                    myDay.setDayOfWeek(calendarClone.get(Calendar.DAY_OF_WEEK));
                    myDay.setShownDay(String.valueOf(calendarClone.get(Calendar.DAY_OF_MONTH)));
                    myDay.setMatchDate(myDay.getYear(), myDay.getMonth(), myDay.getDay());
                    myDay.setCalendar(calendarClone);
                    //todo 过滤可用及不可用的时间
                    if (calendarClone.before(todayCalendar)) {
                        myDay.setCanSelect(true);
                    } else if (calendarClone.equals(todayCalendar)) {
                        myDay.setCanSelect(true);
                    } else {
                        myDay.setCanSelect(true);
                    }
                    dayList.add(myDay);
                }
            }
            myMonth.setMyDayList(dayList);
            myMonthList.add(myMonth);
            groupIndex++;
        }

    }

    /**
     * The debouncing click binding routes here, and only the submit id is handled.
     */
    @OnClick(R.id.tv_money_submit)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_money_submit:
                if(finallyEndDay == null ||finallyEndDay.getCalendar() == null){
                    new DialogUtilNoIv().showToastNormal(this,"请选择续租还车日期");
                }else{
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The extension is priced from the original return time to the picked day,
                    // both formatted as yyyy-MM-dd HH:mm:ss.
                    final String startTime = sdf.format(originalEndCalendar.getTime());
                    final String endTime = sdf.format(finallyEndDay.getCalendar().getTime());
                    showProgressDialog("",false);
                    getPresenter().estimateLongrent(cityCode, evcModelId, startTime, endTime, pointId, orderId, new OnUIListener<EstimateLongrentEntity>() {
                        @Override
                        public void onSuccess(EstimateLongrentEntity s, int tag) {
                            hideProgressDialog();
                            // The progress dialog is hidden here and hidden again in
                            // initPayDialog's callbacks after the wallet request.
                            initPayDialog(s,endTime);
                        }

                        @Override
                        public void onError(String error, int tag) {
                            hideProgressDialog();
                            new DialogUtil().showToastNormal(RetryRentCalendarPriceActivityTemp.this,
                                    error);
                        }
                    });
                }
                break;

        }

    }

    /**
     * 增加支付方式弹窗
     */
    private void initPayDialog(final EstimateLongrentEntity estimateLongrentEntity,final String longRentTime) {
        getPresenter().getMyWalletAccount(new OnUIListener<DepositAmountEntity>() {
            @Override
            public void onSuccess(DepositAmountEntity s, int tag) {
                hideProgressDialog();
                // The three wallet amounts arrive as strings and are summed as floats, so "10.5",
                // "2" and "0" give 12.5, stored as "12.5"; a value that is not numeric throws
                // NumberFormatException.
                float totalBalance = Float.valueOf(s.getBalance()) + Float.valueOf(s.getGiftBalance()) + Float.valueOf(s.getCardCash());

                orderPayDialog = new OrderPayDialog();
                orderPayDialog.setOnPayResultListener(RetryRentCalendarPriceActivityTemp.this);
                final Bundle bundle = new Bundle();
                bundle.putString("totalPrice", estimateLongrentEntity.getPayMoney());
                bundle.putString("totalBalance", "" + totalBalance);
                bundle.putString("bizType", "06");
                bundle.putString("orderID", orderId);
                bundle.putString("longRentTime", longRentTime);
                orderPayDialog.setArguments(bundle);
                orderPayDialog.show(getFragmentManager(), "");
            }

            @Override
            public void onError(String error, int tag) {
                hideProgressDialog();
                // If the wallet request fails, the pay dialog still opens, with a balance of "0",
                // so the user can still pay for the estimated extension.
                orderPayDialog = new OrderPayDialog();
                orderPayDialog.setOnPayResultListener(RetryRentCalendarPriceActivityTemp.this);
                final Bundle bundle = new Bundle();
                bundle.putString("totalPrice", estimateLongrentEntity.getPayMoney());
                bundle.putString("totalBalance", "" + 0);
                bundle.putString("bizType", "06");
                bundle.putString("orderID", orderId);
                bundle.putString("longRentTime", longRentTime);
                orderPayDialog.setArguments(bundle);
                orderPayDialog.show(getFragmentManager(), "");
            }
        });
    }

    @Override
    public void onPaySuccess() {
        // Dismisses and clears the dialog before closing the screen once payment succeeds.
        if (orderPayDialog != null) {
            orderPayDialog.dismiss();
        }
        orderPayDialog = null;//立即回收
        finish();
    }

    @Override
    public void onPayFail(String errcode) {
        // The dialog stays open on failure; only a toast with the error code is shown.
        new DialogUtil().showToastNormal(RetryRentCalendarPriceActivityTemp.this,
                errcode);
    }

    /**
     * Set each time a pay dialog opens; onPaySuccess and onDestroy dismiss it.
     */
    private OrderPayDialog orderPayDialog;
    /**
     * Written in initData from the API level; decides whether a day pick shows a progress dialog
     * and delays the rebuild.
     */
    private boolean isNeedDialog = false;

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker; the
     * month list is only written in the background step and read after it.
     */
    class CalendarAsync extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Start and original-return days are built from the intent calendars and keep those
            // same Calendar objects, so their times of day carry through to the header text.
            if (startCalendar != null) { // 将起租日期转为MyDay
                startDay = new MyDay();//创建
                startDay.setYear(startCalendar.get(Calendar.YEAR));
                startDay.setMonth(startCalendar.get(Calendar.MONTH) + 1);
                startDay.setDay(startCalendar.get(Calendar.DAY_OF_MONTH));
                startDay.setDayOfWeek(startCalendar.get(Calendar.DAY_OF_WEEK));
                startDay.setShownDay(String.valueOf(startCalendar.get(Calendar.DAY_OF_MONTH)));
                startDay.setMatchDate(startDay.getYear(), startDay.getMonth(), startDay.getDay());
                startDay.setCalendar(startCalendar);
                startDay.setCanSelect(true);
            }

            if (originalEndCalendar != null) { // 将原订单还车日期转为MyDay
                originalEndDay = new MyDay();//创建
                originalEndDay.setYear(originalEndCalendar.get(Calendar.YEAR));
                originalEndDay.setMonth(originalEndCalendar.get(Calendar.MONTH) + 1);
                originalEndDay.setDay(originalEndCalendar.get(Calendar.DAY_OF_MONTH));
                originalEndDay.setDayOfWeek(originalEndCalendar.get(Calendar.DAY_OF_WEEK));
                originalEndDay.setShownDay(String.valueOf(originalEndCalendar.get(Calendar.DAY_OF_MONTH)));
                originalEndDay.setMatchDate(originalEndDay.getYear(), originalEndDay.getMonth(), originalEndDay.getDay());
                originalEndDay.setCalendar(originalEndCalendar);
                originalEndDay.setCanSelect(true);
            }

            if (originalEndDay != null) { // 计算最大可续租还车日期
                Calendar calendar = (Calendar) originalEndDay.getCalendar().clone();
                // maxRent is parsed as a whole number of days; a value that is not numeric throws
                // here on the main thread.
                calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(mLongRentInfo.getMaxRent()));
                maxRentCalendar = calendar;
            }

            Calendar todayCalendar = (Calendar) startCalendar.clone();
            Calendar maxSubscribeCalendar = (Calendar) todayCalendar.clone();
            maxSubscribeCalendar.add(Calendar.DAY_OF_MONTH,
                    Integer.parseInt(mLongRentInfo.getMaxSubscribe()) +
                            Integer.parseInt(mLongRentInfo.getMaxRent()));
            // Counts whole calendar months between the start and start + maxSubscribe + maxRent
            // days. From November (MONTH 10) to the next January (MONTH 0), Y = 1 and M = -10,
            // giving 2, so months[1] becomes 4 and four months are built.
            int overMonth_Y = maxSubscribeCalendar.get(Calendar.YEAR) - todayCalendar.get(Calendar.YEAR);
            int overMonth_M = maxSubscribeCalendar.get(Calendar.MONTH) - todayCalendar.get(Calendar.MONTH);
            int overAllMonthCount = overMonth_Y * 12 + overMonth_M;

            months[1] = Math.abs(overAllMonthCount) + 2;// todo 获取可显示的最后一个月份
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Any exception while building days makes the task return false instead of failing
                // on the worker thread.
                initContent();
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Prices are applied holiday first, then weekday, then the base day price, because the
            // weekday step skips days that already hold a holiday price.
            initHolidayPrice();//设置假日优惠后时间
            initWeekPrice(mLongRentInfo.getWeekendCostVo());//通过传入的Bean设置周末优惠后时间
            initDayPrice(mLongRentInfo.getDayCost());//通过传入的Bean设置工作日时间
            initView();
            mHandler.sendEmptyMessageDelayed(DIALOG_DISMISS, delayMillis);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message and runnable, including the delayed finish and a pending
        // calendar start, so none of them run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        if (orderPayDialog != null) {
            orderPayDialog.dismiss();
        }
        super.onDestroy();
    }
}
