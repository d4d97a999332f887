/*
 * Shows the bottom panel for one long-rent order and keeps its countdown, labels and actions in
 * step with the order's state and the clock. setData fills the panel from a LongRentOrderEntity,
 * picks one of several states (before pickup, in use, in the return buffer, past the buffer), and
 * restarts a single CountDownTimer that writes the remaining time into tvTime. show and hide slide
 * the panel, and an optional map-control view, between open and collapsed with one AnimatorSet.
 * The view is its own click listener, opening activities or dialogs by state, and its own HTTP
 * listener for the whistle command. setData must run before most clicks, because the handlers read
 * the order it stores.
 */
package com.cydania.cydania.view.classview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.order.view.CancelLongRentActivity;
import com.cydania.cydania.business.home.order.view.CarControlActivity;
import com.cydania.cydania.business.home.order.view.LongRentBillingDetailActivity;
import com.cydania.cydania.business.home.order.view.RetryRentCalendarPriceActivityTemp;
import com.cydania.cydania.business.home.order.view.ReturnCarActivity;
import com.cydania.cydania.business.home.order.view.ShowAssignCarModelActivity;
import com.cydania.cydania.business.home.suggest.view.CarBreakdownActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.LongRentOrderEntity;
import com.cydania.cydania.model.entity.calendar.CalendarUtils;
import com.cydania.cydania.model.entity.event.MapEvent;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.view.dialog.UseCarTipDialog;
import com.lidroid.xutils.exception.HttpException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public class LongOrderPanelView extends LinearLayout implements View.OnClickListener, ACXResponseListener {

    private static final String TAG = LongOrderPanelView.class.getSimpleName();

    /**
     * Context used for intents, colors, dialogs and the order service; the pickup-confirmation
     * dialog casts it to Activity, so that path needs the view to sit in an Activity.
     */
    private Context mContext;

    /**
     * Child views are looked up once in the constructor from the inflated layout and reused by
     * setData and the click handler.
     */
    ImageView ivOrderPanelOperate;
    LinearLayout llOrderPanelOperate;
    TextView tvLeftTitle;
    TextView tvTime;
    TextView tvRightTitle;
    TextView tvCarNumber;
    LinearLayout llRule;
    BatteryLifeView batteryLifeView;
    TextView tvDistance;
    ImageView ivCarImg;
    TextView tvCarTips;
    RelativeLayout rlCarLayout;
    TextView tvCarNameWithSeatNumber;
    ImageView ivLeftLayoutImg;
    TextView tvLeftLayoutName;
    LinearLayout llLeftLayout;
    ImageView ivRightLayoutImg;
    TextView tvRightLayoutName;
    LinearLayout llRightLayout;


    private View mView; //外部添加嵌入的view，需要有个成员变量来保存
    private View mapControl;//地图控制view
    private boolean isUsing = false;//是否开始用车
    private boolean isOpen = true; //控制面板是否打开
    private boolean isOutDate = false;//是否超出还车缓冲时间

    /**
     * Animators are kept in fields so the next show or hide can end one still running before
     * building new ones; remoteObjectAnimator is only created when a map-control view was given.
     */
    private ObjectAnimator localObjectAnimator;
    private ObjectAnimator remoteObjectAnimator;
    private ObjectAnimator indicatorAnimator;
    private AnimatorSet animatorSet;

    /**
     * Set by setData; most click handlers read it, so they need setData to have run first.
     */
    private LongRentOrderEntity mOrderEntity;

    /**
     * At most one countdown is live: setData cancels the old one before starting another, and
     * detaching cancels it.
     */
    private SubscribeTickCounter subscribeTickCounter;


    /**
     * Both shorter constructors chain to the three-argument one, where all setup happens.
     */
    public LongOrderPanelView(Context context) {
        this(context, null);
    }

    public LongOrderPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LongOrderPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        // With a non-null root, View.inflate attaches the layout into this LinearLayout and
        // returns the root, so mView is this panel itself and translating it moves the whole
        // panel.
        mView = View.inflate(context, R.layout.view_long_order_panel_layout, this);

        ivOrderPanelOperate = mView.findViewById(R.id.iv_order_panel_operate);

        llOrderPanelOperate = mView.findViewById(R.id.ll_order_panel_operate);


        tvLeftTitle = mView.findViewById(R.id.tv_left_title);

        tvTime = mView.findViewById(R.id.tv_time);

        tvRightTitle = mView.findViewById(R.id.tv_right_title);

        tvCarNumber = mView.findViewById(R.id.tv_carNumber);
        llRule = mView.findViewById(R.id.ll_rule);
        batteryLifeView = mView.findViewById(R.id.batteryLifeView);
        tvDistance = mView.findViewById(R.id.tv_distance);
        ivCarImg = mView.findViewById(R.id.iv_carImg);
        tvCarTips = mView.findViewById(R.id.tv_carTips);
        rlCarLayout = mView.findViewById(R.id.rl_car_layout);
        tvCarNameWithSeatNumber = mView.findViewById(R.id.tv_carNameWithSeatNumber);

        ivLeftLayoutImg = mView.findViewById(R.id.iv_left_layout_img);
        tvLeftLayoutName = mView.findViewById(R.id.tv_left_layout_name);
        llLeftLayout = mView.findViewById(R.id.ll_left_layout);

        ivRightLayoutImg = mView.findViewById(R.id.iv_right_layout_img);
        tvRightLayoutName = mView.findViewById(R.id.tv_right_layout_name);
        llRightLayout = mView.findViewById(R.id.ll_right_layout);

        // These six views are the only click sources, and each id has its own case in onClick.
        llOrderPanelOperate.setOnClickListener(this);
        tvRightTitle.setOnClickListener(this);
        llLeftLayout.setOnClickListener(this);
        llRightLayout.setOnClickListener(this);
        rlCarLayout.setOnClickListener(this);
        llRule.setOnClickListener(this);

    }


    /**
     * Fills the panel and picks its state. isUsing chooses between the before-pickup layout and
     * the in-use layouts. mapControl may be null, and then only the panel animates. It ends by
     * calling show, which slides the panel open if it was collapsed.
     */
    public void setData(LongRentOrderEntity entity, View mapControl, boolean isUsing) {
        this.isUsing = isUsing;
        mOrderEntity = entity;
        this.mapControl = mapControl;


        tvCarNumber.setText(mOrderEntity.getOrderInfo().getEVCLicense());

        // Battery life is shown as the raw string with "km" appended, with no rounding.
        tvDistance.setText(mOrderEntity.getCarInfo().getBatteryLife() + "km");

        try {
            // Scales remaining range against full range to 0..20 when life does not exceed full.
            // Example: battery life "150" and full mileage "300" give 150 / 300 * 20 = 10.
            batteryLifeView.changeView((int) (Double.parseDouble(mOrderEntity.getCarInfo().getBatteryLife()) * 1.0 / Double.parseDouble(mOrderEntity.getCarInfo().getFullMileage()) * 20), true);
        } catch (Exception e) {
            e.printStackTrace();
            // If that parse or call throws, full mileage over itself is used, which gives 20, the
            // top of the scale.
            batteryLifeView.changeView((int) (Double.parseDouble(mOrderEntity.getCarInfo().getFullMileage()) * 1.0 / Double.parseDouble(mOrderEntity.getCarInfo().getFullMileage()) * 20), true);
        }

        // Joins brand, model and seat count. An empty brand adds nothing, an empty model shows
        // "-", and an empty seat count shows "-座". Example: brand "A", empty model, seats "5" give
        // "A- | 5座".
        tvCarNameWithSeatNumber.setText((TextUtils.isEmpty(mOrderEntity.getCarInfo().getEVCBNAME()) ? "" : mOrderEntity.getCarInfo().getEVCBNAME())
                        + (TextUtils.isEmpty(mOrderEntity.getCarInfo().getEVCModelName()) ? "-" : mOrderEntity.getCarInfo().getEVCModelName()) + " | "
                        + (TextUtils.isEmpty(mOrderEntity.getCarInfo().getLoadNum()) ? "-座" : mOrderEntity.getCarInfo().getLoadNum() + "座")
        );

        // Glide loads the model image asynchronously and shows car_default if the load fails.
        Glide.with(mContext)
                .load(mOrderEntity.getCarInfo().getCarModelImg())
                .error(R.mipmap.car_default)
                .into(ivCarImg);


        // The in-use states put the electronic key on the left and end-of-use on the right. The
        // right title always offers renewal; only its color and background differ between states.
        if (isUsing) {
            tvTime.setText("");
            tvTime.setVisibility(View.VISIBLE);

            // Both values are milliseconds from now: to the order end, and to the order end plus
            // the return buffer.
            long huancheTime = caculateHuancheTime();
            long bufferTime = caculateBufferTime();

            tvCarTips.setVisibility(View.VISIBLE);

            // Cancelling first keeps a timer from an earlier setData call from writing into tvTime
            // alongside the new one.
            if (subscribeTickCounter != null) {
                subscribeTickCounter.cancel();
                subscribeTickCounter = null;
            }

            ivLeftLayoutImg.setImageResource(R.mipmap.cheliangkongzhi);
            tvLeftLayoutName.setText("电子钥匙");
            ivRightLayoutImg.setImageResource(R.mipmap.close_car);
            tvRightLayoutName.setText("结束用车");

            // A negative value means the order end has passed, and the buffer decides the state.
            if (huancheTime < 0) {
                // Past the buffer as well: isOutDate is set, no countdown runs, and the left
                // button only shows a toast until the order is renewed.
                if (bufferTime < 0) {
                    tvTime.setText("");
                    tvTime.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
                    isOutDate = true;

                    tvLeftTitle.setTextColor(ColorUtils.getColor(mContext, R.color.colorWarn));
                    tvLeftTitle.setText("您已超时还车，续租后可继续使用");

                    tvRightTitle.setTextColor(ColorUtils.getColor(mContext, R.color.color_whire));
                    tvRightTitle.setBackgroundResource(R.drawable.bg_circle_bg_green_selector);
                    tvRightTitle.setText("续租");

                } else {
                    // Inside the buffer. Example: end 10:00, buffer "30", now 10:10 give
                    // huancheTime of -600000 and bufferTime of 1200000, so a 20-minute countdown
                    // runs in the warning color.
                    isOutDate = false;
                    tvLeftTitle.setTextColor(ColorUtils.getColor(mContext, R.color.text_color_gray));
                    tvLeftTitle.setText("还车缓冲时间");

                    tvRightTitle.setTextColor(ColorUtils.getColor(mContext, R.color.color_whire));
                    tvRightTitle.setBackgroundResource(R.drawable.bg_circle_bg_green_selector);
                    tvTime.setTextColor(ColorUtils.getColor(mContext, R.color.colorWarn));
                    tvRightTitle.setText("续租");
                    subscribeTickCounter = new SubscribeTickCounter(bufferTime, 1000);
                    subscribeTickCounter.start();
                }
            } else {
                // Not yet past the end, including exactly zero. A failed parse of the end time
                // also returns 0 and lands here, with a zero-length countdown.
                isOutDate = false;
                tvLeftTitle.setTextColor(ColorUtils.getColor(mContext, R.color.text_color_gray));
                tvLeftTitle.setText("可用时长");

                tvRightTitle.setTextColor(ColorUtils.getColor(mContext, R.color.colorPrimary));
                tvRightTitle.setBackgroundResource(R.drawable.bg_circle_bg_gray_selector);
                tvRightTitle.setText("续租");

                tvTime.setTextColor(ColorUtils.getColor(mContext, R.color.colorBlack));
                // Ticks every 1000 ms down to the order end; onFinish then asks for the order to
                // be refreshed.
                subscribeTickCounter = new SubscribeTickCounter(huancheTime, 1000);
                subscribeTickCounter.start();
            }


        } else {

            // The before-pickup state: start car on the left, whistle on the right, cancel in the
            // right title, and no car tips.
            tvLeftTitle.setTextColor(ColorUtils.getColor(mContext, R.color.text_color_gray));
            tvLeftTitle.setText("取车时间还剩");

            tvRightTitle.setTextColor(ColorUtils.getColor(mContext, R.color.colorPrimary));
            tvRightTitle.setBackgroundResource(R.drawable.bg_circle_bg_gray_selector);
            tvRightTitle.setText("取消用车");

            tvTime.setText("");
            tvTime.setVisibility(View.VISIBLE);

            ivLeftLayoutImg.setImageResource(R.mipmap.icon_start_car);
            tvLeftLayoutName.setText("开始用车");
            ivRightLayoutImg.setImageResource(R.mipmap.minfdi_zhaoche);
            tvRightLayoutName.setText("鸣笛找车");


            // Milliseconds until the order start. Example: start 14:00 and now 13:30 give 1800000,
            // a 30-minute countdown.
            long qucheTime = caculateQucheTime();
            tvCarTips.setVisibility(View.GONE);

            if (subscribeTickCounter != null) {
                subscribeTickCounter.cancel();
                subscribeTickCounter = null;
            }

            // Zero or less, which includes a start time that failed to parse, hides the time and
            // shows the pickup-overdue text with no countdown.
            if (qucheTime <= 0) {
                tvTime.setVisibility(View.INVISIBLE);
                tvLeftTitle.setTextColor(ColorUtils.getColor(mContext, R.color.colorWarn));
                tvLeftTitle.setText("已超出取车时间");
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvLeftTitle.setTextColor(ColorUtils.getColor(mContext, R.color.text_color_gray));
                tvLeftTitle.setText("取车时间还剩");
                subscribeTickCounter = new SubscribeTickCounter(qucheTime, 1000);
                subscribeTickCounter.start();
            }
        }

        // On the first call isOpen is already true, so nothing animates; it only reopens a panel
        // the user collapsed.
        show();
    }

    /**
     * Returns the order end minus now in milliseconds, negative once the end has passed, and 0
     * when the end time does not parse.
     */
    private long caculateHuancheTime() {
        String endTime = mOrderEntity.getOrderInfo().getOrderEndTime();
        // No time zone is set on the formatter, so the server string is read in the device's
        // default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeInMillis = 0;
        try {
            Date endDate = sdf.parse(endTime);

            Calendar localCalendar = Calendar.getInstance();
            LogTools.logd(TAG, CalendarUtils.printFullCalendar(localCalendar));

            // The clone keeps the local calendar's zone; setTime then replaces its instant, so the
            // difference is purely end minus now.
            Calendar endCalendar = (Calendar) localCalendar.clone();
            endCalendar.setTime(endDate);
            LogTools.logd(TAG, CalendarUtils.printFullCalendar(endCalendar));
            timeInMillis = endCalendar.getTimeInMillis() - localCalendar.getTimeInMillis();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    /**
     * Like caculateHuancheTime, but with the return buffer's minutes added to the end before
     * subtracting now; 0 on a parse failure.
     */
    private long caculateBufferTime() {
        String endTime = mOrderEntity.getOrderInfo().getOrderEndTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeInMillis = 0;
        try {
            Date endDate = sdf.parse(endTime);

            Calendar localCalendar = Calendar.getInstance();
            LogTools.logd(TAG, CalendarUtils.printFullCalendar(localCalendar));

            Calendar endCalendar = (Calendar) localCalendar.clone();
            endCalendar.setTime(endDate);
            // The return buffer is read as whole minutes. Example: end 10:00 with "30" gives
            // 10:30. A missing or non-numeric value counts as no buffer.
            int returnBuffer = 0;
            try {
                returnBuffer = Integer.parseInt(mOrderEntity.getLongrentConfig().getReturnBuffer());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            endCalendar.add(Calendar.MINUTE, returnBuffer);


            LogTools.logd(TAG, CalendarUtils.printFullCalendar(endCalendar));
            timeInMillis = endCalendar.getTimeInMillis() - localCalendar.getTimeInMillis();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    /**
     * Returns the order start minus now in milliseconds, and 0 when the start time cannot be
     * parsed.
     */
    private long caculateQucheTime() {
        String startTime = mOrderEntity.getOrderInfo().getOrderStartTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeInMillis = 0;
        try {
            Date startDate = sdf.parse(startTime);
            Calendar localCalendar = Calendar.getInstance();
            LogTools.logd(TAG, CalendarUtils.printFullCalendar(localCalendar));

            Calendar startCalendar = (Calendar) localCalendar.clone();
            startCalendar.setTime(startDate);
            LogTools.logd(TAG, CalendarUtils.printFullCalendar(startCalendar));

            timeInMillis = startCalendar.getTimeInMillis() - localCalendar.getTimeInMillis();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    /**
     * 展示
     */
    private void show() {
        // Only acts when collapsed. isOpen changes right away while the animation runs later, so a
        // quick second toggle already sees the new state.
        if (!isOpen) {
            // Posting defers the work to the view's message queue, and the height used for the
            // offset is read when the Runnable runs, not when show is called.
            mView.post(new Runnable() {
                @Override
                public void run() {
                    // A running set is ended, which jumps its animators to their final values,
                    // before new ones start, so two slides never fight over translationY.
                    if (animatorSet != null) {
                        if (animatorSet.isRunning()) {
                            animatorSet.end();
                        }
                        animatorSet = null;
                    } else {
                        if (localObjectAnimator != null) {
                            if (localObjectAnimator.isRunning()) {
                                localObjectAnimator.end();
                            }
                            localObjectAnimator = null;
                        }

                        if (indicatorAnimator != null) {
                            if (indicatorAnimator.isRunning()) {
                                indicatorAnimator.end();
                            }
                            indicatorAnimator = null;
                        }
                    }

                    // Slides from the collapsed offset back to 0. The offset is the height minus
                    // DensityUtil.dip2px(mContext, 24), so that strip stays visible when
                    // collapsed. Example: height 300 and an offset of 48 give a start of 252.
                    localObjectAnimator = ObjectAnimator.ofFloat(mView, "translationY", new float[]{mView.getHeight() - DensityUtil.dip2px(mContext, 24), 0});
                    localObjectAnimator.setDuration(500);

                    // The handle turns from 180 to 360 degrees, the reverse of hide's 0 to 180.
                    indicatorAnimator = ObjectAnimator.ofFloat(ivOrderPanelOperate, "rotation", new float[]{180, 360});
                    indicatorAnimator.setDuration(500);

                    animatorSet = new AnimatorSet();

                    // The map controls move by the same offset over the same 500 ms, so they stay
                    // aligned with the panel edge.
                    if (mapControl != null) {
                        remoteObjectAnimator = ObjectAnimator.ofFloat(mapControl, "translationY", new float[]{mView.getHeight() - DensityUtil.dip2px(mContext, 24), 0});
                        remoteObjectAnimator.setDuration(500);
                        animatorSet.play(localObjectAnimator).with(remoteObjectAnimator).with(indicatorAnimator);

                    } else {
                        animatorSet.play(localObjectAnimator).with(indicatorAnimator);
                    }
                    animatorSet.start();
                }
            });
            isOpen = true;
        }
    }

    /**
     * 折叠
     */
    public void hide() {
        // Mirrors show. It runs only when open, clears earlier animators the same way, and slides
        // from 0 down to the collapsed offset.
        if (isOpen) {
            mView.post(new Runnable() {
                @Override
                public void run() {
                    if (animatorSet != null) {
                        if (animatorSet.isRunning()) {
                            animatorSet.end();
                        }
                        animatorSet = null;
                    } else {
                        if (localObjectAnimator != null) {
                            if (localObjectAnimator.isRunning()) {
                                localObjectAnimator.end();
                            }
                            localObjectAnimator = null;
                        }

                        if (indicatorAnimator != null) {
                            if (indicatorAnimator.isRunning()) {
                                indicatorAnimator.end();
                            }
                            indicatorAnimator = null;
                        }
                    }


                    // Same offset as in show, so a collapse and a later reopen travel exactly the
                    // same distance.
                    localObjectAnimator = ObjectAnimator.ofFloat(mView, "translationY", new float[]{0, mView.getHeight() - DensityUtil.dip2px(mContext, 24)});
                    localObjectAnimator.setDuration(500);

                    indicatorAnimator = ObjectAnimator.ofFloat(ivOrderPanelOperate, "rotation", new float[]{0, 180});
                    indicatorAnimator.setDuration(500);

                    animatorSet = new AnimatorSet();

                    if (mapControl != null) {
                        remoteObjectAnimator = ObjectAnimator.ofFloat(mapControl, "translationY", new float[]{0, mView.getHeight() - DensityUtil.dip2px(mContext, 24)});
                        remoteObjectAnimator.setDuration(500);
                        animatorSet.play(localObjectAnimator).with(remoteObjectAnimator).with(indicatorAnimator);
                    } else {
                        animatorSet.play(localObjectAnimator).with(indicatorAnimator);
                    }
                    animatorSet.start();
                }
            });
            // Set before the posted animation runs, as in show.
            isOpen = false;
        }
    }


    @Override
    public void onClick(View v) {
        // Every case is guarded by ButtonUtils.isFastDoubleClick with its own id, so a repeat tap
        // on one control is dropped without blocking the others.
        switch (v.getId()) {
            case R.id.ll_left_layout://左侧操作
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_left_layout)) {
                    if (isUsing) {//用车
                        // Past the buffer, the key screen is withheld and a toast asks the user to
                        // renew first.
                        if (isOutDate) {
                            new DialogUtilNoIv().showToastNormal(mContext, "续租后可使用电子钥匙");
                        } else {
                            Intent intent = new Intent(mContext, CarControlActivity.class);
                            intent.putExtra("EVCNo", mOrderEntity.getCarInfo().getEVCENo());
                            intent.putExtra("OrderID", mOrderEntity.getOrderInfo().getOrderID());
                            mContext.startActivity(intent);
                        }
                    } else {
                        // Before pickup, starting is allowed only when the cached value under
                        // "subscribeIdLong" equals this order's ID; otherwise a toast asks the
                        // user to choose a return point first.
                        if ((ACache.get(mContext).getAsString("subscribeIdLong") != null)
                                && mOrderEntity.getOrderInfo().getOrderID().equals(ACache.get(mContext).getAsString("subscribeIdLong"))) {
                            // The dialog's cancel path goes to the breakdown report and its submit
                            // path starts use through OrderAbs; each dismisses the dialog first.
                            UseCarTipDialog useCarTipDialog = new UseCarTipDialog();
                            useCarTipDialog.setOnDialogClickListener(new UseCarTipDialog.OnDialogClickListener() {
                                @Override
                                public void onCancelCallback(View view, DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    Intent intent = new Intent(mContext, CarBreakdownActivity.class);
                                    if (mOrderEntity != null) {
                                        // The extra key is "OrderID", but its value is the order
                                        // code, not the order ID.
                                        intent.putExtra("OrderID", mOrderEntity.getOrderInfo().getOrderCode());
                                        intent.putExtra("EVCLicense", mOrderEntity.getOrderInfo().getEVCLicense());
                                    }
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void onSubmitCallback(View view, DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    OrderAbs.getInstance(mContext.getApplicationContext()).startUseLongRentCar(mContext);
                                }
                            });
                            // The cast to Activity is needed to get the FragmentManager for the
                            // DialogFragment.
                            useCarTipDialog.show(((Activity) mContext).getFragmentManager(), UseCarTipDialog.class.getSimpleName());
                        } else {
                            new DialogUtilNoIv().showToastNormal(mContext, "请先选择还车网点");
                        }


                    }
                }
                break;
            // Toggles the panel; show and hide each check isOpen again.
            case R.id.ll_order_panel_operate://打开或折叠
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_order_panel_operate)) {
                    if (isOpen) {
                        hide();
                    } else {
                        show();
                    }
                }
                break;


            case R.id.ll_right_layout://右侧操作 结束用车或鸣笛找车
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_right_layout)) {
                    if (isUsing) {//用车
                        // Ending use opens the return screen with the order, plate and car number,
                        // and isShort false.
                        Intent intent = new Intent(mContext, ReturnCarActivity.class);
                        intent.putExtra("OrderID", mOrderEntity.getOrderInfo().getOrderID());
                        intent.putExtra("EVCLicense", mOrderEntity.getOrderInfo().getEVCLicense());
                        intent.putExtra("EVCENo", mOrderEntity.getCarInfo().getEVCENo());
                        intent.putExtra("isShort", false);
                        mContext.startActivity(intent);


                    } else {//鸣笛找车，联网才可发送指令
                        // The whistle is sent only when Common.isConnect reports a connection;
                        // otherwise a network toast shows and no request is made.
                        if (Common.isConnect(mContext)) {
                            eVCControl("WHISTLE");
                        } else {
                            new DialogUtil().showToastNormal(mContext, mContext.getString(R.string.network_ungelivable));
                        }
                    }
                }
                break;
            case R.id.tv_right_title://取消用车或续租
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_right_title)) {
                    if (isUsing) {//用车，续租
                        // Renewal passes the current start and end as Calendars. If a parse fails,
                        // a calendar that was not set keeps the current time, because both begin
                        // as now.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        Calendar startCalendar = Calendar.getInstance();
                        Calendar endCalendar = (Calendar) startCalendar.clone();
                        try {
                            Date startDate = sdf.parse(mOrderEntity.getOrderInfo().getOrderStartTime());
                            Date endDate = sdf.parse(mOrderEntity.getOrderInfo().getOrderEndTime());
                            startCalendar.setTime(startDate);
                            endCalendar.setTime(endDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(mContext, RetryRentCalendarPriceActivityTemp.class);
                        intent.putExtra("evcModelId", mOrderEntity.getCarInfo().getEVCModelID());
                        intent.putExtra("startCalendar", startCalendar);
                        intent.putExtra("endCalendar", endCalendar);
                        intent.putExtra("pointId", mOrderEntity.getPickPoint().getRLID());
                        intent.putExtra("cityCode", mOrderEntity.getPickPoint().getCityCode());
                        intent.putExtra("orderId", mOrderEntity.getOrderInfo().getOrderID());
                        mContext.startActivity(intent);
                    } else {//取消用车
                        // Before pickup, the right title cancels the order on its own screen.
                        Intent intent = new Intent(mContext, CancelLongRentActivity.class);
                        intent.putExtra("OrderId", mOrderEntity.getOrderInfo().getOrderID());

                        mContext.startActivity(intent);
                    }
                }
                break;

            case R.id.rl_car_layout://点击跳到车辆详情
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_car_layout)) {
                    // The car area opens the model details using the model ID.
                    Intent intent = new Intent(mContext, ShowAssignCarModelActivity.class);
                    intent.putExtra("eVCModelID", mOrderEntity.getCarInfo().getEVCModelID());
                    mContext.startActivity(intent);
                }

                break;
            case R.id.ll_rule: //点击进入计价规则
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_rule)) {
                    // The rule area opens billing details for this order.
                    Intent intent = new Intent(mContext, LongRentBillingDetailActivity.class);
                    intent.putExtra("OrderId",mOrderEntity.getOrderInfo().getOrderID());
                    mContext.startActivity(intent);

                }
                break;
        }
    }

    /**
     * Holds the command of the latest request so onRequestSuccess can choose its toast.
     */
    private String operateType;//车辆操作 关门 鸣笛 开门

    /**
     * 电动车控制
     */
    private void eVCControl(String order) {
        // Records the command before sending, because the success callback reads operateType, not
        // the response, to decide what to show.
        operateType = order;
        HttpRequestUtils.EVCControl_V20(mContext, mOrderEntity.getCarInfo().getEVCENo(), order, mOrderEntity.getOrderInfo().getOrderID(), this);
    }

    @Override
    public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
        // Only a success whose tag equals the Integer 15 shows a message, chosen by operateType.
        if (tag.equals(15)) {
            switch (operateType) {
                case "WHISTLE":
                    new DialogUtil().showWhisteNormal(mContext, mContext.getString(R.string.whistle_ing));
                    break;
                case "OPEN":
                    new DialogUtil().showToastNormal(mContext, mContext.getString(R.string.open_ing));
                    break;
                case "CLOSE":
                    new DialogUtil().showToastNormal(mContext, mContext.getString(R.string.close_ing));
                    break;
            }
        }
        return false;
    }

    @Override
    public boolean onRequestFailure(Object tag, HttpException error, String msg) {
        // Transport failures show one generic network message, whatever the tag.
        new DialogUtil().showToastNormal(mContext, mContext.getString(R.string.net_error));
        return false;
    }

    @Override
    public boolean onRequestError(Object tag, String errorCode, String errorMsg) {
        // Server-side errors show the message returned with the error.
        new DialogUtil().showToastNormal(mContext, errorMsg);
        return false;
    }

    @Override
    public boolean onRequestCancelled(Object tag) {
        return false;
    }

    @Override
    public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onRequestStart(Object tag) {
        return false;
    }


    @Override
    protected void onDetachedFromWindow() {
        // The countdown stops here; setData restarts it if the view is reused.
        if (subscribeTickCounter != null) {
            subscribeTickCounter.cancel();
            subscribeTickCounter = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Inner, not static, so each tick can write to the panel's tvTime; it is built in setData with
     * a 1000 ms interval.
     */
    public class SubscribeTickCounter extends CountDownTimer {
        public SubscribeTickCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the remaining milliseconds with CalendarUtils.printFullTimeInMillis, roughly
            // once a second.
            if (mContext != null) {
                tvTime.setText(CalendarUtils.printFullTimeInMillis(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {

            // When the countdown ends, a MapEvent is posted over the event bus and OrderAbs
            // reloads the running long-rent order; a later setData can then redraw the panel.
            EventBusUtil.sendEvent(new MapEvent(3, null));
            OrderAbs.getInstance(mContext).updateLongRentRunningOrder(mContext);
        }
    }
}
