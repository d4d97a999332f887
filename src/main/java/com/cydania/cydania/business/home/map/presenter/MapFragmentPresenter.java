/*
 * Connects an AMap view to location updates, marker clicks, camera moves, route searches and order
 * broadcasts, and passes model requests for rental and return points on to UI listeners.
 * initLocation must run first: it stores the map, installs the camera, marker and route listeners,
 * and starts a location client. Each fix from that client is saved through AMapUtils and read back
 * by every route and return-point method. Order broadcasts set the isMapCanScale and
 * isMarkerCanClick flags, which gate the camera and marker listeners. Constant.ShortIsCityLevel is
 * shared with marker clicks to decide when a camera move triggers a reverse geocode. Network
 * requests run on the base class's executor and reach their listener only while mViewRef is set;
 * detachView shuts that executor down and unregisters both receivers.
 */
package com.cydania.cydania.business.home.map.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.cydania.cydania.business.home.map.model.MapFragmentModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.MarkerParam;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.model.entity.Point;
import com.cydania.cydania.model.entity.RecommendRentalLocation;
import com.cydania.cydania.model.entity.RentalLocationCityEntity;
import com.cydania.cydania.model.entity.RentalLocationEntity_V20;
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
import com.cydania.cydania.utils.amap.HolidayMarkerUtils;
import com.cydania.cydania.utils.amap.OnMapLoadListener;
import com.cydania.cydania.utils.amap.WalkRouteOverlay;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vector.update_app.UpdateCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapFragmentPresenter extends BasePresenter<MapFragmentModel> {


    /**
     * Set only while the search receiver is registered; unRegisterOrderReceiver uses it and then
     * nulls it, so every registration must be paired with one unregistration.
     */
    private LocalBroadcastManager localBroadcastManager;

    private MyOrderBroadcastReceiver myOrderBroadcastReceiver;//广播监听，用来监听订单变化
    /**
     * Registered through the local broadcast manager, unlike the order receiver, which goes
     * through the Context, so each must be unregistered the same way it was registered.
     */
    private MySearchNetBroadcastReceiver mySearchNetBroadcastReceiver;
    private static final String TAG = MapFragmentPresenter.class.getSimpleName();
    /**
     * Assigned by initLocation; the style, camera, marker and route code all dereference it, so
     * none of them may run before initLocation has received a non-null map.
     */
    private AMap aMap;
    private OnMapChangeLocationListener onMapChangeLocationListener;
    private OnOrderChangeListener onOrderChangeListener;
    private OnSearchNetChangeListener onSearchNetChangeListener;
    private MyLocationStyle myLocationStyle;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Created only when null in initLocation and nulled by stopLocation, so at most one client
     * runs, and a stop followed by initLocation starts a fresh one.
     */
    private AMapLocationClient mLocation = null;
    /**
     * Stays true until the first successful fix has been delivered to a listener. It is cleared
     * only when onMapChangeLocationListener and mViewRef are both present, so a fix that arrives
     * earlier animates the camera again on the next fix.
     */
    private boolean isFirst = true;
    /**
     * Read by the marker click listener; the order receiver sets it false only for a subscribed
     * order, and initLocation resets it to true.
     */
    private boolean isMarkerCanClick = true;
    /**
     * Gates the camera-finish handler; the order receiver turns it off while an order is
     * subscribed or in use and back on for every other state, including a missing order.
     */
    private boolean isMapCanScale = true;

    public MapFragmentPresenter(Context context) {
        super(context);
    }

    @Override
    protected MapFragmentModel bindModel() {
        // The model is built with the same context, and its request methods are what every getXxx
        // method below calls from a worker thread.
        return new MapFragmentModel(getContext());
    }

    /**
     * 定制地图
     */
    public void setCustomMapStyle() {

        LogTools.logd(TAG, "setCustomMapStyle");

        // With no stored style path the map keeps its default style and only a log line records
        // it; otherwise the path is applied before custom styling is enabled. aMap must already be
        // set, which initLocation does just before calling this.
        if (TextUtils.isEmpty(App.getApplication().getMapPath())) {

            LogTools.logd(TAG, "setCustomMapStyleFail");

        } else {
            LogTools.logd(TAG, "setCustomMapStyleSuccess");
            aMap.setCustomMapStylePath(App.getApplication().getMapPath());
            aMap.setMapCustomEnable(true);
        }
    }

    /**
     * 初始化地图，设置地图基础数据
     *
     * @param aMap
     */
    public void initLocation(AMap aMap, View content, OnMapChangeLocationListener onFirstLocationListener) {
        // A null map leaves every field untouched, so a previously initialised map and its
        // location client keep running.
        if (aMap == null) {
            return;
        }
        // Clicks are re-enabled on every init, even if an order broadcast had disabled them
        // earlier.
        isMarkerCanClick = true;
        this.onMapChangeLocationListener = onFirstLocationListener;
        this.aMap = aMap;
        setCustomMapStyle();
        UiSettings uiSettings = this.aMap.getUiSettings();
        uiSettings.setTiltGesturesEnabled(false);//禁止倾斜
        uiSettings.setZoomControlsEnabled(false);//禁止显示放大缩小按钮
        uiSettings.setMyLocationButtonEnabled(false);//禁止显示定位按钮
        uiSettings.setCompassEnabled(false);//不显示指南针
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转
        // Inflated with content only as the layout parent, not attached to it; it is rendered once
        // into the location dot icon below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.map_netpoint_mylocation, (ViewGroup) content, false);
        // 自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // The zero-alpha stroke and fill hide the accuracy circle. This type keeps the dot moving
        // with each fix without re-centring the camera, since centring is done once in
        // MyLocationChangeCallback.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);

        myLocationStyle.showMyLocation(true);


        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(view));

        this.aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        this.aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点

        // The listeners and the RouteSearch are replaced on every call, so only the most recently
        // passed map receives these callbacks.
        this.aMap.setOnCameraChangeListener(new MyMapCameraChangeListener());
        this.aMap.setOnMarkerClickListener(new MyMarkerClickListener());
        //初始化路线搜索组件
        mRouteSearch = new RouteSearch(getContext());
        mRouteSearch.setRouteSearchListener(new MyRouteSearchListener());

        // The location client is built only once; repeated init calls while it exists do not start
        // a second client or change its options.
        if (mLocation == null) {
            mLocation = new AMapLocationClient(getContext());
            mLocationOption = new AMapLocationClientOption();
            mLocation.setLocationListener(new MyLocationChangeCallback());//设置定位回调监听

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置为高精度定位模式
            // 2 * 1000 ms requests a fix about every two seconds, and each fix is saved and
            // becomes the start point for later route searches.
            mLocationOption.setInterval(2 * 1000);
            mLocation.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数

            mLocation.startLocation();//启动定位
        }
    }


    /**
     * 停止定位
     */
    public void stopLocation() {
        // Updates are stopped before the client is destroyed. The field is nulled even when it was
        // already null, so the next initLocation always builds a new client.
        if (mLocation != null) {
            mLocation.stopLocation();//停止定位
            mLocation.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        }
        mLocation = null;
    }


    /**
     * 获取推荐还车网点信息
     *
     * @param listener
     */
    public void getRecommendRentalLocation(OnUIListener<RecommendRentalLocation> listener) {
        // Without a location a toast is shown and the listener is never called.
        if (AMapUtils.isNotLocation(getContext())) {
            new DialogUtil().showToastNormal(getContext(), getContext().getString(R.string.gps_ungelivable));
            return;
        }
        // The city code is empty when no location is saved; an empty code ends the call silently,
        // again without notifying the listener.
        final String cityCode = AMapUtils.getMapLocation(getContext()) == null ? "" : Common.getCityNo(getContext());
        if (StringUtils.isEmpty(cityCode)) return;
        // The model call runs on the base class's executor. A null listener or a cleared mViewRef
        // drops both success and error silently, and the other request methods below follow the
        // same pattern.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getRecommendRetalLocation(cityCode, new ResultCallback<RecommendRentalLocation>() {
                    @Override
                    public void onSuccess(RecommendRentalLocation s, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s, tag);
                        }

                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(error, tag);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取用车网点列表信息
     *
     * @param uuid
     * @param listener
     */
    public void getRentalLocationList(String uuid, OnUIListener<RentalLocationEntity_V20> listener) {
        // uuid is handed to the model unchanged; no local check is made on it, so a null or empty
        // uuid reaches the request as is.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getRentalLocationList(uuid, new ResultCallback<RentalLocationEntity_V20>() {
                    @Override
                    public void onSuccess(RentalLocationEntity_V20 s, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s, tag);
                        }

                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(error, tag);
                        }
                    }
                });
            }
        });

    }

    /**
     * 获取用车网点列表信息
     *
     * @param cityCode
     * @param listener
     */
    public void getRentalLocations(String cityCode, OnUIListener<List<RentalLocationListEntity>> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                // The second argument is always the empty string here; only cityCode varies
                // between calls.
                getModel().getRentalLocations(cityCode, "", new ResultCallback<List<RentalLocationListEntity>>() {
                    @Override
                    public void onSuccess(List<RentalLocationListEntity> s, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s, tag);
                        }

                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(error, tag);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取所有支持的城市列表信息
     *
     * @param listener
     */
    public void getAllSupportCity(OnUIListener<List<RentalLocationCityEntity>> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getAllSupportCity(new ResultCallback<List<RentalLocationCityEntity>>() {

                    @Override
                    public void onSuccess(List<RentalLocationCityEntity> s, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s, tag);
                        }
                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(error, tag);
                        }
                    }
                });
            }
        });
    }


    /**
     * 清空指定集合
     *
     * @param list
     */
    public void emptyMarkerList(List<Marker> list) {
        // Null or empty lists are a no-op. Each marker's attached object is dropped before the
        // marker is destroyed, and the list is then emptied so the caller can refill the same
        // instance.
        if (list == null || list.size() == 0) {
            return;
        }
        for (Marker marker : list) {
            marker.setObject(null);
            marker.destroy();
        }
        list.clear();
    }


    /**
     * @param latLng
     * @description 改变地图中心点和缩放
     */
    public void changeCameraWithPara(LatLng latLng) {
        // Centres on latLng at zoom 17 with no tilt or rotation, animated over 1000 ms with no
        // completion callback; aMap must already be set.
        CameraPosition cameraPosition =
                new CameraPosition(latLng, 17, 0, 0);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);
    }

    /**
     * 注册短租订单状态改变广播
     *
     * @param onOrderChangeListener
     */
    public void registerOrderChangeReceiver(OnOrderChangeListener onOrderChangeListener) {
        // Each call creates a new receiver and overwrites the field, so only the latest one can be
        // unregistered; call unRegisterOrderReceiver before registering again.
        this.onOrderChangeListener = onOrderChangeListener;
        myOrderBroadcastReceiver = new MyOrderBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.BROADCAST_ACTION_SHORT_MAIN_BROAD);
        // Registered with Context.registerReceiver rather than the local manager used for search
        // points, so order broadcasts must be sent through the Context as well.
        getContext().registerReceiver(myOrderBroadcastReceiver, filter);
    }


    /**
     * Stores the listener that MySearchNetBroadcastReceiver reports picked points to, then
     * registers that receiver locally; as with the order receiver, a second call overwrites the
     * field.
     */
    public void registerReturnNetChangeReceiver(OnSearchNetChangeListener onSearchNetChangeListener) {
        this.onSearchNetChangeListener = onSearchNetChangeListener;
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        mySearchNetBroadcastReceiver = new MySearchNetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.BROADCAST_ACTION_SEARCH_BROAD);
        localBroadcastManager.registerReceiver(mySearchNetBroadcastReceiver, filter);


    }

    /**
     * Unregisters both receivers despite the name. Each half is guarded by its own receiver field,
     * so calling it twice, or with only one receiver registered, does nothing extra.
     */
    public void unRegisterOrderReceiver() {
        if (myOrderBroadcastReceiver != null) {
            getContext().unregisterReceiver(myOrderBroadcastReceiver);
            myOrderBroadcastReceiver = null;
            onOrderChangeListener = null;
        }

        if (mySearchNetBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(mySearchNetBroadcastReceiver);
            mySearchNetBroadcastReceiver = null;
            localBroadcastManager = null;
            onSearchNetChangeListener = null;
        }
    }

    /**
     * Receives points from the search broadcast: the first method while an order is subscribed or
     * in use, the second otherwise, when the point carries an RLID.
     */
    public interface OnSearchNetChangeListener {
        void onSearchNetChangeListener(SearchEntity searchEntity);

        void onSelectRecommendedPoint(Point searchEntity);
    }

    /**
     * 监听短租订单变化接口
     */
    public interface OnOrderChangeListener {
        /**
         * 预约或者使用中
         */
        void onOrderSubscribeOrUse(OrderEntity order, boolean isUsing);

        /**
         * 无订单
         */
        void onNoOrder();

        /**
         * 还车未支付
         */
        void onOrderNotPay(OrderEntity order);
    }


    /**
     * 获取网点信息结果接口
     */
    public interface OnMapChangeLocationListener {
        /**
         * Called at most once, after the first successful fix that arrives while a view is
         * attached.
         */
        void onFirstLocationSuccess();

        /**
         * Fired after a camera move crosses the zoom-8 boundary, with the adcode of the new centre
         * cut to at most four characters.
         */
        void onCameraChangeCallback(boolean isCityLevel, String cityCode);

        /**
         * Fired for clicked markers whose MarkerParam type is 1, and only while marker clicks are
         * enabled.
         */
        void onMapNetPointClickCallback(Marker marker, MarkerParam markerParam);
    }

    /**
     * 设置地图中还车网点相关信息
     *
     * @param rlid
     * @param orderID
     * @param listener
     */
    public void setReturnRentalLocation(String rlid, String orderID, OnUIListener<String> listener) {

        // rlid and orderID go to the model unchanged, and the returned string is forwarded as is.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().setReturnRentalLocation(rlid, orderID, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s, tag);
                        }
                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(error, tag);
                        }
                    }
                });
            }
        });


    }

    /**
     * 添加单一车辆覆盖物（预约状态）
     */
    public void addSingleMarker(OrderEntity order) {
        LogTools.logd(TAG, "添加单一车辆覆盖物（预约状态下）");
        if (aMap != null) {
            // Clearing removes every marker and route overlay, even when the order turns out to
            // have no location and nothing is redrawn.
            aMap.clear();
        }
        if (order == null || order.getRentalLocation() == null) {
            return;
        }

        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.chelaing));
        // Coordinates arrive as strings and are parsed here; a null or non-numeric value throws
        // instead of adding a marker.
        options.position(new LatLng(Double.parseDouble(order.getRentalLocation().getLatitude_AMap()),
                Double.parseDouble(order.getRentalLocation().getLongitude_AMap())));
        Marker marker = aMap.addMarker(options);
        // allowCalculateLine is true, so the walking route to the car is searched whatever the
        // distance.
        setWalkRoute(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), true);
    }

    /**
     * 获取还车网点信息
     */
    public void getReturnLocations(final String rlId, final String isCharge, OnUIListener<List<SearchEntity>> listener) {
        // Connectivity is checked before location; either failure shows a toast and returns
        // without calling the listener.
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
                // The saved location is read on the worker thread. Longitude and latitude are
                // turned into strings by concatenation, so 116.4 is sent as "116.4".
                getModel().getReturnLocations(
                        null,
                        rlId,
                        "" + AMapUtils.getMapLocation(getContext()).getLongitude(),
                        "" + AMapUtils.getMapLocation(getContext()).getLatitude(),
                        Common.getCityNo(getContext()),
                        isCharge,
                        "",
                        new ResultCallback<List<SearchEntity>>() {
                            @Override
                            public void onSuccess(List<SearchEntity> s, int tag) {
                                if (listener != null && mViewRef != null) {
                                    listener.onSuccess(s, tag);
                                }
                            }

                            @Override
                            public void onError(String error, int tag) {
                                if (listener != null && mViewRef != null) {
                                    listener.onError(error, tag);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 添加还车网点列表
     *
     * @param searchEntityList
     */
    public void addAllReturnMarker(final List<SearchEntity> searchEntityList, final List<Marker> returnMarkerList, final Map<String, Marker> returnMarkerMap, final OnMapLoadListener listener) {
        // The map and both collections are cleared before the empty check, so a null or empty list
        // leaves a blank map and the listener is not told.
        if (aMap != null) {
            aMap.clear();
        }
        emptyMarkerList(returnMarkerList);
        returnMarkerMap.clear();
        if (searchEntityList == null || searchEntityList.size() == 0) {
            return;
        }
        final ArrayList<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
        // The three icons are loaded in sequence, each load nested in the previous success, so
        // markers are built only once the normal, selected and full bitmaps are all available.
        HolidayMarkerUtils.getInstance().loadReturnCarPointNormalIcon(new HolidayMarkerUtils.OnImageLoadListener() {
            @Override
            public void onLoadSuccess(final Bitmap normalIcon) {
                HolidayMarkerUtils.getInstance().loadReturnCarPointSelectIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                    @Override
                    public void onLoadSuccess(final Bitmap selectIcon) {
                        HolidayMarkerUtils.getInstance().loadReturnCarPoinFullIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                            @Override
                            public void onLoadSuccess(Bitmap fullIcon) {
                                // Options are built in the same order as searchEntityList, which
                                // lets the loop below pair markers.get(i) with
                                // searchEntityList.get(i).
                                for (SearchEntity searchEntity : searchEntityList) {
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.icon(ScreenUtil.changeReturnLocationStatusWithHoliday(getContext(), false, searchEntity, normalIcon, selectIcon, fullIcon, true));
                                    markerOptions.position(new LatLng(searchEntity.getLatitude_AMap(), searchEntity.getLongitude_AMap()));
                                    markerOptionsList.add(markerOptions);
                                }
                                // false is passed so that adding the markers does not move the
                                // camera to fit them.
                                ArrayList<Marker> markers = aMap.addMarkers(markerOptionsList, false);
                                for (int i = 0; i < searchEntityList.size(); i++) {
                                    // Type 1 marks a network point, which is what
                                    // MyMarkerClickListener checks. Two entities sharing an RLID
                                    // both stay in the list, but only the later one remains in the
                                    // map.
                                    markers.get(i).setObject(new MarkerParam(1, false, searchEntityList.get(i)));
                                    LogTools.logd("MarkerUtils", "还车网点初始化:" + searchEntityList.get(i).getRLID());
                                    returnMarkerMap.put(searchEntityList.get(i).getRLID(), markers.get(i));
                                    returnMarkerList.add(markers.get(i));
                                }
                                // onComplete fires only after the whole icon chain has succeeded
                                // and every marker has been stored.
                                if (listener != null) {
                                    listener.onComplete();
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * A value with no fractional part prints without ".0": 3.0 rounds to 3, 3 - 3.0 is 0, giving
     * "3", while 3.5 gives "3.5".
     */
    public String doubleTrans(double d) {
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /**
     * Renders item_take_marker_layout into a bitmap. The activity image shows only when isActivity
     * is "1", the background switches to the empty variant for counts of zero or less, and the
     * count is always printed, including 0.
     */
    public BitmapDescriptor getReturnBitmapDes(RentalLocationListEntity rentalLocationListEntity) {
        int number = rentalLocationListEntity.getEVCNumber();
        String isActivity = rentalLocationListEntity.getIsActivity();
        View parentMaker = View.inflate(getContext(), R.layout.item_take_marker_layout, null);
        TextView tvPointStyle = (TextView) parentMaker.findViewById(R.id.tv_pointStyle);
        ImageView ivPointStyle = (ImageView) parentMaker.findViewById(R.id.iv_pointStyle);
        if (!TextUtils.isEmpty(isActivity) && "1".equals(isActivity)) {
            ivPointStyle.setVisibility(View.VISIBLE);
        } else {
            ivPointStyle.setVisibility(View.GONE);
        }
        tvPointStyle.setBackgroundResource(number > 0 ? R.mipmap.icon_take_point_normal : R.mipmap.icon_take_point_empty_normal);
        tvPointStyle.setText("" + number);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(parentMaker);

        return bitmapDescriptor;
    }

    /**
     * Builds the same view from the same fields as getReturnBitmapDes, so for a given entity both
     * produce the same icon.
     */
    public BitmapDescriptor getTakeBitmapDes(RentalLocationListEntity rentalLocationListEntity) {
        LogTools.logd(TAG, "getTakeBitmapDes");
        int number = rentalLocationListEntity.getEVCNumber();
        String isActivity = rentalLocationListEntity.getIsActivity();
        View parentMaker = View.inflate(getContext(), R.layout.item_take_marker_layout, null);
        TextView tvPointStyle = (TextView) parentMaker.findViewById(R.id.tv_pointStyle);
        ImageView ivPointStyle = (ImageView) parentMaker.findViewById(R.id.iv_pointStyle);
        if (!TextUtils.isEmpty(isActivity) && "1".equals(isActivity)) {
            ivPointStyle.setVisibility(View.VISIBLE);
        } else {
            ivPointStyle.setVisibility(View.GONE);
        }
        tvPointStyle.setBackgroundResource(number > 0 ? R.mipmap.icon_take_point_normal : R.mipmap.icon_take_point_empty_normal);
        tvPointStyle.setText("" + number);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(parentMaker);

        return bitmapDescriptor;
    }

    /**
     * The URL is Common.url plus the version-info path; the callback goes straight to the model,
     * without the mViewRef check used by the other requests.
     */
    public void checkVersionCodeIsUpdate(UpdateCallback updateCallback) {
        final String updateUrl = Common.url + "/Common/AppVersionInfo";
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().checkVersionCodeIsUpdate(updateUrl, updateCallback);
            }
        });
    }

    /**
     * Decodes the order carried as JSON in the Order extra and maps its state to the two gating
     * flags and one listener call.
     */
    class MyOrderBroadcastReceiver extends BroadcastReceiver {//广播监听，用来监听订单变化

        @Override
        public void onReceive(Context context, final Intent intent) {
            LogTools.logd(TAG, "收到订单改变广播");
            // Parsing runs on the executor; listener calls are posted through getHandler, and each
            // is skipped when the listener or mViewRef is missing.
            getExecuterService().execute(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = intent.getExtras();
                    String jsonString = null;
                    if (bundle != null) {
                        jsonString = bundle.getString("Order");
                    }
                    // A missing bundle or Order extra leaves jsonString null, which Gson turns
                    // into a null order and therefore the no-order branch.
                    final OrderEntity mOrder = new Gson().fromJson(jsonString, OrderEntity.class);
                    if (mOrder != null) {

                        if (OrderState.CAR_SUBSCRIBE.equals(mOrder.getOrderState())) {
                            //预约中
                            LogTools.logd(TAG, "广播:预约");
                            // A subscribed order locks both the zoom-driven reload and marker
                            // clicks.
                            isMapCanScale = false;
                            isMarkerCanClick = false;

                            if (onOrderChangeListener != null && mViewRef != null) {
                                getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onOrderChangeListener.onOrderSubscribeOrUse(mOrder, false);
                                    }
                                });


                            }

                        } else if (OrderState.CAR_USING.equals(mOrder.getOrderState())) {
                            //使用中
                            LogTools.logd(TAG, "广播:使用中");
                            // An order in use keeps the zoom-driven reload locked but lets markers
                            // be clicked.
                            isMapCanScale = false;
                            isMarkerCanClick = true;

                            if (onOrderChangeListener != null && mViewRef != null) {
                                getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onOrderChangeListener.onOrderSubscribeOrUse(mOrder, true);
                                    }
                                });


                            }
                        } else if (OrderState.CAR_NON_PAYMENT.equals(mOrder.getOrderState())) {
                            //还车未支付
                            isMapCanScale = true;
                            // An unpaid returned order unlocks both flags, just like the no-order
                            // cases.
                            LogTools.logd(TAG, "广播:还车未支付");
                            isMarkerCanClick = true;
                            if (onOrderChangeListener != null && mViewRef != null) {
                                getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onOrderChangeListener.onOrderNotPay(mOrder);
                                    }
                                });
                            }
                        } else if (OrderState.CAR_NONE.equals(mOrder.getOrderState())) {
                            isMapCanScale = true;
                            //无订单
                            LogTools.logd(TAG, "广播:无订单");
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
                            //其他订单状态按无订单处理
                            LogTools.logd(TAG, "广播:无订单");
                            // Any state not matched above is handled exactly like CAR_NONE.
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
                        //如果mOrder为null,表示无订单
                        LogTools.logd(TAG, "广播:无订单");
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
                }
            });


        }
    }

    /**
     * Handles a picked search point. The running order is looked up first because the point goes
     * to a different listener method while an order is active.
     */
    class MySearchNetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            LogTools.logd(TAG, "广播~还车网点切换");
            LogTools.logd(TAG, "MySearchNetBroadcastReceiver是否是主线程:" + Common.isMainThread());
            getExecuterService().execute(new Runnable() {
                @Override
                public void run() {
                    if (intent != null) {
                        Bundle bundle = intent.getExtras();
                        // Only CAR_SUBSCRIBE and CAR_USING count as active; a null order or any
                        // other state falls to the else branch.
                        OrderEntity order = OrderAbs.getInstance(getContext()).getRunningOrder();

                        if (order != null && (OrderState.CAR_SUBSCRIBE.equals(order.getOrderState())
                                || OrderState.CAR_USING.equals(order.getOrderState()))) {
                            // A missing bundle or point extra means nothing is reported.
                            final SearchEntity point = bundle != null ? (SearchEntity) bundle.getSerializable("point") : null;
                            if (point != null && onSearchNetChangeListener != null && mViewRef != null) {
                                getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onSearchNetChangeListener.onSearchNetChangeListener(point);
                                    }
                                });
                            }
                        } else {
                            SearchEntity point = bundle != null ? (SearchEntity) bundle.getSerializable("point") : null;
                            if (point != null) {
                                // A point with an RLID is treated as a selectable return point;
                                // one without is only a location, so the camera just moves there
                                // at zoom 13.
                                if (!StringUtils.isEmpty(point.getRLID())) {
                                    SearchEntity selectedPoint = point;
                                    if (onSearchNetChangeListener != null && mViewRef != null) {
                                        getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                onSearchNetChangeListener.onSelectRecommendedPoint(selectedPoint);
                                            }
                                        });
                                    }
                                } else {
                                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude_AMap(), point.getLongitude_AMap()), 13));
                                }
                            }


                        }
                    }
                }
            });
        }
    }

    /*=========================路径规划=========================*/

    private RouteSearch mRouteSearch;
    /**
     * Hold the latest successful results and are replaced on each search that returns at least one
     * path.
     */
    private DriveRouteResult mDriveRoutResult;
    private WalkRouteResult mWalkRouteResult;
    /**
     * Set by setWalkRoute before any check and read in onWalkRouteSearched to frame the camera, so
     * it always holds the last requested destination, even when that search was skipped.
     */
    private LatLonPoint mEndPoint;
    /**
     * Set by setCarRoute before any check and read in onDriveRouteSearched as the far corner of
     * the camera bounds.
     */
    private LatLonPoint mDriverEndPoint;
    /**
     * At most one of each overlay is drawn: a new result removes the previous overlay before
     * adding its own.
     */
    private DrivingRouteOverlay drivingRouteOverlay;
    private WalkRouteOverlay walkRouteOverlay;

    /**
     * Only walk and drive results are handled; the bus and ride callbacks do nothing.
     */
    class MyRouteSearchListener implements RouteSearch.OnRouteSearchListener {

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
            // Only code 1000 with at least one path draws anything; any other result leaves the
            // previous overlay in place.
            if (errorCode == 1000) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null
                        && driveRouteResult.getPaths().size() > 0) {
                    mDriveRoutResult = driveRouteResult;
                    // Only the first path is drawn.
                    DrivePath drivePath = mDriveRoutResult.getPaths()
                            .get(0);
                    if (drivingRouteOverlay != null) {
                        drivingRouteOverlay.removeFromMap();
                    }
                    drivingRouteOverlay = new DrivingRouteOverlay(
                            getContext(), aMap, drivePath,
                            mDriveRoutResult.getStartPos(),
                            mDriveRoutResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况


                    // The camera frames the saved current location and mDriverEndPoint, not the
                    // result's own start and target, using 35 px horizontal padding and 200 dp top
                    // and 250 dp bottom padding converted to pixels.
                    LatLonPoint mStartPoint = new LatLonPoint(AMapUtils.getMapLocation(getContext()).getLatitude(), AMapUtils.getMapLocation(getContext()).getLongitude());
                    LatLngBounds.Builder newbounds = new LatLngBounds.Builder();
                    newbounds.include(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()));
                    newbounds.include(new LatLng(mDriverEndPoint.getLatitude(), mDriverEndPoint.getLongitude()));

                    aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(newbounds.build(), 35, 35, ScreenUtil.dp2px(getContext(), 200), ScreenUtil.dp2px(getContext(), 250)));
                    // The overlay is added after the camera animation has been started.
                    drivingRouteOverlay.addToMap();

                }
            }

        }

        /**
         * 步行方向路径
         *
         * @param result
         * @param errorCode
         */
        @Override
        public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
            // Follows the same rules as the drive callback: code 1000 and a non-empty path list,
            // first path only, previous overlay removed, and the camera framed on the saved
            // location and mEndPoint.
            if (errorCode == 1000) {
                if (result != null && result.getPaths() != null
                        && result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    final WalkPath walkPath = mWalkRouteResult.getPaths()
                            .get(0);
                    if (walkRouteOverlay != null) {
                        walkRouteOverlay.removeFromMap();
                    }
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
     * 设置步行路线
     *
     * @param lonPoint
     */
    public void setWalkRoute(LatLonPoint lonPoint, boolean allowCalculateLine) {
        // Stored first, so the walk callback frames this point even if the search below is
        // skipped.
        mEndPoint = lonPoint;

        // With no saved location a toast is shown and nothing is searched.
        if (AMapUtils.isNotLocation(getContext())) {
            new DialogUtil().showToastNormal(getContext(), getContext().getString(R.string.gps_ungelivable));
            return;
        }
        //取得定位服务返回的位置
        LatLonPoint mStartPoint = new LatLonPoint(AMapUtils.getMapLocation(getContext()).getLatitude(), AMapUtils.getMapLocation(getContext()).getLongitude());
        // A null destination is reported with a toast; this check comes after the start point has
        // been read.
        if (lonPoint == null) {
            ToastUtils.show(getContext(), "网点位置信息获取失败，请重试");
            return;
        }
        //绘制路线
        RouteSearch.FromAndTo fromAndTo;
        RouteSearch.WalkRouteQuery query;
        // Straight-line distance in metres between the saved location and the destination.
        float distance = com.amap.api.maps.AMapUtils.calculateLineDistance(
                new LatLng(AMapUtils.getMapLocation(getContext()).getLatitude(), AMapUtils.getMapLocation(getContext()).getLongitude())
                , new LatLng(lonPoint.getLatitude(), lonPoint.getLongitude()));

        // Beyond 3000 m the search is skipped and any drawn walk is removed, unless
        // allowCalculateLine forces it: 4500 m with false removes the route, 4500 m with true
        // still searches, and 2000 m always searches.
        if (distance > 3000 && !allowCalculateLine) {
            //距离大于3km停止路线规划,同时移除
            if (walkRouteOverlay != null) {
                walkRouteOverlay.removeFromMap();
            }
        } else {
            //距离小于3km,再进行路线规划
            fromAndTo = new RouteSearch.FromAndTo(mStartPoint, lonPoint);
            query = new RouteSearch.WalkRouteQuery(fromAndTo);
            // mRouteSearch exists only after initLocation; before that the query is dropped.
            if (mRouteSearch != null) {
                mRouteSearch.calculateWalkRouteAsyn(query);
            }
        }


    }

    /**
     * Searches a driving route from the saved location to lonPoint with no distance limit.
     */
    public void setCarRoute(LatLonPoint lonPoint, boolean allowCalculateLine) {
        // Stored before any check, for use by onDriveRouteSearched when framing the camera.
        mDriverEndPoint = lonPoint;
        if (AMapUtils.isNotLocation(getContext())) {
            new DialogUtil().showToastNormal(getContext(), getContext().getString(R.string.gps_ungelivable));
            return;
        }
        //取得定位服务返回的位置
        LatLonPoint mStartPoint = new LatLonPoint(AMapUtils.getMapLocation(getContext()).getLatitude(), AMapUtils.getMapLocation(getContext()).getLongitude());
        if (lonPoint == null) {
            ToastUtils.show(getContext(), "网点位置信息获取失败，请重试");
        }
        //绘制路线
        RouteSearch.FromAndTo fromAndTo;
        RouteSearch.DriveRouteQuery query;
        fromAndTo = new RouteSearch.FromAndTo(mStartPoint, lonPoint);
        // Uses the default driving mode, with null and empty values for the remaining options.
        query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
        if (mRouteSearch != null) {
            mRouteSearch.calculateDriveRouteAsyn(query);
        }


    }

    /*=========================路径规划=========================*/
    public BitmapDescriptor getTakeBitmapDes(RentalLocationListEntity rentalLocationListEntity, Bitmap bitmap) {
        // Unlike the one-argument getTakeBitmapDes, the background is the given bitmap whatever
        // the count, and the count is always printed.
        int number = rentalLocationListEntity.getEVCNumber();
        String isActivity = rentalLocationListEntity.getIsActivity();
        View parentMaker = View.inflate(getContext(), R.layout.item_take_marker_layout, null);
        TextView tvPointStyle = (TextView) parentMaker.findViewById(R.id.tv_pointStyle);
        ImageView ivPointStyle = (ImageView) parentMaker.findViewById(R.id.iv_pointStyle);

        if (!TextUtils.isEmpty(isActivity) && "1".equals(isActivity)) {
            ivPointStyle.setVisibility(View.VISIBLE);
        } else {
            ivPointStyle.setVisibility(View.GONE);
        }
        tvPointStyle.setBackground(new BitmapDrawable(bitmap));
        tvPointStyle.setText("" + number);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(parentMaker);

        return bitmapDescriptor;
    }

    /**
     * 获取取车网点气泡
     *
     * @param rentalLocationListEntity
     * @param holidayMarkBit
     * @param normalMarkBit
     * @return
     */
    public BitmapDescriptor getTakeBitmapDesWithHoliday(RentalLocationListEntity rentalLocationListEntity, Bitmap holidayMarkBit, Bitmap normalMarkBit) {
        // With a count above 0 the holiday bitmap and the count are shown; otherwise the normal
        // bitmap with empty text, so 3 shows "3" on the holiday image and 0 shows a blank normal
        // image.
        int number = rentalLocationListEntity.getEVCNumber();
        String isActivity = rentalLocationListEntity.getIsActivity();
        View parentMaker = View.inflate(getContext(), R.layout.item_take_marker_layout, null);
        TextView tvPointStyle = (TextView) parentMaker.findViewById(R.id.tv_pointStyle);
        ImageView ivPointStyle = (ImageView) parentMaker.findViewById(R.id.iv_pointStyle);

        if (!TextUtils.isEmpty(isActivity) && "1".equals(isActivity)) {
            ivPointStyle.setVisibility(View.VISIBLE);
        } else {
            ivPointStyle.setVisibility(View.GONE);
        }
        tvPointStyle.setBackground(number > 0 ? new BitmapDrawable(holidayMarkBit) : new BitmapDrawable(normalMarkBit));
        tvPointStyle.setText(number > 0 ? "" + number : "");
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(parentMaker);

        return bitmapDescriptor;
    }


    class MyMapCameraChangeListener implements AMap.OnCameraChangeListener {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        /**
         * 地图状态改变结束回调
         *
         * @param cameraPosition
         */
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // Reloads only when no OrderId is cached and isMapCanScale is on. Zoom 8 or less
            // counts as city level, and only a change against the shared Constant.ShortIsCityLevel
            // triggers a geocode: zooming from 9 to 8 flips false to true and reloads, while 8 to
            // 6 stays true and does nothing.
            if (TextUtils.isEmpty(ACache.get(getContext()).getAsString("OrderId")) && isMapCanScale) {
                boolean isCityLevel = cameraPosition.zoom <= 8;
                if (isCityLevel != Constant.ShortIsCityLevel) {
                    Constant.ShortIsCityLevel = isCityLevel;
                    //只有在和之前状态不一样时才去重新获取数据
                    getAdCodeByCameraChange(cameraPosition, isCityLevel);
                }

            }

        }
    }

    /**
     * 地图获取定位成功监听
     */
    class MyLocationChangeCallback implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // An error code of 0 is treated as success; anything else is only logged, and the
            // saved location keeps its previous value.
            if (location.getErrorCode() == 0) {
                //在此处进行友盟 setLocation 的设置

                //参数一 纬度
                //参数二 经度
                MobclickAgent.setLocation(location.getLatitude(), location.getLongitude());
                // Every fix is saved here; the route, return-point and recommendation methods read
                // this saved value rather than the live client.
                AMapUtils.saveMapLocation(location, getContext());

                if (isFirst) {

                    // The first fix centres the camera on the saved location at zoom 14 over 1000
                    // ms.
                    CameraPosition cameraPosition =
                            new CameraPosition(new LatLng(AMapUtils.getMapLocation(getContext()).getLatitude(), AMapUtils.getMapLocation(getContext()).getLongitude()), 14, 0, 0);
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);

                    if (onMapChangeLocationListener != null && mViewRef != null) {
                        onMapChangeLocationListener.onFirstLocationSuccess();
                        isFirst = false;
                    }

                }


            } else {

                LogTools.logd("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }


    }

    /**
     * Marker点击监听器
     */
    class MyMarkerClickListener implements AMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(final Marker marker) {
            LogTools.logd(TAG, "是否可点击:" + isMarkerCanClick);
            //不可点击时不处理点击事件

            if (isMarkerCanClick) {
                // The attached object is cast to MarkerParam; markers added by addAllReturnMarker
                // carry type 1.
                MarkerParam markerParam = (MarkerParam) marker.getObject();
                if (markerParam.getType() == 1) {
                    //表示点击的是网点
                    Constant.ShortIsCityLevel = false;

                    // Setting ShortIsCityLevel to false before the callback means a later camera
                    // finish at street zoom is not counted as a level change.
                    if (onMapChangeLocationListener != null && mViewRef != null) {
                        onMapChangeLocationListener.onMapNetPointClickCallback(marker, markerParam);

                    }
                } else {
                    // Any other type zooms in by 5 around the marker. Setting the shared level to
                    // true first means that, going for example from zoom 8 to 13,
                    // onCameraChangeFinish sees false against true and reloads.
                    Constant.ShortIsCityLevel = true;

                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), aMap.getCameraPosition().zoom + 5));


                }
                // True consumes the click; when clicks are disabled, false leaves the click
                // unconsumed.
                return true;
            } else {
                return false;
            }


        }
    }


    /**
     * 通过坐标获取街道
     *
     * @param cameraPosition
     */
    private void getAdCodeByCameraChange(CameraPosition cameraPosition, final boolean isCityLevel) {
        // A new GeocodeSearch is created for each qualifying camera change, each with its own
        // listener capturing the isCityLevel passed in.
        GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only code 1000 is handled; other results are dropped without a callback.
                if (i == 1000) {
                    LogTools.logd("坐标转换:" + regeocodeResult.getRegeocodeAddress().getAdCode() + ":" + regeocodeResult.getRegeocodeAddress().getCityCode() +
                            ":" + regeocodeResult.getRegeocodeAddress().getBuilding().toString());
                    String adCode = regeocodeResult.getRegeocodeAddress().getAdCode();
                    // Adcodes longer than four characters keep only their first four, so a
                    // six-character code becomes its four-character prefix; shorter codes pass
                    // unchanged.
                    if (adCode.length() > 4) {
                        adCode = adCode.substring(0, 4);
                    }
                    LogTools.logd("坐标转换:" + adCode);
                    if (onMapChangeLocationListener != null && mViewRef != null) {
                        onMapChangeLocationListener.onCameraChangeCallback(isCityLevel, adCode);

                    }


                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {


            }
        });

        // Reverse-geocodes the camera target within a 100 m radius, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 100, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);


    }


    @Override
    public void detachView() {
        // shutdownNow attempts to stop running tasks and drops queued ones on the executor shared
        // by every request and both receivers, before the receivers are removed and the base class
        // detaches.
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        unRegisterOrderReceiver();
        super.detachView();
    }

}
