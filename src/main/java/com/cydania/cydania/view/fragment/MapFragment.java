/*
 * Runs the main map screen, which switches between browsing rental locations as clustered markers
 * and showing one active order, either reserved or in use, with its pickup and return locations.
 * MapFragmentPresenter fetches the data and calls back into the IMapFragmentPresenter methods
 * here, such as showRentALLocationsMarker, showRentalLocationListView, showAllReturnRentalLocation
 * and showRentalCity, which draw markers and panels. MyBroadcastReceiver receives an order as JSON
 * on "android.broadcast.main" and moves the screen between modes. The shared state is held in
 * inherited fields: mOrderEntity is null when no order is shown, mOrderState holds the last order
 * state, mArkerHashMap holds cluster markers by uuid, and returnMarker and returnHashMap hold
 * return-location markers by RLID. The presenter is built in onCreate, before the view, and the
 * receiver registered in onCreateView is unregistered in onDestroy.
 */
package com.cydania.cydania.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Dimension;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.model.entity.Point;
import com.cydania.cydania.model.entity.RentalLocationCityEntity;
import com.cydania.cydania.model.entity.RentalLocationEntity_V20;
import com.cydania.cydania.model.entity.RentalLocationListEntity;
import com.cydania.cydania.model.entity.SearchEntity;
import com.cydania.cydania.model.order.OrderState;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.AppConfigUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.UserInfoUtils;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.cydania.cydania.utils.win_map.Cluster;
import com.cydania.cydania.utils.win_map.ClusterOverlay;
import com.cydania.cydania.view.ToastUtil;
import com.cydania.cydania.view.activity.LoginActivity;
import com.cydania.cydania.view.activity.MainActivity;
import com.cydania.cydania.view.activity.MyCustomerActivity;
import com.cydania.cydania.view.activity.NetSearchActivity;
import com.cydania.cydania.view.activity.OrderPayActivity;
import com.cydania.cydania.view.classview.NavigationView;
import com.cydania.cydania.view.interfere.OnClusterListener;
import com.cydania.cydania.view.presenter.IMapFragmentPresenter;
import com.cydania.cydania.view.presenter.MapFragmentPresenter;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

/**
 * 地图主界面
 */
public class MapFragment extends BaseMapFragment implements IMapFragmentPresenter, AMap.OnMapClickListener, View.OnClickListener {

    /**
     * Marker for the reserved order's pickup location. addSimpleMarker creates it, and the
     * receiver removes and destroys it when the order ends.
     */
    private Marker subscribeMarker;

    public MapFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle, so no arguments are read back.
     */
    public static MapFragment newInstance() {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before any view callback, because the click handlers, the
        // receiver and the cluster overlay all call it.
        this.mapFragmentPresenter = new MapFragmentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mCurrentView = inflater.inflate(R.layout.fragment_map, container, false);
        mapView = (TextureMapView) mCurrentView.findViewById(R.id.map);
        ivNavigaition = (LinearLayout) mCurrentView.findViewById(R.id.iv_view_net_car_info_navi);
        ivRlNavigaition = (LinearLayout) mCurrentView.findViewById(R.id.iv_view_net_rl_car_info_navi);
        tvNetAddress = (TextView) mCurrentView.findViewById(R.id.tv_view_car_info_address);
        tvNetRlAddress = (TextView) mCurrentView.findViewById(R.id.tv_view_car_info_rl_address);
        tvDistance = (TextView) mCurrentView.findViewById(R.id.tv_view_net_car_info_distance);
        tvRlDistance = (TextView) mCurrentView.findViewById(R.id.tv_view_net_rl_car_info_distance);
        ivNetInfo = (ImageView) mCurrentView.findViewById(R.id.iv_view_car_info_location);
        tvNetInfo = (TextView) mCurrentView.findViewById(R.id.tv_view_car_info_name);
        tvNetRlInfo = (TextView) mCurrentView.findViewById(R.id.tv_view_car_info_rl_name);
        rlNetInfo = (LinearLayout) mCurrentView.findViewById(R.id.rl_view_car_info_net_info);
        rlNetRlInfo = (RelativeLayout) mCurrentView.findViewById(R.id.rl_view_rl_car_info);
        rlNetGlInfo = (RelativeLayout) mCurrentView.findViewById(R.id.rl_view_car_info);
        rlContent = (RelativeLayout) mCurrentView.findViewById(R.id.rl_fragment_map_content);
        ivRecommendCar = (ImageView) mCurrentView.findViewById(R.id.fab_recommend_car);
        ivLocation = (ImageView) mCurrentView.findViewById(R.id.iv_fragment_map_location);
        ivReport = (ImageView) mCurrentView.findViewById(R.id.iv_fragment_map_sevice);
        tvUnPay = (TextView) mCurrentView.findViewById(R.id.tv_fragment_map_un_pay);
        mapView.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        // aMap is dereferenced right after this call, so initMap must leave it assigned.
        initMap();
        aMap.setOnMapClickListener(this);
        ivRecommendCar.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivReport.setOnClickListener(this);
        tvUnPay.setOnClickListener(this);
        rlNetRlInfo.setOnClickListener(this);
        // The receiver is registered on the host activity, not on the fragment, so it has to be
        // unregistered through getActivity() as well.
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.broadcast.main");
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
        ivNavigaition.setOnClickListener(this);
        ivRlNavigaition.setOnClickListener(this);

        AppConfigUtils.getVersionCode(getActivity(), mCurrentView);

        return mCurrentView;
    }

    /**
     * Selects the cluster marker for a rental location uuid if that marker is on the map now.
     * Otherwise it parks the uuid under "selectUuid" in ACache, and the onLoadFinished listener
     * set in showRentALLocationsMarker replays the click once the clusters finish loading.
     */
    public void clickMarker(String uuid) {
        Marker marker = mArkerHashMap.get(uuid);
        if (marker != null) {
            choiceMarker(marker, uuid);
        } else {
            ACache.get(getActivity()).put("selectUuid", uuid);
        }
    }

    /**
     * Switches the map between browsing and order modes from an OrderEntity broadcast as JSON in
     * the "OrderEntity" extra. Reserved and in-use orders take over the map, and an empty, null or
     * unpaid state restores station browsing.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the rental list is not showing, this brings the report and location buttons
            // back.
            if (rentLocationListView.getVisibility() == View.GONE) {
                hideOrderInMapView();
            }
            // A missing extras bundle becomes a null JSON string, and Gson returns null for null
            // input, so the next check ends processing for a broadcast without an order.
            OrderEntity mOrder = new Gson().fromJson(intent.getExtras() == null ? null : intent.getExtras().getString("OrderEntity"), OrderEntity.class);
            if (mOrder == null) {
                return;
            }
            // Enters order mode for a reserved or in-use order and hides the station browsing UI.
            if ((mOrder != null && OrderState.CAR_SUBSCRIBE.equals(mOrder.getOrderState())) || OrderState.CAR_USING.equals(mOrder.getOrderState())) {
                if (walkRouteOverlay != null) {
                    walkRouteOverlay.removeFromMap();
                }
                if(getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).optionMenuOn = false;
                    ((MainActivity) getActivity()).checkOptionMenu();
                }
                // From here on, a non-null mOrderEntity tells onMapClick, onClick and
                // showRentALLocationsMarker that an order is active.
                mOrderEntity = mOrder;
                rlNetInfo.setVisibility(View.VISIBLE);
                rentLocationListView.setVisibility(View.GONE);
                orderInMapView.setVisibility(View.VISIBLE);
                ivRecommendCar.setVisibility(View.GONE);
                orderInMapView.updateOrder(mOrder);
                // Destroys the cluster overlay so station clusters stop being drawn while the
                // order is shown.
                if (mClusterOverlay != null) {
                    mClusterOverlay.onDestroy();
                    mClusterOverlay = null;
                }
                // Replaces any earlier camera listener with one that does nothing, so camera moves
                // do no work in order mode.
                aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {

                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {

                    }
                });
                // An empty mArkerHashMap marks order mode. selectedRentalLocation and the
                // end-of-order branch below both test for it.
                mArkerHashMap.clear();
                // For a car in use, only the return-location panel is shown, with its name,
                // address, navigation button and distance.
                if (OrderState.CAR_USING.equals(mOrder.getOrderState())) {
                    rlNetGlInfo.setVisibility(View.GONE);
                    rlNetRlInfo.setVisibility(View.VISIBLE);
                    tvNetRlInfo.setText(mOrder.getRtRLName());
                    tvNetRlInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    ivRlNavigaition.setVisibility(View.VISIBLE);
                    tvNetRlAddress.setText(mOrder.getRtRLAddress());
                    tvNetRlAddress.setVisibility(View.VISIBLE);
                    // The return coordinates are numbers, so they are turned into strings for
                    // getDistanceConvert, which takes the destination as strings here.
                    tvRlDistance.setText(StringUtils.getDistanceConvert(AMapUtils.getMapLocation(getActivity()).getLatitude(), AMapUtils.getMapLocation(getActivity()).getLongitude(), mOrder.getRtRLLatitude() + "", mOrder.getRtRLLongitude() + ""));
                    // The reservation countdown no longer applies once the car is in use.
                    if (orderInMapView.getSubscribeTickCounter() != null) {
                        orderInMapView.getSubscribeTickCounter().cancel();
                    }
                    // "OrderId" stays cached while the order is active and is removed when the
                    // order ends.
                    ACache.get(getActivity()).put("OrderId", mOrder.getOrderID());
                    try {
                        // A RuntimeException from the presenter is only printed, so the caching
                        // steps below still run.
                        mapFragmentPresenter.getReturnRenalLocation(mOrder.getRtRLId());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // Caches order id to return RLID. The return panel click reads this entry
                    // first when it picks the "rlId" extra for NetSearchActivity.
                    ACache.get(getActivity()).put(mOrder.getOrderID(), mOrder.getRtRLId());
                    // Writes the order code under "orderId" only when it differs from the stored
                    // value.
                    String msg = (String) SharedPreferencesUtils.getParam(getActivity(), "orderId", "");
                    if (!mOrder.getOrderCode().equals(msg)) {
                        SharedPreferencesUtils.setParam(getActivity(), "orderId", mOrder.getOrderCode());
                    }

                } else {
                    // A reserved order shows both the pickup panel and the return panel, with the
                    // return navigation button hidden but still taking its space.
                    rlNetGlInfo.setVisibility(View.VISIBLE);
                    rlNetRlInfo.setVisibility(View.VISIBLE);
                    tvNetInfo.setText(mOrder.getRentalLocation().getRLName());
                    tvNetAddress.setText(mOrder.getRentalLocation().getRLAddress());
                    ivRlNavigaition.setVisibility(View.INVISIBLE);
                    // True only when the cached "subscribeId" exists and equals this order's id.
                    // chooseReturnNet writes that value after a return location is chosen for this
                    // order.
                    if (ACache.get(getActivity()).getAsString("subscribeId") != null && (ACache.get(getActivity()).getAsString("subscribeId") == null || ACache.get(getActivity()).getAsString("subscribeId").equals(mOrderEntity.getOrderID()))) {
                        tvNetRlInfo.setText(mOrderEntity.getRtRLName());
                        tvNetRlAddress.setText(mOrderEntity.getRtRLAddress());
                        tvNetRlAddress.setVisibility(View.VISIBLE);
                    } else {
                        // With no return location chosen for this order, the return panel shows a
                        // prompt in the theme color and hides the address.
                        tvNetRlInfo.setText("请选择还车网点");
                        tvNetRlAddress.setVisibility(View.GONE);
                        tvNetRlInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                    }
                    // The distance is measured from the current location to the pickup location,
                    // using its map coordinate strings.
                    tvDistance.setText(StringUtils.getDistanceConvert(AMapUtils.getMapLocation(getActivity()).getLatitude(), AMapUtils.getMapLocation(getActivity()).getLongitude(), mOrder.getRentalLocation().getLatitude_AMap(), mOrder.getRentalLocation().getLongitude_AMap()));
                    // Clears the map and draws only the pickup marker with its walking route.
                    if (mOrderEntity != null) {
                        aMap.clear(true);
                        addSimpleMarker(mOrderEntity);
                    }
                }

            }
            // Ends order mode. It runs when the state is null, or when the state differs from
            // mOrderState and is empty or unpaid. For example, a stored CAR_USING with an incoming
            // CAR_NON_PAYMENT runs this branch, while a repeated CAR_NON_PAYMENT is skipped.
            if (mOrder.getOrderState() == null || !mOrderState.equals(mOrder.getOrderState())
                    && ("".equals(mOrder.getOrderState()) || OrderState.CAR_NON_PAYMENT.equals(mOrder.getOrderState()))) {
                if (ACache.get(getActivity()).getAsString("OrderId") != null) {
                    ACache.get(getActivity()).remove("OrderId");
                }
                if (orderInMapView.getSubscribeTickCounter() != null) {
                    orderInMapView.getSubscribeTickCounter().cancel();
                }
                mOrderEntity = null;
                // Return markers exist only while an order was shown, so the panel and route are
                // cleared only in that case.
                if (returnHashMap.size() != 0) {
                    rlNetInfo.setVisibility(View.GONE);
                    if (walkRouteOverlay != null) {
                        walkRouteOverlay.removeFromMap();
                    }
                }
                returnHashMap.clear();
                mOrderState = OrderState.CAR_NONE;
                orderInMapView.setVisibility(View.GONE);
                if (subscribeMarker != null) {
                    subscribeMarker.remove();
                    subscribeMarker.destroy();
                    subscribeMarker = null;
                }
                ivRecommendCar.setVisibility(View.VISIBLE);
                // An empty mArkerHashMap means stations were cleared for order mode. Leftover
                // return markers are removed and stations are fetched again.
                if (mArkerHashMap.size() == 0) {
                    if (returnMarker.size() != 0) {
                        for (Marker marker : returnMarker) {
                            marker.remove();
                        }
                    }

                    mapFragmentPresenter.getRentALLocations(null);
                }
                returnMarker.clear();
                // An unpaid order shows the unpaid banner and replaces its click listener with one
                // that opens OrderPayActivity.
                if (OrderState.CAR_NON_PAYMENT.equals(mOrder.getOrderState())) {
                    tvUnPay.setVisibility(View.VISIBLE);
                    tvUnPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                            getActivity().startActivity(intent);
                        }
                    });
                } else {
                    tvUnPay.setVisibility(View.GONE);
                }
            }
            // Records the state so that the next broadcast's comparison above can see it.
            setOrderState(mOrder.getOrderState());
        }
    }

    /**
     * Draws the reserved order's pickup marker. The icon is a TextView holding the rental
     * location's EVCNumber on the selected-marker drawable, turned into a bitmap. Errors while
     * styling the label are printed and the marker is still added.
     */
    private void addSimpleMarker(OrderEntity mOrderEntity) {
        // Everything else is cleared first, so the pickup marker is the only marker on the map.
        aMap.clear(true);
        MarkerOptions markerOptions = new MarkerOptions();
        TextView textView = new TextView(getActivity());
        try {
            String tile = String.valueOf(mOrderEntity.getRentalLocation().getEVCNumber());
            textView.setText(tile);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, dp2px(getActivity(), 10), 0, 0);
            textView.setTextSize(Dimension.SP, 15);
            textView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.marker_selected));
        } catch (Exception e) {
            e.printStackTrace();
        }
        markerOptions.icon(BitmapDescriptorFactory.fromView(textView));
        subscribeMarker = aMap.addMarker(markerOptions);
        // The coordinates are strings parsed as doubles, so a non-numeric value throws
        // NumberFormatException here.
        subscribeMarker.setPosition(new LatLng(Double.parseDouble(mOrderEntity.getRentalLocation().getLatitude_AMap()), Double.parseDouble(mOrderEntity.getRentalLocation().getLongitude_AMap())));
        // Starts a walking route from the marker's position.
        setWalkRoute(new LatLonPoint(subscribeMarker.getPosition().latitude, subscribeMarker.getPosition().longitude), true);
    }

    /**
     * Maps a state string onto one of the four OrderState constants. A null, empty or unknown
     * string becomes CAR_NONE, so mOrderState is never left null by this method.
     */
    public void setOrderState(String state) {
        if (OrderState.CAR_SUBSCRIBE.equals(state)) {
            mOrderState = OrderState.CAR_SUBSCRIBE;
        } else if (OrderState.CAR_USING.equals(state)) {
            mOrderState = OrderState.CAR_USING;
        } else if (OrderState.CAR_NON_PAYMENT.equals(state)) {
            mOrderState = OrderState.CAR_NON_PAYMENT;
        } else {
            mOrderState = OrderState.CAR_NONE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreateView.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host context must implement OnFragmentInteractionListener, or attaching fails with a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Shows a selected rental location's details: its name, address and distance in the info
     * panel, the car list when there are cars, and a walking route. It hides the report and
     * location buttons until hideRentalLocationListView restores them.
     */
    @Override
    public void showRentalLocationListView(RentalLocationEntity_V20 rlEntity) {

        // Updates the selected cluster's count with the car count from this fresh response.
        if (mClusterOverlay != null && selectedMarker != null) {
            mClusterOverlay.updateSingleClusterFromMap((Cluster) selectedMarker.getObject(), rlEntity.getEVCInfo().size());
        }
        rentLocationListView.setmRentalLocationEntity(rlEntity);
        tvNetInfo.setText(rlEntity.getRentalLocation().getRLName());
        tvNetAddress.setText(rlEntity.getRentalLocation().getRLAddress());
        rlNetRlInfo.setVisibility(View.GONE);
        rlNetGlInfo.setVisibility(View.VISIBLE);
        tvDistance.setText(StringUtils.getDistanceConvert(AMapUtils.getMapLocation(getActivity()).getLatitude(), AMapUtils.getMapLocation(getActivity()).getLongitude(), rlEntity.getRentalLocation().getLatitude_AMap(), rlEntity.getRentalLocation().getLongitude_AMap()));

        // The slide-in animation plays only when the panel was hidden, so choosing another station
        // does not replay it.
        if (rlNetInfo.getVisibility() == View.GONE) {
            rlNetInfo.setVisibility(View.VISIBLE);
            Animation myAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_from_top);
            rlNetInfo.setAnimation(myAnimation2);
            myAnimation2.start();
        }
        if (ivRecommendCar.getVisibility() == View.VISIBLE) {
            ivRecommendCar.setVisibility(View.GONE);
        }
        // When the station has cars, the list slides in if it is hidden. When it has zero cars, a
        // toast is shown and the list slides out, even if it was already gone.
        if (rlEntity.getEVCInfo().size() != 0 && rentLocationListView.getVisibility() == View.GONE) {
            rentLocationListView.setVisibility(View.VISIBLE);
            Animation myAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.left_to_right);
            rentLocationListView.setAnimation(myAnimation1);
            myAnimation1.start();
        } else if (rlEntity.getEVCInfo().size() == 0) {
            new DialogUtil().showToastNormal(getActivity(), "本网点暂无可用车辆信息");
            Animation myAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
            rentLocationListView.setAnimation(myAnimation);
            myAnimation.start();
            rentLocationListView.setVisibility(View.GONE);
        }

        // The station's coordinate strings are parsed as doubles, and non-numeric input throws
        // here.
        setWalkRoute(new LatLonPoint(Double.parseDouble(rlEntity.getRentalLocation().getLatitude_AMap()), Double.parseDouble(rlEntity.getRentalLocation().getLongitude_AMap())));
        ivReport.setVisibility(View.GONE);
        ivLocation.setVisibility(View.GONE);
    }

    /**
     * Reverses showRentalLocationListView. It clears the overlay's and the fragment's selected
     * marker, slides the list and panel out if they are visible, shows the buttons again and
     * removes the walking route.
     */
    @Override
    public void hideRentalLocationListView() {
        if (mClusterOverlay != null) {
            mClusterOverlay.setSelectedMarker(null);
        }
        selectedMarker = null;
        if (rentLocationListView.getVisibility() == View.VISIBLE) {
            Animation myAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
            rentLocationListView.setAnimation(myAnimation);
            myAnimation.start();
            rentLocationListView.setVisibility(View.GONE);
        }
        if (ivRecommendCar.getVisibility() == View.GONE) {
            ivRecommendCar.setVisibility(View.VISIBLE);
        }
        if (rlNetInfo.getVisibility() == View.VISIBLE) {
            rlNetInfo.setVisibility(View.GONE);
            Animation myAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_top);
            rlNetInfo.setAnimation(myAnimation1);
            myAnimation1.start();
        }
        ivReport.setVisibility(View.VISIBLE);
        ivLocation.setVisibility(View.VISIBLE);
        if (walkRouteOverlay != null) {
            walkRouteOverlay.removeFromMap();
        }

    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void showOrderInMapView(OrderEntity orderEntity) {
    }

    @Override
    public void hideOrderInMapView() {
        ivReport.setVisibility(View.VISIBLE);
        ivLocation.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the station cluster overlay from a fresh list. Nothing is drawn while an order or
     * return markers are shown, or at zoom 10 or below, where showRentalCity draws city markers
     * instead. For example, zoom 10 is ignored and zoom 10.5 builds the clusters.
     */
    @Override
    public void showRentALLocationsMarker(List<RentalLocationListEntity> rentalLocationListEntities) {
        if (mOrderEntity == null && returnHashMap.size() == 0) {
            if (aMap.getCameraPosition().zoom <= 10) {

            } else {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).optionMenuOn = true;
                    ((MainActivity) getActivity()).checkOptionMenu();
                }
                // The old overlay is destroyed before a new one replaces it, so two overlays never
                // draw at once.
                if (mClusterOverlay != null) {
                    mClusterOverlay.onDestroy();
                }
                // clusterRadius is in dp and is converted to pixels for the overlay.
                mClusterOverlay = new ClusterOverlay(aMap, AMapUtils.getClusterItems(rentalLocationListEntities), dp2px(getActivity(), clusterRadius), getActivity(), mapFragmentPresenter);
                mClusterOverlay.setOnClusterListener(new OnClusterListener() {
                    @Override
                    public void onLoadFinished() {
                        // Replays a selection that clickMarker could not make because the marker
                        // was not loaded yet, then removes the key so it fires only once.
                        if (!StringUtils.isEmpty(ACache.get(getActivity()).getAsString("selectUuid"))) {
                            clickMarker(ACache.get(getActivity()).getAsString("selectUuid"));
                            ACache.get(getActivity()).remove("selectUuid");
                        }
                    }
                });
                mClusterOverlay.setClusterRenderer(this);
                mClusterOverlay.setOnClusterClickListener(this);
                // City markers from a lower zoom are removed once stations are drawn.
                mapFragmentPresenter.clearCityMarker();
                // Reapplies the current selection, so a rebuild does not drop a selected station.
                if (mClusterOverlay != null) {
                    mClusterOverlay.setSelectedMarker(selectedMarker);
                }
            }
        }
    }

    /**
     * Handles a chosen rental location in two modes. With no station markers but return markers
     * present, which means a car is in use, it asks the presenter to switch the return location to
     * the marker found by RLID. Otherwise it zooms the camera to the point at level 20 over 1000
     * ms and then selects the marker.
     */
    @Override
    public void selectedRentalLocation(Point recommendRentalLocation) {
        if (mArkerHashMap.size() == 0 && returnMarker.size() != 0) {
            mapFragmentPresenter.shiftReturnRentalLocation(returnHashMap.get(recommendRentalLocation.getRLID()), mOrderEntity.getOrderID());
        } else {
            LatLng latLng = new LatLng(recommendRentalLocation.getLatitude_AMap(), recommendRentalLocation.getLongitude_AMap());
            CameraPosition cameraPosition = new CameraPosition(latLng, 20, 0, 0);
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    try {
                        // The click runs 300 ms after the camera finishes. If the cluster marker
                        // is not drawn by then, clickMarker parks the uuid for onLoadFinished.
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                clickMarker(recommendRentalLocation.getRLID());
                            }
                        }.sendEmptyMessageDelayed(0, 300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Draws every return location as an unselected marker indexed by RLID. It then highlights the
     * order's current return location and centers on it, and map taps switch the return location
     * through the presenter.
     */
    @Override
    public void showAllReturnRentalLocation(List<SearchEntity> searchEntities) {
        try {
            // An IndexOutOfBoundsException from clearing the map is printed and drawing continues.
            aMap.clear(true);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        for (SearchEntity searchEntity : searchEntities) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(changeReturnLocationStatus(false, searchEntity.getUsableParkingSpace()));
            Marker marker = aMap.addMarker(markerOptions);
            returnMarker.add(marker);
            marker.setPosition(new LatLng(searchEntity.getLatitude_AMap(), searchEntity.getLongitude_AMap()));
            marker.setObject(searchEntity);
            returnHashMap.put(searchEntity.getRLID(), marker);
        }
        // If the order's return RLID is not in the list, a data-error toast is shown and the
        // marker click listener is never installed.
        Marker marker = returnHashMap.get(mOrderEntity.getRtRLId());
        if (marker == null) {
            new DialogUtil().showToastNormal(getActivity(), "数据出错");
            return;
        }
        swapReturnLocation(marker);
        changeCameraWithPara(marker.getPosition());
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                mapFragmentPresenter.shiftReturnRentalLocation(marker, mOrderEntity.getOrderID());
                // Returning false lets the map's default marker click handling run as well.
                return false;
            }
        });

    }

    /**
     * Moves the highlight from the previous return marker to this one, starts a walking route to
     * it, fills the return panel with its name, address and distance, and tells the presenter the
     * new RLID. Markers passed here must carry a SearchEntity object, or the casts fail.
     */
    @Override
    public void swapReturnLocation(Marker marker) {
        if (lastReturnMarker != null) {
            lastReturnMarker.setIcon(changeReturnLocationStatus(false, ((SearchEntity) lastReturnMarker.getObject()).getUsableParkingSpace()));
        }
        marker.setIcon(changeReturnLocationStatus(true, ((SearchEntity) marker.getObject()).getUsableParkingSpace()));
        setWalkRoute(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), true);
        if (rlNetInfo.getVisibility() != View.VISIBLE) {
            rlNetInfo.setVisibility(View.VISIBLE);
            Animation myAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_from_top);
            rlNetInfo.setAnimation(myAnimation2);
            myAnimation2.start();
        }
        rlNetRlInfo.setVisibility(View.VISIBLE);
        rlNetGlInfo.setVisibility(View.GONE);
        tvNetRlInfo.setText(((SearchEntity) marker.getObject()).getRLName());
        tvNetRlInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvNetRlAddress.setText(((SearchEntity) marker.getObject()).getRLAddress());
        tvNetRlAddress.setVisibility(View.VISIBLE);
        ivRlNavigaition.setVisibility(View.VISIBLE);
        // The distance is computed to the inherited point field.
        tvRlDistance.setText(StringUtils.getDistanceConvert(AMapUtils.getMapLocation(getActivity()).getLatitude(), AMapUtils.getMapLocation(getActivity()).getLongitude(), point.getLatitude() + "", point.getLongitude() + ""));
        // This marker becomes lastReturnMarker, which the next swap resets to the unselected icon.
        lastReturnMarker = marker;
        mapFragmentPresenter.updateReturnRenalLocation(((SearchEntity) marker.getObject()).getRLID());
    }

    /**
     * Replaces all return markers with a fresh list and highlights rtrlId. Unlike
     * swapReturnLocation, it leaves the route and panel unchanged.
     */
    @Override
    public void freshReturnCarInfo(List<SearchEntity> searchEntities, String rtrlId) {
        for (Marker marker : returnMarker) {
            marker.remove();
        }
        returnMarker.clear();
        returnHashMap.clear();
        for (SearchEntity searchEntity : searchEntities) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(changeReturnLocationStatus(false, searchEntity.getUsableParkingSpace()));
            Marker marker = aMap.addMarker(markerOptions);
            returnMarker.add(marker);
            marker.setPosition(new LatLng(searchEntity.getLatitude_AMap(), searchEntity.getLongitude_AMap()));
            marker.setObject(searchEntity);
            returnHashMap.put(searchEntity.getRLID(), marker);
        }
        Marker marker = returnHashMap.get(rtrlId);
        if (marker == null) {
            new DialogUtil().showToastNormal(getActivity(), "数据出错");
            return;
        }
        marker.setIcon(changeReturnLocationStatus(true, ((SearchEntity) marker.getObject()).getUsableParkingSpace()));
        lastReturnMarker = marker;
    }

    /**
     * Draws one labeled marker per city, but only at zoom 10 or below. For example, zoom 11 does
     * nothing here. Any station panel and cluster overlay are removed first.
     */
    @Override
    public void showRentalCity(List<RentalLocationCityEntity> rentalLocationCityEntities) {
        if (aMap.getCameraPosition().zoom > 10) {

        } else {
            hideRentalLocationListView();
            if (mClusterOverlay != null) {
                mClusterOverlay.onDestroy();
                aMap.clear(true);
            }

            for (RentalLocationCityEntity rentalLocationCityEntity : rentalLocationCityEntities) {
                MarkerOptions markerOptions = new MarkerOptions();
                TextView textView = new TextView(getActivity());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setText(rentalLocationCityEntity.getCityName());
                textView.setTextSize(Dimension.SP, 12);
                textView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.city_poly));
                markerOptions.icon(BitmapDescriptorFactory.fromView(textView));
                try {
                    // Unparseable coordinates are printed, and the marker is still added without a
                    // set position.
                    markerOptions.position(new LatLng(Double.parseDouble(rentalLocationCityEntity.getLat()), Double.parseDouble(rentalLocationCityEntity.getLng())));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(rentalLocationCityEntity);
                rentalCityList.add(marker);
                // The same listener is set again on each loop pass, and the last one stays. A city
                // tap zooms in by 3 levels, for example from 8 to 11, which crosses the level-10
                // threshold so that stations load. Returning true consumes the tap.
                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        if (rentalCityList.size() > 0) {
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), (float) (aMap.getCameraPosition().zoom + 3)));
                        }
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void clearRentalCity() {
        for (Marker marker : rentalCityList) {
            marker.remove();
        }
        rentalCityList.clear();
    }

    @Override
    public AMap getAmap() {
        return aMap;
    }

    @Override
    public List<Marker> getCityList() {
        return rentalCityList;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Sets a return location for the active order on the server, and does nothing when no order is
     * shown. On success it caches order id to RLID and sets "subscribeId" to the order id, which
     * marks the return location as chosen for the receiver and the return panel click. It then
     * updates the return panel text.
     */
    public void chooseReturnNet(final SearchEntity point) {
        if (mOrderEntity != null) {
            HttpRequestUtils.setReturnRentalLocation(getActivity(), point.getRLID(), mOrderEntity.getOrderID(), new ACXResponseListener() {
                @Override
                public boolean onRequestSuccess(Object tag, Object result) {
                    if (mOrderEntity != null) {
                        ACache.get(getActivity()).put(mOrderEntity.getOrderID(), point.getRLID());
                    }
                    ACache.get(getActivity()).put("subscribeId", mOrderEntity.getOrderID() + "");
                    tvNetRlAddress.setText(point.getRLAddress());
                    tvNetRlAddress.setVisibility(View.VISIBLE);
                    tvNetRlInfo.setText(point.getRLName());
                    tvNetRlInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    return false;
                }

                @Override
                public boolean onRequestFailure(Object tag, HttpException e, String s) {
                    com.cydania.cydania.view.ToastUtil.show(getActivity(), "选择网点失败");
                    return false;
                }

                @Override
                public boolean onRequestError(Object tag, String errcode, String errmsg) {
                    ToastUtil.show(getActivity(), errcode);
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
            });
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (mOrderEntity == null) {
            hideRentalLocationListView();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_recommend_car:
                mapFragmentPresenter.getRecommendRentalLocation();
                break;
            case R.id.iv_fragment_map_location:
                // The location check runs again after the camera moves, and stations are fetched
                // only when it still passes and no order is active.
                if (AMapUtils.isNotLocation(getActivity())) {
                    new DialogUtil().showToastNormal(getActivity(), getActivity().getString(R.string.gps_ungelivable));
                } else {
                    changeCameraWithPara(new LatLng(AMapUtils.getMapLocation(getActivity()).getLatitude(), AMapUtils.getMapLocation(getActivity()).getLongitude()));
                    if (AMapUtils.isNotLocation(getActivity())) {
                        new DialogUtil().showToastNormal(getActivity(), getActivity().getString(R.string.gps_ungelivable));
                    } else {
                        if (mOrderEntity == null) {
                            mapFragmentPresenter.getRentALLocations(null);
                        }
                    }

                }
                break;
            case R.id.iv_fragment_map_sevice:
                // A logged-in user gets the customer activity, with the active order passed as
                // JSON when there is one. Otherwise the login screen opens.
                if (new UserInfoUtils(getActivity()).isSharedLogin()) {
                    Intent intent = new Intent(getActivity(), MyCustomerActivity.class);
                    if (mOrderEntity != null) {
                        intent.putExtra("OrderEntity", new Gson().toJson(mOrderEntity));
                    }
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iv_view_net_car_info_navi:
                if (point != null) {
                    NavigationView navigationView = new NavigationView(point, getActivity(), mCurrentView);
                    navigationView.createView();
                }
                break;
            case R.id.iv_view_net_rl_car_info_navi:
                // Unlike the pickup navigation case, this one builds the NavigationView without
                // checking point for null.
                NavigationView navigationView = new NavigationView(point, getActivity(), mCurrentView);
                navigationView.createView();
                break;
            case R.id.rl_view_rl_car_info:
                try {
                    if (mOrderEntity != null) {
                        Intent intent = new Intent(getActivity(), NetSearchActivity.class);
                        // The return location passed on is the one cached for this order id if
                        // present, otherwise the order's own RtRLId.
                        intent.putExtra("rlId", ACache.get(getActivity()).getAsString(mOrderEntity.getOrderID()) == null ? mOrderEntity.getRtRLId() : ACache.get(getActivity()).getAsString(mOrderEntity.getOrderID()));
                        intent.putExtra("getId", mOrderEntity.getEVCInfo().getRLID());
                        // "Choose" is set to false unless "subscribeId" matches this order, that
                        // is, unless a return location was already chosen for it.
                        if (ACache.get(getActivity()).getAsString("subscribeId") == null || (ACache.get(getActivity()).getAsString("subscribeId") != null && !ACache.get(
                                getActivity()).getAsString("subscribeId").equals(mOrderEntity.getOrderID()))) {
                            intent.putExtra("Choose", false);
                        }
                        intent.putExtra("type", "1");
                        // Started from the host activity with request code 1, so the result is
                        // delivered to the activity's onActivityResult.
                        getActivity().startActivityForResult(intent, 1);
                    }
                }catch(NullPointerException e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改图标状态
     */
    private BitmapDescriptor changeReturnLocationStatus(boolean isSelected, String num) {
        // A count of "0" always gets the icon_marker_man drawable, whatever isSelected is. Any
        // other value, including null, gets the selected or normal return icon. For example, ("0",
        // true) gives icon_marker_man, and ("3", true) gives icon_return_net_slected.
        BitmapDescriptor descriptor;
        if ("0".equals(num)) {
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, dp2px(getActivity(), 10), 0, 0);
            textView.setTextSize(Dimension.SP, 15);
            textView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.icon_marker_man));
            descriptor = BitmapDescriptorFactory.fromView(textView);
        } else {
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, dp2px(getActivity(), 10), 0, 0);
            textView.setTextSize(Dimension.SP, 15);
            textView.setBackgroundDrawable(getActivity().getResources().getDrawable(isSelected ? R.mipmap.icon_return_net_slected : R.mipmap.icon_return_net_normal));
            descriptor = BitmapDescriptorFactory.fromView(textView);
        }
        return descriptor;
    }
}
