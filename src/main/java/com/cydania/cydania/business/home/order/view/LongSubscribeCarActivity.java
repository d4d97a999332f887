/*
 * Shows a chosen car model and pickup point, lets the user pick pickup and return times, prices
 * that period, and then creates an order and opens a payment dialog. Car and point come in as JSON
 * intent extras; default times are derived from the car's limits, and new times come back as
 * CalendarEvent objects on EventBus. Each time the date view reports a ready range, the presenter
 * estimates the fee, which fills the amount fields and turns submit on or off. Submitting creates
 * the order, reads the wallet balance and passes both to OrderPayDialog, whose success, failure
 * and dismiss callbacks decide whether the screen closes.
 */
package com.cydania.cydania.business.home.order.view;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.presenter.LongSubscribeCarPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.EstimateLongrentEntity;
import com.cydania.cydania.model.entity.LongRentCarBean;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.model.entity.event.CalendarEvent;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.UserInfoUtils;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.cydania.cydania.view.classview.CusChooseDateView;
import com.cydania.cydania.view.dialog.NormalDialog;
import com.cydania.cydania.view.dialog.OrderPayDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LongSubscribeCarActivity extends BaseActivity<LongSubscribeCarPresenter> implements CusChooseDateView.OnChooseDateListener, OrderPayDialog.OnDialogDismissListener, OrderPayDialog.OnPayResultListener {

    private final static String TAG = LongSubscribeCarActivity.class.getSimpleName();

    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_order_detail_car)
    ImageView ivOrderDetailCar;
    @Bind(R.id.tv_order_detail_carName)
    TextView tvOrderDetailCarName;
    @Bind(R.id.cus_chooseDate)
    CusChooseDateView cusChooseDate;
    @Bind(R.id.tv_rentCarMoney)
    TextView tvRentCarMoney;
    @Bind(R.id.tv_cashDeposit)
    TextView tvCashDeposit;
    @Bind(R.id.iv_bjmpService)
    ImageView ivBjmpService;
    @Bind(R.id.tv_bjmp_money)
    TextView tvBjmpMoney;
    @Bind(R.id.switchCompat)
    SwitchCompat switchCompat;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_rule)
    TextView tvRule;
    /**
     * Parsed from the intent in initData and read by nearly every later method, so a missing or
     * unparsable extra breaks the whole screen.
     */
    private LongRentCarBean.LongrentInfoListBean longRentCarBean;
    private LongRentCarBean.PointInfoBean pointInfo;
    /**
     * Set only when an estimate succeeds; its pay amount becomes the dialog's total price, and
     * submit stays disabled until a successful estimate enables it.
     */
    private EstimateLongrentEntity estimateLongrentEntity;

    private Calendar mCalendarTake, mCalendarEnd;//取车还车时间
    private Calendar firstCalendar;//当前可选车时间的第一天

    @Override
    protected int bindLayout() {
        return R.layout.activity_long_subscribecar;
    }

    @Override
    public LongSubscribeCarPresenter bindPresenter() {
        return new LongSubscribeCarPresenter(this);
    }


    /**
     * Registers on EventBus here and unregisters in onDestroy, so calendar events only reach a
     * live screen.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBusUtil.register(this);
        getToolbarTitle().setText("预约取车");
        String longRentCarBeanJson = getIntent().getStringExtra("LongrentInfoListBean");
        String pointInfoJson = getIntent().getStringExtra("pointInfo");
        longRentCarBean = new Gson().fromJson(longRentCarBeanJson, LongRentCarBean.LongrentInfoListBean.class);
        pointInfo = new Gson().fromJson(pointInfoJson, LongRentCarBean.PointInfoBean.class);
        cusChooseDate.setOnChooseDateListener(this);
        // Example: brand "A", model "B", load "5" gives "AB | 5座"; an empty model shows "-", and
        // an empty load shows "-座".
        tvOrderDetailCarName.setText((TextUtils.isEmpty(longRentCarBean.getBrandName()) ? "" : longRentCarBean.getBrandName()) + (TextUtils.isEmpty(longRentCarBean.getModelName()) ? "-" : longRentCarBean.getModelName()) + " | " + (TextUtils.isEmpty(longRentCarBean.getLoadNum()) ? "-座" : longRentCarBean.getLoadNum() + "座"));
        Glide.with(this).load(longRentCarBean.getCarModelImg()).error(R.mipmap.car_default).into(ivOrderDetailCar);
        //init status
        switchCompat.setChecked(true);
        // Any exception from setDefault, such as Integer.parseInt rejecting a non-numeric limit,
        // shows a toast and closes the screen after two seconds instead of leaving it with no
        // dates.
        try {
            setDefault();
        } catch (Exception e) {
            new DialogUtilNoIv().showToastNormal(this, "长租暂不可用，请联系客服");
            // The runnable is removed in onDestroy, so it cannot call finish after the activity is
            // already destroyed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LongSubscribeCarActivity.this.finish();
                }
            }, 2 * 1000);
        }
    }

    @OnClick({R.id.toolbar_return_iv, R.id.tv_submit, R.id.tv_rule, R.id.iv_bjmpService})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_submit:
                // Submitting is blocked until location is available; otherwise only a toast is
                // shown.
                if (AMapUtils.isNotLocation(this)) {
                    new DialogUtil().showToastNormal(LongSubscribeCarActivity.this, getString(R.string.gps_ungelivable));
                } else {
                    // The order is created only once the callback passed to
                    // Common.isSureUseLongRentCar fires; if it never fires, nothing is submitted.
                    if (!ButtonUtils.isFastDoubleClick(R.id.tv_submit)) {
                        Common.isSureUseLongRentCar(this, mContextView, longRentCarBean.getModelName(), new UserInfoUtils.UserLongRentCarPermissonSuccessCallbck() {
                            @Override
                            public void longRentCarPermissonSuccess() {
                                setLongRentEVCOrderBill();
                            }
                        });
                    }
                }
                break;
            case R.id.tv_rule:
                startMyActivity(ShowLongSubscribeRuleActivity.class);
                break;
            case R.id.iv_bjmpService:
                startMyActivity(NoPeiXianActivity.class, BundleUtils.getBundle("MODELID", longRentCarBean.getModelId()));
                break;
        }
    }


    /**
     * 订单生成接口
     */
    private void setLongRentEVCOrderBill() {
        // Order times use the fields last set by setDefault or OnEventBusCome, not the values
        // passed to onTimeReady.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startTime = sdf.format(mCalendarTake.getTime());
        String shouldReturnTime = sdf.format(mCalendarEnd.getTime());
        showProgressDialog("正在请求数据中，请稍候...", false);
        // Order creation and the wallet lookup run one after the other; the progress dialog stays
        // up until the wallet call returns either way.
        getPresenter().longRentBespeakOrder(pointInfo.getRLID(), pointInfo.getRLID(), longRentCarBean.getModelId(),
                pointInfo.getCityCode(), shouldReturnTime, switchCompat.isChecked() ? "1" : "0",
                startTime, CacheInfo.getUserID(this), new OnUIListener<OrderDetailEntity.OrderInfoBean>() {
                    @Override
                    public void onSuccess(final OrderDetailEntity.OrderInfoBean orderInfoBean, int tag) {
                        //获取可用余额，获取失败时仍跳转支付弹窗
                        getPresenter().getMyWalletAccount(new OnUIListener<DepositAmountEntity>() {
                            @Override
                            public void onSuccess(DepositAmountEntity depositAmountEntity, int tag) {
                                // Hidden before the balances are parsed, so it is already gone if
                                // Float.valueOf throws on a null or non-numeric value.
                                hideProgressDialog();
                                //余额 + 赠送余额 + 用车卡余额
                                float totalBalance = Float.valueOf(depositAmountEntity.getBalance()) + Float.valueOf(depositAmountEntity.getGiftBalance())
                                        + Float.valueOf(depositAmountEntity.getCardCash());
                                //跳转支付弹窗
                                orderPayDialog = new OrderPayDialog();
                                orderPayDialog.setOnPayResultListener(LongSubscribeCarActivity.this);
                                orderPayDialog.setOnDialogDismissListener(LongSubscribeCarActivity.this);
                                Bundle bundle = new Bundle();
                                // estimateLongrentEntity is non-null here only because submit is
                                // enabled solely after a successful estimate.
                                bundle.putString("totalPrice", estimateLongrentEntity.getPayMoney());
                                bundle.putString("totalBalance", totalBalance + "");
                                bundle.putString("bizType", "05");
                                bundle.putString("orderID", orderInfoBean.getOrderID());
                                // Passed as false so the pay dialog is not closed by a touch
                                // outside it.
                                bundle.putBoolean("onTouchOutside", false);
                                orderPayDialog.setArguments(bundle);
                                // The dialog is kept in a field so onDestroy, the dismiss
                                // confirmation and onPaySuccess can close it later.
                                orderPayDialog.show(getFragmentManager(), "");
                            }

                            @Override
                            public void onError(String error, int tag) {
                                hideProgressDialog();
                                //获取余额失败，余额按0跳转支付弹窗
                                orderPayDialog = new OrderPayDialog();
                                orderPayDialog.setOnPayResultListener(LongSubscribeCarActivity.this);
                                orderPayDialog.setOnDialogDismissListener(LongSubscribeCarActivity.this);
                                Bundle bundle = new Bundle();
                                bundle.putString("totalPrice", estimateLongrentEntity.getPayMoney());
                                bundle.putString("totalBalance", "0");
                                bundle.putString("bizType", "05");
                                bundle.putString("orderID", orderInfoBean.getOrderID());
                                bundle.putBoolean("onTouchOutside", false);
                                orderPayDialog.setArguments(bundle);
                                orderPayDialog.show(getFragmentManager(), "");
                            }
                        });
                    }

                    @Override
                    public void onError(String error, int tag) {
                        // On an order failure no dialog opens; the user stays on the screen and
                        // can submit again.
                        hideProgressDialog();
                        new DialogUtil().showToastNormal(LongSubscribeCarActivity.this, error);
                    }
                });
    }


    /**
     * 选定默认取车还车时间
     */
    private void setDefault() {
        // The presenter derives the first pickup time from the car's pickup window and preparation
        // time; a non-numeric limit throws here and is caught in initData.
        Calendar calendarTake = getPresenter().getDefaultTakeTime(Integer.parseInt(longRentCarBean.getPickUpStart()),
                Integer.parseInt(longRentCarBean.getPickUpEnd()), Integer.parseInt(longRentCarBean.getMiniPrepare()));
        // Each Calendar is cloned because Calendar.add changes its receiver; without these copies
        // the take time, the end time and firstCalendar would share one object.
        firstCalendar = (Calendar) calendarTake.clone();
        //默认还车时间为取车时间加最短租期天数再加一天
        Calendar calendarEnd = (Calendar) calendarTake.clone();
        // Example: with miniRent "30", the return time is 31 days after pickup, and 31 is also the
        // day count passed to setData.
        calendarEnd.add(Calendar.DATE, Integer.parseInt(longRentCarBean.getMiniRent()) + 1);
        // 默认取车时间、还车时间
        mCalendarTake = (Calendar) calendarTake.clone();
        mCalendarEnd = (Calendar) calendarEnd.clone();
        cusChooseDate.setData(mCalendarTake, mCalendarEnd, Integer.parseInt(longRentCarBean.getMiniRent()) + 1);
    }


    /**
     * 点击选择日期后回调，跳转日历价格页
     */
    @Override
    public void onChooseDateCallback(View v) {
        // The Calendar objects travel as Serializable extras; this activity reads no result from
        // the calendar screen and changes its dates only in OnEventBusCome.
        Intent intent = new Intent(this, CalendarPriceActivityTemp.class);
        intent.putExtra("LongrentInfoListBean", new Gson().toJson(longRentCarBean));
        intent.putExtra("pointID", pointInfo.getRLID());
        intent.putExtra("CalendarTake", mCalendarTake);
        intent.putExtra("CalendarEnd", mCalendarEnd);
        intent.putExtra("firstCalendar", firstCalendar);
        startActivity(intent);
    }

    @Override
    public void onTimeReady(Calendar calendarStart, Calendar calendarEnd, int dayNumber) {
        //进行费用预估
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startTime = sdf.format(calendarStart.getTime());
        String endTime = sdf.format(calendarEnd.getTime());
        getPresenter().estimateLongrent(longRentCarBean.getCityNo(), longRentCarBean.getModelId(),
                startTime, endTime, pointInfo.getRLID(), "", new OnUIListener<EstimateLongrentEntity>() {
                    @Override
                    public void onSuccess(EstimateLongrentEntity entity, int tag) {
                        estimateLongrentEntity = entity;
                        initUI(entity);
                        tvSubmit.setEnabled(true);
                    }

                    @Override
                    public void onError(String error, int tag) {
                        new DialogUtil().showToastNormal(LongSubscribeCarActivity.this, error);
                        tvSubmit.setEnabled(false);
                    }
                });
    }

    /**
     * An empty amount from the estimate shows "0" rather than a blank field.
     */
    private void initUI(EstimateLongrentEntity entity) {
        tvRentCarMoney.setText(TextUtils.isEmpty(entity.getLongrentAmount()) ? "0" : entity.getLongrentAmount());
        tvCashDeposit.setText(TextUtils.isEmpty(entity.getDepositAmount()) ? "0" : entity.getDepositAmount());
        tvBjmpMoney.setText(TextUtils.isEmpty(entity.getDeductionAmount()) ? "0" : entity.getDeductionAmount());
        tvTotalMoney.setText(TextUtils.isEmpty(entity.getPayMoney()) ? "0" : entity.getPayMoney());
    }

    /**
     * Runs on the main thread because it updates cusChooseDate; the event's calendars are stored
     * as given, without cloning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventBusCome(CalendarEvent calendarEvent) {
        // A null event is ignored, leaving the previous times in place.
        if (calendarEvent != null) {
            mCalendarTake = calendarEvent.getCalendarStart();
            mCalendarEnd = calendarEvent.getCalendarEnd();
            cusChooseDate.setData(mCalendarTake, mCalendarEnd, calendarEvent.getDayNumber());
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        // A null token removes every pending message, including the delayed finish posted in
        // initData.
        handler.removeCallbacksAndMessages(null);
        // Closes a pay dialog left open so it does not outlive the activity.
        if (orderPayDialog != null)
            orderPayDialog.dismiss();
        super.onDestroy();
    }

    private OrderPayDialog orderPayDialog;
    private Handler handler = new Handler();

    @Override
    public void onDialogDismissCallback(DialogFragment payDialog) {
        //弹出对话框
        final NormalDialog normalDialog = new NormalDialog().setTitle("确认取消支付吗").
                setMessage("订单将保留一段时间，请尽快支付").
                setCancelListener("考虑一下", R.color.colorCommonOrBroadside, new NormalDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelCallback(final View view, final DialogFragment dialogFragment) {
                        // The cancel action closes both dialogs and then this activity, leaving
                        // the order unpaid; the submit action only closes the confirmation and
                        // returns to the pay dialog.
                        dialogFragment.dismiss();
                        if (orderPayDialog != null) {
                            orderPayDialog.finishSelf();//去掉本界面
                            orderPayDialog.dismiss();
                        }
                        LongSubscribeCarActivity.this.finish();
                    }
                }).
                setSubmitListener("马上支付", R.color.colorPrimary, new NormalDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitCallback(View view, DialogFragment normalDialog) {
                        normalDialog.dismiss();
                    }
                });
        normalDialog.show(getFragmentManager(), "");
    }


    @Override
    public void onPaySuccess() {
        // The dialog is cleared before finish so onDestroy has no dialog left to dismiss.
        if (orderPayDialog != null) {
            orderPayDialog.dismiss();
        }
        orderPayDialog = null;
        finish();
    }

    @Override
    public void onPayFail(String errcode) {
        // A failed payment only shows the error code; the screen and the pay dialog stay as they
        // are.
        new DialogUtil().showToastNormal(this, errcode);
    }
}
