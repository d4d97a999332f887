/*
 * Drives the home map screen: it shows rental points for the user's city, lets the user pick one
 * and see its cars, and once an order exists switches to the pickup point, candidate return points
 * and an order panel. MapFragmentPresenter does the location, network and marker drawing and calls
 * back into this fragment through several listener interfaces. Order broadcasts arrive in
 * onOrderSubscribeOrUse, onOrderNotPay and onNoOrder, which swap the UI between browsing mode and
 * order mode. Shared state is mOrderEntity (null when there is no order), the pickup and return
 * marker lists with their id-keyed maps, and the ACache entry 'selectUuid', which remembers the
 * last clicked point so it can be reset and reselected after markers are redrawn. Location and the
 * one-time update check start only after permission tag 0 succeeds in onPermissionSuccess.
 */
package com.cydania.cydania.business.home.map.view;

import android.animation.ObjectAnimator;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cydania.cydania.base.App;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.business.home.map.presenter.MapFragmentPresenter;
import com.cydania.cydania.business.home.order.view.MyNetImageGalleryActivity;
import com.cydania.cydania.business.home.pay.view.OrderPayActivity;
import com.cydania.cydania.business.home.search.view.NetSearchActivity;
import com.cydania.cydania.business.home.suggest.view.MyAdviseTypeActivity;
import com.cydania.cydania.business.login.view.LoginActivity;
import com.cydania.cydania.business.personCenter.view.PersonInformationActivity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.model.entity.ImageGalleryBean;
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
import com.cydania.cydania.service.TrackManager;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.AppConfigUtils;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.ScreenUtil;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.UserInfoUtils;
import com.cydania.cydania.utils.amap.HolidayMarkerUtils;
import com.cydania.cydania.utils.amap.MarkerUtils;
import com.cydania.cydania.utils.amap.OnMapLoadListener;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.cydania.cydania.view.classview.CarInfoEmptyView;
import com.cydania.cydania.view.classview.CustomPopWindow;
import com.cydania.cydania.view.classview.HProgressDialogUtils;
import com.cydania.cydania.view.classview.MapChooseCarView;
import com.cydania.cydania.view.classview.NewsNotifyView;
import com.cydania.cydania.view.classview.OrderPanelView;
import com.cydania.cydania.view.classview.TakeOrReturnCarView;
import com.cydania.cydania.view.dialog.HomeAdviseDialog;
import com.cydania.cydania.view.dialog.ParkIndicateDialog;
import com.cydania.cydania.view.dialog.UpdateVersionDialog;
import com.previewlibrary.GPreviewBuilder;
import com.umeng.analytics.MobclickAgent;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 地图Fragment
 */

public class MapFragment extends BaseFragment<MapFragmentPresenter> implements MapFragmentPresenter.OnMapChangeLocationListener,
        AMap.OnMapClickListener, MapFragmentPresenter.OnOrderChangeListener, TakeOrReturnCarView.OnChooseReturnNetClickListener,
        MapFragmentPresenter.OnSearchNetChangeListener, NewsNotifyView.OnNewToggleClickListener,
        OrderPanelView.OnNetChargeStateChangeListener, AMap.InfoWindowAdapter, UpdateVersionDialog.OnUpdateVersionCallback,
        HomeAdviseDialog.OnHomeDialogDissmissListener {
    private static final String TAG = MapFragment.class.getSimpleName();

    /**
     * Bottom strip showing pickup or return point details. Its "choose return point" click comes
     * back through onChooseReturnNetClick.
     */
    @Bind(R.id.ll_take_return_car_layout)
    TakeOrReturnCarView llTakeReturnCarLayout;//取还车控件
    /**
     * Hidden while an order is booked or in use, and shown again when there is no order or the
     * order is unpaid.
     */
    @Bind(R.id.iv_recommend)
    ImageView ivRecommend;
    /**
     * Bottom container that holds one of three things: the selected point's car list, an
     * empty-cars view, or orderPanelView. onNoOrder uses its child count to tell whether a point's
     * panel is already open.
     */
    @Bind(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @Bind(R.id.iv_fragment_map_sevice)
    ImageView ivFragmentMapSevice;
    @Bind(R.id.iv_fragment_map_location)
    ImageView ivFragmentMapLocation;
    /**
     * Floating group kept above llBottomLayout. relativeToBottom moves it by rebuilding its layout
     * params with a new bottom margin.
     */
    @Bind(R.id.lin_gps_matter)
    LinearLayout linGpsMatter;
    @Bind(R.id.rl_map_content)
    RelativeLayout rlMapContent;
    @Bind(R.id.newNotifyView)
    NewsNotifyView newsNotifyView;
    /**
     * Made visible only for a booked order whose pickup point has an image URL. Tapping it opens
     * that point's image gallery.
     */
    @Bind(R.id.iv_take_point_location_picture)
    ImageView ivTakePointLocationPicture;

    /**
     * Taken once from the map fragment in the activity layout. Every marker, camera and listener
     * call in this class goes through it.
     */
    private AMap aMap;

    /**
     * Pickup-point markers keyed by point id, used to restyle a point when it is selected or
     * deselected. It is cleared together with takeMarkerList whenever pickup markers are removed.
     */
    private Map<String, Marker> mTakerMarkerHashMap = new HashMap<>();
    /**
     * Cars at the currently selected pickup point. It is cleared and refilled on each pickup
     * selection.
     */
    private List<EVCInfoEntity> mCheckEvcInfoList = new ArrayList<>();
    /**
     * Return-point markers keyed by point id, filled by the presenter in addAllReturnMarker. While
     * it or returnMarkerList is non-empty, getRentalLocationData draws no pickup points.
     */
    private Map<String, Marker> mReturnHashMap = new HashMap<>();
    /**
     * Current order, or null in browsing mode. Several branches treat null or state
     * CAR_NON_PAYMENT as "pickup points may still be clicked".
     */
    private OrderEntity mOrderEntity = null;

    /**
     * Cities allowed for pickup-point queries. When the list is empty, getRentALLocationsInCity
     * lets any non-empty city code through.
     */
    private List<RentalLocationCityEntity> rentCity = new ArrayList<RentalLocationCityEntity>();
    /**
     * Every marker shown while browsing, including city label markers at city zoom, so one
     * emptyMarkerList call removes them all.
     */
    private List<Marker> takeMarkerList = new ArrayList<Marker>();
    private List<Marker> returnMarkerList = new ArrayList<Marker>();
    /**
     * Inflated on first use and reused for every marker's info window.
     */
    private View infoWindow = null;
    /**
     * Created once in initContentView and re-added to llBottomLayout whenever an order is booked
     * or started. Its charge state is the return-point filter read by onChooseReturnNetClick and
     * the return-point handlers.
     */
    private OrderPanelView orderPanelView;
    private boolean isLocationSuccess = false;
    /**
     * Guards checkAppUpdate so the version check runs at most once per fragment instance.
     */
    private boolean isAppVersionCheck = false;
    /**
     * Replaced each time the recommended-point camera animation ends. onDestroyView clears its
     * pending messages.
     */
    private Handler handler;
    /**
     * Stored in hasNewApp and used by onUpdate to start the download, so onUpdate depends on
     * hasNewApp having run first.
     */
    private UpdateAppManager mUpdateAppManager;
    private HomeAdviseDialog homeAdviseDialog;

    @Override
    protected int getContentView() {
        return R.layout.fragment_map;
    }

    @Override
    public MapFragmentPresenter bindPresenter() {
        // The presenter is built from the hosting activity. The fragment registers itself as its
        // listener later, in initContentView and other calls.
        return new MapFragmentPresenter(getActivity());
    }

    /**
     * The map is fetched first because the listener calls on aMap below need it. After that the
     * title bar is set, the map and view listeners are attached, and the order and return-point
     * receivers are registered. Finally permission tag 0 is requested; its success returns through
     * onPermissionSuccess and starts location.
     */
    @Override
    protected void initContentView(View viewContent) {
        setUpMapIfNeeded();
        // The cast assumes the host is MainActivity; the title views and permission requests all
        // live there.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.ivTitleSearch.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).tvTitleExpense.setVisibility(View.GONE);
        aMap.setOnMapClickListener(this);
        aMap.setInfoWindowAdapter(this);
        //注册广播接收者
        getPresenter().registerOrderChangeReceiver(this);

        //注册还车网点切换广播
        getPresenter().registerReturnNetChangeReceiver(this);
        // One panel instance serves the whole fragment life. The same view is moved in and out of
        // llBottomLayout rather than recreated.
        orderPanelView = new OrderPanelView(getActivity());
        orderPanelView.setOnNetChargeStateChangeListener(this);
        llTakeReturnCarLayout.setOnChooseReturnNetClickListener(this);
        newsNotifyView.setOnNewToggleClickListener(this);
        LogTools.logd(TAG, "执行权限");
        mainActivity.requestPermission(0);

        // When a holiday icon set is configured, the recommend button loads its image. The default
        // icon is used while loading and if loading fails.
        if (Constant.getHolidayIcon() != null) {
            Glide.with(getActivity()).load(Constant.getHolidayIcon().getUseCarButtonNormalIcon()).placeholder(R.mipmap.icon_recommended_car_normal).error(R.mipmap.icon_recommended_car_normal).into(ivRecommend);
        }
    }

    /**
     * Looks the map up only when aMap is null, so later calls keep the same instance. It searches
     * the activity's fragment manager, so R.id.map must be in the activity's views when this runs.
     */
    private void setUpMapIfNeeded() {
        if (aMap == null) {
            aMap = ((TextureMapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map)).getMap();
        }
    }

    /**
     * Each branch first asks ButtonUtils whether this is a fast repeat click for that id, and does
     * nothing if it is. The location and service buttons do no work here: they request permission
     * from MainActivity with tags 1 and 3, and onPermissionSuccess does the rest.
     */
    @OnClick({R.id.iv_fragment_map_location, R.id.iv_fragment_map_sevice, R.id.iv_recommend, R.id.iv_take_point_location_picture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fragment_map_location:
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_fragment_map_location)) {
                    ((MainActivity)getActivity()).requestPermission(1);
                }
                break;
            case R.id.iv_fragment_map_sevice:
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_fragment_map_sevice)) {
                    ((MainActivity)getActivity()).requestPermission(3);
                }
                break;
            case R.id.iv_recommend:
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_recommend)) {
                    // With no pickup markers drawn yet, MainActivity is asked to resume its flow
                    // by hand instead of fetching a recommendation.
                    TrackManager.getInstance().trackByType(TrackManager.TRACK_RECOMMEND);
                    //判断是否有最近的网点
                    //1、判断是否有网点列表
                    //2、判断是否有网点地图
                    if (takeMarkerList == null || takeMarkerList.size() == 0 || (mTakerMarkerHashMap == null && mTakerMarkerHashMap.size() == 0)) {
                        ((MainActivity) getActivity()).onResumeByHand();
                    } else {
                        //获取推荐网点
                        getPresenter().getRecommendRentalLocation(new OnUIListener<RecommendRentalLocation>() {
                            @Override
                            public void onSuccess(final RecommendRentalLocation data, int tag) {
                                LatLng latLng = new LatLng(data.getLatitude_AMap(), data.getLongitude_AMap());
                                // Zoom 20 with zero tilt and bearing, animated over 1000 ms. The
                                // selection waits for onFinish so the marker is in view; a
                                // cancelled animation leaves nothing selected.
                                CameraPosition cameraPosition = new CameraPosition(latLng, 20, 0, 0);
                                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, new AMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {
                                        //执行点击事件
                                        clickNetMarker(data.getRLID(), true, false);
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
                break;
            case R.id.iv_take_point_location_picture:
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_take_point_location_picture)) {
                    //查看网点大图
                    if (ivTakePointLocationPicture.getVisibility() == View.VISIBLE && mOrderEntity!=null && !TextUtils.isEmpty(mOrderEntity.getRentalLocation().getImageUrl())) {
                        List<String> urls = new ArrayList<>();
                        if (mOrderEntity.getRentalLocation().getImageUrl().contains(",")) {
                            String[] split = mOrderEntity.getRentalLocation().getImageUrl().split(",");
                            for (int i = 0; i < split.length; i++) {
                                urls.add(split[i]);
                            }
                        } else {
                            urls.add(mOrderEntity.getRentalLocation().getImageUrl());
                        }
                        List<ImageGalleryBean> galleryBeanList = new ArrayList<>();
                        for (int i = 0; i < urls.size(); i++) {
                            galleryBeanList.add(new ImageGalleryBean(urls.get(i)));
                        }
                        // The gallery screen also receives the point's name and address to show
                        // alongside the images.
                        GPreviewBuilder.from(MapFragment.this)
                                .to(MyNetImageGalleryActivity.class)
                                .setPointName(mOrderEntity.getRentalLocation().getRLName())
                                .setPointAddress(mOrderEntity.getRentalLocation().getAddressDescription())
                                .setData(galleryBeanList)
                                .setCurrentIndex(0) //当前图片下标
                                .setDrag(true)  //是否可拖拽
                                .setType(GPreviewBuilder.IndicatorType.YS_Dot) //小圆点
                                .start();//启动
                    }
                }
                break;
        }
    }

    /**
     * Selects a point in three steps: restore the previously selected marker (id from
     * 'selectUuid') to its unselected look, store uuid as the new selection, then act on it. A
     * pickup point (isTake) loads its cars, marks the marker selected, fills llBottomLayout and
     * draws a walking route. A return point is only restyled, and shows its info window when
     * isCharge. The previous id is looked up in the map for the same kind as the new point.
     */
    private void clickNetMarker(String uuid, boolean isTake, boolean isCharge) {
        String selectUuid = ACache.get(getActivity()).getAsString("selectUuid");//获取上次点击的id,并是否恢复状态
        if (!TextUtils.isEmpty(selectUuid)) {
            if (isTake) {
                if (mTakerMarkerHashMap.get(selectUuid) != null) {
                    MarkerUtils.changeMarkerState(getActivity(), mTakerMarkerHashMap.get(selectUuid), MarkerUtils.MarkerStatus.NORMAL);
                }
            } else {
                // A return marker's unselected style comes from the charge flag in its own
                // SearchEntity. Any non-empty value other than "0" gets the paid style, and its
                // info window is hidden first.
                if (mReturnHashMap.get(selectUuid) != null) {
                    Marker marker = mReturnHashMap.get(selectUuid);
                    boolean isReturnCharge = false;
                    if (((MarkerParam) marker.getObject()).getObject() instanceof SearchEntity) {
                        String isCharge1 = ((SearchEntity) ((MarkerParam) marker.getObject()).getObject()).getIsCharge();
                        if (!TextUtils.isEmpty(isCharge1)) {
                            if (!"0".equals(isCharge1)) {
                                isReturnCharge = true;
                            }
                        }
                    }
                    if (isReturnCharge) {
                        marker.hideInfoWindow();
                        MarkerUtils.changeMarkerState(getActivity(), mReturnHashMap.get(selectUuid), MarkerUtils.MarkerStatus.RETURN_PAY);
                    } else {
                        MarkerUtils.changeMarkerState(getActivity(), mReturnHashMap.get(selectUuid), MarkerUtils.MarkerStatus.RETURN);
                    }
                }
            }
        }
        // The new id is saved before the request. If getRentalLocationData redraws the markers
        // meanwhile, it reselects this point.
        ACache.get(getActivity()).put("selectUuid", uuid);
        if (isTake) {
            //获取车辆信息
            getPresenter().getRentalLocationList(uuid, new OnUIListener<RentalLocationEntity_V20>() {
                @Override
                public void onSuccess(RentalLocationEntity_V20 data, int tag) {
                    if (data != null) {
                        // Before the marker is restyled as selected, the car count stored in its
                        // RentalLocationListEntity is set to the size of the returned car list, or
                        // 0 when that list is null.
                        if (mTakerMarkerHashMap.get(uuid) != null) {
                            //修改marker数量信息
                            MarkerParam markerParam = (MarkerParam) mTakerMarkerHashMap.get(uuid).getObject();
                            ((RentalLocationListEntity) markerParam.getObject()).setEVCNumber(data.getEVCInfo() != null ? data.getEVCInfo().size() : 0);
                            MarkerUtils.changeMarkerState(getActivity(), mTakerMarkerHashMap.get(uuid), MarkerUtils.MarkerStatus.NORMAL_SELECT);
                        }
                        // Cleared first, so an empty or null car list leaves no cars from the
                        // previous point.
                        mCheckEvcInfoList.clear();
                        if (data.getEVCInfo() != null) {
                            mCheckEvcInfoList.addAll(data.getEVCInfo());
                        }
                        // When the view is already unbound the panel is skipped, but the info bar
                        // and route are still updated.
                        if (llBottomLayout != null) {
                            llBottomLayout.removeAllViews();
                            // A point with no cars gets CarInfoEmptyView instead of the car list,
                            // so the bottom area is never left empty after a selection.
                            if (mCheckEvcInfoList != null && mCheckEvcInfoList.size() != 0) {
                                MapChooseCarView mapChooseCarView = new MapChooseCarView(getActivity(), data.getRentalLocation().getRLID());
                                mapChooseCarView.setCarData(mCheckEvcInfoList);
                                llBottomLayout.addView(mapChooseCarView);
                            } else {
                                CarInfoEmptyView carInfoEmptyView = new CarInfoEmptyView(getActivity());
                                llBottomLayout.addView(carInfoEmptyView);
                            }

                            // Slides the panel in from one full window width to the left, over 800
                            // ms.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(llBottomLayout, "translationX", -DensityUtil.getWindowWidth(getActivity()), 0);
                            animator.setDuration(800);
                            animator.start();
                        }
                        //调整lin_gps_matter位置
                        relativeToBottom(10);
                        //显示取车信息栏
                        String isActivity = data.getRentalLocation().getIsActivity();
                        // isActivity counts as on for any non-empty value other than "0". For
                        // example, null or "0" gives false and "1" gives true.
                        llTakeReturnCarLayout.showTakeCar(data, TextUtils.isEmpty(isActivity) ? false : !"0".equals(isActivity));

                        //画线
                        getPresenter().setWalkRoute(new LatLonPoint(Double.parseDouble(data.getRentalLocation().getLatitude_AMap()), Double.parseDouble(data.getRentalLocation().getLongitude_AMap())), false);
                    }
                }

                @Override
                public void onError(String error, int tag) {
                    new DialogUtil().showToastNormal(getActivity(), error);
                }
            });
        } else {
            // Selecting a return point is purely visual. A charging point also shows its info
            // window, which getInfoWindow fills with fee text.
            if (mReturnHashMap.get(uuid) != null) {
                if (isCharge) {
                    Marker marker = mReturnHashMap.get(uuid);
                    marker.showInfoWindow();
                    MarkerUtils.changeMarkerState(getActivity(), mReturnHashMap.get(uuid), MarkerUtils.MarkerStatus.RETURN_PAY_SELECT);
                } else {
                    MarkerUtils.changeMarkerState(getActivity(), mReturnHashMap.get(uuid), MarkerUtils.MarkerStatus.RETURN_SELECT);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the stored selection so a later fragment starts with nothing selected. The order
        // receiver is then unregistered and location stopped while the presenter is still
        // reachable.
        ACache.get(getActivity()).remove("selectUuid");
        //注销广播接收者
        if (getPresenter() != null) {
            getPresenter().unRegisterOrderReceiver();
            //取消定位服务
            getPresenter().stopLocation();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking opened here is closed by the matching onPageEnd in onPause.
        MobclickAgent.onPageStart("首页地图");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页地图");
    }

    /**
     * MainActivity calls this after a permission request, with the tag that was passed to
     * requestPermission. Tag 0 comes from initContentView, 1 from the location button and 3 from
     * the service button; tag 4 opens personal info.
     */
    public void onPermissionSuccess(int tag) {
        LogTools.logd(TAG, "权限通过");
        switch (tag) {
            case 0://定位服务
                if (aMap != null) {
                    // Location starts only once the map exists. The update check runs either way,
                    // and any exception it throws is swallowed so it cannot break this path.
                    getPresenter().initLocation(aMap, viewContent, this);
                }
                //检查app更新
                try {
                    checkAppUpdate();
                } catch (Exception e) {

                }
                break;
            case 1://定位按钮
                if (AMapUtils.isNotLocation(getActivity())) {
                    new DialogUtil().showToastNormal(getActivity(), getActivity().getString(R.string.gps_ungelivable));
                } else {
                    // Recentres on the last known fix. With no order it reloads pickup points for
                    // the current city; otherwise OrderAbs is asked to refresh the running order.
                    getPresenter().changeCameraWithPara(new LatLng(AMapUtils.getMapLocation(getActivity()).getLatitude(), AMapUtils.getMapLocation(getActivity()).getLongitude()));
                    if (mOrderEntity == null) {
                        getRentALLocationsInCity(null);
                    } else {
                        //更新订单
                        OrderAbs.getInstance(App.getApplication()).updateRunningOrder(getActivity(), "");
                    }
                }
                break;
            case 3://客服
                // Feedback requires login. With an order, its OrderID and EVCLicense are passed
                // along with the intent.
                if (new UserInfoUtils(getActivity()).isSharedLogin()) {
                    //进入发布反馈
                    Intent intent = new Intent(getActivity(), MyAdviseTypeActivity.class);
                    if (mOrderEntity != null) {
                        intent.putExtra("OrderID", mOrderEntity.getOrderCode());
                        intent.putExtra("EVCLicense", mOrderEntity.getEVCInfo().getEVCLicense());
                    }
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case 4://个人信息
                if (new UserInfoUtils(getActivity()).isSharedLogin()) {
                    Intent intent = new Intent(getActivity(), PersonInformationActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onFirstLocationSuccess() {
        isLocationSuccess = true;
        LogTools.logd(TAG, "第一次定位成功");
        // Pickup points load only with no order and no return markers drawn, because an active
        // order owns the map's markers.
        if (mOrderEntity == null && (returnMarkerList.size() == 0 || mReturnHashMap.size() == 0)) {
            LogTools.logd(TAG, "查询当前城市网点");
            //查询当前城市网点
            getRentALLocationsInCity(null);
        } else {
            LogTools.logd(TAG, "已有订单，无需操作");
        }
    }

    /**
     * At city zoom level (isCityLevel) the pickup points are removed, the selection and saved city
     * code are cleared, and each supported city is drawn as a text label marker. Otherwise the
     * pickup points for adCode are loaded.
     */
    @Override
    public void onCameraChangeCallback(boolean isCityLevel, String adCode) {
        LogTools.logd(TAG, "isCityLevel:" + isCityLevel);
        if (isCityLevel) {
            getPresenter().emptyMarkerList(takeMarkerList);
            mTakerMarkerHashMap.clear();
            if (llBottomLayout != null) {
                llBottomLayout.removeAllViews();
            }
            llTakeReturnCarLayout.hide();
            // An empty selection plus removing 'ad' means that a later zoom back in starts with no
            // point selected.
            ACache.get(getActivity()).put("selectUuid", "");
            ACache.get(getActivity()).remove("ad");
            getPresenter().getAllSupportCity(new OnUIListener<List<RentalLocationCityEntity>>() {
                @Override
                public void onSuccess(List<RentalLocationCityEntity> data, int tag) {
                    // aMap.clear removes every overlay before the labels are drawn. The labels go
                    // into takeMarkerList so the next emptyMarkerList call removes them too.
                    aMap.clear();
                    for (int i = 0; i < data.size(); i++) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        // Each label is a white 12sp TextView on the city_poly background,
                        // rendered into the marker icon. The label's MarkerParam gets 2 as its
                        // first argument, where pickup points get 1.
                        TextView textView = new TextView(getActivity());
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(Color.WHITE);
                        textView.setText(data.get(i).getCityName());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        textView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.city_poly));
                        markerOptions.icon(BitmapDescriptorFactory.fromView(textView));
                        // City coordinates come as strings and are parsed with Double.parseDouble.
                        markerOptions.position(new LatLng(Double.parseDouble(data.get(i).getLat()), Double.parseDouble(data.get(i).getLng())));
                        Marker marker = aMap.addMarker(markerOptions);
                        marker.setObject(new MarkerParam(2, true, data.get(i)));
                        takeMarkerList.add(marker);
                    }
                }

                @Override
                public void onError(String error, int tag) {
                    new DialogUtil().showToastNormal(getActivity(), error);
                }
            });
        } else {
            getRentALLocationsInCity(adCode);
        }

    }

    @Override
    public void onMapNetPointClickCallback(Marker marker, final MarkerParam param) {
        LogTools.logd(TAG, "Marker被点击");
        // The marker's payload decides the kind. A RentalLocationListEntity is a pickup point,
        // selectable only with no order or an unpaid one. A SearchEntity is a return point, and
        // with an order it becomes the order's return point on the server.
        if (param.getObject() instanceof RentalLocationListEntity) {
            if (mOrderEntity == null || mOrderEntity != null && mOrderEntity.getOrderState().equals(OrderState.CAR_NON_PAYMENT)) {
                TrackManager.getInstance().trackByType(TrackManager.TRACK_CLICKPOINT);
                final RentalLocationListEntity entity = (RentalLocationListEntity) param.getObject();
                LogTools.logd(TAG, "点击取车网点:" + param.getObject().toString());
                clickNetMarker(entity.getRLID(), true, false);
            }
        } else if (param.getObject() instanceof SearchEntity) {
            if (mOrderEntity != null) {
                final SearchEntity searchEntity = (SearchEntity) param.getObject();
                // On success the new point id is cached under the order id and 'subscribeId' is
                // set to the order id. The order's return location is then patched locally from
                // the SearchEntity, and return markers are reloaded for the panel's current charge
                // filter.
                getPresenter().setReturnRentalLocation(searchEntity.getRLID(), mOrderEntity.getOrderID(), new OnUIListener<String>() {
                    @Override
                    public void onSuccess(String data, int tag) {
                        // The order may have ended while the request was in flight; in that case
                        // nothing is touched.
                        if (mOrderEntity == null) {
                            return;
                        }
                        ACache.get(getActivity()).put(mOrderEntity.getOrderID(), searchEntity.getRLID());
                        ACache.get(getActivity()).put("subscribeId", mOrderEntity.getOrderID() + "");

                        //修改本地还车网点信息
                        mOrderEntity.getRtRentalLocation().setRLID(searchEntity.getRLID());
                        mOrderEntity.getRtRentalLocation().setRLAddress(searchEntity.getRLAddress());
                        mOrderEntity.getRtRentalLocation().setRLName(searchEntity.getRLName());
                        mOrderEntity.getRtRentalLocation().setIsCharge(searchEntity.getIsCharge());
                        mOrderEntity.getRtRentalLocation().setLatitude_AMap(searchEntity.getLatitude_AMap() + "");
                        mOrderEntity.getRtRentalLocation().setLongitude_AMap(searchEntity.getLongitude_AMap() + "");
                        String isActivity = searchEntity.getIsActivity();
                        llTakeReturnCarLayout.showReturnCar(mOrderEntity, TextUtils.isEmpty(isActivity) ? false : !"0".equals(isActivity));
                        queryReturnNetByCharge(mOrderEntity, orderPanelView.getChargeState());
                    }

                    @Override
                    public void onError(String error, int tag) {
                        new DialogUtilNoIv().showToastNormal(getActivity(), error);
                        if (mOrderEntity == null) {
                            return;
                        }
                        // On failure the bar is redrawn from the unchanged order and the return
                        // markers are reloaded. That reload selects the order's stored return
                        // point again.
                        String isActivity = mOrderEntity.getRtRentalLocation().getIsActivity();
                        llTakeReturnCarLayout.showReturnCar(mOrderEntity, TextUtils.isEmpty(isActivity) ? false : !"0".equals(isActivity));
                        //清空还车网点，重新加载还车网点
                        queryReturnNetByCharge(mOrderEntity, orderPanelView.getChargeState());
                    }
                });
            }
        }
    }

    /**
     * An empty cityCode means "current city": it is read from Common.getCityNo when a location fix
     * exists, and otherwise left empty so no request is made. When rentCity has entries, a code
     * that matches none of them fetches nothing.
     */
    private void getRentALLocationsInCity(String cityCode) {
        if (StringUtils.isEmpty(cityCode)) {
            if (AMapUtils.getMapLocation(getActivity()) == null) {
                cityCode = "";
            } else {
                cityCode = Common.getCityNo(getActivity());
            }
        }

        if (!TextUtils.isEmpty(cityCode)) {
            //判断是否可以查取车网点
            if (rentCity != null && rentCity.size() > 0) {
                for (int i = 0; i < rentCity.size(); i++) {
                    if (cityCode.equals(rentCity.get(i).getCityCode())) {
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
     * Saves the city code under 'ad' and fetches that city's pickup points. Drawing happens only
     * while browsing (no order, or unpaid) and with no return markers, so a late response cannot
     * overwrite an order's map.
     */
    private void getRentalLocationData(final String cityCode) {
        //保存cityCode
        ACache.get(getActivity()).put("ad", cityCode);
        getPresenter().getRentalLocations(cityCode, new OnUIListener<List<RentalLocationListEntity>>() {
            @Override
            public void onSuccess(List<RentalLocationListEntity> data, int tag) {
                if (mOrderEntity == null || mOrderEntity.getOrderState().equals(OrderState.CAR_NON_PAYMENT)) {
                    if (returnMarkerList.size() == 0 && mReturnHashMap.size() == 0) {
                        if (getPresenter() != null) {
                            getPresenter().emptyMarkerList(takeMarkerList);
                            //绘制取车网点Markers
                            LogTools.logd(TAG, "绘制网点");
                            // Old markers and the id map are cleared before the new markers are
                            // added. A null or empty list leaves the map with no pickup markers.
                            aMap.clear();
                            mTakerMarkerHashMap.clear();
                            if (data != null && data.size() != 0) {
                                final ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
                                // Both holiday icons, normal and empty, must load before any
                                // marker is built, so the markers are created inside the nested
                                // callbacks. The presenter picks one of the two icons for each
                                // point.
                                HolidayMarkerUtils.getInstance().loadCarPointNormalIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                                    @Override
                                    public void onLoadSuccess(final Bitmap bitmap) {
                                        HolidayMarkerUtils.getInstance().loadCarPointEmptyNormalIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                                            @Override
                                            public void onLoadSuccess(Bitmap bitmap1) {
                                                for (int i = 0; i < data.size(); i++) {
                                                    RentalLocationListEntity entity = data.get(i);
                                                    MarkerOptions markerOptions = new MarkerOptions();
                                                    markerOptions.position(new LatLng(Double.parseDouble(data.get(i).getLatitude_AMap()), Double.parseDouble(data.get(i).getLongitude_AMap()))).icon(getPresenter().getTakeBitmapDesWithHoliday(data.get(i), bitmap, bitmap1));
                                                    markerOptionsList.add(markerOptions);
                                                }
                                                // The loop relies on addMarkers returning markers in
                                                // the same order as the options, so index i pairs
                                                // each marker with data.get(i) for its payload and
                                                // map key.
                                                ArrayList<Marker> markers = aMap.addMarkers(markerOptionsList, false);
                                                for (int i = 0; i < markers.size(); i++) {
                                                    markers.get(i).setObject(new MarkerParam(1, true, data.get(i)));
                                                    mTakerMarkerHashMap.put(data.get(i).getRLID(), markers.get(i));
                                                    takeMarkerList.add(markers.get(i));
                                                }

                                                //默认选中网点
                                                if (!TextUtils.isEmpty(ACache.get(getActivity()).getAsString("selectUuid"))) {
                                                    clickNetMarker(ACache.get(getActivity()).getAsString("selectUuid"), true, false);
                                                }

                                            }
                                        });

                                    }
                                });

                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(getActivity(), error);
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // While browsing, tapping empty map closes the car panel and info bar and drops
        // linGpsMatter to 16dp. With a booked or active order the tap is ignored, so the order
        // panel stays.
        if (mOrderEntity == null || mOrderEntity != null && mOrderEntity.getOrderState().equals(OrderState.CAR_NON_PAYMENT)) {
            llBottomLayout.removeAllViews();
            llTakeReturnCarLayout.hide();
            //调整lin_gps_matter位置
            relativeToBottom(16);
        }

    }

    @Override
    public void onOrderSubscribeOrUse(final OrderEntity entity, boolean isInUse) {
        LogTools.logd(TAG, "广播~订单预约或者正式开始");
        //更新UI，是否进行中
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.ivTitleSearch.setVisibility(View.GONE);
        ((MainActivity) getActivity()).tvTitleExpense.setVisibility(View.GONE);
        newsNotifyView.setVisibility(View.GONE);
        // Set before anything else uses it, because queryReturnNetByCharge and the later handlers
        // all read mOrderEntity.
        mOrderEntity = entity;
        //清空markers
        getPresenter().emptyMarkerList(takeMarkerList);
        mTakerMarkerHashMap.clear();
        if (ivRecommend != null) {
            ivRecommend.setVisibility(View.INVISIBLE);
        }
        if (llBottomLayout != null) {
            llBottomLayout.removeAllViews();
            llBottomLayout.addView(orderPanelView);
        }
        if (isInUse) {
            //调整lin_gps_matter位置
            relativeToBottom(-48);
            ivTakePointLocationPicture.setVisibility(View.GONE);
            //更新订单信息，刷新界面
            LogTools.logd(TAG, "广播~订单正式开始:");
            // 'OrderId' is removed again when the order ends. The return point id cached under the
            // order id lets onChooseReturnNetClick pass the latest choice.
            ACache.get(getActivity()).put("OrderId", entity.getOrderID());
            ACache.get(getActivity()).put("subscribeId", mOrderEntity.getOrderID() + "");
            String isActivity = mOrderEntity.getRtRentalLocation().getIsActivity();
            llTakeReturnCarLayout.showReturnCar(entity, TextUtils.isEmpty(isActivity) ? false : !"0".equals(isActivity));
            orderPanelView.setData(entity, OrderPanelView.ShowPanelType.CONTROL, linGpsMatter, ivTakePointLocationPicture);
            ACache.get(getActivity()).getAsString("ad");
            boolean isChargeOne = false;
            String isCharge = entity.getRtRentalLocation().getIsCharge();
            ACache.get(getActivity()).put(mOrderEntity.getOrderID(), mOrderEntity.getRtRLId());
            // For example, isCharge "1" gives true, while null or "0" gives false. The result
            // becomes the initial return-point filter.
            isChargeOne = TextUtils.isEmpty(isCharge) ? false : !"0".equals(isCharge);
            queryReturnNetByCharge(entity, isChargeOne);
            //从orderAbs获取最新的行程信息
            if (OrderAbs.getInstance(getActivity()).getRunningOrder() != null && OrderState.CAR_USING.equals(OrderAbs.getInstance(getActivity()).getRunningOrder().getOrderState())) {
                if (OrderAbs.getInstance(getActivity()).getRunningOrder().getRentalLocation() != null && !TextUtils.isEmpty(OrderAbs.getInstance(getActivity()).getRunningOrder().getRentalLocation().getParkFeeType()) && "2".equals(OrderAbs.getInstance(getActivity()).getRunningOrder().getRentalLocation().getParkFeeType())) {//收费
                    ((MainActivity) getActivity()).tvTitleExpense.setVisibility(View.VISIBLE);
                    String isFirstRent = (String) SharedPreferencesUtils.getParam(getActivity(), "isFirstRent", "0");
                    if (!TextUtils.isEmpty(isFirstRent) && "1".equals(isFirstRent)) {
                        //第一次使用
                        SharedPreferencesUtils.putString(getActivity(), "isFirstRent", "0");
                        if (mOrderEntity.getRentalLocation() != null && !TextUtils.isEmpty(mOrderEntity.getRentalLocation().getParkFeeType()) && "2".equals(mOrderEntity.getRentalLocation().getParkFeeType())) {
                            ((MainActivity) getActivity()).showExpenseAccount();//显示弹出框
                        }
                    }
                }
            }
        } else {
            LogTools.logd(TAG, "广播~订单预约:" + entity.toString());
            //调整lin_gps_matter位置
            relativeToBottom(-18);
            //显示取还车底部layout
            llTakeReturnCarLayout.showBoth(entity);
            orderPanelView.setData(entity, OrderPanelView.ShowPanelType.YUDING, linGpsMatter, ivTakePointLocationPicture);
            // The flag is read before the image check and reset to "0" in both branches. That
            // happens when the point has no image, or just before the tip is shown.
            String isFirstSubscribe = (String) SharedPreferencesUtils.getParam(getActivity(), "isFirstSubscribe", "0");
            //判断网点是否有图片
            if (TextUtils.isEmpty(entity.getRentalLocation().getImageUrl())) {
                ivTakePointLocationPicture.setVisibility(View.GONE);
                SharedPreferencesUtils.putString(getActivity(), "isFirstSubscribe", "0");
            } else {
                ivTakePointLocationPicture.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(isFirstSubscribe) && "1".equals(isFirstSubscribe)) {
                    //第一次进入预约页面
                    SharedPreferencesUtils.putString(getActivity(), "isFirstSubscribe", "0");
                    showNetImageTip();
                }
            }
            //取车网点Marker
            getPresenter().addSingleMarker(entity);
        }
    }

    //显示网点图片提示
    private void showNetImageTip() {
        // Posted to the button so its width and height are measured first. The popup is moved
        // right by the button's width plus 10dp and up by its height, so it sits level beside the
        // button.
        ivTakePointLocationPicture.post(new Runnable() {
            @Override
            public void run() {
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_net_img_tip, null, false);
                final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                        .setView(contentView).create();
                mCustomPopWindow.showAsDropDown(ivTakePointLocationPicture,  ScreenUtil.dp2px(getActivity(),10) + ivTakePointLocationPicture.getWidth(),-ivTakePointLocationPicture.getHeight());
            }
        });
    }

    /**
     * 根据还车网点类型ischarge获取还车网点
     */
    private void queryReturnNetByCharge(final OrderEntity entity, final boolean isCharge) {
        // Loads return points around the order's return point; isCharge true sends an empty filter
        // and false sends "0". On success the panel switch is set to match and the presenter
        // redraws all return markers. When drawing completes, the order's return point is selected
        // and a car route drawn to it.
        if (mOrderEntity != null) {
            getPresenter().getReturnLocations(mOrderEntity.getRtRentalLocation().getRLID(), isCharge ? "" : "0", new OnUIListener<List<SearchEntity>>() {
                @Override
                public void onSuccess(List<SearchEntity> data, int tag) {
                    orderPanelView.setChargeState(isCharge);
                    if (mOrderEntity != null) {
                        //添加所有还车网点
                        LogTools.logd("MarkerUtils", "准备绘制所有的网点");
                        getPresenter().addAllReturnMarker(data, returnMarkerList, mReturnHashMap, new OnMapLoadListener() {
                            @Override
                            public void onComplete() {
                                // The current return id is stored as the previous selection.
                                // clickNetMarker therefore restores that same marker first and
                                // then styles it selected.
                                ACache.get(getActivity()).put("selectUuid", mOrderEntity.getRtRentalLocation().getRLID());
                                //选中当前还车网点
                                boolean isChargeOne = false;
                                String isCharge = entity.getRtRentalLocation().getIsCharge();
                                isChargeOne = TextUtils.isEmpty(isCharge) ? false : !"0".equals(isCharge);
                                clickNetMarker(entity.getRtRentalLocation().getRLID(), false, isChargeOne);
                                getPresenter().setCarRoute(new LatLonPoint(Double.parseDouble(entity.getRtRentalLocation().getLatitude_AMap()), Double.parseDouble(entity.getRtRentalLocation().getLongitude_AMap())), true);
                            }
                        });
                    }
                }

                @Override
                public void onError(String error, int tag) {
                    // On error the switch is set to !isCharge, so it ends up the reverse of the
                    // filter that was requested.
                    orderPanelView.setChargeState(!isCharge);
                    new DialogUtil().showToastNormal(getActivity(), error);
                }
            });
        }
    }

    @Override
    public void onOrderNotPay(OrderEntity entity) {
        LogTools.logd(TAG, "广播~订单未支付");
        relativeToBottom(16);
        //清除view
        ACache.get(getActivity()).remove("selectUuid");
        ivTakePointLocationPicture.setVisibility(View.GONE);
        //更新UI，是否进行中
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.ivTitleSearch.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).tvTitleExpense.setVisibility(View.GONE);
        mOrderEntity = entity;
        //清空markers
        getPresenter().emptyMarkerList(returnMarkerList);
        mReturnHashMap.clear();
        if (llBottomLayout != null) {
            llBottomLayout.removeAllViews();
        }
        llTakeReturnCarLayout.hide();
        if (ACache.get(getActivity()).getAsString("OrderId") != null) {
            ACache.get(getActivity()).remove("OrderId");
        }
        if (ivRecommend != null) {
            ivRecommend.setVisibility(View.VISIBLE);
        }
        newsNotifyView.setVisibility(View.VISIBLE);
        //恢复正常界面，加载网点
        restoreNormalMap();
    }

    @Override
    public void onNoOrder() {
        LogTools.logd(TAG, "广播~没有订单");
        relativeToBottom(16);
        //清除view
        String selectUuid = ACache.get(getActivity()).getAsString("selectUuid");
        ACache.get(getActivity()).remove("selectUuid");
        ivTakePointLocationPicture.setVisibility(View.GONE);
        //更新UI，是否进行中
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.ivTitleSearch.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).tvTitleExpense.setVisibility(View.GONE);
        mOrderEntity = null;
        //清空markers
        getPresenter().emptyMarkerList(returnMarkerList);
        mReturnHashMap.clear();
        newsNotifyView.setVisibility(View.GONE);
        if (ACache.get(getActivity()).getAsString("OrderId") != null) {
            ACache.get(getActivity()).remove("OrderId");
        }
        if (ivRecommend != null) {
            ivRecommend.setVisibility(View.VISIBLE);
        }
        //恢复正常界面，加载网点
        if (mOrderEntity == null && (mTakerMarkerHashMap.size() == 0 || takeMarkerList.size() == 0)) {
            restoreNormalMap();
        } else if (mOrderEntity == null && (mTakerMarkerHashMap.size() != 0 || takeMarkerList.size() != 0)) {
            if (!TextUtils.isEmpty(selectUuid)) {
                // An empty bottom area means no point is open, so the point is selected again.
                // Otherwise only the cache entry is put back, leaving the open panel as it is.
                if (llBottomLayout.getChildCount() == 0) {
                    clickNetMarker(selectUuid, true, false);
                } else {
                    ACache.get(getActivity()).put("selectUuid", selectUuid);
                }
            }
        }
    }

    /**
     * 调整lin_gps_matter相对底部layout的位置
     *
     * @param value 距离底部距离
     */
    private void relativeToBottom(int value) {
        // Fresh params are built on each call, so every rule for linGpsMatter must be set here:
        // aligned right 16dp from the edge, above ll_bottom_layout, with value dp as the bottom
        // margin. Callers pass 10, 16, -18 or -48; the negative values pull it down toward the
        // bottom layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DensityUtil.dip2px(getActivity(), value);
        layoutParams.rightMargin = DensityUtil.dip2px(getActivity(), 16);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_bottom_layout);
        linGpsMatter.setLayoutParams(layoutParams);
    }

    /**
     * 恢复正常界面，加载网点
     */
    public void restoreNormalMap() {
        if (llBottomLayout != null) {
            llBottomLayout.removeAllViews();
        }
        if (llTakeReturnCarLayout != null) {
            llTakeReturnCarLayout.hide();
        }
        if (ivRecommend != null) {
            ivRecommend.setVisibility(View.VISIBLE);
        }
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.ivTitleSearch.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).tvTitleExpense.setVisibility(View.GONE);
        ivTakePointLocationPicture.setVisibility(View.GONE);
        getRentALLocationsInCity(null);
    }

    /**
     * 点击更改还车网点
     */
    @Override
    public void onChooseReturnNetClick(View view) {
        // Opens the return-point search. rlId prefers the id cached under the order id over the
        // order's stored return point, and getId is the car's point. isIgnore is true only for a
        // booked order. A NullPointerException from missing order parts is caught and printed, so
        // the tap then does nothing.
        try {
            if (mOrderEntity != null) {
                Intent intent = new Intent(getActivity(), NetSearchActivity.class);
                boolean isCharge = orderPanelView.getChargeState();
                intent.putExtra("isCharge", isCharge);
                intent.putExtra("rlId", ACache.get(getActivity()).getAsString(mOrderEntity.getOrderID()) == null ? mOrderEntity.getRtRentalLocation().getRLID() : ACache.get(getActivity()).getAsString(mOrderEntity.getOrderID()));
                intent.putExtra("getId", mOrderEntity.getEVCInfo().getRLID());
                intent.putExtra("isIgnore", OrderState.CAR_SUBSCRIBE.equals(mOrderEntity.getOrderState()) ? true : false);
                // 'Choose' false is sent when 'subscribeId' is empty or belongs to another order.
                // Otherwise no 'Choose' extra is added.
                if (TextUtils.isEmpty(ACache.get(getActivity()).getAsString("subscribeId")) || (!TextUtils.isEmpty(ACache.get(getActivity()).getAsString("subscribeId")) && !ACache.get(getActivity()).getAsString("subscribeId").equals(mOrderEntity.getOrderID()))) {
                    intent.putExtra("Choose", false);
                }
                intent.putExtra("type", "1");
                getActivity().startActivity(intent);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchNetChangeListener(final SearchEntity searchEntity) {
        if (null != mOrderEntity) {
            getPresenter().setReturnRentalLocation(searchEntity.getRLID(), mOrderEntity.getOrderID(), new OnUIListener<String>() {
                @Override
                public void onSuccess(String data, int tag) {
                    if (mOrderEntity == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(ACache.get(getActivity()).getAsString(mOrderEntity.getOrderID()))) {
                        new DialogUtilNoIv().showToastNormal(getActivity(), "更改还车网点成功");
                    }
                    ACache.get(getActivity()).put(mOrderEntity.getOrderID(), searchEntity.getRLID());
                    ACache.get(getActivity()).put("subscribeId", mOrderEntity.getOrderID() + "");
                    //修改本地还车网点信息
                    mOrderEntity.getRtRentalLocation().setRLID(searchEntity.getRLID());
                    mOrderEntity.getRtRentalLocation().setRLAddress(searchEntity.getRLAddress());
                    mOrderEntity.getRtRentalLocation().setRLName(searchEntity.getRLName());
                    mOrderEntity.getRtRentalLocation().setIsCharge(searchEntity.getIsCharge());
                    mOrderEntity.getRtRentalLocation().setLatitude_AMap(searchEntity.getLatitude_AMap() + "");
                    mOrderEntity.getRtRentalLocation().setLongitude_AMap(searchEntity.getLongitude_AMap() + "");
                    // A booked order redraws both points and its pickup marker. An order in use
                    // shows the return bar, selects the new return marker and draws the car route
                    // to it. Any other state gets only the local patch.
                    if (OrderState.CAR_SUBSCRIBE.equals(mOrderEntity.getOrderState())) {
                        llTakeReturnCarLayout.showBoth(mOrderEntity);
                        //添加取车网点marker
                        getPresenter().addSingleMarker(mOrderEntity);
                    } else if (OrderState.CAR_USING.equals(mOrderEntity.getOrderState())) {
                        String isActivity = searchEntity.getIsActivity();
                        llTakeReturnCarLayout.showReturnCar(mOrderEntity, TextUtils.isEmpty(isActivity) ? false : !"0".equals(isActivity));

                        //选中还车网点
                        boolean isChargeOne = false;
                        String isCharge = searchEntity.getIsCharge();
                        isChargeOne = TextUtils.isEmpty(isCharge) ? false : !"0".equals(isCharge);
                        clickNetMarker(searchEntity.getRLID(), false, isChargeOne);
                        getPresenter().setCarRoute(new LatLonPoint(searchEntity.getLatitude_AMap(), searchEntity.getLongitude_AMap()), true);
                    }
                }

                @Override
                public void onError(String error, int tag) {
                    new DialogUtilNoIv().showToastNormal(getActivity(), error);
                }
            });
        }
    }

    @Override
    public void onSelectRecommendedPoint(final Point point) {
        LatLng latLng = new LatLng(point.getLatitude_AMap(), point.getLongitude_AMap());
        CameraPosition cameraPosition = new CameraPosition(latLng, 20, 0, 0);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                try {
                    //延时选中推荐网点
                    handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            clickNetMarker(point.getRLID(), true, false);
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

    @Override
    public void onNewsContentClick(View view) {
        Intent intent = new Intent(getActivity(), OrderPayActivity.class);
        intent.putExtra("orderID", mOrderEntity.getOrderID());
        getActivity().startActivity(intent);
    }


    @Override
    public void onNetChargeStateCallback(View view, boolean isCharge) {
        if (null != mOrderEntity) {
            if (!isCharge) {
                String isCharge1 = mOrderEntity.getRtRentalLocation().getIsCharge();
                if (!TextUtils.isEmpty(isCharge1) && "1".equals(isCharge1)) {
                    new DialogUtilNoIv().showToastNormal(getActivity(), "当前状态不可切换");
                    return;
                }
            }
            queryReturnNetByCharge(mOrderEntity, isCharge);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        LogTools.logd(TAG, "绘制InfoWindow");
        if (infoWindow == null) {
            infoWindow = getLayoutInflater().inflate(R.layout.view_info_window, null);
        }
        TextView tvDiaodu = (TextView) infoWindow.findViewById(R.id.tv_car_diaodu);
        TextView tvButie = (TextView) infoWindow.findViewById(R.id.tv_car_butie);
        if (marker.getObject() instanceof MarkerParam && mOrderEntity != null) {
            SearchEntity searchEntity = (SearchEntity) ((MarkerParam) marker.getObject()).getObject();
            //字符串自行拼接返回
            tvDiaodu.setText(String.format("调度费%s元", getPresenter().doubleTrans(Double.parseDouble(searchEntity.getDispatchFee()))));
            tvButie.setText(String.format("（限时减免%s元）", getPresenter().doubleTrans(Double.parseDouble(searchEntity.getDispatchFee()) - Double.parseDouble(searchEntity.getReturnFee()))));
            infoWindow.findViewById(R.id.cv_indicate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看限时网点说明
                    new ParkIndicateDialog(getActivity(), viewContent);
                }
            });
            String isCharge = searchEntity.getIsCharge();
            if ("1".equals(isCharge)) {
                return infoWindow;
            }
            return null;
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onUpdate(DialogFragment dialog) {
        dialog.dismiss();
        mUpdateAppManager.download(new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                HProgressDialogUtils.showHorizontalProgressDialog(getActivity(), "下载进度", true);

            }

            @Override
            public void onProgress(float progress, long totalSize) {
                LogTools.logd(TAG, "进度:" + progress);
                // Progress stops being pushed to the dialog once the fragment is being removed.
                if (!isRemoving()) {
                    HProgressDialogUtils.setProgress(progress);
                }
            }

            @Override
            public void setMax(long total) {
                LogTools.logd(TAG, "进度总量:" + total);
                // Switching the dialog to size mode before setting the total makes it show amounts
                // against the file size.
                HProgressDialogUtils.setNeedSize(true);
                HProgressDialogUtils.setMax(total);
            }

            @Override
            public boolean onFinish(File file) {
                LogTools.logd("更新:onFinish");
                HProgressDialogUtils.cancel();
                getActivity().finish();
                return true;
            }

            @Override
            public void onError(String msg) {
                HProgressDialogUtils.cancel();
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }
        });
    }

    @Override
    public void onRefuse(DialogFragment dialog, String isForced) {
        dialog.dismiss();
        if ("true".equals(isForced)) {
            getActivity().finish();
            App.appExit();
        }
    }

    @Override
    public void onDestroyView() {
        if (homeAdviseDialog != null) {
            homeAdviseDialog.dismiss();
            homeAdviseDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    //public method
    public boolean getLocationStatus() {
        return isLocationSuccess;
    }

    @Override
    public void onHomeDialogDissmiss(View view) {
        if (homeAdviseDialog != null) {
            homeAdviseDialog.dismiss();
            homeAdviseDialog = null;
        }
    }

    /**
     * app版本更新
     */
    private void checkAppUpdate() {
        if (!isAppVersionCheck) {
            isAppVersionCheck = true;
            getPresenter().checkVersionCodeIsUpdate(new UpdateCallback() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onAfter() {

                }

                /**
                 * 解析版本更新接口返回的json
                 * @param json
                 * @return
                 */
                @Override
                protected UpdateAppBean parseJson(String json) {
                    UpdateAppBean updateAppBean = new UpdateAppBean();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String errcode = jsonObject.optString("errcode");
                        if ("100".equals(errcode)) {
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            if (dataObject != null) {
                                int localVersion = AppConfigUtils.getLocalVersion(getActivity());
                                String versionCode = dataObject.optString("versionCode");
                                String isUpdate = "No";
                                // Update is "Yes" only when the server's version is strictly
                                // greater; for example, 12 against installed 11 gives "Yes" and 11
                                // against 11 gives "No".
                                if (Integer.parseInt(versionCode) > localVersion) {
                                    isUpdate = "Yes";
                                }
                                updateAppBean
                                        .setUpdate(isUpdate)
                                        .setNewVersion(dataObject.optString("versionName"))
                                        .setApkFileUrl(dataObject.optString("downloadUrl"))
                                        .setUpdateLog(dataObject.optString("msg"))
                                        .setConstraint(!"0".equals(dataObject.optString("forceUpdate")))
                                        .setOnlyWifi(false);
                            } else {
                                updateAppBean = super.parseJson(json);
                            }
                        } else {
                            updateAppBean = super.parseJson(json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        updateAppBean = super.parseJson(json);
                    }
                    return updateAppBean;
                }

                /**
                 * 有新版本
                 * @param updateApp 新版本信息
                 * @param updateAppManager app更新管理器
                 */
                @Override
                public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                    // The dialog is built with this fragment, which implements its callback, so
                    // its choices come back as onUpdate or onRefuse. The version, log, URL and
                    // forced flag are passed as strings.
                    try {
                        mUpdateAppManager = updateAppManager;
                        UpdateVersionDialog dialog = new UpdateVersionDialog(MapFragment.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("versionCode", updateApp.getNewVersion());
                        bundle.putString("versionMsg", updateApp.getUpdateLog());
                        bundle.putString("pathUrl", updateApp.getApkFileUrl());
                        bundle.putString("isForced", updateApp.isConstraint() + "");
                        dialog.setArguments(bundle);
                        dialog.setCancelable(true);
                        dialog.show(getActivity().getFragmentManager(), "UpdateVersionDialog");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void noNewApp(String error) {
                }
            });
        }
    }

}
