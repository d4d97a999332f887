/*
 * Shows the pickup point, the return point or both for a long-rent order, slides itself in and out
 * vertically, and reacts to taps. Each show method first stores state (pointId, mEntity,
 * takePoint) and fills text. It then posts a slide from twice its height above down to rest,
 * switching the sub-layouts' visibility when the slide starts. hide runs the opposite slide. On
 * the first layout the view is pushed out of sight at once. onClick reads whichever state the last
 * show call left, to start navigation or notify the host.
 */
package com.cydania.cydania.view.classview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.order.view.ActivityDescriptionActivity;
import com.cydania.cydania.model.entity.LongRentOrderEntity;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.win_map.AMapUtils;

public class LongRentTakeOrRenturnCarView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = LongRentTakeOrRenturnCarView.class.getSimpleName();

    private Context mContext;
    private View mView;
    private LinearLayout llTakeLayout;
    private LinearLayout llReturnLayout;
    private TextView tvTakePlace;
    private TextView tvReturnPlace;
    private LinearLayout llReturnCarDistanceLayout;
    private LinearLayout llTakeCarDistanceLayout;
    private TextView tvReturnCarDistance;
    private TextView tvTakeCarDistance;
    private View viewEmpty;
    /**
     * Set by showReturnCar and showBoth and cleared by showTakeCar; when non-null it drives both
     * distance-row taps.
     */
    private LongRentOrderEntity mEntity = null;
    private ObjectAnimator pushAnimator;
    private ObjectAnimator downAnimator;
    /**
     * Set by showTakeCar and showReturnCar; showBoth leaves the previous value.
     */
    private String pointId;
    /**
     * Pickup coordinates from the last showTakeCar; used for navigation only while mEntity is
     * null.
     */
    private LatLonPoint takePoint = null;

    public LongRentTakeOrRenturnCarView(Context context) {
        this(context, null);
    }

    public LongRentTakeOrRenturnCarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongRentTakeOrRenturnCarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mView = inflate(context, R.layout.view_take_or_return_car_long, this);
        llTakeLayout = mView.findViewById(R.id.ll_take_car_layout);
        llReturnLayout = mView.findViewById(R.id.ll_return_car_layout);
        tvTakePlace = mView.findViewById(R.id.tv_takeCar_place);
        tvReturnPlace = mView.findViewById(R.id.tv_returnCar_place);
        llReturnCarDistanceLayout = mView.findViewById(R.id.ll_returnCar_distance_layout);
        llTakeCarDistanceLayout = mView.findViewById(R.id.ll_takeCar_distance_layout);
        tvReturnCarDistance = mView.findViewById(R.id.tv_returnCar_distance);
        tvTakeCarDistance = mView.findViewById(R.id.tv_takeCar_distance);
        viewEmpty = mView.findViewById(R.id.view_empty);

        // Waits for the first layout pass so getHeight is measured before computing the offset.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed straight away so the push runs once; otherwise every later layout pass
                // would move the view off screen again.
                mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //开启动画
                pushAnimator = ObjectAnimator.ofFloat(
                        mView,
                        "translationY",
                        new float[]{0.0F, -(mView.getHeight() * 2)});
                // 50 ms makes the move near-instant, e.g. a 120 px tall view jumps from 0 to -240
                // px, so it starts hidden above its slot.
                pushAnimator.setDuration(50).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        pushAnimator = null;
                    }
                });
                pushAnimator.start();
            }
        });
        // Only these three views get this listener registered here.
        tvReturnPlace.setOnClickListener(this);
        llTakeCarDistanceLayout.setOnClickListener(this);
        llReturnCarDistanceLayout.setOnClickListener(this);
    }

    /**
     * Lets the host react when the return-place text is tapped.
     */
    public interface OnChooseReturnNetClickListener {
        void onChooseReturnNetClick(View view);
    }

    private OnChooseReturnNetClickListener onChooseReturnNetClickListener;

    public void setOnChooseReturnNetClickListener(OnChooseReturnNetClickListener onChooseReturnNetClickListener) {
        this.onChooseReturnNetClickListener = onChooseReturnNetClickListener;
    }



    /**
     * Dispatches by view id; taps on the distance rows open a NavigationView for the relevant
     * point inside this view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_net_preferential_bg:
                if (!TextUtils.isEmpty(pointId)) {
                    Intent intent = new Intent(mContext, ActivityDescriptionActivity.class);
                    intent.putExtra("pointId", pointId);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_takeCar_distance_layout:
                // An order entity set by showReturnCar or showBoth takes precedence. showTakeCar
                // clears it, so after that call this tap uses the point passed to showTakeCar.
                if (mEntity != null) {
                    // Coordinates are stored as strings and parsed here; non-numeric values make
                    // parseDouble throw. This local shadows the takePoint field.
                    LatLonPoint takePoint = new LatLonPoint(Double.parseDouble(mEntity.getPickPoint().getLatitude_AMap()), Double.parseDouble(mEntity.getPickPoint().getLongitude_AMap()));
                    NavigationView view = new NavigationView(takePoint, mContext, mView);
                    view.createView();
                } else if (takePoint != null){
                    NavigationView view = new NavigationView(takePoint, mContext, mView);
                    view.createView();
                }
                break;
            case R.id.ll_returnCar_distance_layout:
                // Return navigation needs an order entity, so after showTakeCar this tap does
                // nothing.
                if (mEntity != null) {
                    LatLonPoint returnPoint = new LatLonPoint(Double.parseDouble(mEntity.getReturnPoint().getLatitude_AMap()), Double.parseDouble(mEntity.getReturnPoint().getLongitude_AMap()));
                    NavigationView view = new NavigationView(returnPoint, mContext, mView);
                    view.createView();
                }
                break;
            case R.id.tv_returnCar_place:
                // With no listener set, the tap is ignored.
                if (onChooseReturnNetClickListener != null) {
                    onChooseReturnNetClickListener.onChooseReturnNetClick(v);
                }
                break;
            default:
                break;
        }
    }

    public void hide() {
        // Any running slide is ended first so it jumps to its final position before a new slide
        // replaces it in the shared field.
        if (downAnimator != null) {
            if (downAnimator.isRunning()) {
                downAnimator.end();
            }
            downAnimator = null;
        }
        // Posted so the height is read after pending layout; the new animator is assigned only
        // when the runnable runs.
        mView.post(new Runnable() {
            @Override
            public void run() {
                downAnimator = ObjectAnimator.ofFloat(
                        mView,
                        "translationY",
                        new float[]{0.0F, -(mView.getHeight() * 2)});
                downAnimator.setInterpolator(new OvershootInterpolator());
                downAnimator.setDuration(1000).addListener(new AnimatorListenerAdapter()
                {
                    // Visibility drops to GONE as soon as the slide starts, not when it finishes.
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mView.setVisibility(GONE);
                        llReturnLayout.setVisibility(GONE);
                    }
                });
                downAnimator.start();
            }
        });
    }

    //显示取车信息
    public void showTakeCar(String pointId, String address, String latitude_AMap, String longitude_AMap, boolean isHaveActive){
        // Clearing mEntity makes later distance taps use takePoint instead of an order.
        this.pointId = pointId;
        mEntity = null;
        // The spacer is shown only by showBoth.
        viewEmpty.setVisibility(GONE);
        if (downAnimator != null) {
            if (downAnimator.isRunning()) {
                downAnimator.end();
            }
            downAnimator = null;
        }
        mView.post(new Runnable() {
            @Override
            public void run() {
                // Slides from two heights above down to 0; the overshoot interpolator passes 0
                // briefly before settling.
                downAnimator = ObjectAnimator.ofFloat(
                        mView,
                        "translationY",
                        new float[]{-(mView.getHeight() * 2), 0.0F});
                downAnimator.setInterpolator(new OvershootInterpolator());
                downAnimator.setDuration(1000).addListener(new AnimatorListenerAdapter()
                {
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Made visible at the start so the slide is seen, with only the pickup
                        // section shown.
                        mView.setVisibility(VISIBLE);
                        llTakeLayout.setVisibility(VISIBLE);
                        llReturnLayout.setVisibility(GONE);
                    }
                });
                downAnimator.start();
            }
        });

        // parseDouble throws on null or non-numeric input, after the slide-in has already been
        // posted.
        takePoint = new LatLonPoint(Double.parseDouble(latitude_AMap), Double.parseDouble(longitude_AMap));
        tvTakePlace.setText(address);
        // Without a current location the distance text keeps whatever it held before.
        if (AMapUtils.getMapLocation(mContext) != null) {
            tvTakeCarDistance.setText(StringUtils.getDistanceConvert(AMapUtils.getMapLocation(mContext).getLatitude(), AMapUtils.getMapLocation(mContext).getLongitude(), latitude_AMap + "", longitude_AMap + ""));
        }
    }

    //显示还车信息
    public void showReturnCar(LongRentOrderEntity longRentOrderEntity, boolean isHaveActive) {
        // Keeping the order lets both distance rows navigate, using the return point's RLID as
        // pointId.
        mEntity = longRentOrderEntity;
        pointId = longRentOrderEntity.getReturnPoint().getRLID();
        viewEmpty.setVisibility(GONE);
        if (downAnimator != null) {
            if (downAnimator.isRunning()) {
                downAnimator.end();
            }
            downAnimator = null;
        }
        mView.post(new Runnable() {
            @Override
            public void run() {
                downAnimator = ObjectAnimator.ofFloat(
                        mView,
                        "translationY",
                        new float[]{-(mView.getHeight() * 2), 0.0F});
                downAnimator.setInterpolator(new OvershootInterpolator());
                downAnimator.setDuration(1000).addListener(new AnimatorListenerAdapter()
                {
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mView.setVisibility(VISIBLE);
                        llTakeLayout.setVisibility(GONE);
                        llReturnLayout.setVisibility(VISIBLE);
                    }
                });
                downAnimator.start();
            }
        });

        // showBoth sets this row INVISIBLE, so it must be made visible again here.
        llReturnCarDistanceLayout.setVisibility(VISIBLE);
        // Return text always uses the main colour here, unlike showBoth, which picks a colour from
        // the cached id.
        tvReturnPlace.setTextColor(ColorUtils.getColor(mContext, R.color.colorMainOrTop));
        tvReturnPlace.setText(longRentOrderEntity.getReturnPoint().getRLAddress());
        if (AMapUtils.getMapLocation(mContext) != null) {
            tvReturnCarDistance.setText(StringUtils.getDistanceConvert(AMapUtils.getMapLocation(mContext).getLatitude(), AMapUtils.getMapLocation(mContext).getLongitude(), longRentOrderEntity.getReturnPoint().getLatitude_AMap() + "", longRentOrderEntity.getReturnPoint().getLongitude_AMap() + ""));
        }
    }

    //显示取车和还车信息
    public void showBoth(LongRentOrderEntity longRentOrderEntity) {
        // pointId is not updated here and keeps the value from the previous show call.
        mEntity = longRentOrderEntity;

        viewEmpty.setVisibility(VISIBLE);
        if (downAnimator != null) {
            if (downAnimator.isRunning()) {
                downAnimator.end();
            }
            downAnimator = null;
        }
        mView.post(new Runnable() {
            @Override
            public void run() {
                downAnimator = ObjectAnimator.ofFloat(
                        mView,
                        "translationY",
                        new float[]{-(mView.getHeight() * 2), 0.0F});
                downAnimator.setInterpolator(new OvershootInterpolator());
                downAnimator.setDuration(1000).addListener(new AnimatorListenerAdapter()
                {
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mView.setVisibility(VISIBLE);
                        llTakeLayout.setVisibility(VISIBLE);
                        llReturnLayout.setVisibility(VISIBLE);
                    }
                });
                downAnimator.start();
            }
        });

        // INVISIBLE hides the return distance while keeping its space in the layout.
        llReturnCarDistanceLayout.setVisibility(View.INVISIBLE);
        tvTakePlace.setText(longRentOrderEntity.getPickPoint().getRLAddress());
        if (AMapUtils.getMapLocation(mContext) != null) {
            tvTakeCarDistance.setText(StringUtils.getDistanceConvert(AMapUtils.getMapLocation(mContext).getLatitude(), AMapUtils.getMapLocation(mContext).getLongitude(), longRentOrderEntity.getPickPoint().getLatitude_AMap() + "", longRentOrderEntity.getPickPoint().getLongitude_AMap() + ""));
        }
        // A cached id from ACache marks which order has a chosen return point.
        String subscribeIdLong = ACache.get(mContext).getAsString("subscribeIdLong");
        // Primary colour unless the cached id equals this order's id, e.g. cached "A1" with order
        // "A1" gives the main colour.
        if (TextUtils.isEmpty(subscribeIdLong) || !subscribeIdLong.equals(longRentOrderEntity.getOrderInfo().getOrderID())) {
            tvReturnPlace.setTextColor(ColorUtils.getColor(mContext, R.color.colorPrimary));
        } else {
            tvReturnPlace.setTextColor(ColorUtils.getColor(mContext, R.color.colorMainOrTop));
        }
        // The same test chooses the text: matching ids show the return address, an empty or
        // different cached id shows the prompt to pick a return point.
        tvReturnPlace.setText(TextUtils.isEmpty(subscribeIdLong) ? "请选择还车网点" : (subscribeIdLong.equals(longRentOrderEntity.getOrderInfo().getOrderID())) ? longRentOrderEntity.getReturnPoint().getRLAddress() : "请选择还车网点");
    }
}
