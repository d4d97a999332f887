/*
 * Shows a map of rental points so the user can pick a return point near a searched address.
 * initData reads the searched entity, an id to leave out and rent-mode flags from the intent, then
 * asks the server for points. The tag-30 success callback redraws the markers. Tapping a marker
 * highlights it, requests a walking route from the saved device location and fills the bottom
 * panel. The submit button sends the chosen SearchEntity in a synchronous local broadcast, caches
 * its RLID, posts a finish event and closes the activity. Toggling the switch repeats the server
 * request, and the location client keeps the saved location current through AMapUtils.
 */
package com.cydania.cydania.business.home.search.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.cydania.cydania.R;
import com.cydania.cydania.base.App;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.model.entity.SearchEntity;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.model.order.OrderState;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.ScreenUtil;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.ToastUtils;
import com.cydania.cydania.utils.amap.HolidayMarkerUtils;
import com.cydania.cydania.utils.amap.WalkRouteOverlay;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.cydania.cydania.view.classview.NavigationView;
import com.cydania.cydania.view.dialog.ParkIndicateDialog;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RentNetByAddressActivity extends BaseActivity implements ACXResponseListener, AMapLocationListener, RouteSearch.OnRouteSearchListener, AMap.InfoWindowAdapter {

    /**
     * Views bound by the generated ViewBinder; they become null again after unbind.
     */
    @Bind(R.id.iv_view_car_info_rl_location)
    ImageView ivViewCarInfoRlLocation; //预定的网点图片
    @Bind(R.id.tv_view_car_info_rl_address)
    TextView tvViewCarInfoRlAddress; //预定的地址
    @Bind(R.id.rl_view_car_info_name)
    LinearLayout rlViewCarInfoName; //预定的网点信息名称
    @Bind(R.id.rl_view_car_info_rl_name)
    LinearLayout rlViewCarInfoRlName;
    @Bind(R.id.tv_view_net_rl_car_info_distance)
    TextView tvViewNetRlCarInfoDistance;
    @Bind(R.id.iv_view_net_rl_car_info_navi)
    LinearLayout ivViewNetRlCarInfoNavi;
    @Bind(R.id.rl_view_rl_car_info)
    RelativeLayout rlViewRlCarInfo;
    @Bind(R.id.iv_activity_rent_net_by_location_gps)
    ImageView ivActivityRentNetByLocationGps;
    @Bind(R.id.sw_view_switch_show_car)
    SwitchCompat swViewSwitchShowCar;
    @Bind(R.id.sub_no_peixian_submit_bt)
    Button subNoPeixianSubmitBt;
    /**
     * Looked up by hand in onCreate rather than bound. Its onCreate, onResume, onPause and
     * onDestroy are forwarded from the activity's own lifecycle methods.
     */
    TextureMapView map;
    public AMap aMap = null;

    /**
     * isShortRent defaults to true when the extra is missing. It picks the server filter
     * arguments, the marker icon variant, whether the info window can show, and the broadcast
     * action and cache key used on submit.
     */
    private boolean isShortRent;
    private boolean needLongRent = false;
    /**
     * rlId is sent with the request, and points whose RLID equals it are left off the map.
     */
    private String rlId;
    /**
     * The searched place: the camera starts centred on it, and the plain place-point marker is
     * drawn at its position.
     */
    private SearchEntity searchEntity;
    /**
     * returnMarker holds every marker added, including the place-point marker, so all of them can
     * be removed on the next refresh. returnHashMap is keyed by RLID and skips the place-point
     * marker. A duplicate RLID overwrites the map entry, while both markers stay in the list.
     */
    public List<Marker> returnMarker = new ArrayList<>();
    public HashMap<String, Marker> returnHashMap = new HashMap<>();
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * End point of the last walking-route request. Route camera bounds, the distance text and
     * navigation all read it.
     */
    public LatLonPoint point = null;
    /**
     * The currently selected marker; it stays null until the first marker tap.
     */
    public Marker lastReturnMarker = null;
    public RouteSearch mRouteSearch;
    public WalkRouteResult mWalkRouteResult;
    public WalkRouteOverlay walkRouteOverlay;
    private LocalBroadcastManager localBroadcastManager;     //用于发广播的注册管理器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(RentNetByAddressActivity.this);
        // The map view must get the saved state before getMap is called, so that it can restore
        // itself.
        map = (TextureMapView) findViewById(R.id.map);
        map.onCreate(savedInstanceState);
        LinearLayout linsuiTing = (LinearLayout) findViewById(R.id.lin_suiting);
        if (aMap == null) {
            aMap = map.getMap();
        }
        // The custom style and the location setup come before the camera move. The camera move
        // dereferences searchEntity, so initData must already have read it from the intent.
        setCustomMapStyle();
        setLocation();
        // Zoom 11 with no tilt and no bearing, animated over 1000 ms with no completion callback.
        CameraPosition cameraPosition = new CameraPosition(new LatLng(searchEntity.getLatitude_AMap(), searchEntity.getLongitude_AMap()), 11, 0, 0);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);
        swViewSwitchShowCar.setClickable(true);
        // The lin_suiting row shows only for short rent while the running order is in the
        // CAR_SUBSCRIBE state.
        if(OrderAbs.getInstance(RentNetByAddressActivity.this).getRunningOrder()!=null&&OrderState.CAR_SUBSCRIBE.equals(OrderAbs.getInstance(RentNetByAddressActivity.this).getRunningOrder().getOrderState())&&isShortRent){
            linsuiTing.setVisibility(View.VISIBLE);
        }else{
            linsuiTing.setVisibility(View.GONE);
        }
        // Flipping the switch fires the checked listener set in initData, so each tap on this row
        // also triggers a new getNetInfo request.
        linsuiTing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swViewSwitchShowCar.setChecked(swViewSwitchShowCar.isChecked()?false:true);
            }
        });
    }

    public void setCustomMapStyle() {
        // A null or empty path keeps the default map style.
        if (!TextUtils.isEmpty(App.getApplication().getMapPath())) {
            aMap.setCustomMapStylePath(App.getApplication().getMapPath());
            aMap.setMapCustomEnable(true);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_rent_net_by_address;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getToolbarTitle().setText(R.string.activity_title_get_rental_by_adress);
        // The SearchEntity travels under the extra key "CityCode".
        searchEntity = (SearchEntity) getIntent().getSerializableExtra("CityCode");
        rlId = getIntent().getStringExtra("RLID");
        isShortRent = getIntent().getBooleanExtra("isShortRent", true);
        needLongRent = getIntent().getBooleanExtra("needLongRent", false); //短租页面跳转订阅页面的时候是否需要长租订阅
        // The listener fires on any real state change, whether from the user, the lin_suiting row
        // or setChecked in getNetInfo. A CompoundButton does not notify when it is set to the
        // value it already has, so the setChecked inside getNetInfo causes at most one extra
        // request and no loop.
        swViewSwitchShowCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                getNetInfo();
            }
        });
        getNetInfo();
    }

    private void setLocation() {
        View view = getLayoutInflater().inflate(R.layout.map_netpoint_mylocation,
                null, false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A fully transparent stroke and fill hide the accuracy circle, leaving only the custom
        // icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        // The icon is rendered from the inflated map_netpoint_mylocation view.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(view));
        aMap.getUiSettings().setScaleControlsEnabled(false); //控制比例尺控件是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示
        aMap.getUiSettings().setCompassEnabled(false); //设置指南针是否显示
        aMap.getUiSettings().setRotateGesturesEnabled(false);//设置地图是否可以旋转
        myLocationStyle.myLocationType(5);  //可以让地图不会随着定位点的改变而改变
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放按钮的显示
        myLocationStyle.interval(2000); //设置定位间隔,单位毫秒,默认为2000ms
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点

        // The client reports every 2000 ms to onLocationChanged, which saves the fix through
        // AMapUtils. The rest of the class reads the position back through
        // AMapUtils.getMapLocation rather than keeping it here.
        mlocationClient = new AMapLocationClient(this);//初始化定位
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 每隔固定时间发起一次定位请求
        mlocationClient.startLocation();
        // Route results come back to this activity's callbacks, and only the walking callback does
        // any work.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * Markers from the previous result are removed first, outside the null check. The list and map
     * are cleared, the panel and submit button hidden and the route removed only while the views
     * are still bound. That guard is rlViewRlCarInfo, which unbind sets to null. After a refresh
     * the user has to pick a marker again.
     */
    private void showBackCarOfStationsMarker(final List<SearchEntity> searchEntities) {
        for (Marker marker : returnMarker) {
            marker.remove();
        }
        if (rlViewRlCarInfo != null) {
            returnMarker.clear();
            returnHashMap.clear();
            rlViewRlCarInfo.setVisibility(View.GONE);
            subNoPeixianSubmitBt.setVisibility(View.GONE);
            if(walkRouteOverlay!=null){
                walkRouteOverlay.removeFromMap();
            }
            // The normal, selected and full icons are loaded one after another. Markers are added
            // only inside the innermost success callback, once all three bitmaps have been
            // delivered.
            HolidayMarkerUtils.getInstance().loadReturnCarPointNormalIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                @Override
                public void onLoadSuccess(final Bitmap normalIcon) {
                    HolidayMarkerUtils.getInstance().loadReturnCarPointSelectIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                        @Override
                        public void onLoadSuccess(final Bitmap selectIcon) {
                            HolidayMarkerUtils.getInstance().loadReturnCarPoinFullIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                                @Override
                                public void onLoadSuccess(Bitmap fullIcon) {
                                    for (SearchEntity searchEntity : searchEntities) {
                                        // The point whose RLID matches rlId is left out.
                                        if (!searchEntity.getRLID().equals(rlId)) {
                                            MarkerOptions markerOptions = new MarkerOptions();
                                            // false asks for the unselected icon; the entity's
                                            // state and the rent mode choose among the three
                                            // bitmaps.
                                            markerOptions.icon(ScreenUtil.changeReturnLocationStatusWithHoliday(RentNetByAddressActivity.this, false, searchEntity,normalIcon, selectIcon, fullIcon, isShortRent));
                                            Marker marker = aMap.addMarker(markerOptions);
                                            returnMarker.add(marker);
                                            marker.setPosition(new LatLng(searchEntity.getLatitude_AMap(), searchEntity.getLongitude_AMap()));
                                            // The attached entity is what the click handler and
                                            // the info window read. The place-point marker below
                                            // gets no object, so both of them ignore it.
                                            marker.setObject(searchEntity);
                                            returnHashMap.put(searchEntity.getRLID(), marker);
                                        }
                                    }

                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_place_point_maker));
                                    Marker marker = aMap.addMarker(markerOptions);
                                    returnMarker.add(marker);
                                    // This searchEntity is the field holding the searched place,
                                    // not the loop variable above.
                                    marker.setPosition(new LatLng(searchEntity.getLatitude_AMap(), searchEntity.getLongitude_AMap()));
                                    // The adapter and the click listener are set again on every
                                    // refresh, replacing the previous ones.
                                    aMap.setInfoWindowAdapter(RentNetByAddressActivity.this);
                                    aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                                        @Override
                                        public boolean onMarkerClick(Marker marker) {
                                            if (marker.getObject() != null) {
                                                swapReturnLocation(marker);
                                            }
                                            // Returning false leaves the map's default
                                            // marker-click behaviour in place.
                                            return false;
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean onRequestSuccess(Object tag, Object result) {
        // The tag is unboxed to int, and any tag other than 30 is ignored.
        switch ((int) tag) {
            case 30:
                //(地址搜索)获取根据条件搜索的网点
                List<SearchEntity> searchEntities = (List<SearchEntity>) result;
                showBackCarOfStationsMarker(searchEntities);
                break;
        }
        return false;
    }

    @Override
    public boolean onRequestFailure(Object tag, HttpException e, String errmsg) {
        return false;
    }

    @Override
    public boolean onRequestError(Object tag, String errcode, String errmsg) {
        // Server errors show errmsg in a toast, while failures and cancellations pass silently.
        new DialogUtil().showToastNormal(RentNetByAddressActivity.this, errmsg);
        return false;
    }

    @Override
    public boolean onRequestCancelled(Object tag) {
        return false;
    }

    @Override
    public boolean onRequestLoading(Object tag, long count, long current, boolean isUploadFile) {
        return false;
    }

    @Override
    public boolean onRequestStart(Object tag) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
        // The page name must match the one passed to onPageEnd in onPause for the page to be
        // paired.
        MobclickAgent.onPageStart("搜索地标网点页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
        MobclickAgent.onPageEnd("搜索地标网点页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before super.onDestroy, and the map view is destroyed last.
        localBroadcastManager = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        super.onDestroy();
        map.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means a valid fix, which is saved. On any other code the error is only
        // logged and the previously saved location stays in use.
        if (amapLocation.getErrorCode() == 0) {
            AMapUtils.saveMapLocation(amapLocation, this);
        } else {
            LogTools.logd("AmapError", "location Error, ErrCode:"
                    + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // 1000 is the AMap search success code. Only the first returned path is drawn.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                mWalkRouteResult = result;
                WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                int distance = (int) walkPath.getDistance();
                // Removing the old overlay keeps at most one route on the map.
                if(walkRouteOverlay!=null){
                    walkRouteOverlay.removeFromMap();
                }
                walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath,
                        mWalkRouteResult.getStartPos(),
                        mWalkRouteResult.getTargetPos());
                // The camera bounds run from the saved location to point, not to the route
                // result's own start and target.
                LatLonPoint mStartPoint = new LatLonPoint(AMapUtils.getMapLocation(this).getLatitude(), AMapUtils.getMapLocation(this).getLongitude());   //起点
                LatLngBounds.Builder newbounds = new LatLngBounds.Builder();
                newbounds.include(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()));
                newbounds.include(new LatLng(point.getLatitude(), point.getLongitude()));
                // The padding is 35 px left and right, with 200 dp top and 250 dp bottom converted
                // to pixels.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(newbounds.build(), 35, 35, ScreenUtil.dp2px(RentNetByAddressActivity.this, 200), ScreenUtil.dp2px(RentNetByAddressActivity.this, 250)));
                walkRouteOverlay.addToMap();
            }
        } else {
            LogTools.logd("WalkRoute error", String.valueOf(errorCode));
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * point is stored before the location check, so the distance text and navigation use it even
     * when no search is made. The search runs asynchronously, and its result arrives in
     * onWalkRouteSearched.
     */
    public void setWalkRoute(LatLonPoint mEndPoint) {
        point = mEndPoint;
        // With no location fix, a toast is shown and no route is requested.
        if (AMapUtils.isNotLocation(this)) {
            new DialogUtil().showToastNormal(RentNetByAddressActivity.this, getString(R.string.gps_ungelivable));
        } else {
            LatLonPoint mStartPoint = new LatLonPoint(AMapUtils.getMapLocation(this).getLatitude(), AMapUtils.getMapLocation(this).getLongitude());   //起点
            if (mEndPoint == null) {
                ToastUtils.show(this, "网点位置信息获取失败，请重试");
            }
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
            mRouteSearch.calculateWalkRouteAsyn(query);
        }
    }

    boolean isCharge;

    public void getNetInfo() {
        // For short rent with a running order in the CAR_USING state, the switch is forced to the
        // isCharge extra, which defaults to true.
        if(isShortRent&&OrderAbs.getInstance(RentNetByAddressActivity.this).getRunningOrder()!=null){
            if(OrderState.CAR_USING.equals(OrderAbs.getInstance(RentNetByAddressActivity.this).getRunningOrder().getOrderState())) {
                isCharge = getIntent().getBooleanExtra("isCharge", true);
                swViewSwitchShowCar.setChecked(isCharge);
            }
        }
        // Location is sent as strings taken from the saved fix. The switch argument is "" when
        // checked and "0" when unchecked for short rent, and always "" for long rent. The last
        // argument is "1" only for long rent with needLongRent set. Example: short rent with the
        // switch off sends "0" and "".
        HttpRequestUtils.GetRentLocationByRLID_V20(this, null, rlId, AMapUtils.getMapLocation(this).getLongitude() + "", AMapUtils.getMapLocation(this).getLatitude() + "", Common.getCityNo(RentNetByAddressActivity.this), isShortRent ? swViewSwitchShowCar.isChecked() ? "" : "0" : "", isShortRent ? "" : needLongRent ? "1" : "", this);
    }

    @OnClick({R.id.iv_activity_rent_net_by_location_gps, R.id.iv_view_net_rl_car_info_navi, R.id.sub_no_peixian_submit_bt, R.id.lin_suiting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_rent_net_by_location_gps:
                // Recentres on the saved device location at zoom 11.
                CameraPosition cameraPosition = new CameraPosition(new LatLng(AMapUtils.getMapLocation(this).getLatitude(), AMapUtils.getMapLocation(this).getLongitude()), 11, 0, 0);
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);
                break;
            case R.id.iv_view_net_rl_car_info_navi: //导航
                // Navigation targets point, the end of the last walking-route request.
                NavigationView navigationView = new NavigationView(point, this, mContextView);
                        navigationView.createView();
                break;
            case R.id.sub_no_peixian_submit_bt: //就这里了
                if (lastReturnMarker.getObject() == null) {
                    ToastUtils.show(RentNetByAddressActivity.this, "请选择还车网点");
                } else {
                    Intent data = new Intent();
                    // SearchEntity is Serializable, as the intent read in initData shows, so it
                    // goes in whole under "point".
                    data.putExtra("point", (SearchEntity) lastReturnMarker.getObject());
                    // Rent mode picks the pair: short rent uses BROADCAST_ACTION_SEARCH_BROAD and
                    // the cache key "returnid", long rent uses the _LONG action and
                    // "longreturnid". An empty RLID is not cached.
                    if (isShortRent) {
                        data.setAction(Constant.BROADCAST_ACTION_SEARCH_BROAD);
                        //在本地缓存中保存选中的还车网点
                        if(!StringUtils.isEmpty(((SearchEntity) lastReturnMarker.getObject()).getRLID())) {
                            ACache.get(RentNetByAddressActivity.this).put("returnid", ((SearchEntity) lastReturnMarker.getObject()).getRLID());
                        }
                    } else {
                        data.setAction(Constant.BROADCAST_ACTION_SEARCH_BROAD_LONG);
                        //在本地缓存中保存选中的还车网点
                        if(!StringUtils.isEmpty(((SearchEntity) lastReturnMarker.getObject()).getRLID())) {
                            ACache.get(RentNetByAddressActivity.this).put("longreturnid", ((SearchEntity) lastReturnMarker.getObject()).getRLID());
                        }
                    }
                    // sendBroadcastSync runs the registered receivers before returning, so they
                    // handle the choice before this activity finishes.
                    localBroadcastManager.sendBroadcastSync(data);
                    // Posts an ActivityFinishEvent carrying NetSearchActivity's simple class name.
                    EventBusUtil.sendEvent(new ActivityFinishEvent(NetSearchActivity.class.getSimpleName()));
                    finish();
                }
                break;
        }
    }


    /**
     * Uses the same three-icon chain as the marker refresh. The previous selection is set back to
     * unselected, the tapped marker is highlighted, and a walking route to it is requested. The
     * panel then shows its address and distance, and the marker becomes lastReturnMarker.
     */
    public void swapReturnLocation(final Marker marker) {
        HolidayMarkerUtils.getInstance().loadReturnCarPointNormalIcon(new HolidayMarkerUtils.OnImageLoadListener() {
            @Override
            public void onLoadSuccess(final Bitmap normalIcon) {
                HolidayMarkerUtils.getInstance().loadReturnCarPointSelectIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                    @Override
                    public void onLoadSuccess(final Bitmap selectIcon) {
                        HolidayMarkerUtils.getInstance().loadReturnCarPoinFullIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                            @Override
                            public void onLoadSuccess(Bitmap fullIcon) {
                                if (lastReturnMarker != null) {
                                    lastReturnMarker.setIcon(ScreenUtil.changeReturnLocationStatusWithHoliday(RentNetByAddressActivity.this, false, ((SearchEntity) lastReturnMarker.getObject()), normalIcon, selectIcon, fullIcon, isShortRent));
                                }
                                marker.setIcon(ScreenUtil.changeReturnLocationStatusWithHoliday(RentNetByAddressActivity.this, true, ((SearchEntity) marker.getObject()), normalIcon, selectIcon, fullIcon, isShortRent));
                                setWalkRoute(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                                // The info window opens only for short rent when the entity's
                                // isCharge is "1", which matches the condition in getInfoWindow.
                                if(isShortRent){
                                    if("1".equals(((SearchEntity) marker.getObject()).getIsCharge())){
                                        marker.showInfoWindow();
                                    }
                                }
                                if (rlViewRlCarInfo.getVisibility() != View.VISIBLE) {
                                    rlViewRlCarInfo.setVisibility(View.VISIBLE);
                                    subNoPeixianSubmitBt.setVisibility(View.VISIBLE);
                                }
                                tvViewCarInfoRlAddress.setText(((SearchEntity) marker.getObject()).getRLAddress());
                                // point was just set by setWalkRoute to this marker's position, so
                                // the distance is measured from the saved fix to the tapped
                                // marker.
                                tvViewNetRlCarInfoDistance.setText(StringUtils.getDistanceConvert(AMapUtils.getMapLocation(RentNetByAddressActivity.this).getLatitude(), AMapUtils.getMapLocation(RentNetByAddressActivity.this).getLongitude(), point.getLatitude() + "", point.getLongitude() + ""));
                                lastReturnMarker = marker;
                                setWalkRoute(new LatLonPoint(point.getLatitude(), point.getLongitude()));
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.view_info_window,null);
        TextView tvDiaodu = (TextView)view.findViewById(R.id.tv_car_diaodu);
        TextView tvButie = (TextView)view.findViewById(R.id.tv_car_butie);
        SearchEntity searchEntity = (SearchEntity)marker.getObject();
        // The place-point marker carries no entity, so it gets no window.
        if (searchEntity == null) {
            return null;
        }
        // Both fees must parse as doubles. Example: a dispatch fee of "20" and a return fee of
        // "15" show 20 as the fee and 5 as the reduction, since the reduction is dispatch minus
        // return.
        tvDiaodu.setText(String.format("调度费%s元",doubleTrans(Double.parseDouble(searchEntity.getDispatchFee()))));
        tvButie.setText(String.format("（限时减免%s元）", doubleTrans(Double.parseDouble(searchEntity.getDispatchFee())-Double.parseDouble(searchEntity.getReturnFee()))));
        view.findViewById(R.id.cv_indicate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ParkIndicateDialog(RentNetByAddressActivity.this,mContextView);
            }
        });
        // Only entities whose isCharge is "1" get the inflated view; other markers get null, and
        // getInfoContents also returns null.
        return "1".equals(((SearchEntity)marker.getObject()).getIsCharge())?view:null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
    /**
     * Whole values lose the trailing ".0": 20.0 gives "20", while 2.5 stays "2.5".
     */
    public static String doubleTrans(double num) {
        if (Math.round(num) - num == 0) {
            return String.valueOf((long) num);
        }
        return String.valueOf(num);
    }
}
