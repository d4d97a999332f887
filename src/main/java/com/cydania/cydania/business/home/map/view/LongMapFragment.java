/*
 * Runs the long-rent map screen. With no order it draws the rental points of the current city,
 * shows city labels instead when the map is zoomed out, and opens a car list when a point is
 * picked. When the presenter reports an order state, the bottom area switches to a process view or
 * an order panel and return points are drawn. Several members share state: mEntity holds the
 * current order or null, the take and return marker maps and lists track the drawn markers, and
 * ACache key "selectUuidLongRent" holds the selected point id while "adLong" holds the city being
 * browsed. initContentView must run first, because it obtains the map and registers the presenter
 * callbacks. Location, marker taps and camera moves then reach the code through presenter
 * callbacks, and payment goes through OrderPayDialog.
 */
package com.cydania.cydania.business.home.map.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.business.home.map.presenter.LongMapFragmentPresenter;
import com.cydania.cydania.business.home.order.view.LongRentOrderPayActivity;
import com.cydania.cydania.business.home.search.view.NetSearchActivity;
import com.cydania.cydania.business.home.suggest.view.MyAdviseTypeActivity;
import com.cydania.cydania.business.login.view.LoginActivity;
import com.cydania.cydania.business.personCenter.view.PersonInformationActivity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.DepositAmountEntity;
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
import com.cydania.cydania.service.TrackManager;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.UserInfoUtils;
import com.cydania.cydania.utils.amap.HolidayMarkerUtils;
import com.cydania.cydania.utils.amap.MarkerUtils;
import com.cydania.cydania.utils.amap.OnMapLoadListener;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.cydania.cydania.view.classview.CarInfoEmptyView;
import com.cydania.cydania.view.classview.CusLongRentProccessView;
import com.cydania.cydania.view.classview.LongOrderPanelView;
import com.cydania.cydania.view.classview.LongRentCarViewLayout;
import com.cydania.cydania.view.classview.LongRentTakeOrRenturnCarView;
import com.cydania.cydania.view.classview.NewsNotifyView;
import com.cydania.cydania.view.dialog.OrderPayDialog;
import com.cydania.cydania.view.dialog.ParkIndicateDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LongMapFragment extends BaseFragment<LongMapFragmentPresenter> implements AMap.OnMapClickListener,
        LongMapFragmentPresenter.OnLongRentOrderChangeListener, LongMapFragmentPresenter.OnMapChangeLocationListener
        , LongMapFragmentPresenter.OnSearchNetChangeListener, CusLongRentProccessView.OnLongRentProccessListener, LongRentTakeOrRenturnCarView.OnChooseReturnNetClickListener, AMap.InfoWindowAdapter, NewsNotifyView.OnNewToggleClickListener, OrderPayDialog.OnPayResultListener {

    /**
     * Log tag passed to every LogTools call in this class.
     */
    private static final String TAG = LongMapFragment.class.getSimpleName();

    /**
     * Taken from the TextureMapFragment with id longMap by setUpMapIfNeeded. All marker, camera
     * and info-window calls go through this field, so it must be set before any of them run.
     */
    private AMap longAMap;


    @Bind(R.id.longNewNotifyView)
    NewsNotifyView longNewNotifyView;

    @Bind(R.id.longLl_take_return_car_layout)
    LongRentTakeOrRenturnCarView longLlTakeReturnCarLayout;

    @Bind(R.id.longIv_recommend)
    ImageView longIvRecommend;

    @Bind(R.id.longLl_bottom_layout)
    LinearLayout longLlBottomLayout;
    @Bind(R.id.longIv_fragment_map_location)
    ImageView longIvFragmentMapLocation;
    @Bind(R.id.longIv_fragment_map_sevice)
    ImageView longIvFragmentMapSevice;

    @Bind(R.id.rl_map_content)
    RelativeLayout rlMapContent;

    private OrderPayDialog orderPayDialog;

    private LongRentOrderEntity mEntity;

    /**
     * Pickup-point markers keyed by RLID. Selection code looks up the previously and newly
     * selected marker here. City-label markers are never put in this map.
     */
    private Map<String, Marker> mTakeMarkerMap = new HashMap<>();
    /**
     * Return-point markers keyed by RLID, filled by the presenter's addAllReturnMarker. A
     * non-empty map blocks the drawing of pickup points.
     */
    private Map<String, Marker> mReturnHashMap = new HashMap<>();
    /**
     * Every pickup or city-label marker drawn, kept so that emptyMarkerList can remove them all at
     * once before the next redraw.
     */
    private List<Marker> takeMarkerList = new ArrayList<Marker>();
    /**
     * Return markers drawn for the current order. They are removed when the order ends or goes
     * unpaid.
     */
    private List<Marker> returnMarkerList = new ArrayList<Marker>();
    /**
     * Cities in which points may be loaded. While empty, getRentALLocationsInCity queries any city
     * code. Once filled, it queries only codes that appear in it.
     */
    private List<RentalLocationCityEntity> rentCity = new ArrayList<RentalLocationCityEntity>();
    /**
     * Cars at the selected pickup point. The list is cleared and refilled on each selection before
     * the bottom list is rebuilt.
     */
    private List<LongRentCarBean.LongrentInfoListBean> mLongRentCarBeanList = new ArrayList<>();
    /**
     * Bottom panel shown while an order is being paid or prepared. It is created once in
     * initContentView and re-attached as needed.
     */
    private CusLongRentProccessView cusLongRentProccessView;
    /**
     * Bottom panel shown while the car is being picked up or used. Like the process view, it is
     * created once and swapped in and out of the bottom layout.
     */
    private LongOrderPanelView longOrderPanelView;
    @Bind(R.id.longLin_gps_matter)
    LinearLayout longLinGpsMatter;
    /**
     * Created in the recommended-point camera callback. It delays the selection of that point by
     * 300 ms.
     */
    private Handler handler;
    /**
     * One inflated info-window view, reused by getInfoWindow for every marker, so its texts carry
     * over between markers.
     */
    private View infoWindow = null;


    /**
     * Set to true on the first location fix and read through getLocationStatus. The shown code
     * never resets it.
     */
    private boolean isLocationSuccess = false;

    /**
     * Looks up the map only once. Later calls keep the cached AMap, even if the map fragment has
     * been recreated.
     */
    private void setUpMapIfNeeded() {
        if (longAMap == null) {
            longAMap = ((TextureMapFragment) getActivity().getFragmentManager().findFragmentById(R.id.longMap)).getMap();
        }
    }

    @Override
    protected void initContentView(View viewContent) {
        // Runs first, because the listener calls below dereference longAMap.
        setUpMapIfNeeded();
        ((MainActivity) getActivity()).ivTitleSearchLong.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).tvTitleExpenseLong.setVisibility(View.GONE);
        ((MainActivity) getActivity()).tvTitleCancelCarLong.setVisibility(View.GONE);

        // The fragment supplies the info windows itself (getInfoWindow) and handles taps on empty
        // map, which close the car list.
        longAMap.setInfoWindowAdapter(this);
        longAMap.setOnMapClickListener(this);

        // The listener routes pay requests from the process view into onLongRentProcessCallback.
        cusLongRentProccessView = new CusLongRentProccessView(getActivity());
        cusLongRentProccessView.setLongRentProccessListener(this);
        longOrderPanelView = new LongOrderPanelView(getActivity());

        //注册订单状态改变广播
        getPresenter().registerOrderChangeReceiver(this);

        //设置还车网点监听
        getPresenter().registerLongRentReturnNetChangeReceiver(this);
        longLlTakeReturnCarLayout.setOnChooseReturnNetClickListener(this);
        longNewNotifyView.setOnNewToggleClickListener(this);

        // 显示假日长租推荐图标
        if (Constant.getHolidayIcon() != null) {
            // The bundled book-car icon is shown while the holiday icon loads, and stays if the
            // load fails.
            Glide.with(getActivity())
                    .load(Constant.getHolidayIcon().getLongrentReserveNormalIcon())
                    .placeholder(R.mipmap.icon_book_car_normal)
                    .error(R.mipmap.icon_book_car_normal)
                    .into(longIvRecommend);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_long_map;
    }

    @Override
    public LongMapFragmentPresenter bindPresenter() {
        return new LongMapFragmentPresenter(getActivity());
    }

    @OnClick({R.id.longIv_fragment_map_location, R.id.longIv_fragment_map_sevice, R.id.longIv_recommend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.longIv_fragment_map_location:
                if (ButtonUtils.isFastDoubleClick(R.id.longIv_fragment_map_location)) {
                    break;
                } else {
                    ((MainActivity) getActivity()).requestPermission(1);
                    break;
                }
            case R.id.longIv_fragment_map_sevice:
                if (ButtonUtils.isFastDoubleClick(R.id.longIv_fragment_map_sevice)) {
                    break;
                } else {
                    ((MainActivity) getActivity()).requestPermission(3);
                    break;
                }
            case R.id.longIv_recommend:
                if (!ButtonUtils.isFastDoubleClick(R.id.longIv_recommend)) {
                    // 记录长租推荐按钮的点击事件
                    TrackManager.getInstance().trackByType(TrackManager.TRACK_RECOMMEND);
                    // When no pickup markers are drawn there is nothing to select, so the activity
                    // is asked to resume by hand instead of asking for a recommendation.
                    if (takeMarkerList == null || takeMarkerList.size() == 0 || (mTakeMarkerMap == null && mTakeMarkerMap.size() == 0))
                        ((MainActivity) getActivity()).onResumeByHand();
                    else
                        getPresenter().getRecommendLongRentalLocation(new OnUIListener<RecommendRentalLocation>() {
                            @Override
                            public void onSuccess(final RecommendRentalLocation recommendLocation, int tag) {
                                LatLng latLng = new LatLng(recommendLocation.getLatitude_AMap(), recommendLocation
                                        .getLongitude_AMap());
                                // Target zoom level 20 with no tilt or bearing. The camera
                                // animates for 1000 ms, and the point is selected only in
                                // onFinish, so the car list opens once the camera stops. A
                                // cancelled animation leaves the point unselected.
                                CameraPosition cameraPosition = new CameraPosition(latLng, 20, 0,
                                        0);
                                longAMap.animateCamera(CameraUpdateFactory
                                        .newCameraPosition(cameraPosition), 1000, new AMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {
                                        clickLongRentNetMarker(recommendLocation.getRLID(), true, false);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }

                            @Override
                            public void onError(String error, int tag) {
                                new DialogUtil().showToastNormal(getActivity(), error);
                            }
                        });
                }
        }
    }


    @Override
    public void onDestroy() {
        // Closes any open pay dialog and forgets the selected point, so a later instance does not
        // restore a stale selection. It then unregisters from EventBus and the presenter's order
        // receiver, and stops location.
        if (orderPayDialog != null) {
            orderPayDialog.dismiss();
        }
        orderPayDialog = null;
        ACache.get(getActivity()).remove("selectUuidLongRent");
        EventBusUtil.unregister(this);
        if (getPresenter() != null) {
            getPresenter().unRegisterOrderReceiver();
            getPresenter().stopLocation();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogTools.logd(TAG, "LongMapFragment:onResume");
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name, so both strings
        // must stay equal.
        MobclickAgent.onPageStart("首页地图");//统计页面
    }

    @Override
    public void onPause() {
        LogTools.logd(TAG, "LongMapFragment:onPause");
        super.onPause();
        MobclickAgent.onPageEnd("首页地图");
    }

    /**
     * 权限请求成功回调
     *
     * @param tag
     */
    public void onPermissionSuccess(int tag) {
        LogTools.logd(TAG, "权限通过");
        // Dispatches on the tag given to the permission request. Tags that have no case are
        // ignored.
        switch (tag) {
            case 0:
                //初始化定位
                if (longAMap != null)
                    getPresenter().initLocation(longAMap, viewContent, this);
                break;
            case 1:
                // If location is unavailable, the user gets a toast and nothing moves. Otherwise
                // the camera centres on the last fix, and the screen either reloads city points
                // (no order) or asks OrderAbs to refresh the running order.
                if (AMapUtils.isNotLocation(getActivity())) {
                    new DialogUtil().showToastNormal(getActivity(), getActivity().getString(R.string.gps_ungelivable));
                } else {
                    getPresenter().changeCameraWithPara(new LatLng(AMapUtils.getMapLocation(getActivity())
                            .getLatitude(), AMapUtils.getMapLocation(getActivity()).getLongitude()));

                    if (mEntity == null)
                        getRentALLocationsInCity(null);
                    else
                        OrderAbs.getInstance(getActivity().getApplicationContext()).updateLongRentRunningOrder(getActivity());
                }
                break;
            case 3:
                UserInfoUtils userInfoUtils = new UserInfoUtils(getActivity());
                if (userInfoUtils.isSharedLogin()) {
                    Intent intent = new Intent(getActivity(), MyAdviseTypeActivity.class);
                    // The order code and plate are attached only when an order exists. Without
                    // one, the feedback page opens with no order extras.
                    if (mEntity != null) {
                        intent.putExtra("OrderID", mEntity.getOrderInfo().getOrderCode());
                        intent.putExtra("EVCLicense", mEntity.getOrderInfo().getEVCLicense());
                    }
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                return;

            case 4:
                UserInfoUtils userInfoUtils1 = new UserInfoUtils(getActivity());
                // Tag 4 opens the profile when logged in, and the login page otherwise.
                if (userInfoUtils1.isSharedLogin()) {
                    Intent intent = new Intent(getActivity(), PersonInformationActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 地图点击监听
     *
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Only while browsing, meaning no order or an unpaid one, does a tap on empty map close
        // the car list and the take/return bar and drop the GPS button back to 16 dp. During an
        // active order, taps leave the panels alone.
        if (mEntity == null || (mEntity != null && mEntity.getOrderInfo().getOrderState().equals(OrderState.CAR_NON_PAYMENT))) {
            longLlBottomLayout.removeAllViews();
            longLlTakeReturnCarLayout.hide();
            relativeToBottom(16);
        }
    }

    /**
     * 第一次定位成功回调
     */
    @Override
    public void onFirstLocationSuccess() {
        LogTools.logd(TAG, "第一次定位成功");
        isLocationSuccess = true;
        // Points load only with no order and when either return collection is empty. For example,
        // three entries in returnMarkerList but an empty mReturnHashMap still triggers a load.
        if (mEntity == null && (returnMarkerList.size() == 0 || mReturnHashMap.size() == 0)) {
            LogTools.logd(TAG, "查询当前城市网点");
            //查询当前城市所有网点
            getRentALLocationsInCity(null);
        } else {
            LogTools.logd(TAG, "已有订单，无需操作");
        }
    }


    /**
     * 地图移动回调
     *
     * @param cityCode
     */
    @Override
    public void onCameraChangeCallback(boolean isCityLevel, String cityCode) {
        LogTools.logd(TAG, "isCityLevel:" + isCityLevel);
        // When the camera is at city level, point markers and the selection are dropped and one
        // label per supported city is drawn. Otherwise the points of the given cityCode load.
        if (isCityLevel) {
            //查询支持的开通的城市
            getPresenter().emptyMarkerList(takeMarkerList);
            mTakeMarkerMap.clear();
            if (longLlBottomLayout != null)
                longLlBottomLayout.removeAllViews();
            longLlTakeReturnCarLayout.hide();
            //remove掉city
            ACache.get(getActivity()).put("selectUuidLongRent", "");
            ACache.get(getActivity()).remove("adLong");
            getPresenter().getAllSupportCity(new OnUIListener<List<RentalLocationCityEntity>>() {
                @Override
                public void onSuccess(List<RentalLocationCityEntity> entitys, int tag) {
                    // Clears every overlay on the map, return markers included, before the city
                    // labels are drawn.
                    longAMap.clear();
                    for (int i = 0; i < entitys.size(); i++) {
                        MarkerOptions options = new MarkerOptions();
                        TextView textViewItem = new TextView(getActivity());
                        textViewItem.setGravity(Gravity.CENTER);
                        textViewItem.setTextColor(Color.WHITE);
                        textViewItem.setText(entitys.get(i).getCityName());
                        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label text is 12 sp.
                        textViewItem.setTextSize(2, 12);
                        textViewItem.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.city_poly));
                        options.icon(BitmapDescriptorFactory.fromView(textViewItem));
                        // The coordinates arrive as strings. A value that is not numeric throws
                        // NumberFormatException and stops the loop.
                        options.position(new LatLng(Double.parseDouble(entitys.get(i).getLat()), Double.parseDouble(entitys.get(i).getLng())));
                        Marker marker = longAMap.addMarker(options);
                        // City labels are tagged as type 2 and go only into takeMarkerList, so the
                        // next emptyMarkerList call removes them while RLID lookups never find
                        // them.
                        marker.setObject(new MarkerParam(2, true, entitys.get(i)));
                        takeMarkerList.add(marker);
                    }
                }

                @Override
                public void onError(String error, int tag) {
                    new DialogUtil().showToastNormal(getActivity(), error);
                }
            });
        } else {
            getRentALLocationsInCity(cityCode);
        }
    }

    /**
     * 获取该城市下 所有的网点
     */
    private void getRentALLocationsInCity(String cityCode) {
        // With no code given, the current city from Common.getCityNo is used when a location fix
        // exists. Otherwise the code stays empty and nothing is requested.
        if (StringUtils.isEmpty(cityCode)) {
            if (null == AMapUtils.getMapLocation(getActivity())) {
                cityCode = "";
            } else {
                cityCode = Common.getCityNo(getActivity());
            }
        }

        if (!TextUtils.isEmpty(cityCode)) {
            // For example, with rentCity holding codes A and B, code C is silently skipped, while
            // an empty rentCity lets C through.
            if (rentCity != null && rentCity.size() > 0) {
                for (int i = 0; i < rentCity.size(); i++) {
                    if (cityCode.equals(rentCity.get(i).getCityCode())) {
                        //如果当前城市已经开通
                        getRentalLocationData(cityCode);
                        break;
                    }
                }
            } else {
                getRentalLocationData(cityCode);
            }
        }
    }

    /**
     * 获取城市取车网点 定制化数据
     *
     * @param cityCode 城市code
     */
    private void getRentalLocationData(final String cityCode) {
        // Stores the city first, because clickLongRentNetMarker reads "adLong" when asking for the
        // car list of a point.
        ACache.get(getActivity()).put("adLong", cityCode);
        getPresenter().getRentalLocations(cityCode, new OnUIListener<List<RentalLocationListEntity>>() {
            @Override
            public void onSuccess(final List<RentalLocationListEntity> entitys, int tag) {
                // The response is drawn only while browsing and while no return markers exist.
                // During an active order it is discarded, so pickup points never mix with return
                // points.
                if ((mEntity == null || mEntity.getOrderInfo().getOrderState().equals(OrderState.CAR_NON_PAYMENT))
                        && returnMarkerList.size() == 0 && mReturnHashMap.size() == 0) {
                    //予订单 情况下可以查询城市所有取车点
                    if (getPresenter() != null) {
                        //清除上面所有的点 取车网点
                        getPresenter().emptyMarkerList(takeMarkerList);
                        LogTools.logd("地图", "绘制网点");
                        longAMap.clear();
                        mTakeMarkerMap.clear();
                        // The map has already been cleared at this point, so an empty result
                        // leaves it blank.
                        if (entitys == null || entitys.size() == 0) return;

                        final ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();

                        // Markers are built only in onLoadSuccess, once the holiday point icon is
                        // available, because each marker's icon is composed from that bitmap.
                        HolidayMarkerUtils
                                .getInstance()
                                .loadLongCarPoinNormalIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                                    @Override
                                    public void onLoadSuccess(Bitmap bitmap) {
                                        // 加载成功之后,画上marker
                                        for (int i = 0; i < entitys.size(); i++) {
                                            RentalLocationListEntity entity = entitys.get(i);
                                            MarkerOptions options = new MarkerOptions();
                                            options.position(new LatLng(Double.parseDouble(entity.getLatitude_AMap()),
                                                    Double.parseDouble(entity.getLongitude_AMap())))
                                                    .icon(getPresenter().getTakeLongRentBitmapDesWithHoliday(entity, bitmap));
                                            markerOptionsList.add(options);
                                        }
                                        // addMarkers returns the markers in the same order as the
                                        // options, which is what lets index i pair markers.get(i)
                                        // with entitys.get(i). The false argument keeps the camera
                                        // from moving to fit them.
                                        ArrayList<Marker> markers = longAMap.addMarkers(markerOptionsList, false);
                                        for (int i = 0; i < markers.size(); i++) {
                                            markers.get(i).setObject(new MarkerParam(1, true, entitys.get(i)));
                                            mTakeMarkerMap.put(entitys.get(i).getRLID(), markers.get(i));
                                            takeMarkerList.add(markers.get(i));
                                        }
                                        //恢复上一个选中的网点
                                        if (!TextUtils.isEmpty(ACache.get(getActivity()).getAsString("selectUuidLongRent"))) {
                                            clickLongRentNetMarker(ACache.get(getActivity()).getAsString("selectUuidLongRent"), true, false);
                                        }
                                    }
                                });

                    }
                }
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(getActivity(), error);
            }
        });
    }

    /**
     * Marker点击事件监听
     *
     * @param marker
     * @param markerParam
     */
    @Override
    public void onMapNetPointClickCallback(Marker marker, final MarkerParam markerParam) {

        // A pickup marker just selects its point. A return marker (a SearchEntity) counts only
        // while an order exists, and it sends the new return point to the server first.
        if (markerParam.getObject() instanceof RentalLocationListEntity) {
            // 记录长租取车点的点击事件
            TrackManager.getInstance().trackByType(TrackManager.TRACK_CLICKPOINT);

            final RentalLocationListEntity entity = (RentalLocationListEntity) markerParam.getObject();
            LogTools.logd(TAG, "点击取车网点:" + markerParam.getObject().toString());
            clickLongRentNetMarker(entity.getRLID(), true, false);
        }
        //选择还车网点
        else if (markerParam.getObject() instanceof SearchEntity && mEntity != null) {
            final SearchEntity searchEntity = (SearchEntity) markerParam.getObject();
            LogTools.logd(TAG, "点击还车网点:" + markerParam.getObject().toString());
            //设置还车点
            getPresenter().setReturnRentalLocation(searchEntity.getRLID(), mEntity.getOrderInfo().getOrderID(), new
                    OnUIListener<String>() {
                        @Override
                        public void onSuccess(String orderNumber, int tag) {
                            if (mEntity != null) {
                                // Order id maps to the chosen return RLID in the cache.
                                // onChooseReturnNetClick reads this entry to preselect the point
                                // in search.
                                ACache.get(getActivity()).put(mEntity.getOrderInfo().getOrderID(), searchEntity.getRLID());
                            }
                            ACache.get(getActivity()).put("subscribeId", "" + mEntity.getOrderInfo()
                                    .getOrderID());
                            // Copies the chosen point into the order's return point, so the bar
                            // and queryReturnNetByCharge work with it without fetching the order
                            // again.
                            mEntity.getReturnPoint().setRLID(searchEntity.getRLID());
                            mEntity.getReturnPoint().setRLAddress(searchEntity.getRLAddress());
                            mEntity.getReturnPoint().setRLName(searchEntity.getRLName());
                            mEntity.getReturnPoint().setIsCharge(searchEntity.getIsCharge());
                            mEntity.getReturnPoint().setLatitude_AMap("" + searchEntity.getLatitude_AMap());
                            mEntity.getReturnPoint().setLongitude_AMap("" + searchEntity.getLongitude_AMap());
                            searchEntity.getIsActivity();
                            longLlTakeReturnCarLayout.showReturnCar(mEntity, false);
                            //处理收费网点选择逻辑
                            queryReturnNetByCharge(mEntity, false);
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtilNoIv().showToastNormal(getActivity(), error);
                            mEntity.getReturnPoint().getIsActivity();
                            // Even on failure, the bar and the return markers are redrawn from the
                            // order's current return point, which undoes the tapped marker's
                            // state.
                            longLlTakeReturnCarLayout.showReturnCar(mEntity, false);
                            //处理收费网点选择逻辑
                            queryReturnNetByCharge(mEntity, false);
                        }
                    });
        }
    }

    /**
     * 点击 长租网点 marker事件，长租取还车都调用
     *
     * @param rlId 选中网点
     * @param type 网点类型 true 取车网点 false 还车/落地网点
     */
    private void clickLongRentNetMarker(String rlId, boolean type, boolean isCharge) {
        // Works in two steps. First, the previous selection read from the cache is reset to its
        // unselected style, looked up among pickup markers when type is true and among return
        // markers otherwise. Then the new id is stored, and a pickup point loads its cars while a
        // return point is highlighted directly.
        String rlidSelect = ACache.get(getActivity()).getAsString("selectUuidLongRent");
        if (!TextUtils.isEmpty(rlidSelect)) {
            if (type) {
                //如果网点 存在于 选择网点集合中
                if (mTakeMarkerMap.get(rlidSelect) != null) {
                    //将当前选中网点 还原为未选中
                    MarkerUtils.changelongMarkerState(getActivity(), mTakeMarkerMap.get(rlidSelect), MarkerUtils
                            .MarkerStatus.NORMAL);
                }
            } else {
                if (mReturnHashMap.get(rlidSelect) != null) {
                    Marker marker = mReturnHashMap.get(rlidSelect);
                    boolean isReturnCharge = false;

                    // A return point counts as charged unless isCharge is empty or "0". For
                    // example, "1" gives the RETURN_PAY style with its info window hidden, and "0"
                    // gives the plain RETURN style.
                    if (((MarkerParam) marker.getObject()).getObject() instanceof SearchEntity) {
                        SearchEntity entity = (SearchEntity) ((MarkerParam) marker.getObject()).getObject();
                        String chargeStr = entity.getIsCharge();
                        if (TextUtils.isEmpty(chargeStr)) {
                            isReturnCharge = false;
                        } else if ("0".equals(chargeStr)) {
                            isReturnCharge = false;
                        } else {
                            isReturnCharge = true;
                        }
                    }

                    if (isReturnCharge) {
                        marker.hideInfoWindow();
                        MarkerUtils.changelongMarkerState(getActivity(), mReturnHashMap.get(rlidSelect), MarkerUtils
                                .MarkerStatus.RETURN_PAY);
                    } else
                        MarkerUtils.changelongMarkerState(getActivity(), mReturnHashMap.get(rlidSelect), MarkerUtils.MarkerStatus.RETURN);
                }
            }
        }
        // 赋值当前选中网点ID
        ACache.get(getActivity()).put("selectUuidLongRent", rlId);

        if (type) {
            //存取车网点
            final String cityCode = ACache.get(getActivity()).getAsString("adLong");
            getPresenter().getLongRentCarList(cityCode, rlId, new OnUIListener<LongRentCarBean>() {
                @Override
                public void onSuccess(LongRentCarBean beans, int tag) {
                    // A null response leaves the old marker reset and nothing highlighted. The new
                    // id is still in the cache.
                    if (beans == null) return;

                    // The new marker is highlighted only after its data arrives. An id missing
                    // from the map, such as a stale cached id, is skipped.
                    if (mTakeMarkerMap.get(rlId) != null) {
                        //将当前网点设为选中
                        MarkerUtils.changelongMarkerState(getActivity(), mTakeMarkerMap.get(rlId), MarkerUtils
                                .MarkerStatus.NORMAL_SELECT);
                    }
                    mLongRentCarBeanList.clear();
                    if (beans != null && beans.getLongrentInfoList() != null && beans.getLongrentInfoList().size() !=
                            0)
                        mLongRentCarBeanList.addAll(beans.getLongrentInfoList());
                    if (longLlBottomLayout != null) {
                        longLlBottomLayout.removeAllViews();

                        // Shows an empty view when the point has no cars, and otherwise a car list
                        // built with the point's info.
                        if (mLongRentCarBeanList == null || mLongRentCarBeanList.size() == 0) {
                            longLlBottomLayout.addView(new CarInfoEmptyView(getActivity()));
                        } else {
                            LongRentCarViewLayout longRentCarViewLayout = new LongRentCarViewLayout(getActivity(),
                                    beans.getPointInfo());
                            longRentCarViewLayout.setCarData(mLongRentCarBeanList);
                            longLlBottomLayout.addView(longRentCarViewLayout);
                        }
                        // Slides the bottom area in from the left, with translationX going from
                        // minus the window width to 0 over 800 ms.
                        ObjectAnimator.ofFloat(longLlBottomLayout, "translationX", -DensityUtil.getWindowWidth
                                (getActivity()), 0).setDuration(800).start();
                    }
                    relativeToBottom(4);
                    longLlTakeReturnCarLayout.showTakeCar(beans.getPointInfo().getRLID(),
                            beans.getPointInfo().getRLAddress(), beans.getPointInfo().getLatitude_AMap(),
                            beans.getPointInfo().getLongitude_AMap()
                            , false);

                    //路线规划
                    getPresenter().setWalkRoute(new LatLonPoint(Double.parseDouble(beans.getPointInfo()
                            .getLatitude_AMap()), Double.parseDouble(beans.getPointInfo().getLongitude_AMap())), false);
                }

                @Override
                public void onError(String error, int tag) {
                    new DialogUtil().showToastNormal(getActivity(), error);
                }
            });
        } else {
            //还车网点
            if (mReturnHashMap.get(rlId) != null) {
                // The charged flag comes from the caller. A charged point shows its fee info
                // window (see getInfoWindow) and the RETURN_PAY_SELECT style. If the id has no
                // marker, only the cached selection changes.
                if (isCharge) {
                    Marker marker = mReturnHashMap.get(rlId);
                    marker.showInfoWindow();
                    MarkerUtils.changelongMarkerState(getActivity(), mReturnHashMap.get(rlId), MarkerUtils
                            .MarkerStatus.RETURN_PAY_SELECT);
                } else
                    MarkerUtils.changelongMarkerState(getActivity(), mReturnHashMap.get(rlId), MarkerUtils.MarkerStatus
                            .RETURN_SELECT);
            }
        }
    }

    /**
     * 设置放大定位图标对应的 相对其上面元素 的位置
     */
    private void relativeToBottom(int dPx) {
        // Builds fresh params on each call. The GPS button stays 16 dp from the right and sits
        // directly above the bottom layout, offset by dPx dp. Negative values such as -18 pull it
        // down over the panel's top edge.
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        relParams.bottomMargin = DensityUtil.dip2px(getActivity(), dPx);
        relParams.rightMargin = DensityUtil.dip2px(getActivity(), 16);

        relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relParams.addRule(RelativeLayout.ABOVE, R.id.longLl_bottom_layout);
        longLinGpsMatter.setLayoutParams(relParams);
    }

    /**
     * 预订单订单回调 支付、 配车，取车等
     *
     * @param entity
     * @param subType 预订单 子类型
     */
    @Override
    public void onOrderSubscribe(LongRentOrderEntity entity, LongMapFragmentPresenter.LongRentSubType subType) {
        // Order is reserved, paid or being prepared. Browsing UI is hidden, pickup markers are
        // dropped, and the order's own markers are drawn at the end.
        mEntity = entity;
        ((MainActivity) getActivity()).ivTitleSearchLong.setVisibility(View.GONE);
        ((MainActivity) getActivity()).tvTitleExpenseLong.setVisibility(View.GONE);
        longNewNotifyView.setVisibility(View.GONE);

        getPresenter().emptyMarkerList(takeMarkerList);
        mTakeMarkerMap.clear();
        // 有订单时隐藏推荐按钮
        if (longIvRecommend != null) {
            longIvRecommend.setVisibility(View.INVISIBLE);
        }

        //取车状态显示订单面板，其余状态显示流程视图
        if (subType != LongMapFragmentPresenter.LongRentSubType.QUCHE) {
            // addView throws if the view already has a parent, so a panel is swapped in only when
            // it is not already attached to the bottom layout. Repeated callbacks then keep the
            // same panel.
            if (!longLlBottomLayout.equals(cusLongRentProccessView.getParent())) {
                longLlBottomLayout.removeAllViews();
                longLlBottomLayout.addView(cusLongRentProccessView);
            }
        } else {
            if (!longLlBottomLayout.equals(longOrderPanelView.getParent())) {
                longLlBottomLayout.removeAllViews();
                longLlBottomLayout.addView(longOrderPanelView);
            }
        }
        relativeToBottom(-18);

        boolean isNeedNetImgShow = false;
        // ZHIFU and PEICHE show the cancel title, the pickup point and the matching process step.
        // QUCHE shows both points and the order panel. Only QUCHE asks addSingleMarker for the
        // point image.
        switch (subType) {
            case ZHIFU:
                isNeedNetImgShow = false;
                ((MainActivity) getActivity()).tvTitleCancelCarLong.setVisibility(View.VISIBLE);
                longLlTakeReturnCarLayout.showTakeCar(entity.getPickPoint().getRLID(), entity
                        .getPickPoint().getRLName(), entity.getPickPoint()
                        .getLatitude_AMap(), entity.getPickPoint().getLongitude_AMap(), false);
                cusLongRentProccessView.setData(mEntity, CusLongRentProccessView.ProcessState.ZHIFU, longLinGpsMatter);
                break;
            case PEICHE:
                isNeedNetImgShow = false;
                ((MainActivity) getActivity()).tvTitleCancelCarLong.setVisibility(View.VISIBLE);
                longLlTakeReturnCarLayout.showTakeCar(entity.getPickPoint().getRLID(), entity
                        .getPickPoint().getRLName(), entity.getPickPoint()
                        .getLatitude_AMap(), entity.getPickPoint().getLongitude_AMap(), false);
                cusLongRentProccessView.setData(mEntity, CusLongRentProccessView.ProcessState.PEICHE,
                        longLinGpsMatter);
                break;
            case QUCHE:
                isNeedNetImgShow = true;
                ((MainActivity) getActivity()).tvTitleCancelCarLong.setVisibility(View.GONE);
                longLlTakeReturnCarLayout.showBoth(entity);

                longOrderPanelView.setData(mEntity, longLinGpsMatter, false);
                break;
        }

        getPresenter().addSingleMarker(entity, isNeedNetImgShow);
    }

    /**
     * 订单进行中回调
     *
     * @param entity
     */
    @Override
    public void onOrderUsing(LongRentOrderEntity entity) {
        // Order is in use. This mirrors onOrderSubscribe, but always uses the order panel and
        // draws the return points.
        mEntity = entity;
        ((MainActivity) getActivity()).ivTitleSearchLong.setVisibility(View.GONE);
        ((MainActivity) getActivity()).tvTitleExpenseLong.setVisibility(View.GONE);
        ((MainActivity) getActivity()).tvTitleCancelCarLong.setVisibility(View.GONE);
        longNewNotifyView.setVisibility(View.GONE);

        getPresenter().emptyMarkerList(takeMarkerList);
        mTakeMarkerMap.clear();

        if (longIvRecommend != null) {
            longIvRecommend.setVisibility(View.INVISIBLE);
        }

        if (!longLlBottomLayout.equals(longOrderPanelView.getParent())) {
            longLlBottomLayout.removeAllViews();
            longLlBottomLayout.addView(longOrderPanelView);
        }

        relativeToBottom(-18);

        LogTools.logd(TAG, "广播~订单正式开始:");
        // "subscribeIdLong" holds this order's id, and onChooseReturnNetClick compares it with the
        // order to decide the Choose extra.
        ACache.get(getActivity()).put("OrderIdLong", mEntity.getOrderInfo().getOrderID());
        ACache.get(getActivity()).put("subscribeIdLong", "" + mEntity.getOrderInfo().getOrderID());
        String activityStr = mEntity.getReturnPoint().getIsActivity();
        // Same rule as for charging: an empty value or "0" means false, and any other value, such
        // as "1", means true.
        boolean isActivity = TextUtils.isEmpty(activityStr) ? false : ("0".equals(activityStr) ? false : true);
        longLlTakeReturnCarLayout.showReturnCar(entity, isActivity);
        longOrderPanelView.setData(mEntity, longLinGpsMatter, true);

        String isCharge = entity.getReturnPoint().getIsCharge();
        // Records the order's current return point under the order id, the same entry that
        // return-point changes overwrite.
        ACache.get(getActivity()).put(mEntity.getOrderInfo().getOrderID(), entity.getReturnPoint().getRLID());
        boolean isReturnCharge = false;

        if (TextUtils.isEmpty(isCharge)) {
            isReturnCharge = false;
        } else if ("0".equals(isCharge)) {
            isReturnCharge = false;
        } else {
            isReturnCharge = true;
        }

        //处理收费网点选择逻辑
        queryReturnNetByCharge(entity, isReturnCharge);

        //行驶中判断
        if (OrderAbs.getInstance(getActivity()).getRunningOrder() != null && OrderState.CAR_USING.equals
                (OrderAbs.getInstance(getActivity()).getRunningOrder().getOrderState())) {
            //行驶中且停车费类型为 2
            if (OrderAbs.getInstance(getActivity()).getRunningOrder().getRentalLocation() != null &&
                    !TextUtils.isEmpty(OrderAbs.getInstance(getActivity()).getRunningOrder().getRentalLocation()
                            .getParkFeeType()) && "2".equals(OrderAbs.getInstance(getActivity()).getRunningOrder()
                            .getRentalLocation().getParkFeeType())) {
                ((MainActivity) getActivity()).tvTitleExpenseLong.setVisibility(View.VISIBLE);

                // A one-time guide. The flag "1" is reset to "0" before the dialog, so it shows
                // once, and only if the return point also has fee type "2".
                String isFirst = (String) SharedPreferencesUtils.getParam(getActivity(), "isFirstLongRent", "0");
                if (!TextUtils.isEmpty(isFirst) && "1".equals(isFirst)) {
                    //重置首次标记
                    SharedPreferencesUtils.putString(getActivity(), "isFirstLongRent", "0");
                    //还车点停车费类型为 2
                    if (mEntity.getReturnPoint() != null && !TextUtils.isEmpty(mEntity.getReturnPoint().getParkFeeType())
                            && "2".equals(mEntity.getReturnPoint().getParkFeeType())) {
                        //首次进入弹框指引
                        ((MainActivity) getActivity()).showExpenseAccountLong();
                    }
                }
            }
        }
    }

    /**
     * Loads the return points around the order's return point. The presenter then draws them into
     * returnMarkerList and mReturnHashMap, and once drawing completes, the order's return point is
     * selected and the driving route is drawn.
     */
    private void queryReturnNetByCharge(final LongRentOrderEntity entity, final boolean isReturnCharge) {
        if (entity != null) {
            //查询还车点所有网点
            getPresenter().getReturnLocations(entity.getReturnPoint().getRLID(), "", new
                    OnUIListener<List<SearchEntity>>() {
                        @Override
                        public void onSuccess(final List<SearchEntity> searchEntities, int tag) {
                            if (entity != null)
                                getPresenter().addAllReturnMarker(searchEntities, returnMarkerList, mReturnHashMap,
                                        new OnMapLoadListener() {
                                            @Override
                                            public void onComplete() {
                                                // Seeds the selection with the same id, so
                                                // clickLongRentNetMarker first resets that marker
                                                // and then highlights it in its charged or free
                                                // style.
                                                ACache.get(getActivity()).put("selectUuidLongRent", entity
                                                        .getReturnPoint().getRLID());
                                                String charge = entity.getReturnPoint().getIsCharge();
                                                clickLongRentNetMarker(entity.getReturnPoint().getRLID(), false,
                                                        TextUtils.isEmpty(charge) ? false : !"0".equals(charge));
                                                getPresenter().setCarRoute(new LatLonPoint(Double.parseDouble
                                                        (entity.getReturnPoint().getLatitude_AMap()), Double.parseDouble
                                                        (entity.getReturnPoint
                                                                ().getLongitude_AMap())), true);
                                            }
                                        });
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtil().showToastNormal(getActivity(), error);
                        }
                    });
        }
    }

    /**
     * 未支付订单回调
     *
     * @param entity
     */
    @Override
    public void onOrderNotPay(LongRentOrderEntity entity) {
        // The order is unpaid. The screen goes back to browsing but keeps mEntity, so map taps and
        // point loading treat it as unpaid, and the notice opens the pay page.
        relativeToBottom(16);
        ACache.get(getActivity()).remove("selectUuidLongRent");
        ((MainActivity) getActivity()).ivTitleSearchLong.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).tvTitleExpenseLong.setVisibility(View.GONE);
        ((MainActivity) getActivity()).tvTitleCancelCarLong.setVisibility(View.GONE);

        mEntity = entity;
        // Return markers must go first, because getRentalLocationData refuses to draw pickup
        // points while any remain.
        getPresenter().emptyMarkerList(returnMarkerList);
        mReturnHashMap.clear();
        if (longLlBottomLayout != null)
            longLlBottomLayout.removeAllViews();
        longLlTakeReturnCarLayout.hide();
        //移除当前正在进行的订单
        if (ACache.get(getActivity()).getAsString("OrderIdLong") != null)
            ACache.get(getActivity()).remove("OrderIdLong");

        if (longIvRecommend != null) {
            longIvRecommend.setVisibility(View.VISIBLE);
        }

        // Shown so the user can reach payment through onNewsContentClick, which needs the mEntity
        // set above.
        longNewNotifyView.setVisibility(View.VISIBLE);
        restoreNormalMap();
    }

    @Override
    public void onNoOrder() {
        relativeToBottom(16);
        // Read before removal, so the selection can be restored below.
        String selectStr = ACache.get(getActivity()).getAsString("selectUuidLongRent");
        ACache.get(getActivity()).remove("selectUuidLongRent");
        ((MainActivity) getActivity()).ivTitleSearchLong.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).tvTitleExpenseLong.setVisibility(View.GONE);
        ((MainActivity) getActivity()).tvTitleCancelCarLong.setVisibility(View.GONE);

        // Because mEntity is null from here on, the mEntity == null checks below always hold. Only
        // the marker counts and the saved id choose the branch.
        mEntity = null;
        getPresenter().emptyMarkerList(returnMarkerList);
        mReturnHashMap.clear();
        longNewNotifyView.setVisibility(View.GONE);
        //移除当前正在进行的订单
        if (ACache.get(getActivity()).getAsString("OrderIdLong") != null)
            ACache.get(getActivity()).remove("OrderIdLong");

        if (longIvRecommend != null) {
            longIvRecommend.setVisibility(View.VISIBLE);
        }

        // With no pickup markers, the whole browse state reloads. When markers and a saved id
        // exist, an empty bottom area reopens that point's car list, and an occupied one just
        // keeps the id.
        if (mEntity == null && (mTakeMarkerMap.size() == 0 || takeMarkerList.size() == 0)) {
            restoreNormalMap();
        } else if (mEntity == null && (mTakeMarkerMap.size() != 0 || takeMarkerList.size() != 0)
                && !TextUtils.isEmpty(selectStr)) {
            //当前网点:1.长租取车点底部弹出 ；2、不是底部弹出
            if (longLlBottomLayout.getChildCount() == 0) {
                clickLongRentNetMarker(selectStr, true, false);
            } else {
                ACache.get(getActivity()).put("selectUuidLongRent", selectStr);
            }
        }
    }

    /**
     * 恢复最初状态
     */
    public void restoreNormalMap() {
        if (longLlBottomLayout != null)
            longLlBottomLayout.removeAllViews();
        if (longLlTakeReturnCarLayout != null)
            longLlTakeReturnCarLayout.hide();

        if (longIvRecommend != null) {
            longIvRecommend.setVisibility(View.VISIBLE);
        }

        ((MainActivity) getActivity()).ivTitleSearchLong.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).tvTitleExpenseLong.setVisibility(View.GONE);
        ((MainActivity) getActivity()).tvTitleCancelCarLong.setVisibility(View.GONE);
        // A null code makes getRentALLocationsInCity use the current city from location.
        getRentALLocationsInCity(null);
    }

    /**
     * 修改订单网点
     * <p>
     * 修改成功后
     *
     * @param searchEntity 所选择网点事件
     */
    @Override
    public void onSearchNetChangeListener(final SearchEntity searchEntity) {
        // Applies a return point chosen in search. Nothing happens without an order.
        if (mEntity != null) {
            //处理修改网点
            getPresenter().setReturnRentalLocation(searchEntity.getRLID(), mEntity.getOrderInfo().getOrderID(), new
                    OnUIListener<String>() {
                        @Override
                        public void onSuccess(String orderNumber, int tag) {
                            // The toast appears only when a return point was already cached for
                            // this order, meaning this is a change rather than the first choice.
                            if (!TextUtils.isEmpty(ACache.get(getActivity()).getAsString(mEntity.getOrderInfo().getOrderID())))
                                new DialogUtilNoIv().showToastNormal(getActivity(), "更改还车网点成功");
                            if (mEntity.getOrderInfo() != null) {
                                ACache.get(getActivity()).put(mEntity.getOrderInfo().getOrderID(),
                                        searchEntity.getRLID());
                            }
                            ACache.get(getActivity()).put("subscribeIdLong", "" + mEntity.getOrderInfo()
                                    .getOrderID());
                            mEntity.getReturnPoint().setRLID(searchEntity.getRLID());
                            mEntity.getReturnPoint().setRLAddress(searchEntity.getRLAddress());
                            mEntity.getReturnPoint().setRLName(searchEntity.getRLName());
                            mEntity.getReturnPoint().setIsCharge(searchEntity.getIsCharge());
                            mEntity.getReturnPoint().setLatitude_AMap("" + searchEntity.getLatitude_AMap());
                            mEntity.getReturnPoint().setLongitude_AMap("" + searchEntity.getLongitude_AMap());
                            // A reserved order redraws both points and its marker. An order in use
                            // redraws the return bar, highlights the new point and reroutes. In
                            // any other state the order data changes but the map does not.
                            if (OrderState.CAR_SUBSCRIBE.equals(mEntity.getOrderInfo().getOrderState())) {
                                longLlTakeReturnCarLayout.showBoth(mEntity);
                                getPresenter().addSingleMarker(mEntity, true);
                            } else if (OrderState.CAR_USING.equals(mEntity.getOrderInfo().getOrderState())) {
                                longLlTakeReturnCarLayout.showReturnCar(mEntity, false);
                                String isCharge = searchEntity.getIsCharge();
                                boolean isReturnCharge = false;

                                if (TextUtils.isEmpty(isCharge)) {
                                    isReturnCharge = false;
                                } else if ("0".equals(isCharge)) {
                                    isReturnCharge = false;
                                } else {
                                    isReturnCharge = true;
                                }

                                //处理收费网点选择逻辑
                                clickLongRentNetMarker(searchEntity.getRLID(), false,isReturnCharge);
                                // Unlike other callers, this passes the SearchEntity coordinates
                                // straight into LatLonPoint without parsing strings.
                                getPresenter().setCarRoute(new LatLonPoint(searchEntity.getLatitude_AMap(),
                                        searchEntity.getLongitude_AMap()), true);
                            }
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtilNoIv().showToastNormal(getActivity(), error);
                        }
                    });
        }
    }

    /**
     * 推荐网点选择事件
     * <p>
     * 点击事件具体实现
     *
     * @param point
     */
    @Override
    public void onSelectRecommendedPoint(final Point point) {
        // Flies to a recommended point at zoom 20 over 1000 ms, then selects it.
        LogTools.logd(TAG, "广播~onSelectRecommendedPoint");
        LatLng latLng = new LatLng(point.getLatitude_AMap(), point.getLongitude_AMap());
        CameraPosition cameraPosition = new CameraPosition(latLng, 20, 0,
                0);
        longAMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(cameraPosition), 1000, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                try {
                    // Selection waits a further 300 ms after the animation finishes, through a new
                    // Handler created each time.
                    handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            clickLongRentNetMarker(point.getRLID(), true, false);
                        }
                    };
                    handler.sendEmptyMessageDelayed(0, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 长租收费（需要支付）支付金额回调
     */
    @Override
    public void onLongRentProcessCallback(final LongRentOrderEntity orderEntity) {
        // A pay request from the process view. Any earlier dialog is closed first, so only one is
        // ever shown.
        if (orderPayDialog != null)
            orderPayDialog.dismiss();
        orderPayDialog = null;

        //获取钱包账户余额
        showProgressDialog("正在请求数据中,请稍候...", false);
        getPresenter().getMyWalletAccount(new OnUIListener<DepositAmountEntity>() {
            @Override
            public void onSuccess(DepositAmountEntity entity, int tag) {
                hideProgressDialog();
                // The three balances are parsed from strings and added. For example, "10.5" + "2"
                // + "0" gives 12.5, passed on as "12.5".
                float totalBalance = Float.valueOf(entity.getBalance()) + Float.valueOf(entity.getGiftBalance()) +
                        Float.valueOf(entity.getCardCash());
                orderPayDialog = new OrderPayDialog();
                orderPayDialog.setOnPayResultListener(LongMapFragment.this);
                Bundle args = new Bundle();
                args.putString("totalPrice", orderEntity.getOrderInfo().getBillAmount());
                args.putString("totalBalance", "" + totalBalance);
                args.putString("bizType", "05");
                args.putString("orderID", orderEntity.getOrderInfo().getOrderID());
                orderPayDialog.setArguments(args);
                orderPayDialog.show(getActivity().getFragmentManager(), "");
            }

            // If the wallet query fails, the dialog still opens, with a balance of "0".
            @Override
            public void onError(String error, int tag) {
                hideProgressDialog();
                orderPayDialog = new OrderPayDialog();
                orderPayDialog.setOnPayResultListener(LongMapFragment.this);
                Bundle args = new Bundle();
                args.putString("totalPrice", orderEntity.getOrderInfo().getBillAmount());
                args.putString("totalBalance", "" + 0);
                args.putString("bizType", "05");
                args.putString("orderID", orderEntity.getOrderInfo().getOrderID());
                orderPayDialog.setArguments(args);
                orderPayDialog.show(getActivity().getFragmentManager(), "");
            }
        });
    }

    /**
     * 选择还车点 搜索跳转回调
     *
     * @param view
     */
    @Override
    public void onChooseReturnNetClick(View view) {
        // Opens point search to change the return point. Any NullPointerException from missing
        // order fields is caught, so the tap then does nothing.
        try {
            if (mEntity != null) {
                Intent intent = new Intent(getActivity(), NetSearchActivity.class);
                intent.putExtra("isShortRent", false);
                intent.putExtra("needLongRent", true);
                intent.putExtra("isIgnore", OrderState.CAR_SUBSCRIBE.equals(mEntity.getOrderInfo().getOrderState()) ?
                        true : false);
                // Preselects the return point cached for this order, falling back to the order's
                // own return point when no entry exists.
                intent.putExtra("rlId", ACache.get(getActivity()).getAsString(mEntity.getOrderInfo().getOrderID()) ==
                        null ? mEntity.getReturnPoint().getRLID() : ACache.get(getActivity()).getAsString(mEntity
                        .getOrderInfo().getOrderID()));
                intent.putExtra("getId", mEntity.getCarInfo().getRLID());

                // Choose is set to false when "subscribeIdLong" is empty or belongs to another
                // order. When it matches this order, the extra is absent.
                if (TextUtils.isEmpty(ACache.get(getActivity()).getAsString("subscribeIdLong")) ||
                        ((!TextUtils.isEmpty(ACache.get(getActivity()).getAsString("subscribeIdLong"))
                                && !ACache.get(getActivity()).getAsString
                                ("subscribeIdLong").equals(mEntity.getOrderInfo().getOrderID()))))
                    intent.putExtra("Choose", false);
                intent.putExtra("type", "1");
                getActivity().startActivity(intent);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared info-window view. While an order exists, the marker's payload is read as a
     * SearchEntity, and the window is returned only when isCharge is exactly "1". Without an
     * order, the view is returned with whatever text it last held.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        LogTools.logd(TAG, "绘制InfoWindow");
        if (infoWindow == null) {
            infoWindow = getLayoutInflater().inflate(R.layout.view_info_window, null);
        }
        TextView tvDiaodu = (TextView) infoWindow.findViewById(R.id.tv_car_diaodu);
        TextView tvButie = (TextView) infoWindow.findViewById(R.id.tv_car_butie);

        //有订单时，收费还车网点显示调度费信息窗
        if (marker.getObject() instanceof MarkerParam && mEntity != null) {
            SearchEntity entity = (SearchEntity) ((MarkerParam) marker.getObject()).getObject();
            tvDiaodu.setText(String.format("调度费%s元", getPresenter().doubleTrans(Double.parseDouble(entity
                    .getDispatchFee()))));
            // Shows the reduction as the dispatch fee minus the return fee. For example, 30 and 20
            // give "（限时减免10元）", with both amounts formatted by doubleTrans.
            tvButie.setText(String.format("（限时减免%s元）", getPresenter().doubleTrans(Double.parseDouble
                    (entity.getDispatchFee()) - Double.parseDouble(entity.getReturnFee()))));

            infoWindow.findViewById(R.id.cv_indicate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ParkIndicateDialog(getActivity(), viewContent);
                }
            });

            return "1".equals(entity.getIsCharge()) ? infoWindow : null;
        } else
            return infoWindow;
    }

    /**
     * Returning null leaves the custom getInfoWindow as the only source of window content.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    /**
     * 打开长租订单支付页面
     *
     * @param view
     */
    @Override
    public void onNewsContentClick(View view) {
        // Opens the pay page for mEntity's order. The notice is made visible in onOrderNotPay,
        // which sets mEntity.
        Intent intent = new Intent(getActivity(), LongRentOrderPayActivity.class);
        intent.putExtra("orderID", mEntity.getOrderInfo().getOrderID());
        getActivity().startActivity(intent);
    }

    /**
     * 支付成功回调
     */
    @Override
    public void onPaySuccess() {
        // After payment, the dialog closes and OrderAbs refreshes the running order, which moves
        // the screen to the next order state.
        if (orderPayDialog != null)
            orderPayDialog.dismiss();
        orderPayDialog = null;
        OrderAbs.getInstance(getActivity().getApplicationContext()).updateLongRentRunningOrder(getActivity());
    }

    /**
     * 支付失败回调
     */
    @Override
    public void onPayFail(String errcode) {
        // Shows the error code as a toast and leaves the pay dialog open so the user can retry.
        new DialogUtil().showToastNormal(getActivity(), errcode);
    }

    /**
     * Reports whether a first location fix has arrived since this fragment was created.
     */
    public boolean getLocationStatus() {
        return isLocationSuccess;
    }
}
