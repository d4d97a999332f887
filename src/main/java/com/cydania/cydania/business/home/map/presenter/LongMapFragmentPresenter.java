/*
 * Drives the long-rent map screen. It sets up an AMap instance and a repeating location client,
 * then turns camera, marker and location events into calls on OnMapChangeLocationListener, and
 * draws pick-up, return-point and route overlays. Network requests run on the executor from
 * BasePresenter, and results reach the caller's OnUIListener only while mViewRef is non-null. Two
 * broadcast receivers turn order-state and search-point intents into listener calls posted through
 * getHandler(). initLocation must run first because it assigns aMap and mRouteSearch, and
 * detachView shuts the executor and unregisters both receivers.
 */
package com.cydania.cydania.business.home.map.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.cydania.cydania.R;
import com.cydania.cydania.base.App;
import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.map.model.LongMapFragmentModel;
import com.cydania.cydania.business.home.order.view.MyNetImageGalleryActivity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.ImageGalleryBean;
import com.cydania.cydania.model.entity.LongRentCarBean;
import com.cydania.cydania.model.entity.LongRentOrderEntity;
import com.cydania.cydania.model.entity.MarkerParam;
import com.cydania.cydania.model.entity.Point;
import com.cydania.cydania.model.entity.RecommendRentalLocation;
import com.cydania.cydania.model.entity.RentalLocationCityEntity;
import com.cydania.cydania.model.entity.RentalLocationListEntity;
import com.cydania.cydania.model.entity.SearchEntity;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.model.order.OrderState;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.ScreenUtil;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.ToastUtils;
import com.cydania.cydania.utils.amap.DrivingRouteOverlay;
import com.cydania.cydania.utils.amap.OnMapLoadListener;
import com.cydania.cydania.utils.amap.WalkRouteOverlay;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.google.gson.Gson;
import com.previewlibrary.GPreviewBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to LongMapFragmentModel. It keeps the map, location, routing and receiver state
 * in fields so that a later callback, such as a route result, can use what an earlier call stored.
 */
public class LongMapFragmentPresenter extends BasePresenter<LongMapFragmentModel> {

    /**
     * Built together with mLocation in initLocation and only used there to configure the client.
     */
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Location client. Null means not started: initLocation creates and starts one only when this
     * is null, and stopLocation sets it back to null.
     */
    private AMapLocationClient mLocation = null;
    private OnMapChangeLocationListener onMapChangeLocationListener;
    /**
     * Assigned by initLocation. Most methods below use it without a null check, so they need
     * initLocation to have run with a non-null map.
     */
    private AMap aMap;
    /**
     * Drive overlay currently drawn. A new successful drive result removes it before drawing its
     * replacement, so at most one drive route is tracked.
     */
    private DrivingRouteOverlay drivingRouteOverlay;
    private OnLongRentOrderChangeListener onOrderChangeListener;
    private LocalBroadcastManager localBroadcastManager;
    private WalkRouteResult mWalkRouteResult;
    /**
     * Walk overlay currently drawn. It is replaced on each walk result and removed when
     * setWalkRoute skips a target over 3000 m.
     */
    private WalkRouteOverlay walkRouteOverlay;
    private DriveRouteResult mDriveRoutResult;
    private MyLongRentOrderBroadcastReceiver myOrderBroadcastReceiver;
    /**
     * Target of the last walk query. onWalkRouteSearched frames the camera with it, so
     * setWalkRoute stores it before sending the query.
     */
    private LatLonPoint mEndPoint;
    /**
     * Target of the last drive query. onDriveRouteSearched frames the camera with it.
     */
    private LatLonPoint mDriverEndPoint;
    private RouteSearch mRouteSearch;
    /**
     * Stays true until the first successful fix is handled while a listener and view are present.
     * It gates the one-time camera move to the user.
     */
    private boolean isFirst = true;
    private boolean isMarkerCanClick = true;
    /**
     * Gates city-level detection in onCameraChangeFinish. The order receiver sets it to false for
     * subscribed and in-use orders and to true for every other outcome.
     */
    private boolean isMapCanScale = true;
    private MySearchNetBroadcastReceiver mySearchNetBroadcastReceiver;
    private OnSearchNetChangeListener onSearchNetChangeListener;
    private static final String TAG = LongMapFragmentPresenter.class.getSimpleName();
    private MyLocationStyle myLocationStyle;

    /**
     * The context is kept by BasePresenter, and bindModel and every getContext() call below depend
     * on it.
     */
    public LongMapFragmentPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * BasePresenter calls this to build the model that getModel() returns for every request below.
     */
    @Override
    protected LongMapFragmentModel bindModel() {
        // The model gets the same context as the presenter.
        return new LongMapFragmentModel(getContext());
    }

    /**
     * 设置自定义样式
     */
    public void setCustomMapStyle(){
        // Applies a style only when App provides a non-empty path. It dereferences aMap, so it
        // must run after aMap is assigned, as initLocation does.
        if(!TextUtils.isEmpty(App.getApplication().getMapPath())){
            aMap.setCustomMapStylePath(App.getApplication().getMapPath());
            aMap.setMapCustomEnable(true);
        }
    }

    /**
     * 注册order改变的广播监听
     * @param onOrderChangeListener 返回
     */
    public void registerOrderChangeReceiver(OnLongRentOrderChangeListener onOrderChangeListener) {
        // The listener is stored before registering because onReceive may run at any time after
        // registration and reads this field.
        this.onOrderChangeListener = onOrderChangeListener;
        //注册广播
        myOrderBroadcastReceiver = new MyLongRentOrderBroadcastReceiver();
        // 创建IntentFilter
        IntentFilter intentFilter = new IntentFilter();
        // 指定BroadcastReceiver监听的Action
        intentFilter.addAction(Constant.BROADCAST_ACTION_LONG_MAIN_BROAD);
        // Registered on the context rather than through LocalBroadcastManager, so
        // unRegisterOrderReceiver removes it with getContext().unregisterReceiver.
        getContext().registerReceiver(myOrderBroadcastReceiver, intentFilter);
    }

    /**
     * 初始化定位控件
     * @param mapInstance 地图实例
     * @param content 父控件
     * @param onFirstLocationListener
     */
    public void initLocation(final AMap mapInstance, View content, final OnMapChangeLocationListener onFirstLocationListener) {
        // A null map makes the whole call a no-op, which leaves aMap, the listeners and the route
        // search unset.
        if (mapInstance != null) {
            // Marker taps are re-enabled each time the map is initialised.
            isMarkerCanClick = true;
            this.onMapChangeLocationListener = onFirstLocationListener;
            aMap = mapInstance;
            //设置自定义样式
            setCustomMapStyle();
            // Tilt, rotation, zoom buttons, the compass and the default locate button are all
            // switched off, so the user's marker and camera moves come only from this presenter.
            UiSettings mUiSettings = aMap.getUiSettings();
            //禁用倾斜手势
            mUiSettings.setTiltGesturesEnabled(false);
            //设置缩放按钮隐藏
            mUiSettings.setZoomControlsEnabled(false);
            //隐藏默认的定位按钮
            mUiSettings.setMyLocationButtonEnabled(false);
            mUiSettings.setCompassEnabled(false);
            mUiSettings.setRotateGesturesEnabled(false);
            // The custom location icon is inflated against the parent without being attached, then
            // turned into a bitmap by fromView.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.map_netpoint_mylocation, (ViewGroup) content, false);
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.myLocationType(5);
            myLocationStyle.showMyLocation(true);
            // Fully transparent stroke and fill hide the accuracy circle, so only the inflated
            // icon shows.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(view));
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
            // These listeners are inner classes, so they read and write this presenter's fields
            // such as aMap, isMapCanScale, mEndPoint and mDriverEndPoint.
            aMap.setOnCameraChangeListener(new MyMapCameraChangeListener());
            aMap.setOnMarkerClickListener(new MyMarkerClickListener());
            //路径规划
            mRouteSearch = new RouteSearch(getContext());
            mRouteSearch.setRouteSearchListener(new MyRouteSearchListener());
            // The client is created only once. A repeated initLocation keeps the running client
            // and its callback, while the map listeners above are attached again.
            if (mLocation == null) {
                mLocation = new AMapLocationClient(getContext());
                //初始化AMapLocationClientOption对象
                mLocationOption = new AMapLocationClientOption();
                // Fixes arrive in MyLocationChangeCallback every 2000 ms in high-accuracy mode.
                mLocation.setLocationListener(new MyLocationChangeCallback());
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(2000);
                //给定位客户端对象设置定位参数
                mLocation.setLocationOption(mLocationOption);
                // 启动定位
                mLocation.startLocation();
            }

        }
    }

    //销毁定位控件
    public void stopLocation() {
        // Stops updates and releases the client. The field is then set to null so the next
        // initLocation starts a fresh client.
        if (mLocation != null) {
            mLocation.stopLocation();
            mLocation.onDestroy();
        }
        mLocation = null;
    }

    /**
     * 获取取车点列表
     *
     * @param cityCode 城市编码
     * @param listener 网络返回
     */
    public void getRentalLocations(final String cityCode, final OnUIListener<List<RentalLocationListEntity>> listener) {
        // The model call runs on the executor. The city code and the literal "1" are passed
        // through unchanged.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getRentalLocations(cityCode,"1",new ResultCallback<List<RentalLocationListEntity>>() {

                    @Override
                    public void onSuccess(List<RentalLocationListEntity> s, int tag) {

                        // mViewRef is checked when the callback fires, not when the task is
                        // submitted, so a view detached during the request receives nothing.
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s,tag);
                        }

                    }

                    @Override
                    public void onError(String error, int tag) {

                        if (listener != null && mViewRef != null) {
                            listener.onError(error,tag);
                        }

                    }

                });
            }
        });
    }

    //地图城市标记点
    public interface OnMapChangeLocationListener {
        //首次拿到定位
        void onFirstLocationSuccess();

        //地图点的点击回调
        void onMapNetPointClickCallback(Marker marker, MarkerParam param);

        //相机移动回调
        void onCameraChangeCallback(boolean isCityLevel, String province_code);
    }

    /**
     * 点击事件
     */
    class MyMarkerClickListener implements AMap.OnMarkerClickListener {

        /**
         * Routes a tap by the MarkerParam type on the marker. Type 1 comes from addAllReturnMarker
         * and type 3 from addSingleMarker; any other type is zoomed into as a cluster.
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Returning false when taps are disabled lets the map apply its default marker
            // handling instead of these branches.
            if (isMarkerCanClick) {
                // Every marker that reaches here must carry a MarkerParam. emptyMarkerList clears
                // that object before destroying its markers.
                MarkerParam param = (MarkerParam) marker.getObject();
                if (param.getType() == 1) {
                    // Setting the shared flag to false first means a later camera finish above
                    // zoom 8 sees no level change and sends no reverse geocode.
                    Constant.LongIsCityLevel = false;
                    if (onMapChangeLocationListener != null && mViewRef != null) {
                        onMapChangeLocationListener.onMapNetPointClickCallback(marker, param);
                    }
                }else if(param.getType() == 3){
                    // Opens the photo gallery for the pick-up point. jumpNetImage returns early
                    // when the point has no image URL.
                    jumpNetImage(param);
                }
                else {
                    Constant.LongIsCityLevel = true;
                    // The flag is set to true, then the camera zooms in by 5 on the marker. For
                    // example, a tap at zoom 6 animates to 11; onCameraChangeFinish then computes
                    // false, sees the flip and reverse-geocodes with isCityLevel false.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), aMap.getCameraPosition().zoom + 5f));
                }
                // Returning true consumes the tap, so the map's default marker behaviour does not
                // run.
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 地图移动变化
     */
    class MyMapCameraChangeListener implements AMap.OnCameraChangeListener {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {


        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // City-level detection runs only when ACache has no value under "OrderIdLong" and
            // isMapCanScale is true. While an order is cached, camera moves never trigger reverse
            // geocoding.
            if (TextUtils.isEmpty(ACache.get(getContext()).getAsString("OrderIdLong"))) {
                if (isMapCanScale) {
                    boolean isCityLevel;
                    // A zoom of 8 or less counts as city level. For example, 8.0 gives true and
                    // 8.5 gives false.
                    if (cameraPosition.zoom <= 8f) {
                        isCityLevel = true;
                    } else {
                        isCityLevel = false;
                    }
                    // A reverse geocode is sent only when the level flips, so panning at the same
                    // level sends no request. The shared Constant.LongIsCityLevel is updated first
                    // so this check and the marker click handler agree.
                    if (isCityLevel != Constant.LongIsCityLevel) {
                        Constant.LongIsCityLevel = isCityLevel;
                        getAdCodeByCameraChange(cameraPosition, isCityLevel);
                    }
                }
            }
        }
    }

    /**
     * 定位回调
     */
    class MyLocationChangeCallback implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Error code 0 means a usable fix. Any other code is only logged and the map is left
            // unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                MobclickAgent.setLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Saves the fix so that AMapUtils.getMapLocation returns it. Every route and
                // request method here reads the location from that store, not from this callback.
                AMapUtils.saveMapLocation(aMapLocation, getContext());
                // 首次定位完成
                if (isFirst) {
                    // Centres on the saved fix at zoom 14 over 1000 ms. isFirst flips only when
                    // the listener and view are present, so until a view is attached every fix
                    // repeats this camera move.
                    CameraPosition cameraPosition = new CameraPosition(new LatLng(AMapUtils.getMapLocation(getContext()).getLatitude(), AMapUtils.getMapLocation(getContext()).getLongitude()), 14, 0, 0);
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);
                    if (onMapChangeLocationListener != null && mViewRef != null) {
                        onMapChangeLocationListener.onFirstLocationSuccess();
                        isFirst = false;
                    }
                }

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                LogTools.logd("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }

    }

    /**
     * 注册Order广播
     */
    class MyLongRentOrderBroadcastReceiver extends BroadcastReceiver {

        public MyLongRentOrderBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast arrives on the main thread. Parsing and branching move to the
            // executor, and each listener call is posted back through getHandler().
            LogTools.logd(TAG, "收到长租订单改变广播");
            getExecuterService().execute(new Runnable() {

                @Override
                public void run() {
                    // The intent is read inside the runnable, so the work uses the intent received
                    // by this onReceive call.
                    Bundle mBundle = intent.getExtras();
                    String json = null;
                    if (mBundle != null) {
                        json = mBundle.getString("LongRentOrder");
                    }
                    // A missing bundle or a missing "LongRentOrder" extra leaves json null, for
                    // which Gson's fromJson returns null, and the final else branch then reports
                    // no order.
                    final LongRentOrderEntity mOrder = new Gson().fromJson(json, LongRentOrderEntity.class);
                    if (mOrder != null) {
                        LogTools.logd(TAG, "LongRentOrderEntity:" + mOrder.toString());
                        // Each branch sets both flags and posts exactly one listener call. Every
                        // branch reads getOrderInfo(), so the payload must include order info.
                        if (OrderState.CAR_SUBSCRIBE.equals(mOrder.getOrderInfo().getOrderState())) {
                            // A subscribed order turns off city-level detection, so camera moves
                            // do not trigger reverse geocoding while the order is shown.
                            isMapCanScale = false;
                            isMarkerCanClick = true;
                            // Chooses the sub type. isPay "1" with an empty EVCID gives PEICHE,
                            // isPay "1" with an EVCID gives QUCHE, and any other isPay value,
                            // including null, gives ZHIFU.
                            if ("1".equals(mOrder.getOrderInfo().getIsPay())) {
                                if (TextUtils.isEmpty(mOrder.getOrderInfo().getEVCID())) {
                                    if (onOrderChangeListener != null && mViewRef != null) {
                                        // The listener and mViewRef are checked before posting,
                                        // not inside the runnable, and the call then runs on the
                                        // handler's thread rather than the executor.
                                        getHandler().post(new Runnable() {

                                            @Override
                                            public void run() {
                                                onOrderChangeListener.onOrderSubscribe(mOrder, LongRentSubType.PEICHE);
                                            }
                                        });
                                    }
                                } else {
                                    if (onOrderChangeListener != null && mViewRef != null) {
                                        getHandler().post(new Runnable() {

                                            @Override
                                            public void run() {
                                                onOrderChangeListener.onOrderSubscribe(mOrder, LongRentSubType.QUCHE);
                                            }
                                        });
                                    }
                                }
                            } else {

                                if (onOrderChangeListener != null && mViewRef != null) {
                                    getHandler().post(new Runnable() {

                                        @Override
                                        public void run() {
                                            onOrderChangeListener.onOrderSubscribe(mOrder, LongRentSubType.ZHIFU);
                                        }
                                    });
                                }

                            }
                        } else if (OrderState.CAR_USING.equals(mOrder.getOrderInfo().getOrderState())) {
                            // An in-use order turns off city-level detection in the same way as a
                            // subscription and hands the order to onOrderUsing.
                            isMapCanScale = false;
                            isMarkerCanClick = true;
                            if (onOrderChangeListener != null && mViewRef != null) {
                                getHandler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        onOrderChangeListener.onOrderUsing(mOrder);
                                    }
                                });
                            }
                        } else if (OrderState.CAR_FINISH.equals(mOrder.getOrderInfo().getOrderState())) {
                            // Finished, cancelled, none and unmatched states all turn detection
                            // back on and report onNoOrder. Only CAR_NON_PAYMENT passes the order
                            // on, through onOrderNotPay.
                            isMapCanScale = true;
                            isMarkerCanClick = true;
                            if (onOrderChangeListener != null && mViewRef != null) {
                                getHandler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        onOrderChangeListener.onNoOrder();
                                    }
                                });

                            }
                        } else if (OrderState.CAR_NON_PAYMENT.equals(mOrder.getOrderInfo().getOrderState())) {
                            // An unpaid order turns detection back on but still hands the order to
                            // onOrderNotPay.
                            isMapCanScale = true;
                            isMarkerCanClick = true;
                            if (onOrderChangeListener != null && mViewRef != null) {
                                getHandler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        onOrderChangeListener.onOrderNotPay(mOrder);
                                    }
                                });

                            }
                        } else if (OrderState.CAR_CANCEL.equals(mOrder.getOrderInfo().getOrderState())) {
                            isMapCanScale = true;
                            isMarkerCanClick = true;
                            if (onOrderChangeListener != null && mViewRef != null) {
                                getHandler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        onOrderChangeListener.onNoOrder();
                                    }
                                });
                            }
                        } else if (OrderState.CAR_NONE.equals(mOrder.getOrderInfo().getOrderState())) {
                            isMapCanScale = true;
                            isMarkerCanClick = true;
                            if (onOrderChangeListener != null && mViewRef != null) {
                                getHandler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        onOrderChangeListener.onNoOrder();
                                    }
                                });
                            }

                        } else {
                            // Any state not matched above is treated like no order.
                            isMapCanScale = true;
                            isMarkerCanClick = true;
                            if (onOrderChangeListener != null && mViewRef != null) {
                                getHandler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        onOrderChangeListener.onNoOrder();
                                    }
                                });
                            }
                        }
                    } else {
                        // A null parse result, for example a broadcast without extras, resets both
                        // flags and reports onNoOrder.
                        isMapCanScale = true;
                        isMarkerCanClick = true;
                        LogTools.logd(TAG, "广播:无订单");
                        if (onOrderChangeListener != null && mViewRef != null) {
                            getHandler().post(new Runnable() {

                                @Override
                                public void run() {
                                    onOrderChangeListener.onNoOrder();
                                }
                            });
                        }

                    }
                }
            });

        }

    }

    /**
     * Receives async results from mRouteSearch. Only the drive and walk callbacks act, matching
     * the two query types this presenter sends.
     */
    class MyRouteSearchListener implements RouteSearch.OnRouteSearchListener {
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
            // Only successful results with at least one path are drawn. On failure, the previous
            // overlay and camera stay as they were.
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null
                        && driveRouteResult.getPaths().size() > 0) {
                    mDriveRoutResult = driveRouteResult;
                    // Only the first returned path is drawn.
                    DrivePath drivePath = mDriveRoutResult.getPaths().get(0);
                    // Removes the previous drive overlay so that repeated queries do not stack
                    // routes on the map.
                    if (drivingRouteOverlay != null) {
                        drivingRouteOverlay.removeFromMap();
                    }
                    drivingRouteOverlay = new DrivingRouteOverlay(
                            getContext(), aMap, drivePath,
                            mDriveRoutResult.getStartPos(),
                            mDriveRoutResult.getTargetPos(), null);
                    // Node icons are hidden and the route is drawn as a single-colour line.
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(false);
                    // The camera is framed on the saved user location and on mDriverEndPoint from
                    // setCarRoute, not on the result's own start and target.
                    LatLonPoint mStartPoint = new LatLonPoint(AMapUtils.getMapLocation(getContext()).getLatitude(), AMapUtils.getMapLocation(getContext()).getLongitude());
                    LatLngBounds.Builder newbounds = new LatLngBounds.Builder();
                    newbounds.include(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()));
                    newbounds.include(new LatLng(mDriverEndPoint.getLatitude(), mDriverEndPoint.getLongitude()));
                    // Fits both points with 35 px of padding on the two sides, and 200 dp and 250
                    // dp converted to pixels at top and bottom, before the overlay is added.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(newbounds.build(), 35, 35, ScreenUtil.dp2px(getContext(), 200), ScreenUtil.dp2px(getContext(), 250)));
                    drivingRouteOverlay.addToMap();
                }
            }
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getPaths() != null
                        && result.getPaths().size() > 0) {
                    // Same flow as the drive case, but the camera is framed with mEndPoint, which
                    // setWalkRoute stored.
                    mWalkRouteResult = result;
                    WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                    if (walkRouteOverlay != null) {
                        walkRouteOverlay.removeFromMap();
                    }
                    // The walk overlay is built from the first path, between the result's start
                    // and target positions.
                    walkRouteOverlay = new WalkRouteOverlay(
                            getContext(), aMap, walkPath,
                            mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());
                    LatLonPoint mStartPoint = new LatLonPoint(AMapUtils.getMapLocation(getContext()).getLatitude(), AMapUtils.getMapLocation(getContext()).getLongitude());
                    LatLngBounds.Builder newbounds = new LatLngBounds.Builder();
                    newbounds.include(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()));
                    newbounds.include(new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()));
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(newbounds.build(), 35, 35, ScreenUtil.dp2px(getContext(), 200), ScreenUtil.dp2px(getContext(), 250)));
                    walkRouteOverlay.addToMap();
                }
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

        }
    }

    /**
     * 生成长租取车点的Marker图标
     *
     * @param mEntity 取车点
     * @return BitmapDescriptor
     */
    public BitmapDescriptor getTakeLongRentBitmapDes(RentalLocationListEntity mEntity) {
        // Builds a marker icon from the long-rent layout, always showing the normal-point image
        // resource.
        View mMarkerPointView = View.inflate(getContext(), R.layout.item_take_long_rent_marker_layout, null);
        ImageView mIvPoint = (ImageView) mMarkerPointView.findViewById(R.id.iv_long_rent_net);
        mIvPoint.setImageResource(R.mipmap.icon_long_take_point_normal);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromView(mMarkerPointView);
        return bitmapDescriptor;
    }

    /**
     * 根据图片生成长租取车点的Marker图标
     *
     * @param bitmap 图片
     * @return BitmapDescriptor
     */
    public BitmapDescriptor getTakeLongRentBitmapDes(Bitmap bitmap) {
        // Uses the same layout as the overload above but shows the given bitmap, so the caller
        // chooses the image.
        View mMarkerPointView = View.inflate(getContext(), R.layout.item_take_long_rent_marker_layout, null);
        ImageView mIvPoint = (ImageView) mMarkerPointView.findViewById(R.id.iv_long_rent_net);
        mIvPoint.setImageBitmap(bitmap);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromView(mMarkerPointView);
        return bitmapDescriptor;
    }


    /**
     * 获取所有可用城市列表
     *
     * @param listener 返回
     */
    public void getAllSupportCity(final OnUIListener<List<RentalLocationCityEntity>> listener) {
        // Same executor-and-forward pattern as getRentalLocations. No arguments are sent to the
        // model.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getAllSupportCity(new ResultCallback<List<RentalLocationCityEntity>>() {
                    @Override
                    public void onSuccess(List<RentalLocationCityEntity> s, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s,tag);
                        }

                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(error,tag);
                        }

                    }

                });
            }
        });

    }

    /**
     * 获取车辆列表
     *
     * @param cityCode
     * @param rentalID
     * @param listener
     */
    public void getLongRentCarList(final String cityCode, final String rentalID, final OnUIListener<LongRentCarBean> listener) {
        // Forwards the city code and rental id to the model, and the LongRentCarBean result to the
        // listener while the view is attached.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getLongRentCarList(cityCode, rentalID, new ResultCallback<LongRentCarBean>() {
                    @Override
                    public void onSuccess(LongRentCarBean s, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s,tag);
                        }

                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(error,tag);
                        }

                    }

                });
            }
        });
    }

    /**
     * Sub-states of a subscribed order, chosen in MyLongRentOrderBroadcastReceiver from isPay and
     * EVCID.
     */
    public enum LongRentSubType {
        ZHIFU, PEICHE, QUCHE
    }

    //长租订单改变监听
    public interface OnLongRentOrderChangeListener {
        //有预约订单
        void onOrderSubscribe(LongRentOrderEntity mOrder, LongRentSubType longRentSubType);

        //有使用中订单
        void onOrderUsing(LongRentOrderEntity mOrder);

        //无订单
        void onNoOrder();

        //待支付订单
        void onOrderNotPay(LongRentOrderEntity mOrder);
    }

    /**
     * 路线规划
     *
     * @param mDriverEndPoint
     */
    public void setCarRoute(LatLonPoint mDriverEndPoint, boolean receiveCarDistance) {
        // The target is stored before any check so that onDriveRouteSearched can frame the camera
        // with it.
        this.mDriverEndPoint = mDriverEndPoint;
        // Without a saved location, a toast is shown and no query is sent.
        if (AMapUtils.isNotLocation(getContext())) {
            new DialogUtil().showToastNormal(getContext(), getContext().getString(R.string.gps_ungelivable));
            return;
        }
        // The start point is the last location saved by the location callback, not a fresh fix.
        LatLonPoint mStartPoint = new LatLonPoint(AMapUtils.getMapLocation(getContext()).getLatitude(), AMapUtils.getMapLocation(getContext()).getLongitude());
        if (mDriverEndPoint == null) {
            ToastUtils.show(getContext(), "网点位置信息获取失败，请重试");
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mDriverEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo, RouteSearch.DrivingDefault, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // mRouteSearch exists only after initLocation ran with a non-null map; without it nothing
        // is sent. The result arrives in onDriveRouteSearched.
        if (mRouteSearch != null) {
            mRouteSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * 路线规划
     *
     * @param endPoint
     * @param ignoreLineLimit true:不限制距离
     */
    public void setWalkRoute(LatLonPoint endPoint, boolean ignoreLineLimit) {
        // Stored first so that onWalkRouteSearched can frame the camera on it.
        this.mEndPoint = endPoint;
        if (AMapUtils.isNotLocation(getContext())) {
            new DialogUtil().showToastNormal(getContext(), getContext().getString(R.string.gps_ungelivable));
            return;
        }
        LatLonPoint mStartPoint = new LatLonPoint(AMapUtils.getMapLocation(getContext()).getLatitude(), AMapUtils.getMapLocation(getContext()).getLongitude());
        // A null target shows a toast and returns before any distance check or query.
        if (endPoint == null) {
            ToastUtils.show(getContext(), "网点位置信息获取失败，请重试");
            return;
        }
        // Straight-line distance in metres from the saved location to the target.
        float lineDistance = com.amap.api.maps.AMapUtils.calculateLineDistance(new LatLng(AMapUtils.getMapLocation(getContext()).getLatitude(), AMapUtils.getMapLocation(getContext()).getLongitude()),
                new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
        // Over 3000 m without ignoreLineLimit, no walk route is requested and any walk already
        // drawn is removed. For example, 3500 m with false clears the route, while the same
        // distance with true still queries; addSingleMarker passes true.
        if (lineDistance > 3000 && (!ignoreLineLimit)) {
            if (walkRouteOverlay != null) {
                walkRouteOverlay.removeFromMap();
            }
        } else {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPoint, endPoint);
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
                    fromAndTo);
            if (mRouteSearch != null) {
                // Sent only when mRouteSearch exists, and the result arrives in
                // onWalkRouteSearched.
                mRouteSearch.calculateWalkRouteAsyn(query);
            }
        }
    }

    /**
     * 获取长租的推荐点
     *
     * @param uiListener
     */
    public void getRecommendLongRentalLocation(final OnUIListener<RecommendRentalLocation> uiListener) {
        // Checks the location first. The city number from Common.getCityNo is used only when a map
        // location exists; otherwise positionCode is empty and no request is made.
        if (AMapUtils.isNotLocation(getContext())) {
            new DialogUtil().showToastNormal(getContext(), getContext().getString(R.string.gps_ungelivable));
            return;
        }
        String positionCode = AMapUtils.getMapLocation(getContext()) == null ? "" : Common.getCityNo(getContext());
        if (!StringUtils.isEmpty(positionCode)) {
            getExecuterService().execute(new Runnable() {
                @Override
                public void run() {
                    // Sends the city number with the literal "1", and forwards the recommendation
                    // to uiListener while the view is attached.
                    getModel().getRecommendLongRentalLocation(positionCode, "1", new ResultCallback<RecommendRentalLocation>() {
                        @Override
                        public void onSuccess(RecommendRentalLocation s, int tag) {
                            if (uiListener != null && mViewRef != null) {
                                uiListener.onSuccess(s,tag);
                            }

                        }

                        @Override
                        public void onError(String error, int tag) {
                            if (uiListener != null && mViewRef != null) {
                                uiListener.onError(error,tag);
                            }

                        }

                    });
                }
            });
        }

    }

    /*搜索点的改变监听*/
    public interface OnSearchNetChangeListener {
        void onSelectRecommendedPoint(Point point);
        void onSearchNetChangeListener(SearchEntity point);
    }

    //注册广播
    public void registerLongRentReturnNetChangeReceiver(OnSearchNetChangeListener onSearchNetChangeListener) {
        this.onSearchNetChangeListener = onSearchNetChangeListener;
        // Uses LocalBroadcastManager, so only broadcasts sent through the local manager reach this
        // receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        mySearchNetBroadcastReceiver = new MySearchNetBroadcastReceiver();
        // 创建IntentFilter
        IntentFilter intentFilter = new IntentFilter();
        // 指定BroadcastReceiver监听的Action
        intentFilter.addAction(Constant.BROADCAST_ACTION_SEARCH_BROAD_LONG);
        // Removed in unRegisterOrderReceiver together with the order receiver.
        localBroadcastManager.registerReceiver(mySearchNetBroadcastReceiver, intentFilter);
    }

    /**
     * 搜索页还车网点改变广播
     */
    class MySearchNetBroadcastReceiver extends BroadcastReceiver {

        /**
         * Like the order receiver, the work runs on the executor and listener calls are posted
         * back through getHandler().
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            LogTools.logd(TAG, "广播~还车网点切换");
            getExecuterService().execute(new Runnable() {

                @Override
                public void run() {

                    if (intent != null) {
                        Bundle mBundle = intent.getExtras();
                        // The running long-rent order from OrderAbs picks the branch. A subscribed
                        // or in-use order sends the point to onSearchNetChangeListener.
                        LongRentOrderEntity order = OrderAbs.getInstance(getContext()).getRunningLongRentOrder();
                        if (order != null && (OrderState.CAR_SUBSCRIBE.equals(order.getOrderInfo().getOrderState()) || OrderState.CAR_USING.equals(order.getOrderInfo().getOrderState()))) {
                            /****************订单****************/
                            SearchEntity point = null;
                            if (mBundle != null) {
                                // The point arrives as a Serializable extra under "point". If the
                                // bundle or the extra is missing, nothing happens.
                                point = (SearchEntity) mBundle.getSerializable("point");
                            }
                            if (point != null) {
                                if (onSearchNetChangeListener != null && mViewRef != null) {
                                    // The point is copied into a final local so the posted
                                    // runnable can capture it.
                                    final SearchEntity nearPoint = point;
                                    getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            onSearchNetChangeListener.onSearchNetChangeListener(nearPoint);
                                        }
                                    });
                                }
                            }
                        } else {
                            /******************非订单******************/
                            final SearchEntity point = (SearchEntity) (mBundle != null ? mBundle.getSerializable("point") : null);
                            // Without an active order, a point with an RLID is reported as a
                            // recommended point. A point without one only moves the camera to it
                            // at zoom 13.
                            if (point != null) {
                                if (!StringUtils.isEmpty(point.getRLID())) {
                                    if (onSearchNetChangeListener != null && mViewRef != null) {
                                        getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                onSearchNetChangeListener.onSelectRecommendedPoint(point);
                                            }
                                        });
                                    }
                                } else {
                                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude_AMap(), point.getLongitude_AMap()), 13F));
                                }
                            }
                        }

                    }
                }
            });
        }

    }

    /**
     * Fetches the wallet account with the same executor pattern and forwards the
     * DepositAmountEntity while the view is attached.
     */
    public void getMyWalletAccount(final OnUIListener<DepositAmountEntity> uiListener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getMyWalletAccount(new ResultCallback<DepositAmountEntity>() {
                    @Override
                    public void onSuccess(DepositAmountEntity s, int tag) {
                        if (uiListener != null && mViewRef != null) {
                            uiListener.onSuccess(s,tag);
                        }

                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (uiListener != null && mViewRef != null) {
                            uiListener.onError(error,tag);
                        }
                    }
                });
            }
        });
    }

    /**
     * 添加单一车辆覆盖物（预约状态下）
     * @param order
     * @param isNeedNetImgShow
     */
    public void addSingleMarker(LongRentOrderEntity order,boolean isNeedNetImgShow) {
        LogTools.logd(TAG, "添加单一车辆覆盖物（预约状态下）");
        // Clears every overlay on the map, including the polylines the route overlays drew, before
        // the single marker is added.
        if (aMap != null) {
            aMap.clear();
        }
        // The clear has already happened, so a missing order or pick point leaves an empty map.
        if(order == null || order.getPickPoint() == null){
            return;
        }
        MarkerOptions markerOptions;
        markerOptions = new MarkerOptions();
        // The marker icon is rendered from this inflated layout, so setting visibility here
        // decides how the icon looks.
        View netImageLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_map_net_img, null);
        final ImageView mNetRealImageTemp = (ImageView) netImageLayout.findViewById(R.id.iv_net_real_img_temp);
        final ImageView mNetRealImage = (ImageView) netImageLayout.findViewById(R.id.iv_net_real_img);
        /**********************默认图片处理*******************/
        if (isNeedNetImgShow && !TextUtils.isEmpty(order.getPickPoint().getImageUrl())) {
            // The images are shown only when requested and the pick point has an image URL. The
            // placeholder is INVISIBLE, so it still takes up layout space, while setting both to
            // GONE shrinks the icon.
            mNetRealImageTemp.setVisibility(View.INVISIBLE);
            mNetRealImage.setVisibility(View.VISIBLE);
        } else {
            mNetRealImageTemp.setVisibility(View.GONE);
            mNetRealImage.setVisibility(View.GONE);
        }
        /**********************图片显示*******************/
        markerOptions.position(new LatLng(Double.parseDouble(order.getPickPoint().getLatitude_AMap()), Double.parseDouble(order.getPickPoint().getLongitude_AMap())));
        // The pick point's latitude and longitude are strings parsed with Double.parseDouble, so a
        // non-numeric value throws NumberFormatException before the icon is set.
        markerOptions.icon(BitmapDescriptorFactory.fromView(netImageLayout));
        Marker marker = aMap.addMarker(markerOptions);
        // Requests a walk from the saved location to the pick point with the 3000 m limit
        // bypassed.
        setWalkRoute(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), true);
        // Type 3 makes MyMarkerClickListener open the gallery for this order.
        marker.setObject(new MarkerParam(3, false, order));
    }

    /**
     * 获取还车网点列表
     *
     * @param RLID
     */
    public void getReturnLocations(final String RLID, final String isCharge, final OnUIListener<List<SearchEntity>> listener) {
        // Connectivity and location are checked on the calling thread before dispatch. If either
        // fails, a toast is shown and nothing is sent.
        if (!Common.isConnect(getContext())) {
            new DialogUtil().showToastNormal(getContext(), getContext().getString(R.string.network_ungelivable));
            return;
        }
        if (AMapUtils.isNotLocation(getContext())) {
            new DialogUtil().showToastNormal(getContext(), getContext().getString(R.string.gps_ungelivable));
            return;
        }
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {

                // Longitude, then latitude, are sent as strings built by concatenation, along with
                // the city number, isCharge and "1". The first argument is null.
                getModel().getReturnLocations(null, RLID, AMapUtils.getMapLocation(getContext()).getLongitude() + "", AMapUtils.getMapLocation(getContext()).getLatitude() + "", Common.getCityNo(getContext()), isCharge, "1", new ResultCallback<List<SearchEntity>>() {

                    @Override
                    public void onSuccess(List<SearchEntity> s, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s,tag);
                        }

                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(error,tag);
                        }

                    }

                });
            }
        });


    }

    //添加所有还车点覆盖物
    public void addAllReturnMarker(List<SearchEntity> searchEntityList, List<Marker> returnMarkerList, Map<String, Marker> returnMarkerMap, OnMapLoadListener listener) {
        // Replaces everything on the map with the return points, so any pick-up marker or route is
        // cleared as well.
        if (aMap != null) {
            aMap.clear();
        }
        // Destroys the caller's old markers and empties the caller's map, so both collections hold
        // only the new markers.
        this.emptyMarkerList(returnMarkerList);
        returnMarkerMap.clear();
        ArrayList<MarkerOptions> options;
        // A null or empty list leaves the map cleared and never calls onComplete.
        if (searchEntityList != null && searchEntityList.size() != 0) {
            options = new ArrayList<>();
            // The three bitmaps are decoded once per call and shared by every entity. ScreenUtil
            // picks the icon for each entity from them.
            final Bitmap normal_point = BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_normal);
            final Bitmap select_point = BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_select);
            final Bitmap off_point = BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_full);
            for (SearchEntity searchEntity : searchEntityList) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.icon(ScreenUtil.changeReturnLocationStatusWithHoliday(getContext(), false, searchEntity, normal_point, select_point, off_point, false));
                markerOptions.position(new LatLng(searchEntity.getLatitude_AMap(), searchEntity.getLongitude_AMap()));
                options.add(markerOptions);
            }
            // All markers are added in one call. Index j pairs each returned marker with the
            // entity at the same index, so the loop expects markers back in the order of options.
            ArrayList<Marker> markers = aMap.addMarkers(options, false);
            for (int j = 0; j < searchEntityList.size(); j++) {
                Marker marker = markers.get(j);
                marker.setObject(new MarkerParam(1, false, searchEntityList.get(j)));
                // Keyed by RLID. Two entities with the same RLID leave only the later marker in
                // the map, while the list keeps both.
                returnMarkerMap.put(searchEntityList.get(j).getRLID(), markers.get(j));
                returnMarkerList.add(markers.get(j));
            }
            if (listener != null) {
                // onComplete runs synchronously, after every marker has been stored.
                listener.onComplete();
            }
        }
    }

    /**
     * 清理MarkerList
     *
     * @param returnMarkerList
     */
    public void emptyMarkerList(List<Marker> returnMarkerList) {
        // A null or empty list is left untouched.
        if (returnMarkerList == null || returnMarkerList.size() == 0) {
            return;
        }
        for (Marker marker : returnMarkerList) {
            // The marker's object is cleared before it is destroyed. The list is emptied
            // afterwards so the caller keeps no destroyed markers.
            marker.setObject(null);
            marker.destroy();
        }
        returnMarkerList.clear();
    }

    /**
     * Drops a trailing ".0" for whole numbers. For example, 3.0 gives "3" because Math.round(3.0)
     * - 3.0 is 0, while 3.5 gives "3.5" because 4 - 3.5 is not 0.
     */
    public String doubleTrans(double num) {
        if (Math.round(num) - num == 0) {
            return String.valueOf((long) num);
        }
        return String.valueOf(num);
    }

    /**
     * 根据视角（相机位置）来更新地图界面
     *
     * @param mCameraSourceLocation 相机位置
     */
    public void changeCameraWithPara(LatLng mCameraSourceLocation) {
        // Animates to the point at zoom 17 with no tilt or bearing, over 1000 ms. It needs aMap
        // from initLocation.
        CameraPosition cameraPosition = new CameraPosition(mCameraSourceLocation, (float) 17, 0, 0);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);
    }

    /**
     * 根据节假日改变状态
     *
     * @param mEntity  实体
     * @param bitmap
     * @return
     */
    public BitmapDescriptor getTakeLongRentBitmapDesWithHoliday(RentalLocationListEntity mEntity, Bitmap bitmap) {
        // Renders the given bitmap into the long-rent layout, so the caller supplies the
        // holiday-specific image.
        View mMarkerPointView = View.inflate(getContext(), R.layout.item_take_long_rent_marker_layout, null);
        ImageView mIvPoint = (ImageView) mMarkerPointView.findViewById(R.id.iv_long_rent_net);
        mIvPoint.setImageBitmap(bitmap);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromView(mMarkerPointView);
        return bitmapDescriptor;
    }

    //根据经纬度换取地址
    private void getAdCodeByCameraChange(CameraPosition cameraPosition, final boolean isCityLevel) {
        // A new GeocodeSearch is built per request. The anonymous listener passes the shortened
        // code on to onCameraChangeCallback.
        GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only result code 1000 is handled; any other code produces no callback.
                if (i == 1000) {
                    String cityCode = regeocodeResult.getRegeocodeAddress().getAdCode();
                    // Keeps the first four characters, so "110105" becomes "1101". Codes of four
                    // characters or fewer pass through unchanged.
                    if (cityCode.length() > 4) {
                        cityCode = cityCode.substring(0, 4);
                    }
                    LogTools.logd("坐标转换:" + cityCode);
                    // isCityLevel is the value captured when the camera finished, not the current
                    // Constant.LongIsCityLevel.
                    if (onMapChangeLocationListener != null && mViewRef != null) {
                        onMapChangeLocationListener.onCameraChangeCallback(isCityLevel, cityCode);
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Reverse-geocodes the camera target with a search radius of 100 in the AMap coordinate
        // system.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 100, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }


    /**
     * 设置还车网点
     *
     * @param listener 网络返回
     */
    public void setReturnRentalLocation(final String rlid, final String orderID, final OnUIListener<String> listener) {
        // Sends the chosen return location id together with the order id. The string result is
        // forwarded while the view is attached.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().setReturnRentalLocation(rlid, orderID, new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String s, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s,tag);
                        }

                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(error,tag);
                        }
                    }
                });
            }
        });


    }

    private void jumpNetImage(MarkerParam param) {
        // The marker object is the LongRentOrderEntity set by addSingleMarker, and its pick
        // point's image URL may hold several URLs separated by commas.
        LongRentOrderEntity entity = (LongRentOrderEntity)param.getObject();
        if(TextUtils.isEmpty(entity.getPickPoint().getImageUrl())){
            return;
        }
        List<String> picUrlList = new ArrayList<>();
        // For example, "a,b" yields two gallery items and a single URL yields one.
        if(entity.getPickPoint().getImageUrl().contains(",")){
            String[] url = entity.getPickPoint().getImageUrl().split(",");
            for(int i = 0;i < url.length;i ++){
                picUrlList.add(url[i]);
            }
        }else{
            picUrlList.add(entity.getPickPoint().getImageUrl());
        }
        List<ImageGalleryBean> imageList = new ArrayList<>();
        for(int i = 0;i < picUrlList.size();i ++){
            imageList.add(new ImageGalleryBean(picUrlList.get(i)));
        }
        // getContext() is cast to Activity, so this path needs the presenter to be built with an
        // Activity context. The gallery opens at the first image with dot indicators and the
        // point's name and address.
        GPreviewBuilder.from((Activity) getContext())
                .to(MyNetImageGalleryActivity.class)
                .setPointName(entity.getPickPoint().getRLName())
                .setPointAddress(entity.getPickPoint().getAddressDescription())
                .setData(imageList)
                .setCurrentIndex(0)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.YS_Dot)
                .start();
    }

    public void unRegisterOrderReceiver(){
        // Each receiver is unregistered with the same mechanism it was registered with, and its
        // listener is released. The null checks make a second call do nothing.
        if (myOrderBroadcastReceiver != null) {
            getContext().unregisterReceiver(myOrderBroadcastReceiver);
            myOrderBroadcastReceiver = null;
            onOrderChangeListener = null;
        }
        if(mySearchNetBroadcastReceiver != null){
            localBroadcastManager.unregisterReceiver(mySearchNetBroadcastReceiver);
            mySearchNetBroadcastReceiver = null;
            localBroadcastManager = null;
            onSearchNetChangeListener = null;
        }
    }

    @Override
    public void detachView() {
        // shutdownNow drops queued tasks, so requests or broadcasts still waiting on the executor
        // never reach a listener. The receivers are then removed before BasePresenter detaches.
        if (getExecuterService() != null)
            getExecuterService().shutdownNow();
        unRegisterOrderReceiver();
        super.detachView();
    }
}
