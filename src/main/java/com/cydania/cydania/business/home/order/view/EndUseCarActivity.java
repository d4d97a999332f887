/*
 * Shows the summary after a car rental ends: a map with pick-up and return markers, the recorded
 * track, the trip distance and energy figures, and an ad banner. initData reads the intent and
 * either runs init at once or first opens the car evaluation screen, running init only when that
 * returns RESULT_OK. init sets up the map, trace client and banner, requests ads, and uses the
 * order detail from the intent or fetches it. initMapData then draws markers and fetches the
 * position history, which is split into chunks of 300 points and sent to the trace client.
 * onFinished and onRequestFailed share indexIncreate, sumDistance and myPointList to total the
 * chunks before the figures are shown.
 */
package com.cydania.cydania.business.home.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.presenter.EndUseCarPresenter;
import com.cydania.cydania.business.mySchedule.view.MyTravelActivity;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.model.entity.AdviseBean;
import com.cydania.cydania.model.entity.HistoryTrackBean;
import com.cydania.cydania.model.entity.MyPoint;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.GlideImageLoader;
import com.cydania.cydania.utils.amap.OrderMapControlUtils;
import com.cydania.cydania.view.classview.MapContainerLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 结束用车 视图模式
 */

public class EndUseCarActivity extends BaseActivity<EndUseCarPresenter> implements OnBannerListener, TraceListener {


    private static final String TAG = EndUseCarActivity.class.getSimpleName();
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_this_trip)
    LinearLayout llThisTrip;
    @Bind(R.id.ll_this_energy)
    LinearLayout llThisEnergy;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tv_backHome)
    TextView tvBackHome;
    @Bind(R.id.map_container_layout)
    MapContainerLayout mapContainerLayout;
    @Bind(R.id.tv_this_trip)
    TextView tvThisTrip;
    @Bind(R.id.tv_this_energy)
    TextView tvThisEnergy;
    /**
     * Filled by the ad response; its order matches the banner images, so a banner position indexes
     * straight into it in OnBannerClick.
     */
    private List<AdviseBean> mAdviseList = new ArrayList<>();
    /**
     * Banner slide interval in milliseconds, 4000 giving a 4 second pause per image.
     */
    private int delayMillis = 4000;

    /**
     * Fetched lazily by setUpMapIfNeeded; it must be non-null before init configures it or
     * anything is drawn.
     */
    private AMap aMap;

    private OrderDetailEntity mOrderDetailEntity;
    private String orderId;
    private LBSTraceClient mTraceClient;


    private List<MyPoint> myPointList;
    /**
     * Stays empty until the trace results arrive; initDistance shows "--" while it is empty.
     */
    private String finallyDistance = "";
    private String finallyEnergy = "";
    /**
     * Line id used only for the single whole-track query in the fallback path of initLocations.
     */
    private int LineID = -1;

    /**
     * Request code for the evaluation screen, matched in onActivityResult to resume setup.
     */
    private static final int REQ_JUMP = 0x01;

    @Override
    protected int bindLayout() {
        return R.layout.activity_end_use_car;
    }

    @Override
    public EndUseCarPresenter bindPresenter() {
        return new EndUseCarPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("结束用车");
        // Defaults to true, so an intent without this extra goes straight to the summary.
        boolean init = getIntent().getBooleanExtra("init", true);
        orderId = getIntent().getStringExtra("orderId");
        // The order detail may arrive as JSON; when it is absent it is fetched from the server in
        // init instead.
        String orderDetailEntityJson = getIntent().getStringExtra("OrderDetailEntity");
        if (TextUtils.isEmpty(orderDetailEntityJson)) {
            mOrderDetailEntity = null;
        } else {
            mOrderDetailEntity = new Gson().fromJson(orderDetailEntityJson, OrderDetailEntity.class);
        }

        if (init) {
            init();
        } else {
            // The summary is deferred: init runs only after this screen returns RESULT_OK.
            Intent intent = new Intent(this, CarEvaluateActivity.class);
            intent.putExtra("orderId", orderId);
            startActivityForResult(intent, REQ_JUMP);
        }

    }

    private void init() {
        setUpMapIfNeeded();
        // Created here because initLocations sends every trace query through it.
        mTraceClient = new LBSTraceClient(getApplicationContext());
        OrderMapControlUtils.getInstance().settingMap(this, aMap);
        // 设置样式
        banner.setBannerStyle(1);
        //设置轮播动画
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(delayMillis);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(this);

        String citycode = Common.getCityNo(EndUseCarActivity.this);

        ((EndUseCarPresenter) this.getPresenter()).requestAdvise(citycode, "2", new OnUIListener<List<AdviseBean>>() {
            @Override
            public void onSuccess(List<AdviseBean> result, int tag) {
                if (result == null || result.size() == 0) {
                    return;
                }
                mAdviseList.clear();
                mAdviseList.addAll(result);
                if (mAdviseList.isEmpty()) {
                    return;
                }
                List<String> imgList = new ArrayList<>();
                for (AdviseBean bean : mAdviseList) {
                    imgList.add(bean.getPicture());
                }
                // Images are added in mAdviseList order so banner positions line up with the list.
                banner.setImages(imgList).setImageLoader(new GlideImageLoader()).start();

            }

            @Override
            public void onError(String error, int tag) {

            }
        });

        // An intent-supplied detail skips the network call; otherwise the map is drawn only once
        // the query succeeds.
        if (mOrderDetailEntity != null) {
            initMapData();
        } else {
            ((EndUseCarPresenter) this.getPresenter()).queryOrderBills(orderId, null, new OnUIListener<OrderDetailEntity>() {
                @Override
                public void onSuccess(OrderDetailEntity result, int tag) {
                    hideProgressDialog();
                    mOrderDetailEntity = result;
                    // Clears the map before drawing so earlier overlays are not left behind.
                    aMap.clear();
                    initMapData();
                }

                @Override
                public void onError(String error, int tag) {
                    hideProgressDialog();
                }
            });
        }
    }

    private void initMapData() {
        initDistance();
        // Coordinates are strings; a null value makes parseDouble throw NullPointerException and
        // text that is not a number throws NumberFormatException. Markers from the order come
        // first, and the recorded track may replace them.
        drawBeginAndEndPoint(new LatLng(Double.parseDouble(mOrderDetailEntity.getOrderInfo().getPickLatitude()), Double.parseDouble(mOrderDetailEntity.getOrderInfo().getPickLongitute())),
                new LatLng(Double.parseDouble(mOrderDetailEntity.getOrderInfo().getReturnLatitude()), Double.parseDouble(mOrderDetailEntity.getOrderInfo().getReturnLongitute())));
        getOrderPosHistory();
    }

    private void initDistance() {
        // A figure shows "--" until a trace result fills it.
        if (TextUtils.isEmpty(finallyDistance)) {
            tvThisTrip.setText("--");
        } else {
            tvThisTrip.setText(finallyDistance + "");
        }
        if (TextUtils.isEmpty(finallyEnergy)) {
            tvThisEnergy.setText("--");
        } else {
            tvThisEnergy.setText(finallyEnergy + "");
        }
    }

    private void getOrderPosHistory() {
        ((EndUseCarPresenter) this.getPresenter()).queryOrderPosHistory(mOrderDetailEntity.getOrderInfo().getOrderID(),
                new OnUIListener<List<HistoryTrackBean>>() {
                    @Override
                    public void onSuccess(List<HistoryTrackBean> result, int tag) {
                        // An empty reply, or one with two or fewer points, draws no track and
                        // leaves the pick-up and return markers in place.
                        if (result == null || result.size() == 0) {
                            return;
                        }
                        if (result.size() > 2) {//添加历史轨迹
                            // Removes the order-info markers so the markers below sit at the first
                            // and last recorded points instead.
                            aMap.clear();
                            List<LatLng> latLngs = new ArrayList<>();
                            for (HistoryTrackBean bean : result) {
                                latLngs.add(new LatLng(Double.parseDouble(bean.getGcjGPSPoint().getLat()), Double.parseDouble(bean.getGcjGPSPoint().getLng())));
                            }
                            // The track is drawn 3dp wide in the blue line color, converted to
                            // pixels for the screen density.
                            aMap.addPolyline(new PolylineOptions()
                                    .addAll(latLngs).width(DensityUtil.dip2px(EndUseCarActivity.this, 3)).color(ColorUtils.getColor(EndUseCarActivity.this, R.color.poly_blue_line)));
                            drawBeginAndEndPoint(new LatLng(Double.parseDouble(result.get(0).getGcjGPSPoint().getLat()), Double.parseDouble(result.get(0).getGcjGPSPoint().getLng())),
                                    new LatLng(Double.parseDouble(result.get(result.size() - 1).getGcjGPSPoint().getLat()), Double.parseDouble(result.get(result.size() - 1).getGcjGPSPoint().getLng())));
                            initLocations(result);
                        }
                    }

                    @Override
                    public void onError(String error, int tag) {
                    }
                });
    }

    /**
     * Counts trace callbacks, successes and failures alike, for the current set of chunks; all
     * figures are shown when it reaches the chunk count.
     */
    private int indexIncreate = 0;
    /**
     * Distance summed from the successful chunk callbacks, divided by 1000 for display.
     */
    private int sumDistance = 0;

    /**
     * Chunk size for trace queries; checkLines and the index arithmetic in initLocations both
     * depend on it.
     */
    private int bitNumber = 300;

    /**
     * Chunk i covers points i*300 up to i*300 plus its size; for 750 points the chunks start at
     * indexes 0, 300 and 600, with sizes 300, 300 and 150, and get line ids 1 to 3.
     */
    private void initLocations(List<HistoryTrackBean> result) {
        // Counters are reset so callbacks from this run are totalled from zero.
        indexIncreate = 0;
        sumDistance = 0;
        myPointList = new ArrayList<>();
        try {
            checkLines(result);
            for (int i = 0; i < myPointList.size(); i++) {
                List<TraceLocation> traceLocationList = new ArrayList<>();
                for (int j = i * bitNumber; j < i * bitNumber + myPointList.get(i).getSize(); j++) {
                    TraceLocation location = new TraceLocation();
                    location.setLongitude(Double.parseDouble(result.get(j).getGcjGPSPoint().getLng()));
                    location.setLatitude(Double.parseDouble(result.get(j).getGcjGPSPoint().getLat()));
                    traceLocationList.add(location);
                }
                mTraceClient.queryProcessedTrace(myPointList.get(i).getLineID(), traceLocationList, 1, this);
            }
        } catch (Exception e) {
            myPointList.clear();
            List<TraceLocation> traceLocationList = new ArrayList<>();
            for (HistoryTrackBean bean : result) {
                TraceLocation location = new TraceLocation();
                location.setLongitude(Double.parseDouble(bean.getGcjGPSPoint().getLng()));
                location.setLatitude(Double.parseDouble(bean.getGcjGPSPoint().getLat()));
                traceLocationList.add(location);
            }
            mTraceClient.queryProcessedTrace(LineID, traceLocationList, 1, this);
        }
    }


    private void checkLines(List<HistoryTrackBean> result) {
        // The chunk count is size/300 rounded: 750 gives 2.5, which rounds to 3, while 449 gives
        // 1.497, which rounds to 1.
        double index = (double) result.size() / bitNumber;
        int number = (int) Math.round(index);
        // A count of one keeps all points in one chunk, so 449 points go in a single query.
        if (number <= 1) {
            myPointList.add(new MyPoint(1, result.size()));
        } else {
            for (int i = 0; i < number; i++) {
                if (i == (number - 1)) {
                    // The last chunk takes the remainder, so it can exceed 300: 700 points round
                    // to 2 chunks, of 300 and 400.
                    myPointList.add(new MyPoint(i + 1, result.size() - bitNumber * i));
                } else {
                    myPointList.add(new MyPoint(i + 1, bitNumber));
                }
            }

        }
    }

    /**
     * 绘制起止点
     */
    private void drawBeginAndEndPoint(LatLng start, LatLng finish) {

        ArrayList<MarkerOptions> markerOptionlst = new ArrayList<>();
        MarkerOptions repeatMarkerOption1 = new MarkerOptions();//起点
        BitmapDescriptor des3 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_order_takecar);
        repeatMarkerOption1.icon(des3).
                position(start);
        markerOptionlst.add(repeatMarkerOption1);

        MarkerOptions repeatMarkerOption2 = new MarkerOptions();//终点
        BitmapDescriptor des2 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_order_returncar);
        repeatMarkerOption2.icon(des2).
                position(finish);
        markerOptionlst.add(repeatMarkerOption2);


        // Passing false keeps the camera where it is; the bounds built below fit both markers
        // instead.
        ArrayList<Marker> markers = aMap.addMarkers(markerOptionlst, false);
        //初始化地图范围
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < markers.size(); i++) {
            builder.include(markers.get(i).getPosition());
        }

        // Animates the camera so both markers fit with a 32dp padding.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DensityUtil.dip2px(this, 32)));

    }


    /**
     * aMap初始化
     */
    private void setUpMapIfNeeded() {
        // The map is looked up only once; later calls, such as the one in onResume, reuse it.
        if (aMap == null) {
            aMap = ((TextureMapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpMapIfNeeded();
        // Autoplay restarts only after ads have loaded, matching the stopAutoPlay in onPause.
        if (!(mAdviseList == null || mAdviseList.size() == 0 || banner == null)) {
            banner.startAutoPlay();
        }
//友盟统计
        MobclickAgent.onPageStart("结束用车");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!(mAdviseList == null || mAdviseList.size() == 0 || banner == null)) {
            banner.stopAutoPlay();
        }
        MobclickAgent.onPageEnd("结束用车");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.toolbar_return_iv, R.id.tv_backHome})
    public void onClick(View view) {
        // Both the return arrow and the back-home text simply close the screen.
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_backHome:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Posts a finish event naming MyTravelActivity so that subscribers listening for that name
        // can react as this screen closes.
        EventBusUtil.sendEvent(new ActivityFinishEvent(MyTravelActivity.class.getSimpleName()));
        super.onDestroy();
    }


    @Override
    public void OnBannerClick(int position) {

        // Positions index mAdviseList; an ad with no link or no title is not opened.
        if (mAdviseList.isEmpty()) {
            return;
        }
        AdviseBean bean = mAdviseList.get(position);
        if (TextUtils.isEmpty(bean.getTurnUrl())) {
            return;
        }
        if (TextUtils.isEmpty(bean.getTitle())) {
            return;
        }
        Intent intent = new Intent(this, OnlyShowH5Activity.class);
        intent.putExtras(BundleUtils.getBundle("Only_H5_show", bean.getTitle(), "only_h5_show_url", bean.getTurnUrl()));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the evaluation screen runs init; any other result leaves
        // the map and figures unset.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_JUMP:
                    init();
                    break;
            }
        }
    }

    @Override
    public void onRequestFailed(int i, String s) {
        // A failed chunk counts toward completion but adds no distance: if 2 of 3 chunks return
        // 12000 and 8000 and one fails, the third callback shows "20.0" and energy "4.0".
        indexIncreate++;
        // With no chunks (the fallback path) the current values, or "--", are shown.
        if (myPointList == null || myPointList.size() == 0) {
            initDistance();
        } else {
            if (indexIncreate == myPointList.size()) {
                double a = (double) sumDistance / 1000.0;
                finallyDistance = String.format("%.1f", a);
                finallyEnergy = String.format("%.1f", a * 0.2);
                initDistance();
            }
        }
    }

    @Override
    public void onTraceProcessing(int i, int i1, List<LatLng> list) {

    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waittime) {
        // An empty list means the single whole-track query; a zero distance keeps the previous
        // values.
        if (myPointList.isEmpty()) {
            if (distance > 0) {
                // Example: a distance of 12345 gives 12.345, shown as "12.3", and energy 12.345 *
                // 0.2 = 2.469, shown as "2.5".
                double a = (double) distance / 1000;
                finallyDistance = String.format("%.1f", a);
                finallyEnergy = String.format("%.1f", a * 0.2);
            }
            initDistance();
        } else {
            // Chunk results are summed, and figures are shown only after the callback count equals
            // the number of chunks.
            indexIncreate++;
            sumDistance += distance;
            if (indexIncreate == myPointList.size()) {
                double a = (double) sumDistance / 1000.0;
                finallyDistance = String.format("%.1f", a);
                finallyEnergy = String.format("%.1f", a * 0.2);
                initDistance();
            }
        }
    }
}
