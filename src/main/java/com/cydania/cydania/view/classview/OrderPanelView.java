/*
 * Bottom panel for a car order that shows the car's plate, range, battery level, name, seat count
 * and photo, in one of two modes: a reservation mode with a countdown and a usage mode with
 * elapsed time and running fee. setData fills the views for the chosen mode, starts either the
 * one-second SubscribeTickCounter or a one-minute Timer chain of MyTimerTask fee requests, and
 * then calls show(). Fee responses come back through the ACXResponseListener methods and rewrite
 * orderTime and orderMoney, and tvTime shows one or the other according to isShowTime. show() and
 * hide() slide this view, plus the map control and location picture passed to setData, so that a
 * 48-unit strip stays visible when closed. onDetachedFromWindow stops both timers.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.order.view.BillingDetailActivity;
import com.cydania.cydania.business.home.order.view.CarControlActivity;
import com.cydania.cydania.business.home.order.view.ReturnCarActivity;
import com.cydania.cydania.business.home.order.view.ShowAssignCarModelActivity;
import com.cydania.cydania.business.home.suggest.view.CarBreakdownActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.OrderAmountEntity;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.model.entity.event.MapEvent;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.model.order.OrderController;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.view.dialog.CancleSubDialog;
import com.cydania.cydania.view.dialog.UseCarTipDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * The view is its own click listener for every clickable child and its own HTTP callback, so click
 * handling branches on mCurrentType and response handling branches on the request tag.
 */
public class OrderPanelView extends LinearLayout implements View.OnClickListener, ACXResponseListener {
    /**
     * The Tag.
     */
    private static final String TAG = OrderPanelView.class.getSimpleName();
    /**
     * The M view.
     */
    private View mView;
    /**
     * Used as a plain Context and, in onClick, cast to Activity or AppCompatActivity to show
     * dialogs, so the panel must be created with an activity context or those casts throw
     * ClassCastException.
     */
    private Context mContext;
    /**
     * The Ll stop node layout.
     */
    private LinearLayout llStopNodeLayout;
    /**
     * The Iv order panel operate.
     */
    private ImageView ivOrderPanelOperate;
    /**
     * The Ll order panel operate.
     */
    private LinearLayout llOrderPanelOperate;
    /**
     * The Tv left title.
     */
    private TextView tvLeftTitle;
    /**
     * The Tv time.
     */
    private TextView tvTime;
    /**
     * The Tv right title.
     */
    private TextView tvRightTitle;
    /**
     * The Tv car number.
     */
    private TextView tvCarNumber;
    /**
     * The Ll rule.
     */
    private LinearLayout llRule;
    /**
     * The Battery life view.
     */
    private BatteryLifeView batteryLifeView;
    /**
     * The Tv distance.
     */
    private TextView tvDistance;
    /**
     * The Iv car img.
     */
    private ImageView ivCarImg;
    /**
     * The Tv car name with seat number.
     */
    private TextView tvCarNameWithSeatNumber;
    /**
     * The Iv left layout img.
     */
    private ImageView ivLeftLayoutImg;
    /**
     * The Tv left layout name.
     */
    private TextView tvLeftLayoutName;
    /**
     * The Animator set.
     */
    private AnimatorSet animatorSet;
    /**
     * The Localobjectanimator.
     */
    private ObjectAnimator localObjectAnimator;
    /**
     * The Remotemapobjectanimator.
     */
    private ObjectAnimator remoteObjectAnimator;
    /**
     * The Netpointimageanimator.
     */
    private ObjectAnimator netPointImageAnimator;
    /**
     * The Indicatoranimator.
     */
    private ObjectAnimator indicatorAnimator;
    /**
     * The Ll left layout.
     */
    private LinearLayout llLeftLayout;
    /**
     * The Iv right layout img.
     */
    private ImageView ivRightLayoutImg;
    /**
     * The Tv right layout name.
     */
    private TextView tvRightLayoutName;
    /**
     * The Ll right layout.
     */
    private LinearLayout llRightLayout;
    /**
     * The Is open.
     */
    private boolean isOpen = true;
    /**
     * The M current type.
     */
    private ShowPanelType mCurrentType = ShowPanelType.YUDING;
    /**
     * The M entity.
     */
    private OrderEntity mEntity;
    /**
     * The Switch compat.
     */
    private SwitchCompat switchCompat;
    /**
     * The On net charge state change listener.
     */
    private OnNetChargeStateChangeListener onNetChargeStateChangeListener;
    /**
     * The Tv car tips.
     */
    private TextView tvCarTips;
    /**
     * The Rl car layout.
     */
    private RelativeLayout rlCarLayout;
    /**
     * The Is show time.
     */
    private boolean isShowTime = true;
    /**
     * The order time text.
     */
    private String orderTime;
    /**
     * Cached fee text such as "12.5元", kept beside orderTime so tapping a title can swap tvTime
     * without a new request.
     */
    private  String orderMoney;
    /**
     * The Subscribe tick counter.
     */
    private SubscribeTickCounter subscribeTickCounter;
    /**
     * The M map control.
     */
    private View mapControl;
    /**
     * The M take point location picture.
     */
    private View mTakePointLocationPicture;
    /**
     * Last command sent by eVCControl; the tag 15 branch of onRequestSuccess switches on it to
     * pick the message. In this class only "WHISTLE" is ever stored.
     */
    private String operateType;

    /**
     * 界面显示类型
     */
    public enum ShowPanelType {
        /**
         * 订单车辆预定
         */
        YUDING,
        /**
         * 车辆控制
         */
        CONTROL
    }

    /**
     * Instantiates a new Order panel view.
     *
     * @param context the context
     */
    public OrderPanelView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Order panel view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public OrderPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Order panel view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public OrderPanelView(Context context, @Nullable AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflating with this as the root attaches the layout's children to this LinearLayout and
        // returns this, so mView is the panel itself and is what show() and hide() translate.
        mView = View.inflate(context, R.layout.view_order_panel_layout, this);
        llStopNodeLayout = (LinearLayout) mView.findViewById(R.id.ll_stop_node_layout);
        ivOrderPanelOperate = (ImageView) mView.findViewById(R.id.iv_order_panel_operate);
        llOrderPanelOperate = (LinearLayout) mView.findViewById(R.id.ll_order_panel_operate);
        tvLeftTitle = (TextView) mView.findViewById(R.id.tv_left_title);
        tvTime = (TextView) mView.findViewById(R.id.tv_time);
        tvRightTitle = (TextView) mView.findViewById(R.id.tv_right_title);
        tvCarNumber = (TextView) mView.findViewById(R.id.tv_carNumber);
        llRule = (LinearLayout) mView.findViewById(R.id.ll_rule);
        batteryLifeView = (BatteryLifeView) mView.findViewById(R.id.batteryLifeView);
        tvDistance = (TextView) mView.findViewById(R.id.tv_distance);
        ivCarImg = (ImageView) mView.findViewById(R.id.iv_carImg);
        tvCarNameWithSeatNumber = (TextView) mView.findViewById(R.id.tv_carNameWithSeatNumber);
        ivLeftLayoutImg = (ImageView) mView.findViewById(R.id.iv_left_layout_img);
        tvLeftLayoutName = (TextView) mView.findViewById(R.id.tv_left_layout_name);
        llLeftLayout = (LinearLayout) mView.findViewById(R.id.ll_left_layout);
        ivRightLayoutImg = (ImageView) mView.findViewById(R.id.iv_right_layout_img);
        tvRightLayoutName = (TextView) mView.findViewById(R.id.tv_right_layout_name);
        llRightLayout = (LinearLayout) mView.findViewById(R.id.ll_right_layout);
        switchCompat = (SwitchCompat) mView.findViewById(R.id.switchCompat);
        tvCarTips = (TextView) mView.findViewById(R.id.tv_carTips);
        rlCarLayout = (RelativeLayout) mView.findViewById(R.id.rl_car_layout);

        // tvLeftTitle and rlCarLayout are not registered here; tvLeftTitle becomes clickable only
        // through controlTimeStyle when the fee is shown, and rlCarLayout only in CONTROL mode.
        llOrderPanelOperate.setOnClickListener(this);
        tvRightTitle.setOnClickListener(this);
        llLeftLayout.setOnClickListener(this);
        llRightLayout.setOnClickListener(this);
        llRule.setOnClickListener(this);
        llStopNodeLayout.setOnClickListener(this);

        // mCurrentType still holds its YUDING default at this point, so the stop node layout
        // starts invisible until setData switches to CONTROL.
        switch (mCurrentType) {
            case YUDING:
                llStopNodeLayout.setVisibility(INVISIBLE);
                break;
            case CONTROL:
                llStopNodeLayout.setVisibility(VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Sets data.
     *
     * @param entity                    the entity
     * @param type                      the type
     * @param mapControl                the map control
     * @param takePointLocationPicture  the take point location picture
     */
    public void setData(OrderEntity entity, ShowPanelType type, final View mapControl, View takePointLocationPicture) {
        // Fields are stored before the switch because the click handlers, the timers and show()
        // read them later.
        mCurrentType = type;
        mEntity = entity;
        this.mapControl = mapControl;
        mTakePointLocationPicture = takePointLocationPicture;
        switch (type) {
            case YUDING:
                // Stops fee polling left over from a CONTROL session; the Timer itself is kept and
                // reused by updateOrderTimeer.
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }

                tvLeftTitle.setText("为您预留时间");
                tvRightTitle.setText("取消预约");

                // getEVCInfo() is used without a null check here and in the click handlers, so the
                // entity must carry car info.
                tvCarNumber.setText(mEntity.getEVCInfo().getEVCLicense());
                tvDistance.setText(mEntity.getEVCInfo().getBatteryLife() + "km");
                try {
                    // Converts range to a battery level out of 20, truncated by the int cast; for
                    // example range "150" and full mileage "300" give 150 / 300 * 20 = 10.
                    int quantityOfElectricity = (int) (Double.parseDouble(mEntity.getEVCInfo().getBatteryLife()) * 1.0 / Double.parseDouble(mEntity.getEVCInfo().getFullMileage()) * 20);//换算电量
                    batteryLifeView.changeView(quantityOfElectricity, true);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Builds "brand + model | seats座", with "-" standing in for an empty model or seat
                // count; for example empty brand, model "E3" and empty load give "E3 | -座".
                tvCarNameWithSeatNumber.setText((TextUtils.isEmpty(mEntity.getEVCInfo().getEVCBNAME()) ? "" : mEntity.getEVCInfo().getEVCBNAME())
                        + (TextUtils.isEmpty(mEntity.getEVCInfo().getEVCModelName()) ? "-" : mEntity.getEVCInfo().getEVCModelName()) + " | "
                        + (TextUtils.isEmpty(mEntity.getEVCInfo().getLoadNum()) ? "-座" : mEntity.getEVCInfo().getLoadNum() + "座"));
                // Glide loads the model image asynchronously and falls back to car_default if
                // loading fails.
                Glide.with(mContext)
                        .load(mEntity.getEVCInfo().getCarModelImg())
                        .error(R.mipmap.car_default)
                        .into(ivCarImg);

                ivLeftLayoutImg.setImageResource(R.mipmap.icon_start_car);
                tvLeftLayoutName.setText("开始用车");
                ivRightLayoutImg.setImageResource(R.mipmap.minfdi_zhaoche);
                tvRightLayoutName.setText("鸣笛找车");

                // Remaining reservation time is seekEVCTime minus durationTime, treated as seconds
                // by the counter below; for example 900 - 300 gives 600.
                int orderTime = entity.getSeekEVCTime() - entity.getDurationTime();
                if (subscribeTickCounter != null)
                    subscribeTickCounter.cancel();
                // A negative remainder is clamped to 1, so the counter still runs for about two
                // seconds and then reaches onFinish, which asks for the order to be refreshed.
                if (orderTime < 0)
                    orderTime = 1;
                // One extra second is added because onTick subtracts 1000 before formatting; with
                // 600 seconds the counter runs 601000 ms and the first tick shows about "10:00".
                subscribeTickCounter = new SubscribeTickCounter((orderTime + 1) * 1000, 1000);
                subscribeTickCounter.start();

                llStopNodeLayout.setVisibility(INVISIBLE);
                // The left title only shows "为您预留时间" during a reservation, so any listener left
                // from CONTROL mode is removed.
                tvLeftTitle.setOnClickListener(null);
                tvRightTitle.setOnClickListener(this);

                yudingTimeStyle();
                tvCarTips.setVisibility(GONE);
                // Tapping the car area opens the model page only in CONTROL mode.
                rlCarLayout.setOnClickListener(null);
                break;
            case CONTROL:
                // Stops the reservation countdown so its onFinish cannot fire while the car is in
                // use.
                if (subscribeTickCounter != null) {
                    subscribeTickCounter.cancel();
                    subscribeTickCounter = null;
                }
                tvLeftTitle.setText("用车时长");
                tvRightTitle.setText("用车费用");


                tvCarNumber.setText(mEntity.getEVCInfo().getEVCLicense());
                tvDistance.setText(mEntity.getEVCInfo().getBatteryLife() + "km");
                try {
                    int quantityOfElectricity = (int) (Double.parseDouble(mEntity.getEVCInfo().getBatteryLife()) * 1.0 / Double.parseDouble(mEntity.getEVCInfo().getFullMileage()) * 20);//换算电量
                    batteryLifeView.changeView(quantityOfElectricity, true);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                tvCarNameWithSeatNumber.setText((TextUtils.isEmpty(mEntity.getEVCInfo().getEVCBNAME()) ? "" : mEntity.getEVCInfo().getEVCBNAME())
                        + (TextUtils.isEmpty(mEntity.getEVCInfo().getEVCModelName()) ? "-" : mEntity.getEVCInfo().getEVCModelName()) + " | "
                        + (TextUtils.isEmpty(mEntity.getEVCInfo().getLoadNum()) ? "-座" : mEntity.getEVCInfo().getLoadNum() + "座"));
                Glide.with(mContext)
                        .load(mEntity.getEVCInfo().getCarModelImg())
                        .error(R.mipmap.car_default)
                        .into(ivCarImg);

                ivLeftLayoutImg.setImageResource(R.mipmap.cheliangkongzhi);
                tvLeftLayoutName.setText("电子钥匙");
                ivRightLayoutImg.setImageResource(R.mipmap.close_car);
                tvRightLayoutName.setText("结束用车");

                // Writes the duration and fee into tvTime and starts the one-minute fee polling.
                updateOrderTimeer(mEntity);

                llStopNodeLayout.setVisibility(VISIBLE);

                //是否显示时间
                controlTimeStyle();

                tvCarTips.setVisibility(VISIBLE);
                // Enables the car area tap that opens ShowAssignCarModelActivity.
                rlCarLayout.setOnClickListener(this);
                break;
        }
        // show() only animates when the panel is hidden, so a panel the user collapsed reopens on
        // each setData call, and an open one stays still.
        show();
    }

    /**
     * 预约时间风格
     */
    private void yudingTimeStyle(){
        //剩余时间样式
        tvLeftTitle.setBackground(null);
        // Same styling as the isShowTime branch of controlTimeStyle: the left title is plain and
        // the right title is a pill button handled by this view, here opening the cancel dialog.
        tvLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLeftTitle.setTextColor(ColorUtils.getColor(mContext,R.color.text_color_gray));
        tvLeftTitle.setOnClickListener(null);

        //取消预约
        tvRightTitle.setBackgroundResource(R.drawable.bg_circle_bg_gray_selector);
        tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvRightTitle.setTextColor(ColorUtils.getColor(mContext,R.color.colorPrimary));
        tvRightTitle.setOnClickListener(this);
    }

    /**
     * 控制时间风格
     */
    private void controlTimeStyle(){
        // The title for the value now in tvTime is plain and not clickable, and the other title
        // gets the pill background and this listener; for example with isShowTime true only "用车费用"
        // can be tapped, and tapping it shows the fee.
        if (isShowTime) {
            //时间样式
            tvLeftTitle.setBackground(null);
            tvLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvLeftTitle.setTextColor(ColorUtils.getColor(mContext,R.color.text_color_gray));
            tvLeftTitle.setOnClickListener(null);

            //费用样式
            tvRightTitle.setBackgroundResource(R.drawable.bg_circle_bg_gray_selector);
            tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvRightTitle.setTextColor(ColorUtils.getColor(mContext,R.color.colorPrimary));
            tvRightTitle.setOnClickListener(this);
        }else {
            //时间样式
            tvLeftTitle.setBackgroundResource(R.drawable.bg_circle_bg_gray_selector);
            tvLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvLeftTitle.setTextColor(ColorUtils.getColor(mContext,R.color.colorPrimary));
            tvLeftTitle.setOnClickListener(this);

            //费用样式
            tvRightTitle.setBackground(null);
            tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvRightTitle.setTextColor(ColorUtils.getColor(mContext,R.color.text_color_gray));
            tvRightTitle.setOnClickListener(null);
        }
    }

    /**
     * Update order timeer.
     *
     * @param orderEntity the order entity
     */
    public void updateOrderTimeer(OrderEntity orderEntity){
        // Elapsed minutes are the truncated second difference plus one: durationTime 3725 and
        // seekEVCTime 125 give 3600 / 60 + 1 = 61, shown as "1小时1分钟"; 0 to 59 seconds show as 1
        // minute.
        int durantion = (orderEntity.getDurationTime() - orderEntity.getSeekEVCTime())/60 + 1;
        orderTime = caculateTime(durantion);
        orderMoney = orderEntity.getBillAmount() + "元";
        if (isShowTime) {
            tvTime.setText(orderTime);
        }else {
            tvTime.setText(orderMoney);
        }

        // Created lazily because onDetachedFromWindow cancels and clears the Timer, and a
        // cancelled java.util.Timer cannot schedule again.
        if (timer == null) {
            timer = new Timer();
        }
        // Cancelling the previous task keeps a single polling chain; the new task fires once after
        // 60 seconds and MyTimerTask schedules each following run itself.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new MyTimerTask();
        timer.schedule(timerTask, 60000);
    }

    /**
     * 打开
     */
    private void show() {
        // Posting defers the animation until the view has been laid out, so getHeight() returns
        // the measured height; a running animation set is ended first so its end state is applied
        // before the new one starts.
        if (!isOpen) {
            // 利用post的方式来执行动画效果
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

                    // Slides the panel from its closed offset up to 0; for example a 600 px tall
                    // view with dip2px returning 96 starts 504 px down, leaving the top strip in
                    // sight while closed.
                    localObjectAnimator = ObjectAnimator.ofFloat(mView, "translationY", mView.getHeight() - DensityUtil.dip2px(mContext, 48), 0);
                    localObjectAnimator.setDuration(500);
                    // The indicator turns from 180 to 360 degrees here and from 0 to 180 in
                    // hide(), so the arrow flips each time.
                    indicatorAnimator = ObjectAnimator.ofFloat(ivOrderPanelOperate, "rotation", 180, 360);
                    indicatorAnimator.setDuration(500);
                    // The location picture is moved with the panel only while it is visible;
                    // otherwise the stale animator is cleared so it is not played.
                    if (mTakePointLocationPicture != null && mTakePointLocationPicture.getVisibility() == View.VISIBLE) {
                        netPointImageAnimator = ObjectAnimator.ofFloat(mTakePointLocationPicture, "translationY", mView.getHeight() - DensityUtil.dip2px(mContext, 48), 0);
                        netPointImageAnimator.setDuration(500);
                    } else {
                        netPointImageAnimator = null;
                    }

                    animatorSet = new AnimatorSet();
                    // The map control moves by the same offset as the panel, and the picture
                    // animator is added only in this branch, together with the map control.
                    if (mapControl != null) {
                        remoteObjectAnimator = ObjectAnimator.ofFloat(mapControl, "translationY", mView.getHeight() - DensityUtil.dip2px(mContext, 48), 0);
                        remoteObjectAnimator.setDuration(500);
                        if (netPointImageAnimator != null) {
                            animatorSet.play(localObjectAnimator).with(remoteObjectAnimator).with(indicatorAnimator).with(netPointImageAnimator);
                        } else
                            animatorSet.play(localObjectAnimator).with(remoteObjectAnimator).with(indicatorAnimator);

                    } else {
                        animatorSet.play(localObjectAnimator).with(indicatorAnimator);
                    }
                    animatorSet.start();
                }
            });
            // isOpen flips immediately, before the posted animation runs, so a second call in the
            // same frame sees the new state and does nothing.
            isOpen = true;
        }
    }

    /**
     * 关闭
     */
    public void hide() {
        // Mirror of show(): ends any running animation and then slides the panel, map control and
        // visible location picture from 0 down to the closed offset.
        if (isOpen) {
            // 利用post的方式来执行动画效果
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
                    // Same offset as show() in reverse: a 600 px view with dip2px returning 96
                    // moves down by 504 px.
                    localObjectAnimator = ObjectAnimator.ofFloat(mView, "translationY", 0, mView.getHeight() - DensityUtil.dip2px(mContext, 48));
                    localObjectAnimator.setDuration(500);
                    indicatorAnimator = ObjectAnimator.ofFloat(ivOrderPanelOperate, "rotation", 0, 180);
                    indicatorAnimator.setDuration(500);

                    if (mTakePointLocationPicture != null && mTakePointLocationPicture.getVisibility() == View.VISIBLE) {
                        netPointImageAnimator = ObjectAnimator.ofFloat(mTakePointLocationPicture, "translationY", 0, mView.getHeight() - DensityUtil.dip2px(mContext, 48));
                        netPointImageAnimator.setDuration(500);
                    } else {
                        netPointImageAnimator = null;
                    }

                    animatorSet = new AnimatorSet();
                    if (mapControl != null) {
                        remoteObjectAnimator = ObjectAnimator.ofFloat(mapControl, "translationY", 0, mView.getHeight() - DensityUtil.dip2px(mContext, 48));
                        remoteObjectAnimator.setDuration(500);
                        if (netPointImageAnimator != null) {
                            animatorSet.play(localObjectAnimator).with(remoteObjectAnimator).with(indicatorAnimator).with(netPointImageAnimator);
                        } else {
                            animatorSet.play(localObjectAnimator).with(remoteObjectAnimator).with(indicatorAnimator);
                        }
                    } else {
                        animatorSet.play(localObjectAnimator).with(indicatorAnimator);
                    }
                    animatorSet.start();
                }
            });
            // Set before the animation runs, like in show(), so repeated calls do not queue a
            // second slide.
            isOpen = false;
        }
    }

    /**
     * Every branch is guarded by ButtonUtils.isFastDoubleClick keyed by the view id, so quick
     * repeated taps on the same control are ignored.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Toggles the panel; the toggle is based on isOpen, which show() and hide() update at
            // once.
            case R.id.ll_order_panel_operate://打开关闭按钮
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_order_panel_operate)) {
                    if (isOpen) {
                        hide();
                    } else {
                        show();
                    }
                }
                break;
            case R.id.ll_left_layout://开始用车/电子钥匙
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_left_layout)) {
                    switch (mCurrentType) {
                        case YUDING:
                            // Starting a reservation requires the cached "subscribeId" to equal
                            // this order's ID; a missing or different value shows the toast asking
                            // the user to pick a return point first.
                            if (ACache.get(mContext).getAsString("subscribeId") != null) {
                                if (mEntity.getOrderID().equals(ACache.get(mContext).getAsString("subscribeId"))) {
                                    UseCarTipDialog useCarTipDialog = new UseCarTipDialog();
                                    useCarTipDialog.setOnDialogClickListener(new UseCarTipDialog.OnDialogClickListener() {
                                        @Override
                                        public void onCancelCallback(View view, DialogFragment dialog) {
                                            dialog.dismiss();
                                            //跳转到车辆故障页面
                                            Intent intent = new Intent(mContext, CarBreakdownActivity.class);
                                            if (mEntity != null) {
                                                // This intent passes the order code under the
                                                // "OrderID" key, while the other intents in this
                                                // class pass getOrderID().
                                                intent.putExtra("OrderID", mEntity.getOrderCode());
                                                intent.putExtra("EVCLicense", mEntity.getEVCInfo().getEVCLicense());
                                            }
                                            mContext.startActivity(intent);
                                        }

                                        @Override
                                        public void onSubmitCallback(View view, DialogFragment dialog) {
                                            dialog.dismiss();
                                            // Confirming the tip dialog hands the start over to
                                            // OrderAbs, which is obtained with the application
                                            // context but given the activity context.
                                            OrderAbs.getInstance(mContext.getApplicationContext()).startUseCar(mContext);
                                        }
                                    });
                                    // Cast to Activity to reach the framework FragmentManager that
                                    // the DialogFragment needs.
                                    useCarTipDialog.show(((Activity) mContext).getFragmentManager(), UseCarTipDialog.class.getSimpleName());
                                } else {
                                    new DialogUtilNoIv().showToastNormal(mContext, "请先选择还车网点");
                                }
                            } else {
                                new DialogUtilNoIv().showToastNormal(mContext, "请先选择还车网点");
                            }
                            break;
                        case CONTROL:
                            // In CONTROL mode the left button opens the electronic key page with
                            // the car's EVCENo under the "EVCNo" key and the order ID.
                            intent = new Intent(mContext, CarControlActivity.class);
                            intent.putExtra("EVCNo", mEntity.getEVCInfo().getEVCENo());
                            intent.putExtra("OrderID", mEntity.getOrderID());
                            mContext.startActivity(intent);
                            break;
                    }
                }
                break;
            case R.id.ll_right_layout://鸣笛找车/还车
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_right_layout)) {
                    switch (mCurrentType) {
                        case YUDING:
                            // The horn request is only sent when Common.isConnect reports a
                            // connection; otherwise a network toast is shown and nothing is sent.
                            if(Common.isConnect(mContext))
                                eVCControl("WHISTLE");
                            else
                                new DialogUtil().showToastNormal(mContext,mContext.getString(R.string.network_ungelivable));
                            break;
                        case CONTROL:
                            // Ends the trip by opening the return page with the order ID, plate,
                            // EVCENo and an isShort flag set to true.
                            intent = new Intent(mContext, ReturnCarActivity.class);
                            intent.putExtra("OrderID", mEntity.getOrderID());
                            intent.putExtra("EVCLicense", mEntity.getEVCInfo().getEVCLicense());
                            intent.putExtra("EVCENo", mEntity.getEVCInfo().getEVCENo());
                            intent.putExtra("isShort", true);
                            mContext.startActivity(intent);
                            break;
                    }
                }
                break;
            case R.id.ll_rule://费用明细
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_rule)) {
                    intent = new Intent(mContext, BillingDetailActivity.class);
                    // The whole order is passed as Gson JSON under "CarInfo".
                    intent.putExtra("CarInfo", new Gson().toJson(mEntity));
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_stop_node_layout://补电开关
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_stop_node_layout)) {
                    if (onNetChargeStateChangeListener != null) {
                        // Reports the opposite of the switch's current state without toggling the
                        // switch; the listener's owner is expected to apply the result through
                        // setChargeState.
                        onNetChargeStateChangeListener.onNetChargeStateCallback(v, !switchCompat.isChecked());
                    }
                }
                break;
            case R.id.tv_left_title://用车时长
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_left_title)) {
                    switch (mCurrentType) {
                        case YUDING:
                            // In reservation mode the left title is not interactive, so a stray
                            // click just removes its listener.
                            tvLeftTitle.setOnClickListener(null);
                            break;
                        case CONTROL:
                            // Swaps tvTime between the cached duration and fee, then restyles so
                            // the other title becomes the tappable one.
                            isShowTime = !isShowTime;
                            if (isShowTime) {
                                tvTime.setText(orderTime);
                            }else {
                                tvTime.setText(orderMoney);
                            }
                            controlTimeStyle();
                            break;
                    }
                }
                break;
            case R.id.tv_right_title://取消预约/用车费用
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_right_title)) {
                    switch (mCurrentType) {
                        case YUDING:
                            // Cast to AppCompatActivity but uses the framework
                            // getFragmentManager(), matching the android.app.DialogFragment
                            // dialogs used here.
                            new CancleSubDialog(mEntity).show(((AppCompatActivity) mContext).getFragmentManager(), CancleSubDialog.class.getSimpleName());
                            break;
                        case CONTROL:
                            // Same swap as the left title, so in CONTROL mode whichever title is
                            // tappable toggles the display.
                            isShowTime = !isShowTime;
                            if (isShowTime) {
                                tvTime.setText(orderTime);
                            }else {
                                tvTime.setText(orderMoney);
                            }
                            controlTimeStyle();
                            break;
                    }
                }
                break;
            case R.id.rl_car_layout://查看车型
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_car_layout)) {
                    intent = new Intent(mContext, ShowAssignCarModelActivity.class);
                    // Passes the car's model ID so ShowAssignCarModelActivity can show that model.
                    intent.putExtra("eVCModelID", mEntity.getEVCInfo().getEVCModelID());
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Remembers the command before sending it so the success callback can show the matching
     * message; the result arrives asynchronously through this listener.
     */
    private void eVCControl(String control){
        operateType = control;
        HttpRequestUtils.EVCControl_V20(mContext, mEntity.getEVCInfo().getEVCENo(), control, mEntity.getOrderID(), this);
    }

    /**
     * Formats milliseconds as mm:ss with zero padding and minutes not capped at 59: 65000 gives
     * "01:05" and 3723000 gives "62:03"; values between -999 and 999 truncate to "00:00".
     */
    private String getTimeForString(int slot) {
        String time;
        int m = (int) (slot / 1000) / 60;
        int s = (int) (slot / 1000) % 60;

        if (m < 10)
            time = "0" + String.valueOf(m);
        else
            time = String.valueOf(m);

        if (s < 10)
            time += ":0" + String.valueOf(s);
        else
            time += ":" + String.valueOf(s);
        return time;
    }

    /**
     * 订单费用轮询
     */
    private Timer timer;
    /**
     * The Timer task.
     */
    private MyTimerTask timerTask;

    /**
     * The type My timer task.
     */
    class MyTimerTask extends TimerTask {
        /**
         * Runs on the Timer's background thread; it fetches the current fee only while the cache
         * holds an "OrderId", and when that key is gone it does not reschedule, which ends the
         * polling chain.
         */
        @Override
        public void run() {
            if (ACache.get(mContext).getAsString("OrderId") != null) {
                HttpRequestUtils.getOrderAmount(mContext, mEntity.getOrderID(), mEntity.getEVCInfo().getEVCID(), mEntity.getOrderStartTime(), OrderPanelView.this);

                // timerTask normally refers to this running task; cancelling it only blocks future
                // runs of the old task, and the field is then replaced so updateOrderTimeer and
                // onDetachedFromWindow cancel the newest one.
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }

                timerTask = new MyTimerTask();
                timer.schedule(timerTask, 60000);
            }
        }
    }


    /**
     * Tags are compared with equals against boxed Integer values, so a tag must be an Integer with
     * that value to match either branch.
     */
    @Override
    public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
        if (tag.equals(15)) {
            // Picks the toast for the stored command; the "OPEN" and "CLOSE" cases show their own
            // messages, and the horn case uses a separate whistle dialog.
            switch (operateType){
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
        } else if (tag.equals(32)) {
            // The tag 32 result is cast directly to OrderAmountEntity, so that request must
            // deliver that type.
            OrderAmountEntity orderAmountEntity = (OrderAmountEntity) result;
            // Same minute rule as updateOrderTimeer: seconds / 60 + 1, so 59 s shows as 1 minute.
            int durantion = orderAmountEntity.getTime() / 60 + 1;
            orderTime = caculateTime(durantion);
            orderMoney = orderAmountEntity.getMoney() + "元";

            // Only the value currently chosen by isShowTime is shown, but both cached strings are
            // refreshed so a later toggle shows fresh data.
            if (isShowTime) {
                tvTime.setText(orderTime);
            }else {
                tvTime.setText(orderMoney);
            }
        }
        return false;
    }

    /**
     * Any transport failure, including in polling, shows the generic network error toast.
     */
    @Override
    public boolean onRequestFailure(Object tag, HttpException e, String strMsg) {
        new DialogUtil().showToastNormal(mContext, mContext.getString(R.string.net_error));
        return false;
    }

    /**
     * Cancellation, progress and start events need no handling here and simply return false.
     */
    @Override
    public boolean onRequestCancelled(Object tag) {
        return false;
    }

    /**
     * On a server error the message is shown and the running order is requested again with an
     * empty callback, so any effect comes from OrderController itself.
     */
    @Override
    public boolean onRequestError(Object tag, String strErrorCode, String strMsg) {
        new DialogUtil().showToastNormal(mContext, strMsg);
        OrderController.getInstance(mContext).getRunningOrder(new OrderController.GetRunningOrderCacheListener() {
            @Override
            public void getRunningOrderCache(OrderEntity orderEntity) {
            }
        });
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

    /**
     * Turns minutes into text: 45 gives "45分钟", 60 gives "1小时0分钟" and 125 gives "2小时5分钟".
     */
    private String caculateTime(int durantion) {
        int hours = durantion / 60;
        int mins = durantion - hours * 60;
        String caculateResult;
        if (hours == 0) {
            caculateResult = durantion + "分钟";
        } else {
            caculateResult = hours + "小时" + mins + "分钟";
        }
        return caculateResult;
    }

    /**
     * Cancels the fee Timer and the reservation countdown so neither calls back into a detached
     * view; clearing timer lets updateOrderTimeer create a fresh one if the panel is used again.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            if (timerTask != null) {
                timerTask.cancel();
            }
            timer.cancel();
            timer = null;
            timerTask = null;
        }

        if (subscribeTickCounter != null) {
            subscribeTickCounter.cancel();
            subscribeTickCounter = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Sets on net charge state change listener.
     *
     * @param onNetChargeStateChangeListener the on net charge state change listener
     */
    public void setOnNetChargeStateChangeListener(OnNetChargeStateChangeListener onNetChargeStateChangeListener) {
        // Only one listener is kept; a later call replaces the earlier one, and null stops the
        // charge switch callback.
        this.onNetChargeStateChangeListener = onNetChargeStateChangeListener;
    }

    /**
     * Gets charge state.
     *
     * @return the charge state
     */
    public boolean getChargeState() {
        // Reads the switch as it is now, which onClick does not change by itself.
        return switchCompat.isChecked();
    }

    /**
     * Sets charge state.
     *
     * @param isChecked the is checked
     */
    public void setChargeState(boolean isChecked) {
        // Lets the listener's owner show the confirmed charge state after
        // onNetChargeStateCallback.
        switchCompat.setChecked(isChecked);
    }

    /**
     * The interface On net charge state change listener.
     */
    public interface OnNetChargeStateChangeListener {
        /**
         * On net charge state callback.
         *
         * @param view      the view
         * @param isChecked the is checked
         */
        void onNetChargeStateCallback(View view, boolean isChecked);
    }

    /**
     * The type Subscribe tick counter.
     */
    public class SubscribeTickCounter extends CountDownTimer {

        /**
         * Instantiates a new Subscribe tick counter.
         *
         * @param millisInFuture    the millis in future
         * @param countDownInterval the count down interval
         */
        public SubscribeTickCounter(long millisInFuture, long countDownInterval) {
            // setData creates it with (remaining seconds + 1) * 1000 ms and a 1000 ms interval.
            super(millisInFuture, countDownInterval);
        }

        /**
         * Shows one second less than the time left, which cancels out the extra second added in
         * setData so the display counts down from the true remainder.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (mContext != null) {
                tvTime.setText(getTimeForString((int) (millisUntilFinished - 1000)));
            }
        }

        /**
         * When the reservation time runs out, a MapEvent is posted and OrderAbs is asked to update
         * the running order, passing the current activity's simple class name.
         */
        @Override
        public void onFinish() {
            EventBusUtil.sendEvent(new MapEvent(2, null));

            OrderAbs.getInstance(mContext).updateRunningOrder(mContext, mContext.getClass().getSimpleName());
        }
    }
}
