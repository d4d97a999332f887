/*
 * A collapsible bottom panel for a long-rent order. It shows four progress nodes, the rental date
 * range and a status line with a live countdown. The caller passes the order, a stage and an
 * optional map view to setData; that sets the nodes, connector lines and submit button, then
 * starts the countdown for the payment or preparation stage. A repeating Handler message and a
 * layout listener keep the status text under the active node. The header toggles the panel with a
 * slide animation that moves the map view with it, and detaching from the window stops the Handler
 * loop and the countdown.
 */
package com.cydania.cydania.view.classview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.LongRentOrderEntity;
import com.cydania.cydania.model.entity.calendar.CalendarUtils;
import com.cydania.cydania.model.entity.event.MapEvent;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.model.order.OrderState;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.LogTools;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CusLongRentProccessView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = CusLongRentProccessView.class.getSimpleName();
    CusLongRentViewNodeView cusLongRentNodeYuyue;
    CusLongRentViewNodeView cusLongRentNodeZhifu;
    CusLongRentViewNodeView cusLongRentNodePeiche;
    CusLongRentViewNodeView cusLongRentNodeQuche;
    TextView mTvProcessContentFlag;
    LinearLayout llProcessContentLayout;
    View processContentLayout;
    View viewOneLine;
    View viewTwoLine;
    View viewThreeLine;
    TextView tvSubmit;
    /**
     * At most one countdown is kept here; setData and the update methods cancel the old one before
     * starting another, and onDetachedFromWindow cancels it and clears it.
     */
    private SubscribeTickCounter subscribeTickCounter;
    /**
     * External view that show and hide slide by the same distance as the panel; when it is null,
     * only the panel and the arrow move.
     */
    private View mapControl;
    private ImageView ivLongRentPanelOperate;
    private LinearLayout llLongRentPanelOperate;
    private Context mContext;
    /**
     * Starts true, so the panel is taken to be open and the first show() does nothing; only hide()
     * can start the first animation.
     */
    private boolean isOpen = true;
    private ObjectAnimator localObjectAnimator;
    private ObjectAnimator remoteObjectAnimator;
    private ObjectAnimator indicatorAnimator;
    private AnimatorSet animatorSet;
    private View mView;
    private LongRentOrderEntity mOrderEntity;
    private OnLongRentProccessListener longRentProccessListener;
    private static final int REQUEST_DELAY = 1;
    /**
     * X position, in pixels, that the layout listener forces on the status text; it stays 0 until
     * a posted measurement in setData sets it.
     */
    private int leftDistance = 0;
    /**
     * Created without a Looper, so it runs on the thread that builds the view. A single message
     * type drives a loop that asks for a new layout of the status text once per second, which in
     * turn re-applies the forced position.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_DELAY: {
                    mTvProcessContentFlag.requestLayout();
                    // Re-posting from inside the handler keeps the loop alive until
                    // removeCallbacksAndMessages is called in setData or on detach.
                    handler.sendEmptyMessageDelayed(REQUEST_DELAY, 1000);
                }
                break;
            }
        }
    };
    private CusChooseDateView cusChooseDateView;

    public CusLongRentProccessView(Context context) {
        this(context, null);
    }

    public CusLongRentProccessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusLongRentProccessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as the root attaches the layout to this LinearLayout, so the
        // findViewById calls below search the inflated children.
        mView = View.inflate(context, R.layout.view_long_rent_process_view, this);
        cusLongRentNodeYuyue = (CusLongRentViewNodeView) mView.findViewById(R.id.cus_long_rent_node_yuyue);
        cusLongRentNodeZhifu = (CusLongRentViewNodeView) mView.findViewById(R.id.cus_long_rent_node_zhifu);
        cusLongRentNodePeiche = (CusLongRentViewNodeView) mView.findViewById(R.id.cus_long_rent_node_peiche);
        cusLongRentNodeQuche = (CusLongRentViewNodeView) mView.findViewById(R.id.cus_long_rent_node_quche);
        ivLongRentPanelOperate = (ImageView) mView.findViewById(R.id.iv_long_rent_panel_operate);
        llLongRentPanelOperate = (LinearLayout) mView.findViewById(R.id.ll_long_rent_panel_operate);

        mTvProcessContentFlag = (TextView) mView.findViewById(R.id.tv_process_content);
        llProcessContentLayout = (LinearLayout) mView.findViewById(R.id.ll_process_content_layout);

        viewOneLine = mView.findViewById(R.id.view_one_line);
        viewTwoLine = mView.findViewById(R.id.view_two_line);
        viewThreeLine = mView.findViewById(R.id.view_three_line);
        tvSubmit = (TextView) mView.findViewById(R.id.tv_submit);
        cusChooseDateView = (CusChooseDateView) mView.findViewById(R.id.cus_chooseDate);
        cusChooseDateView.setOnIndicatorVisiable(View.GONE);
        llLongRentPanelOperate.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Without this listener, each layout pass would put the status text back where its parent
        // places it instead of under the active node.
        mTvProcessContentFlag.addOnLayoutChangeListener(new MyLayoutChangeListener());
    }

    /**
     * Each call resets all of the state: it rebuilds the date view, restarts the one-second layout
     * loop, drops any running countdown and redraws every node for the given stage. It then opens
     * the panel if it was collapsed. viewMap may be null.
     */
    public void setData(LongRentOrderEntity entity, ProcessState state,View viewMap) {
        mapControl = viewMap;
        mOrderEntity = entity;
        initDateView(mOrderEntity);
        // Clearing the queue first keeps a single copy of the one-second loop running across
        // repeated setData calls.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(REQUEST_DELAY);
        if (subscribeTickCounter != null) {
            subscribeTickCounter.cancel();
            subscribeTickCounter = null;
        }

        switch (state) {
            case YUYUE://预约
                // Each stage marks earlier nodes complete, its own node process and later nodes
                // ready, and enables one connector line per completed node.
                cusLongRentNodeYuyue.setData(CusLongRentViewNodeView.NodeState.process, "预约", "");
                cusLongRentNodeZhifu.setData(CusLongRentViewNodeView.NodeState.ready, "支付", "");
                cusLongRentNodePeiche.setData(CusLongRentViewNodeView.NodeState.ready, "配车", "");
                cusLongRentNodeQuche.setData(CusLongRentViewNodeView.NodeState.ready, "取车", "");


                tvSubmit.setVisibility(View.INVISIBLE);
                viewOneLine.setEnabled(false);
                viewTwoLine.setEnabled(false);
                viewThreeLine.setEnabled(false);

                break;
            case ZHIFU://支付
                cusLongRentNodeYuyue.setData(CusLongRentViewNodeView.NodeState.complete, "预约", "");
                cusLongRentNodeZhifu.setData(CusLongRentViewNodeView.NodeState.process, "支付", "");
                cusLongRentNodePeiche.setData(CusLongRentViewNodeView.NodeState.ready, "配车", "");
                cusLongRentNodeQuche.setData(CusLongRentViewNodeView.NodeState.ready, "取车", "");

                tvSubmit.setVisibility(View.VISIBLE);
                viewOneLine.setEnabled(true);
                viewTwoLine.setEnabled(false);
                viewThreeLine.setEnabled(false);

                // This text is replaced at once by updatezhifuTime when pay time remains; it stays
                // only when the time has already run out.
                mTvProcessContentFlag.setText("14:59");
                tvSubmit.setText("立即支付"+mOrderEntity.getOrderInfo().getBillAmount());
                // Posted so that the measurement runs after layout, when the node and the text
                // have real widths and a real window position.
                cusLongRentNodeZhifu.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        cusLongRentNodeZhifu.getLocationInWindow(location);
                        // Centres the text under the node, e.g. node at x=540 with width 200 and
                        // text width 120 gives 540 + (200 - 120) / 2 = 580.
                        leftDistance = location[0] + (cusLongRentNodeZhifu.getWidth() - mTvProcessContentFlag.getWidth()) / 2;
                        // A position beyond the window width is wrapped back by one window width,
                        // e.g. 1200 on a 1080-pixel window becomes 120.
                        if (leftDistance > DensityUtil.getWindowWidth((Activity) mContext)) {
                            leftDistance = leftDistance - DensityUtil.getWindowWidth((Activity) mContext);
                        }
                    }
                });
                updatezhifuTime();
                break;
            case PEICHE://配车
                cusLongRentNodeYuyue.setData(CusLongRentViewNodeView.NodeState.complete, "预约", "");
                cusLongRentNodeZhifu.setData(CusLongRentViewNodeView.NodeState.complete, "支付", "");
                cusLongRentNodePeiche.setData(CusLongRentViewNodeView.NodeState.process, "配车", "");
                cusLongRentNodeQuche.setData(CusLongRentViewNodeView.NodeState.ready, "取车", "");

                tvSubmit.setVisibility(View.INVISIBLE);
                viewOneLine.setEnabled(true);
                viewTwoLine.setEnabled(true);
                viewThreeLine.setEnabled(false);

                cusLongRentNodePeiche.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        cusLongRentNodePeiche.getLocationInWindow(location);
                        leftDistance = location[0] + (cusLongRentNodePeiche.getWidth() - mTvProcessContentFlag.getWidth()) / 2;
                        if (leftDistance > DensityUtil.getWindowWidth((Activity) mContext)) {
                            leftDistance = leftDistance - DensityUtil.getWindowWidth((Activity) mContext);
                        }
                    }
                });
                updatepeicheTime();
                break;
            case QUCHE://取车
                cusLongRentNodeYuyue.setData(CusLongRentViewNodeView.NodeState.complete, "预约", "");
                cusLongRentNodeZhifu.setData(CusLongRentViewNodeView.NodeState.complete, "支付", "");
                cusLongRentNodePeiche.setData(CusLongRentViewNodeView.NodeState.complete, "配车", "");
                cusLongRentNodeQuche.setData(CusLongRentViewNodeView.NodeState.process, "取车", "");

                tvSubmit.setVisibility(View.INVISIBLE);
                viewOneLine.setEnabled(true);
                viewTwoLine.setEnabled(true);
                viewThreeLine.setEnabled(true);
                break;
        }
        // Re-opens the panel only if the user had collapsed it; an open panel stays as it is.
        show();
    }

    /**
     * Shows the start and end dates and a whole-day count; with a null order or an unparsable time
     * the date view is left unchanged.
     */
    private void initDateView(LongRentOrderEntity orderEntity) {
        if (orderEntity != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar startCalendar = Calendar.getInstance();
            // Cloning gives the end calendar the same time zone and settings as the start calendar
            // before both take the parsed dates.
            Calendar endCalendar = (Calendar) startCalendar.clone();
            try {
                Date startDate = sdf.parse(orderEntity.getOrderInfo().getOrderStartTime());
                Date endDate = sdf.parse(orderEntity.getOrderInfo().getOrderEndTime());
                startCalendar.setTime(startDate);
                endCalendar.setTime(endDate);

                long millis = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                // Rounds to the nearest day, e.g. 2 days 14 hours is 2.58 and gives 3, while 3
                // days 10 hours is 3.42 and gives 3.
                int dayNumber = Math.round(millis / (86400000.0F));
                cusChooseDateView.setData(startCalendar,endCalendar,dayNumber);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Countdown to the order start time. If the start has passed, it shows a fixed message and
     * starts no timer. Otherwise it shows either the preparation prompt or the remaining time,
     * then ticks every second until the start.
     */
    private void updatepeicheTime() {
        long orderTime = caculatePeicheTime();
        if (subscribeTickCounter != null) {
            subscribeTickCounter.cancel();
        }
        if (orderTime < 0) {
            mTvProcessContentFlag.setText("暂时无法分配车辆");
            mTvProcessContentFlag.requestLayout();
        } else {
            // getMiniPrepare is read as minutes and must parse as a long, e.g. "120" gives
            // 7,200,000 ms; with 3 hours left, 10,800,000 is larger and the prompt is shown.
            if (orderTime >(Long.parseLong( mOrderEntity.getLongrentConfig().getMiniPrepare())* 60 * 1000)) {
                mTvProcessContentFlag.setText("取车前"+minuteToHour(mOrderEntity.getLongrentConfig().getMiniPrepare())+"开始配车");
                mTvProcessContentFlag.requestLayout();
            } else {
                mTvProcessContentFlag.setText(CalendarUtils.printFullTimeInMillis(orderTime));
                mTvProcessContentFlag.requestLayout();
            }
            // The timer runs for the full time left; its onTick switches from the prompt to the
            // clock once the remaining time drops to the preparation window.
            subscribeTickCounter = new SubscribeTickCounter(orderTime, 1000, true);
            subscribeTickCounter.start();
        }
    }

    /**
     * Formats a minute count for display: 60 or less stays in minutes, e.g. "45" gives 45 minutes,
     * and more than 60 becomes hours to one decimal place. The input must parse as an int or a
     * NumberFormatException is thrown.
     */
    private String minuteToHour(String miniPrepare) {
        String value = "";
        int time = Integer.parseInt(miniPrepare);
        if (time>60){
            double v = Double.parseDouble(miniPrepare) / 60;
            BigDecimal bd = new BigDecimal(v);
            // Rounds half up, e.g. "90" gives 1.5 and "125" gives 2.0833…, which rounds to 2.1.
            value =bd.setScale(1, BigDecimal.ROUND_HALF_UP) + "小时";
        }else {
            value = time + "分钟";
        }
        return value;
    }

    /**
     * Countdown to the payment deadline. A negative time asks OrderAbs to reload the running order
     * and starts no timer; otherwise the timer shows the remaining time each second.
     */
    private void updatezhifuTime() {
        long orderTime = caculatePayTime();
        if (subscribeTickCounter != null) {
            subscribeTickCounter.cancel();
        }
        if (orderTime < 0) {
            // With no time left, the order is reloaded through OrderAbs.
            OrderAbs.getInstance(mContext).updateLongRentRunningOrder(mContext);
        } else {
            mTvProcessContentFlag.setText(CalendarUtils.printFullTimeInMillis(orderTime));
            subscribeTickCounter = new SubscribeTickCounter(orderTime, 1000, false);
            subscribeTickCounter.start();
        }
    }

    public void setLongRentProccessListener(OnLongRentProccessListener longRentProccessListener) {
        this.longRentProccessListener = longRentProccessListener;
    }

    public interface OnLongRentProccessListener {
        void onLongRentProcessCallback(LongRentOrderEntity orderEntity);
    }

    /**
     * Returns the milliseconds from now until the application time plus the payment reserve in
     * minutes, e.g. applied 10:00 with reserve "15" at 10:05 gives 600,000.
     */
    private long caculatePayTime() {
        String applyTime = mOrderEntity.getOrderInfo().getOrderApplyTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = 0;
        try {
            Date applyTime_date = sdf.parse(applyTime);
            Calendar localCalendar = Calendar.getInstance();
            LogTools.logd(TAG, CalendarUtils.printFullCalendar(localCalendar));
            Calendar apply_calendar = (Calendar) localCalendar.clone();
            apply_calendar.setTime(applyTime_date);
            // An empty reserve counts as 0 minutes, so the deadline is the application time
            // itself.
            apply_calendar.add(Calendar.MINUTE, Integer.parseInt(TextUtils.isEmpty(mOrderEntity.getLongrentConfig().getPaymentReserve())?"0":mOrderEntity.getLongrentConfig().getPaymentReserve()));
            LogTools.logd(TAG, CalendarUtils.printFullCalendar(apply_calendar));
            l = apply_calendar.getTimeInMillis() - localCalendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * Returns the milliseconds from now until the order start time; the result is negative once
     * the start has passed and 0 on a parse failure.
     */
    private long caculatePeicheTime() {
        String startTime = mOrderEntity.getOrderInfo().getOrderStartTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = 0;
        try {
            Date startDate = sdf.parse(startTime);
            Calendar localCalendar = Calendar.getInstance();
            LogTools.logd(TAG, CalendarUtils.printFullCalendar(localCalendar));
            Calendar start_calendar = (Calendar) localCalendar.clone();
            start_calendar.setTime(startDate);
            LogTools.logd(TAG, CalendarUtils.printFullCalendar(start_calendar));
            l = start_calendar.getTimeInMillis() - localCalendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * Slides the panel, and the map view if one is set, back up to its resting position while the
     * arrow turns from 180 to 360 degrees.
     */
    private void show() {
        // Already open, so nothing is animated.
        if (isOpen) {

        } else {
            mView.post(new Runnable() {
                @Override
                public void run() {
                    // Ending the running set first keeps two slide animations from fighting over
                    // translationY; when no set exists, the single animators are ended instead.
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

                    // Starts from the collapsed offset, which is the panel height minus 24dp, so
                    // the slide lines up with where hide() left it.
                    localObjectAnimator = ObjectAnimator.ofFloat(mView, "translationY", mView.getHeight() - DensityUtil.dip2px(mContext, 24), 0);
                    localObjectAnimator.setDuration(500);
                    indicatorAnimator = ObjectAnimator.ofFloat(ivLongRentPanelOperate, "rotation", 180, 360);
                    indicatorAnimator.setDuration(500);
                    animatorSet = new AnimatorSet();
                    if (mapControl != null) {
                        remoteObjectAnimator = ObjectAnimator.ofFloat(mapControl, "translationY", mView.getHeight() - DensityUtil.dip2px(mContext, 24), 0);
                        remoteObjectAnimator.setDuration(500);
                        animatorSet.play(localObjectAnimator).with(remoteObjectAnimator).with(indicatorAnimator);
                    } else {
                        animatorSet.play(localObjectAnimator).with(indicatorAnimator);
                    }
                    animatorSet.start();
                }
            });
            // Set at once rather than in the posted task, so a second tap before the animation
            // runs already sees the new state.
            isOpen = true;
        }
    }

    /**
     * Slides the panel down by its height minus 24dp, so a 24dp strip stays in view to reopen it.
     * The map view moves by the same amount and the arrow turns from 0 to 180 degrees.
     */
    public void hide() {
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

                    localObjectAnimator = ObjectAnimator.ofFloat(mView, "translationY", 0, mView.getHeight() - DensityUtil.dip2px(mContext, 24));
                    localObjectAnimator.setDuration(500);
                    indicatorAnimator = ObjectAnimator.ofFloat(ivLongRentPanelOperate, "rotation", 0, 180);
                    indicatorAnimator.setDuration(500);
                    animatorSet = new AnimatorSet();
                    if (mapControl != null) {
                        remoteObjectAnimator = ObjectAnimator.ofFloat(mapControl, "translationY", 0, mView.getHeight() - DensityUtil.dip2px(mContext, 24));
                        remoteObjectAnimator.setDuration(500);
                        animatorSet.play(localObjectAnimator).with(remoteObjectAnimator).with(indicatorAnimator);
                    } else {
                        animatorSet.play(localObjectAnimator).with(indicatorAnimator);
                    }
                    animatorSet.start();
                }
            });
            // Updated before the posted animation runs, for the same reason as in show().
            isOpen = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_long_rent_panel_operate:
                // Taps too close together are ignored, so one fast double tap cannot start an open
                // and a close one after the other.
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_order_panel_operate)) {
                    if (isOpen) {
                        hide();
                    } else {
                        show();
                    }
                }
                break;
            case R.id.tv_submit:
                // The listener is called only when the order is in the CAR_SUBSCRIBE state and
                // isPay is not "1"; a null isPay passes this check.
                if (mOrderEntity != null && OrderState.CAR_SUBSCRIBE.equals(mOrderEntity.getOrderInfo().getOrderState()) && !"1".equals(mOrderEntity.getOrderInfo().getIsPay())) {
                    if (longRentProccessListener != null) {
                        longRentProccessListener.onLongRentProcessCallback(mOrderEntity);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the Handler loop and the countdown here keeps their callbacks from touching
        // this view's children after it leaves the window.
        handler.removeCallbacksAndMessages(null);
        if (subscribeTickCounter != null) {
            subscribeTickCounter.cancel();
            subscribeTickCounter = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Declared in the same order as the four nodes; setData treats each one as having every
     * earlier node complete.
     */
    public enum ProcessState {
        YUYUE,
        ZHIFU,
        PEICHE,
        QUCHE
    }

    class MyLayoutChangeListener implements OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Forces the text to x = leftDistance and top 0 and keeps its current width and
            // height, which undoes where the parent placed it.
            mTvProcessContentFlag.layout(leftDistance, 0,

                    leftDistance + mTvProcessContentFlag.getWidth(),

                    mTvProcessContentFlag.getHeight());
        }
    }

    /**
     * Counts down in one-second steps. The flag picks the mode: when true it handles the
     * start-time countdown, and when false the payment countdown.
     */
    public class SubscribeTickCounter extends CountDownTimer {
        private boolean isPeiche;

        public SubscribeTickCounter(long millisInFuture, long countDownInterval, boolean isPeiche) {
            super(millisInFuture, countDownInterval);
            this.isPeiche = isPeiche;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick rewrites the text and then requests a layout, so the layout listener puts
            // the text back under the active node.
            if (mContext != null) {
                if (isPeiche) {
                    // Same test as in updatepeicheTime: the prompt stays while more than
                    // getMiniPrepare minutes remain, then the remaining time is shown.
                    if (millisUntilFinished > (Long.parseLong(mOrderEntity.getLongrentConfig().getMiniPrepare())* 60 * 1000)) {
                        mTvProcessContentFlag.setText("取车前"+minuteToHour(mOrderEntity.getLongrentConfig().getMiniPrepare())+"开始配车");
                    } else {
                        mTvProcessContentFlag.setText(CalendarUtils.printFullTimeInMillis(millisUntilFinished));
                    }
                } else {
                    mTvProcessContentFlag.setText(CalendarUtils.printFullTimeInMillis(millisUntilFinished));
                }
                mTvProcessContentFlag.requestLayout();
            }
        }

        @Override
        public void onFinish() {
            // When the start-time countdown ends, the order is reloaded and the fixed message is
            // shown. When the payment countdown ends, a MapEvent is posted first and the order is
            // then reloaded.
            if (isPeiche) {
                LogTools.logd(TAG, "配车倒计时结束:");
                OrderAbs.getInstance(mContext).updateLongRentRunningOrder(mContext);
                mTvProcessContentFlag.setText("暂时无法分配车辆");
                mTvProcessContentFlag.requestLayout();
            } else {
                EventBusUtil.sendEvent(new MapEvent(3,null));
                OrderAbs.getInstance(mContext).updateLongRentRunningOrder(mContext);
            }
        }
    }
}
