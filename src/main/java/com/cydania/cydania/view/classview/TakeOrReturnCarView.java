/*
 * Shows a panel with a take-car row, a return-car row and an offers strip, and slides the whole
 * panel vertically in and out. After its first layout the panel is pushed twice its height upward.
 * showTakeCar, showReturnCar and showBoth fill the rows from an entity, update mEntity, takePoint
 * or pointId, and post a 1000 ms overshoot slide back to 0; hide posts the reverse slide. Those
 * fields decide what taps do. The distance rows open a NavigationView dialog, the offers strip
 * starts ActivityDescriptionActivity with pointId, and the return place text goes to a listener.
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
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.model.entity.RentalLocationEntity_V20;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.win_map.AMapUtils;

public class TakeOrReturnCarView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = TakeOrReturnCarView.class.getSimpleName();
    private Context mContext ;
    private View mView;
    private LinearLayout llTakeLayout;
    private LinearLayout llReturnLayout;
    private TextView tvTakePlace;
    private TextView tvReturnPlace;
    private LinearLayout llNetPreferentialBg;
    private TextView tvActiveTitle;
    private LinearLayout llReturnCarDistanceLayout;
    private LinearLayout llTakeCarDistanceLayout;
    private TextView tvReturnCarDistance;
    private TextView tvTakeCarDistance;
    /**
     * Used only for the first-layout push and cleared when that push ends.
     */
    private ObjectAnimator pushAnimator;//初始化向上滑动
    /**
     * hide and the three show methods share this field. Each ends any running slide it finds
     * before posting its own.
     */
    private ObjectAnimator downAnimator;//显示控件的时候的
    private View viewEmpty;
    /**
     * showReturnCar and showBoth set this and showTakeCar clears it. While it is non-null, the
     * distance rows navigate to its locations.
     */
    private OrderEntity mEntity = null;
    /**
     * Only showTakeCar sets this and nothing clears it, so the take-distance row uses it only
     * while mEntity is null.
     */
    private LatLonPoint takePoint = null;//取车位置
    /**
     * showTakeCar and showReturnCar set this but showBoth does not, so showBoth leaves the
     * previous value. An empty value makes a tap on the offers strip do nothing.
     */
    private String pointId ;

    public TakeOrReturnCarView(Context context) {
        this(context, null);
    }

    public TakeOrReturnCarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeOrReturnCarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // With this as root, the layout is attached here and inflate returns this. So mView is
        // this view, and translationY animations move the whole panel.
        mView = View.inflate(context, R.layout.view_take_or_return_car, this);
        llTakeLayout = (LinearLayout) mView.findViewById(R.id.ll_take_car_layout);
        llReturnLayout = (LinearLayout) mView.findViewById(R.id.ll_return_car_layout);
        tvTakePlace = (TextView) mView.findViewById(R.id.tv_takeCar_place);
        tvReturnPlace = (TextView) mView.findViewById(R.id.tv_returnCar_place);
        llNetPreferentialBg = (LinearLayout) mView.findViewById(R.id.ll_net_preferential_bg);
        tvActiveTitle = (TextView) mView.findViewById(R.id.tv_active_title);
        llReturnCarDistanceLayout = (LinearLayout) mView.findViewById(R.id.ll_returnCar_distance_layout);
        llTakeCarDistanceLayout = (LinearLayout) mView.findViewById(R.id.ll_takeCar_distance_layout);
        tvReturnCarDistance = (TextView) mView.findViewById(R.id.tv_returnCar_distance);
        tvTakeCarDistance = (TextView) mView.findViewById(R.id.tv_takeCar_distance);
        viewEmpty = mView.findViewById(R.id.view_empty);
        // The height is 0 until measured, so the push waits for the first global layout and
        // unregisters itself so that it runs once.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //初始化时，把mView往上滑动mView的h*2距离
                pushAnimator = ObjectAnimator.ofFloat(mView, "translationY",
                        0, -mView.getHeight() * 2);
                // With a height of 120 the panel moves from 0 to -240, fully above its laid-out
                // position. The 50 ms duration makes the move look immediate.
                pushAnimator.setDuration(50);
                pushAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        pushAnimator = null;
                        // The offers strip starts hidden unless a show method has already
                        // decided whether it appears.
                        if (TextUtils.isEmpty(pointId)) {
                            llNetPreferentialBg.setVisibility(GONE);
                        }
                    }
                });
                pushAnimator.start();
            }
        });
        // The take place text gets no listener, so only the return place text, the two distance
        // rows and the offers strip react to taps.
        tvReturnPlace.setOnClickListener(this);
        llTakeCarDistanceLayout.setOnClickListener(this);
        llReturnCarDistanceLayout.setOnClickListener(this);
        llNetPreferentialBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_net_preferential_bg://查看优惠
                if (!TextUtils.isEmpty(pointId)){
                    Intent intent = new Intent(mContext, ActivityDescriptionActivity.class);
                    intent.putExtra("pointId", pointId);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_returnCar_distance_layout://查看还车网点导航
                if (mEntity != null){
                    // Coordinates arrive as strings. parseDouble throws NumberFormatException on
                    // non-numeric text and NullPointerException on null, and getRtRentalLocation
                    // must be non-null.
                    LatLonPoint point = new LatLonPoint(Double.parseDouble(mEntity.getRtRentalLocation().getLatitude_AMap()), Double.parseDouble(mEntity.getRtRentalLocation().getLongitude_AMap()));
                    NavigationView navigationView = new NavigationView(point,mContext,mView);
                    navigationView.createView();
                }
                break;
                case R.id.ll_takeCar_distance_layout://查看取车网点导航
                    // An order from showReturnCar or showBoth wins over the takePoint from
                    // showTakeCar. showTakeCar clears mEntity, so its own branch is used after it.
                    if (mEntity != null){
                        // This branch uses the order's take location, while the return branch
                        // above uses getRtRentalLocation. Parsing can throw here in the same ways.
                        LatLonPoint point = new LatLonPoint(Double.parseDouble(mEntity.getRentalLocation().getLatitude_AMap()), Double.parseDouble(mEntity.getRentalLocation().getLongitude_AMap()));
                        NavigationView navigationView = new NavigationView(point,mContext,mView);
                        navigationView.createView();
                    }else if (takePoint != null){
                        NavigationView navigationView = new NavigationView(takePoint,mContext,mView);
                        navigationView.createView();
                    }
                    break;
            case R.id.tv_returnCar_place://选择还车网点
                // Without a listener the tap is ignored.
                if (onChooseReturnNetClickListener != null){
                    onChooseReturnNetClickListener.onChooseReturnNetClick(v);
                }
                break;


        }
    }

    /**
     * 隐藏view
     */
    public void hide(){
        if (downAnimator != null) {
            if(downAnimator.isRunning()){
                // end() rather than cancel() moves the old slide to its final translationY and
                // stops it before a new slide is created.
                downAnimator.end();
            }
            downAnimator = null;
        }
        //还车状态，选择网点，网点信息，活动信息隐藏
        mView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the height is read after any pending layout. The slide starts from 0
                // whatever the current translation is; with a height of 120 it goes from 0 to
                // -240.
                downAnimator = ObjectAnimator.ofFloat(mView, "translationY",
                        0,-mView.getHeight()*2);
                downAnimator.setInterpolator(new OvershootInterpolator());
                downAnimator.setDuration(1000);
                downAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Visibility changes when the slide starts, so the panel disappears at
                        // once. The slide only leaves it parked above for the next show.
                        mView.setVisibility(GONE);
                        llReturnLayout.setVisibility(GONE);
                        llNetPreferentialBg.setVisibility(GONE);
                    }
                });
                downAnimator.start();
            }
        });
    }

    /**
     * 显示取车状态
     * @param isHaveActive 是否有优惠活动
     */
    public void showTakeCar(RentalLocationEntity_V20 entity, boolean isHaveActive){
        // getRentalLocation must be non-null here. pointId is set first, so a tap on the strip
        // opens offers for this location.
        pointId = entity.getRentalLocation().getRLID();
        // Cleared so the take-distance row falls back to takePoint.
        mEntity = null;
        // Undoes the VISIBLE state set by showBoth.
        viewEmpty.setVisibility(GONE);
        if (downAnimator != null) {
            if(downAnimator.isRunning()){
                downAnimator.end();
            }
            downAnimator = null;
        }
        mView.post(new Runnable() {
            @Override
            public void run() {
                // Slides from -2h to 0 with overshoot. With a height of 120 the panel starts at
                // -240, passes slightly beyond 0 and settles at 0.
                downAnimator = ObjectAnimator.ofFloat(mView, "translationY",
                        -mView.getHeight()*2, 0);
                downAnimator.setInterpolator(new OvershootInterpolator());
                downAnimator.setDuration(1000);
                downAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mView.setVisibility(VISIBLE);
                        llTakeLayout.setVisibility(VISIBLE);
                        // Only the take row is shown in this state.
                        llReturnLayout.setVisibility(GONE);
                    }
                });
                downAnimator.start();
            }
        });
        // Parsed the same way as in onClick, so non-numeric coordinates throw here before the
        // address text is set.
        takePoint = new LatLonPoint(Double.parseDouble(entity.getRentalLocation().getLatitude_AMap()), Double.parseDouble(entity.getRentalLocation().getLongitude_AMap()));
        tvTakePlace.setText(entity.getRentalLocation().getRLAddress());
        // When no location is available, the distance text keeps whatever it showed before.
        if(AMapUtils.getMapLocation(mContext) != null) {
            tvTakeCarDistance.setText(StringUtils.getDistanceConvert(AMapUtils.getMapLocation(mContext).getLatitude(),AMapUtils.getMapLocation(mContext).getLongitude(),
                    "" + entity.getRentalLocation().getLatitude_AMap(), "" + entity.getRentalLocation().getLongitude_AMap()));
        }

        // The strip's visibility is set at once here, not at animation start as in showBoth.
        if (isHaveActive){
            tvActiveTitle.setText("查看优惠");
            llNetPreferentialBg.setVisibility(VISIBLE);
        }else {
            llNetPreferentialBg.setVisibility(GONE);
        }
    }

    /**
     * 显示还车状态
     * @param entity
     * @param isHaveActive 是否有优惠活动
     */
    public void showReturnCar(OrderEntity entity,boolean isHaveActive){
        // Kept for the navigation rows. Until the next showTakeCar it takes precedence over takePoint.
        mEntity = entity;
        // getRtRentalLocation must be non-null here. The strip then opens offers for the return
        // location.
        pointId = entity.getRtRentalLocation().getRLID();
        viewEmpty.setVisibility(GONE);
        if (downAnimator != null) {
            if(downAnimator.isRunning()){
                downAnimator.end();
            }
            downAnimator = null;
        }
        mView.post(new Runnable() {
            @Override
            public void run() {
                downAnimator = ObjectAnimator.ofFloat(mView, "translationY",
                        -mView.getHeight()*2, 0);
                downAnimator.setInterpolator(new OvershootInterpolator());
                downAnimator.setDuration(1000);
                downAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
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
        // Restores the row that showBoth makes INVISIBLE.
        llReturnCarDistanceLayout.setVisibility(VISIBLE);
        // Same color that showBoth uses when the cached id matches this order.
        tvReturnPlace.setTextColor(ColorUtils.getColor(mContext,R.color.colorMainOrTop));
        tvReturnPlace.setText(entity.getRtRentalLocation().getRLAddress());
        if(AMapUtils.getMapLocation(mContext) != null){
            tvReturnCarDistance.setText(StringUtils.getDistanceConvert(AMapUtils.getMapLocation(mContext).getLatitude(),AMapUtils.getMapLocation(mContext).getLongitude(),
                    ""+entity.getRtRentalLocation().getLatitude_AMap(), ""+entity.getRtRentalLocation().getLongitude_AMap()));
        }
        if (isHaveActive){
            tvActiveTitle.setText("查看优惠");
            llNetPreferentialBg.setVisibility(VISIBLE);
        }else {
            llNetPreferentialBg.setVisibility(GONE);
        }
    }

    /**
     * 同时显示取车和还车状态，还车网点按缓存的预约id显示
     * @param entity
     */
    public void showBoth(OrderEntity entity){
        // pointId is left unchanged here, so it still holds the id from an earlier show call.
        mEntity = entity;
        viewEmpty.setVisibility(VISIBLE);
        if (downAnimator != null) {
            if(downAnimator.isRunning()){
                downAnimator.end();
            }
            downAnimator = null;
        }
        mView.post(new Runnable() {
            @Override
            public void run() {
                downAnimator = ObjectAnimator.ofFloat(mView, "translationY",
                        -mView.getHeight()*2, 0);
                downAnimator.setInterpolator(new OvershootInterpolator());
                downAnimator.setDuration(1000);
                downAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mView.setVisibility(VISIBLE);
                        llTakeLayout.setVisibility(VISIBLE);
                        llReturnLayout.setVisibility(VISIBLE);
                        // The strip is hidden only when the slide starts, after the posted
                        // runnable has run.
                        llNetPreferentialBg.setVisibility(GONE);
                    }
                });
                downAnimator.start();
            }
        });
        // INVISIBLE keeps the row's space, but the row is not drawn and gets no taps, so return
        // navigation is not offered in this state.
        llReturnCarDistanceLayout.setVisibility(INVISIBLE);
        tvTakePlace.setText(entity.getRentalLocation().getRLAddress());
        if(AMapUtils.getMapLocation(mContext) != null){
            tvTakeCarDistance.setText(StringUtils.getDistanceConvert(AMapUtils.getMapLocation(mContext).getLatitude(),AMapUtils.getMapLocation(mContext).getLongitude(),
                    ""+entity.getRentalLocation().getLatitude_AMap(), ""+entity.getRentalLocation().getLongitude_AMap()));
        }
        // The cached id marks which order has a chosen return location. With subscribeId "A1" and
        // order id "A1", the return address shows in colorMainOrTop. Any other value, or none,
        // shows the choose prompt in colorPrimary.
        String subscribeId = ACache.get(mContext).getAsString("subscribeId");
        if (!TextUtils.isEmpty(subscribeId) && subscribeId.equals(entity.getOrderID())){
            tvReturnPlace.setTextColor(ColorUtils.getColor(mContext,R.color.colorMainOrTop));
        }else {
            tvReturnPlace.setTextColor(ColorUtils.getColor(mContext,R.color.colorPrimary));
        }
        // getRtRentalLocation is read only when the ids match, so an order without a return
        // location is fine otherwise. A null order id fails equals and gives the prompt.
        tvReturnPlace.setText(TextUtils.isEmpty(subscribeId) ? "请选择还车网点" : (subscribeId.equals(entity.getOrderID()) ? entity.getRtRentalLocation().getRLAddress() : "请选择还车网点" ) );//存在缓存id
    }

    //选择还车网点点击监听
    private OnChooseReturnNetClickListener onChooseReturnNetClickListener;
    /**
     * Passing null removes the listener, so taps on the return place text are ignored.
     */
    public void setOnChooseReturnNetClickListener(OnChooseReturnNetClickListener onChooseReturnNetClickListener) {
        this.onChooseReturnNetClickListener = onChooseReturnNetClickListener;
    }
    /**
     * Called with the tapped return place TextView.
     */
    public interface OnChooseReturnNetClickListener {
        void onChooseReturnNetClick(View view);//选择还车网点
    }

}
