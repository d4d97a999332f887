/*
 * Shows one rental order: its route on a map, pickup and return details, cost and discount lists,
 * deposit and parking-fee reimbursement state, and driven distance and energy. initData binds the
 * map, reads the order id and creates the trace client. Each onResume asks the presenter for the
 * order, marks the pickup and return points, fills the views, then requests the recorded GPS
 * track. A track of three or more points is drawn and split into groups sent for trace correction.
 * The trace callbacks share indexIncreate, sumDistance and myPointList to detect when all groups
 * have answered, then set the distance and energy labels.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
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
import com.bumptech.glide.Glide;
import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.view.impl.MvpActivity;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.mySchedule.presenter.OrderDetailPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.ExpenseInvoiceAdapter;
import com.cydania.cydania.model.adpater.MyDiscountAdapter;
import com.cydania.cydania.model.entity.HistoryTrackBean;
import com.cydania.cydania.model.entity.MyPoint;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.amap.OrderMapControlUtils;
import com.cydania.cydania.view.classview.MapContainerLayout;
import com.cydania.cydania.view.dialog.RetryMessageDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements MvpActivity.PermissionCallback,TraceListener {


    private static final String TAG = OrderDetailActivity.class.getSimpleName();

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
    @Bind(R.id.tv_takeCar_place)
    TextView tvTakeCarPlace;
    @Bind(R.id.tv_returnCar_place)
    TextView tvReturnCarPlace;
    @Bind(R.id.tv_takeCar_time)
    TextView tvTakeCarTime;
    @Bind(R.id.tv_returnCar_time)
    TextView tvReturnCarTime;
    @Bind(R.id.lv_cost_detail)
    ListView lvCostDetail;
    @Bind(R.id.tv_total_pay)
    TextView tvTotalPay;
    @Bind(R.id.lv_discount_detail)
    ListView lvDiscountDetail;
    @Bind(R.id.tv_real_pay)
    TextView tvRealPay;
    @Bind(R.id.tv_apply_for_money)
    TextView tvApplyForMoney;
    @Bind(R.id.tv_real_news_money)
    TextView tvRealNewsMoney;
    @Bind(R.id.iv_real_news_money_mark)
    ImageView ivRealNewsMoneyMark;
    @Bind(R.id.ll_parking_layout)
    LinearLayout llParkingLayout;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.tv_carNameWithNumber)
    TextView tvCarNameWithNumber;
    @Bind(R.id.iv_carImage)
    ImageView ivCarImage;

    @Bind(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @Bind(R.id.tv_this_trip)
    TextView tvThisTrip;
    @Bind(R.id.tv_this_energy)
    TextView tvThisEnergy;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.map_container_layout)
    MapContainerLayout mapContainerLayout;
    /**
     * Fetched lazily from the map fragment; cleared before each redraw so markers from an earlier
     * load do not pile up.
     */
    private AMap aMap;
    /**
     * Set only in the success callback of queryOrderBills and read by the click handlers and
     * getOrderPosHistory. Before the first successful load it is null.
     */
    private OrderDetailEntity orderDetailEntity;
    private ExpenseInvoiceAdapter expenseInvoiceAdapter;
    private MyDiscountAdapter adapter;
    /**
     * Reused backing list, cleared and refilled on every load so repeated resumes do not append
     * duplicate cost rows.
     */
    private List<OrderDetailEntity.ExpenseInvoiceBean> expenseInvoiceBeanList = new ArrayList<>();
    private String orderID;
    /**
     * Passed unchanged to queryOrderBills; nothing in this class assigns it.
     */
    private String PayInfo = "";

    /**
     * Both permissions are requested together, with tag 0, when the contact text is tapped.
     */
    private String[] permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE"};
    /**
     * Kilometres formatted with one decimal; empty means not yet known and shows "--". It is not
     * reset between resumes, so a later resume first shows the previous value until the new trace
     * answers.
     */
    private String finallyDistance = "";//行驶里程数最终值
    private String finallyEnergy = "";//耗电量最终值
    private LBSTraceClient mTraceClient;
    /**
     * Line id for the single unsplit query in the fallback path. Grouped queries use the 1-based
     * ids from checkLines instead.
     */
    private int LineID = -1;
    /**
     * Counts group queries that have answered, successes and failures alike. It is compared with
     * myPointList.size() to detect the last answer.
     */
    private int indexIncreate = 0;//行驶里程数查询次数
    /**
     * Sum in metres over the successful group answers only.
     */
    private int sumDistance = 0;//查询返回的行驶轨迹距离，单位m，如果包含多条轨迹，则距离累加
    /**
     * Group size and also the stride: group j starts at list index 300 * j.
     */
    private int bitNumber = 300;//轨迹纠偏进行分段
    /**
     * One entry per group, built by checkLines. Empty means the fallback single query is in
     * flight, which changes how the trace callbacks compute the total.
     */
    private List<MyPoint> myPointList;//轨迹分段列表
    @Bind(R.id.ll_deposit_layout)
    LinearLayout llDepositLayout;
    @Bind(R.id.tv_deposit_request)
    TextView tvDepositRequest;
    @Bind(R.id.tv_deposit_state_normal)
    TextView tvDepositStateNormal;
    @Bind(R.id.ll_deposit_state_error)
    LinearLayout llDepositStateError;
    @Bind(R.id.tv_parking_request)
    TextView tvParkingRequest;
    @Bind(R.id.tv_deposit_state_error_content)
    TextView tvDepositStateErrorContent;

    @Override
    protected int bindLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public OrderDetailPresenter bindPresenter() {
        return new OrderDetailPresenter(this);
    }

    /**
     * The map is set up first so settingMap receives a non-null aMap. The trace client is created
     * here, before onResume can reach initLocations, which needs it. A missing "OrderID" extra
     * leaves orderID null, and it is passed on as is.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setUpMapIfNeeded();
        OrderMapControlUtils.getInstance().settingMap(this, aMap);
        orderID=getIntent().getStringExtra("OrderID");
          getToolbarTitle().setText("订单详情");
        mTraceClient = new LBSTraceClient(getApplicationContext());//初始化汽车轨迹服务
    }
    /**
     * 绘制起点和终点标记
     * @param startLng
     * @param endLng*/
    private void drawBeginAndEndPoint(LatLng startLng, LatLng endLng) {
        // Two markers: the take-car icon at startLng and the return-car icon at endLng.
        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
        MarkerOptions markerOptionsStart = new MarkerOptions();
        BitmapDescriptor descrptorStart = BitmapDescriptorFactory.fromResource(R.mipmap.icon_order_takecar);
        markerOptionsStart.icon(descrptorStart).position(startLng);
        markerOptionsList.add(markerOptionsStart);

        MarkerOptions markerOptionsEnd = new MarkerOptions();
        BitmapDescriptor descrptorEnd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_order_returncar);
        markerOptionsEnd.icon(descrptorEnd).position(endLng);
        markerOptionsList.add(markerOptionsEnd);

        // The placed markers are read back below to build the camera bounds.
        ArrayList<Marker> markers = aMap.addMarkers(markerOptionsList, false);

        //将镜头缩放到包含所有点
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < markers.size(); i++) {
            builder.include(markers.get(i).getPosition());
        }
        // Bounds spanning both points. The camera animates to them with 32dp of padding, converted
        // to pixels, so neither marker sits on the map edge.
        LatLngBounds bounds = builder.build();

        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                bounds,
                DensityUtil.dip2px(this, 32)));


        // The scroll to top is posted so it runs after the pending layout pass. The null check
        // covers a callback arriving after unbind has cleared the field.
        if (scrollView != null) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }
    }
    /**
     * 查询订单行驶轨迹
     **/
    private void getOrderPosHistory(){
        ((OrderDetailPresenter)getPresenter()).queryOrderPosHistory(orderDetailEntity.getOrderInfo().getOrderID(), new OnUIListener<List<HistoryTrackBean>>() {
            @Override
            public void onSuccess(List<HistoryTrackBean> o, int tag) {
                // Null, empty, or fewer than three points leave the pickup and return markers
                // drawn by onResume unchanged; the null test must come first for size() to be
                // safe.
                if (o!=null&&!o.isEmpty()&&o.size()>2){
                    // Removes the markers placed from the order coordinates, so only the track and
                    // its own end markers remain.
                    aMap.clear();
                    List<LatLng> latLngs=new ArrayList<>();
                    for (HistoryTrackBean bean:o){
                        // Coordinates arrive as strings. parseDouble throws on a null or
                        // non-numeric value, which aborts this callback.
                        latLngs.add(new LatLng(Double.parseDouble(bean.getGcjGPSPoint().getLat()), Double.parseDouble(bean.getGcjGPSPoint().getLng())));
                    }
                    aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(DensityUtil.dip2px(OrderDetailActivity.this, 3))
                            .color(ColorUtils.getColor(OrderDetailActivity.this, R.color.poly_blue_line)));
                    // The list runs newest-first, so its last element becomes the start (take-car
                    // icon) and its first the end. For example, [P3, P2, P1] gives start P1 and
                    // end P3.
                    drawBeginAndEndPoint(new LatLng(Double.parseDouble(o.get(o.size()-1).getGcjGPSPoint().getLat()), Double.parseDouble(o.get(o.size()-1).getGcjGPSPoint().getLng())),
                            new LatLng(Double.parseDouble(o.get(0).getGcjGPSPoint().getLat()), Double.parseDouble(o.get(0).getGcjGPSPoint().getLng())));
                    // Distance correction runs only after the track has been drawn.
                    initLocations(o);
                }
            }

            // Errors are ignored: the order markers stay, and the distance labels keep "--" or
            // their earlier values.
            @Override
            public void onError(String error, int tag) {

            }
        });
    }
    /***
     * 返回的list最后一个元素为是第一个点，第一个元素为最后一个点*/
    private void initLocations(List<HistoryTrackBean> list){
        // The counters and groups are reset for each track, so the answer count starts from zero
        // for this run.
        indexIncreate = 0;//每循环一组用于计数刷新页面
        sumDistance=0;
        myPointList = new ArrayList<>();
        try {
            // Fills myPointList with one entry per group.
            checkLines(list);
            for (int j = 0; j < myPointList.size(); j++) {
                List<TraceLocation> lineList = new ArrayList<>();
                // Group j covers indices 300*j up to 300*j plus its count. With 700 points, group
                // 0 covers 0..299 and group 1 covers 300..699 (400 points).
                for (int i = (bitNumber * j); i < (bitNumber * j) + myPointList.get(j).getSize(); i++) {
                    TraceLocation mLocation = new TraceLocation();
                    mLocation.setLongitude(Double.parseDouble(list.get(i).getGcjGPSPoint().getLng()));
                    mLocation.setLatitude(Double.parseDouble(list.get(i).getGcjGPSPoint().getLat()));
                    lineList.add(mLocation);
                }
                // Answers arrive asynchronously through this activity's TraceListener methods,
                // each query carrying its group's line id. All groups are sent before any answer
                // is counted.
                mTraceClient.queryProcessedTrace(myPointList.get(j).getLineID(), lineList, LBSTraceClient.TYPE_AMAP, this);
            }
        }catch (Exception e){
            //如果分组出现异常，则不分组，使用默认的lineID进行纠偏查询
            myPointList.clear();
            // Any exception while grouping or parsing clears myPointList, which puts the callbacks
            // in single-query mode. The whole track is then resent as one query under LineID.
            List<TraceLocation> lineList = new ArrayList<>();
            for (HistoryTrackBean poiCarShowBean : list) {
                TraceLocation mLocation = new TraceLocation();
                mLocation.setLongitude(Double.parseDouble(poiCarShowBean.getGcjGPSPoint().getLng()));
                mLocation.setLatitude(Double.parseDouble(poiCarShowBean.getGcjGPSPoint().getLat()));
                lineList.add(mLocation);
            }
            mTraceClient.queryProcessedTrace(LineID, lineList, LBSTraceClient.TYPE_AMAP, this);
        }
    }
    /**
     * 根据返回集合数量判断分组方案
     *
     * @param list*/
    private void checkLines(List<HistoryTrackBean> list) {
        // Group count is list size divided by 300, rounded to nearest. For example, 750 gives 2.5,
        // so 3 groups of 300, 300 and 150. 700 gives 2.33, so 2 groups of 300 and 400. 1049 gives
        // 3 groups, the last holding 449.
        int number = (int) Math.round(list.size() / (bitNumber * 1.0));
        // Sizes below 450 round to 0 or 1 (100 points gives 0.33, then 0). All such sizes become
        // one group, id 1, holding every point.
        if (number <= 1) {
            myPointList.add(new MyPoint(1, list.size()));
        } else {
            for (int i = 0; i < number; i++) {
                if (i == number - 1) {
                    // The last group takes list.size() - 300*i, so the group counts always add up
                    // to the list size.
                    myPointList.add(new MyPoint(i + 1, list.size() - (bitNumber * i)));
                } else {
                    myPointList.add(new MyPoint(i + 1, bitNumber));
                }
            }
        }
    }

    /**
     * The same six ids the view binder wires to this method; dispatch is by view id.
     */
    @OnClick({R.id.toolbar_return_iv, R.id.iv_real_news_money_mark, R.id.tv_contact,R.id.tv_deposit_request,R.id.tv_parking_request,R.id.ll_deposit_state_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_deposit_request://押金申请
            {
                // The whole loaded order goes to the deposit screen as a JSON string under
                // "OrderDetailEntity".
                Intent intent = new Intent(this, DepositExpenseAccoutActivity.class);
                intent.putExtra("OrderDetailEntity", new Gson().toJson(orderDetailEntity));
                startActivity(intent);

            }

            break;
            case R.id.tv_parking_request://停车费申请
                // The parking screen gets only the order id, under "OrderId".
                startMyActivity(ParkExpenseAccountActivity.class, BundleUtils.getBundle("OrderId", orderDetailEntity.getOrderInfo().getOrderID()));
                break;
            case R.id.ll_deposit_state_error://查看被拒原因
                // The + "" turns a null reason into the text "null". The resubmit button dismisses
                // the dialog and opens the same deposit screen as the deposit request.
                new RetryMessageDialog(this)
                        .setMyTitle("无法退还")
                        .setMyMessage(orderDetailEntity.getOrderInfo().getReason()+"")
                        .setMySubmitText("重新申请")
                        .setSubmitClickListener(new RetryMessageDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v, Dialog dialog) {
                                dialog.dismiss();

                                startActivity(new Intent(OrderDetailActivity.this, DepositExpenseAccoutActivity.class).putExtra("OrderDetailEntity", new Gson().toJson(orderDetailEntity)));
                            }
                        }).show();
                break;
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_contact://进行拨号
                // Tag 0 comes back to onPermissionCallbackSuccess or onPermissionCallbackFail,
                // neither of which reads it.
                requestPermissionBySelf(permissions, this, 0);
                break;

        }
    }

    /**
     * 设置界面数据
     */
    private void initUIData() {
        // The deposit block appears only when business type is "1" and the order is paid ("1");
        // otherwise the whole block is hidden.
        if ("1".equals(orderDetailEntity.getOrderInfo().getBusinessType())&&"1".equals(orderDetailEntity.getOrderInfo().getIsPay())){
            llDepositLayout.setVisibility(View.VISIBLE);
            // A null or empty deposit state means no request yet, so only the request button
            // shows.
            if (TextUtils.isEmpty(orderDetailEntity.getOrderInfo().getDepositState())){
                tvDepositRequest.setVisibility(View.VISIBLE);
                llDepositStateError.setVisibility(View.GONE);
                tvDepositStateNormal.setVisibility(View.GONE);
            }else {
                tvDepositRequest.setVisibility(View.GONE);
                // For a rejection the row shows the rejected label from checkDepositState. The
                // reason itself appears in the dialog when the row is tapped.
                if ("2".equals(orderDetailEntity.getOrderInfo().getDepositState())) {//只显示被拒的原因
                    llDepositStateError.setVisibility(View.VISIBLE);
                    tvDepositStateNormal.setVisibility(View.GONE);
                    tvDepositStateErrorContent.setText(checkDepositState(orderDetailEntity.getOrderInfo().getDepositState()));
                } else {
                    // Any other non-empty state shows its label; an unknown code shows an empty
                    // label.
                    llDepositStateError.setVisibility(View.GONE);
                    tvDepositStateNormal.setVisibility(View.VISIBLE);
                    tvDepositStateNormal.setText(checkDepositState(orderDetailEntity.getOrderInfo().getDepositState()));
                }
            }
        }else {
            llDepositLayout.setVisibility(View.GONE);
        }
        // Reimbursement state "0" hides the parking request, and "1" with a paid order shows it.
        // Other combinations leave its visibility as it was. checkRealMoneyAndState, called below,
        // can override this from the exam state.
        if ("0".equals(orderDetailEntity.getOrderInfo().getReimState())){
            tvParkingRequest.setVisibility(View.GONE);
        }else if ("1".equals(orderDetailEntity.getOrderInfo().getReimState())&&"1".equals(orderDetailEntity.getOrderInfo().getIsPay())){
            tvParkingRequest.setVisibility(View.VISIBLE);
        }
        // Shows "--" or the previous run's values until the trace callbacks deliver new ones.
        initDistance();
        //-----------//这里初始化顶部
        tvOrderNumber.setText("订单号:" + orderDetailEntity.getOrderInfo().getOrderCode());

        //-----------//

        expenseInvoiceBeanList.clear();
        // addAll throws if getExpenseInvoice returns null.
        expenseInvoiceBeanList.addAll(orderDetailEntity.getExpenseInvoice());//订单费用

        expenseInvoiceAdapter = new ExpenseInvoiceAdapter(this, expenseInvoiceBeanList);
        lvCostDetail.setAdapter(expenseInvoiceAdapter);
        Common.setListViewHeightBasedOnChildren(lvCostDetail);

        List<OrderDetailEntity.DeductionBean> deductionBean = orderDetailEntity.getDeduction();
        adapter = new MyDiscountAdapter(this, deductionBean);
        lvDiscountDetail.setAdapter(adapter);
        Common.setListViewHeightBasedOnChildren(lvDiscountDetail);

        //底部header
        Glide.with(this).load(orderDetailEntity.getOrderInfo().getCarModelImg()).error(R.mipmap.car_default).into(ivCarImage);
        // Brand, model, " | " and licence are concatenated; any null part appears as "null".
        tvCarNameWithNumber.setText(orderDetailEntity.getOrderInfo().getEVCBName() + orderDetailEntity.getOrderInfo().getEVCMName() + " | " + orderDetailEntity.getOrderInfo().getEVCLicense());
        tvTakeCarPlace.setText(orderDetailEntity.getOrderInfo().getBeginRLAddress());//取车地点
        tvReturnCarPlace.setText(orderDetailEntity.getOrderInfo().getEndRLAddress());//还车地点
        tvTakeCarTime.setText(orderDetailEntity.getOrderInfo().getOrderStartTime());//开始时间
        tvReturnCarTime.setText(orderDetailEntity.getOrderInfo().getOrderEndTime());//归还时间

        // An empty bill amount shows "0元", otherwise the amount plus "元". An empty pay amount
        // shows blank.
        tvTotalPay.setText(TextUtils.isEmpty(orderDetailEntity.getOrderInfo().getBillAmount()) ? "0元" : orderDetailEntity.getOrderInfo().getBillAmount() + "元");//账单总额
        tvRealPay.setText(TextUtils.isEmpty(orderDetailEntity.getPayMoney()) ? "" : orderDetailEntity.getPayMoney() + "元");
        //-----------//这里初始化底部

        //报销金额和审核状态
        checkRealMoneyAndState(tvRealNewsMoney, ivRealNewsMoneyMark, orderDetailEntity.getOrderInfo());

        //-----------//

    }

    /**
     * Maps codes "0" to "5" to pending review, approved, rejected, refunding, refunded and refund
     * failed. Any other value, including null, gives "".
     */
    private String checkDepositState(String depositState) {
        if ("0".equals(depositState)) {
           return "待审核";

        } else if ("1".equals(depositState)) {
                return "审核通过";
        } else if ("2".equals(depositState)) {
               return "审核拒绝";
        } else if ("3".equals(depositState)) {
            return "退款中";
        } else if ("4".equals(depositState)) {
            return "退款成功";

        } else if ("5".equals(depositState)) {
           return "退款失败";
        }
      return "";
    }

    /**
     * 初始化里程数和耗电量
     */
    private void initDistance() {
        // Null or empty values show "--".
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

    /**
     * 设置报销申请金额、实际金额和审核状态显示字段
     *
     * @param textView
     * @param imageView
     * @param orderBean
     */
    private void checkRealMoneyAndState(TextView textView, ImageView imageView, OrderDetailEntity.OrderInfoBean orderBean) {
       // The parking block shows when reimbursement state is "1", or "0" with exam state 0, 1 or
       // 2. onResume hides the block first, so an order failing this test keeps it hidden. An
       // empty applied amount shows "0元".
       if ("1".equals(orderBean.getReimState())||
               ("0".equals(orderBean.getReimState())&&("0".equals(orderBean.getExamSate())
               ||"1".equals(orderBean.getExamSate())
               ||"2".equals(orderBean.getExamSate()))))
       {
           llParkingLayout.setVisibility(View.VISIBLE);
           tvApplyForMoney.setText(TextUtils.isEmpty(orderDetailEntity.getOrderInfo().getReimMoney()) ? "0元" : orderDetailEntity.getOrderInfo().getReimMoney() + "元");//申请金额
       }
        // Exam state "0" (pending) shows the processing text and hides both the mark and the
        // request button.
        if ("0".equals(orderBean.getExamSate())) {//申请状态  待审核
         textView.setText("处理中");
            imageView.setVisibility(View.GONE);
            tvParkingRequest.setVisibility(View.GONE);
        } else if ("1".equals(orderBean.getExamSate())) {//申请状态 审核通过
            // Approved shows the real amount, or "0元" when it is empty.
            textView.setText(TextUtils.isEmpty(orderBean.getRealMoney()) ? "0元" : orderBean.getRealMoney() + "元");
            imageView.setVisibility(View.GONE);
            tvParkingRequest.setVisibility(View.GONE);
        } else if ("2".equals(orderBean.getExamSate())) {//申请状态 审核拒绝
            // Rejected shows the mark and the request button so the user can apply again. Any
            // other exam value leaves the text unchanged.
            textView.setText("已拒绝");
            imageView.setVisibility(View.VISIBLE);
            tvParkingRequest.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置地图
     */
    private void setUpMapIfNeeded() {
        // Fetches the map only once, from the TextureMapFragment with id map.
        if (aMap == null) {
            aMap = ((TextureMapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpMapIfNeeded();

        // Analytics page tracking, ended in onPause.
        MobclickAgent.onPageStart("订单详情页面");
        MobclickAgent.onResume(this);

        showProgressDialog("",false);
        lvCostDetail.setClickable(false);
        lvDiscountDetail.setClickable(false);
        // Hidden before each load so checkRealMoneyAndState decides its visibility afresh.
        llParkingLayout.setVisibility(View.GONE);
        ((OrderDetailPresenter) getPresenter()).queryOrderBills(orderID, PayInfo, new OnUIListener<OrderDetailEntity>() {
            @Override
            public void onSuccess(OrderDetailEntity o, int tag) {
                // The dialog is hidden before the parsing below, which can throw.
                hideProgressDialog();
                orderDetailEntity = o;
                // Clears drawings left from an earlier resume.
                aMap.clear();
                // The pickup and return coordinates are strings; parseDouble throws on null or bad
                // values.
                drawBeginAndEndPoint(new LatLng(Double.parseDouble(o.getOrderInfo().getPickLatitude()), Double.parseDouble(o.getOrderInfo().getPickLongitute())),
                        new LatLng(Double.parseDouble(o.getOrderInfo().getReturnLatitude()), Double.parseDouble(o.getOrderInfo().getReturnLongitute())));
                // The UI is filled first. getOrderPosHistory then reads the order id from the
                // entity just stored.
                initUIData();
                getOrderPosHistory();
            }

            @Override
            public void onError(String error, int tag) {
                // On error only the dialog is hidden, and orderDetailEntity keeps its previous
                // value, null on the first load.
                hideProgressDialog();
            }
        });
        mapContainerLayout.setScrollView(scrollView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPermissionCallbackSuccess(int tag) {
        // Permission granted: opens the hotline dialog; the tag is not used.
        new DialogUtil().showCallHotLine(this);
    }

    @Override
    public void onPermissionCallbackFail(int tag) {
        new DialogUtil().showToastNormal(this, "权限不足，请重新申请权限");
    }

    /**
     * 行驶轨迹请求失败
     **/
    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
           // A failed group counts as answered but adds nothing to sumDistance. If groups of 4000
           // m and 2500 m succeed and the third fails, the last answer sets 6.5 km and energy 1.3.
           // In single-query mode this only refreshes the labels with whatever values they hold.
           indexIncreate++;
        if (myPointList.isEmpty()) {
            initDistance();
        } else if (indexIncreate == myPointList.size()) {
            // Energy is estimated as 0.2 per kilometre.
            double ds = (double) sumDistance / 1000;//里程数
            finallyDistance = String.format("%.1f", ds);
            finallyEnergy = String.format("%.1f", ds * 0.2);

            initDistance();
        }
    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waittingtime) {
        // Single-query mode: the one answer is the total. A distance of 0 or less keeps the
        // previous values.
        if (myPointList.isEmpty()) {
            if (distance > 0) {
                double ds = (double) distance / 1000;//里程数
                finallyDistance = String.format("%.1f", ds);
                finallyEnergy = String.format("%.1f", ds * 0.2);
            }
            initDistance();
        } else {
            // Grouped mode: answers are summed until all have arrived. For example, 12000, 8000
            // and 345 m give 20345, shown as "20.3"; energy 4.069 is shown as "4.1".
            indexIncreate++;
            sumDistance += distance;
            if (indexIncreate == myPointList.size()) {
                double ds = (double) sumDistance / 1000;//里程数
                finallyDistance = String.format("%.1f", ds);
                finallyEnergy = String.format("%.1f", ds * 0.2);
                initDistance();
            }
        }
    }
}
