/*
 * A location search screen. It sends the typed keyword and the current map location to the backend
 * and fills a list from the reply. When a search keyword has been entered, it also appends place
 * suggestions from the AMap input-tips service. Intent extras set the rent mode, the point ids
 * rlId and getId, and whether this is a return-car search; these flags shape both the request and
 * what a tapped row does. mList is shared by the adapter, the HTTP callbacks and the suggestions
 * callback: the HTTP callback rewrites it first, and suggestions are appended afterwards.
 */
package com.cydania.cydania.business.home.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.adpater.NetSearchListAdapter;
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
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.ToastUtils;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for both the backend request and the suggestions request, so
 * both kinds of result land in the callbacks below.
 */
public class NetSearchActivity extends BaseActivity implements Inputtips.InputtipsListener, ACXResponseListener {
    private static final String TAG = NetSearchActivity.class.getSimpleName();
    @Bind(R.id.btn_activity_search_cancle)
    Button btnActivitySearchCancle;
    @Bind(R.id.tv_activity_net_search_content)
    EditText tvActivityNetSearchContent;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.lin_activity_search_net_none_net)
    LinearLayout linActivitySearchNetNoneNet;
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.lin_recycle_show)
    LinearLayout linRecycleShow;
    private NetSearchListAdapter adapter;
    private List<SearchEntity> mList = new ArrayList<>();
    /**
     * rlId and getId come from the intent and go to the adapter, the request and isUseful.
     * isUseful calls equals on rlId, so rlId must be set whenever a return-car search can show a
     * full point.
     */
    private String rlId;
    private String getId;
    private LocalBroadcastManager broadcastManager;
    private boolean isShortRent;//是否是短租
    /**
     * Set only when isShortRent is true. Otherwise it stays false, but it is still forwarded to
     * RentNetByAddressActivity.
     */
    private boolean isCharge;//是否充电
    private boolean isReturnCar=false;
    /**
     * Holds the keyword from the last keyboard search action and changes nowhere else. The backend
     * request reads the field text directly, while this value decides whether suggestions are
     * fetched.
     */
    String nowStr="";
    private boolean needLongRent=false;//长租车辆，是否需要长租预约车子
    /**
     * Only handed to the adapter.
     */
    private boolean isIgnore = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_net_search;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so an ActivityFinishEvent can close the
        // screen while it is alive.
        EventBusUtil.register(this);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        rlId = getIntent().getStringExtra("rlId");
        getId = getIntent().getStringExtra("getId");
        // isShortRent defaults to true when the caller omits it.
        isShortRent = getIntent().getBooleanExtra("isShortRent", true);
        needLongRent = getIntent().getBooleanExtra("needLongRent", false);
        isIgnore = getIntent().getBooleanExtra("isIgnore", false);
        // A running order in the CAR_SUBSCRIBE state forces isCharge to true whatever the caller
        // passed. Otherwise the extra decides, defaulting to true.
        if(isShortRent){
            //判断当前订单是否处于预约状态
            if (OrderAbs.getInstance(NetSearchActivity.this).getRunningOrder()!=null && OrderState.CAR_SUBSCRIBE.equals(OrderAbs.getInstance(NetSearchActivity.this).getRunningOrder().getOrderState())) {//预约中
                isCharge = true;
            } else {//由调用方决定
                isCharge = getIntent().getBooleanExtra("isCharge", true);
            }
        }
        // True whenever the caller passed any "type" extra, whatever its value.
        isReturnCar=getIntent().getStringExtra("type")==null?false:true;
        tvActivityNetSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard search action triggers a query. Other actions return false, so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideIputKeyboard(NetSearchActivity.this);
                    nowStr = tvActivityNetSearchContent.getText().toString().trim();
                    if(nowStr.length()>0){
                        ivClear.setVisibility(View.VISIBLE);
                    }else {
                        ivClear.setVisibility(View.GONE);
                    }
                    geData();
                    return true;
                }
                return false;
            }
        });
        // The adapter shares mList, so every callback mutates the list and then calls
        // notifyDataSetChanged.
        adapter = new NetSearchListAdapter(this, mList, isReturnCar,isShortRent,isIgnore,getId);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap has three outcomes. A return-car row with a usable parking count of zero
                // or less, whose id passes isUseful, only shows the none_park toast. A return-car
                // row with an empty RLID, such as a suggestion row (whose RLID is never set here),
                // opens RentNetByAddressActivity. Any other row is broadcast and the screen
                // closes.
                SearchEntity entity = mList.get(i);
                LogTools.logd(TAG, "SearchEntity:" + entity.toString());
                // Short-circuiting means parseInt runs only for a return-car search with a
                // non-empty count. For example, "0" or "-1" reaches isUseful, while an empty count
                // skips the toast branch.
                if(isReturnCar&&!TextUtils.isEmpty(entity.getUsableParkingSpace())&&Integer.parseInt(entity.getUsableParkingSpace())<=0&&isUseful(entity.getRLID())){
                    ToastUtils.show(NetSearchActivity.this, getResources().getString(R.string.none_park));
                }else{
                    if(isReturnCar&&TextUtils.isEmpty(entity.getRLID())){//选择虚拟网点
                        Intent intent =new Intent(NetSearchActivity.this,RentNetByAddressActivity.class);
                        intent.putExtra("CityCode", entity);
                        intent.putExtra("isCharge", isCharge);
                        intent.putExtra("RLID", rlId);
                        intent.putExtra("isShortRent", isShortRent);
                        intent.putExtra("needLongRent", needLongRent);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent();
                        if (isShortRent) {
                            // The action and the cache key depend on the rent mode, so short-rent
                            // and long-rent listeners each get only their own selection. Rows
                            // without an RLID are broadcast but not cached.
                            intent.setAction(Constant.BROADCAST_ACTION_SEARCH_BROAD);
                            if (!TextUtils.isEmpty(entity.getRLID())){
                                ACache.get(NetSearchActivity.this).put("returnid",entity.getRLID());
                            }
                        } else {
                            intent.setAction(Constant.BROADCAST_ACTION_SEARCH_BROAD_LONG);
                            if (!TextUtils.isEmpty(entity.getRLID())){
                                ACache.get(NetSearchActivity.this).put("longreturnid",entity.getRLID());
                            }
                        }
                        intent.putExtra("point", entity);
                        // sendBroadcastSync runs the receivers before returning, so they see the
                        // point before finish closes this screen.
                        broadcastManager.sendBroadcastSync(intent);
                        finish();
                    }
                }
            }
        });
        // nowStr is still empty at this point, so the first load never fetches suggestions.
        geData();
    }

    /**
     * With no network or no location fix it only shows a toast and sends nothing, so the list
     * keeps its previous rows.
     */
    private void geData(){
        if (!Common.isConnect(this)) {
            new DialogUtil().showToastNormal(this, getString(R.string.network_ungelivable));
        } else if (AMapUtils.isNotLocation(this)){
            new DialogUtil().showToastNormal(this, getString(R.string.gps_ungelivable));
        }else{
            // The two flag arguments come from the rent mode. Short rent sends "" when charging
            // and "0" when not, with "" in the second slot. Long rent sends "" in the first slot
            // and "1" only when needLongRent is set. For example, short rent with isCharge false
            // gives "0","", and long rent with needLongRent true gives "","1". Location is passed
            // as longitude, then latitude.
            HttpRequestUtils.GetRentLocationByRLID_V20(this,tvActivityNetSearchContent.getText().toString().trim(),rlId,AMapUtils.getMapLocation(this).getLongitude()+"",AMapUtils.getMapLocation(this).getLatitude()+"",Common.getCityNo(this), isShortRent ? isCharge?"":"0":"", isShortRent ? "" :needLongRent? "1":"", this);
        }

    }

    /**
     * Replaces the list with the backend rows. When a keyword is set, the refresh is left to
     * onGetInputtips, which appends suggestions after these rows.
     */
    @Override
    public boolean onRequestSuccess(Object tag, Object result) {
        List<SearchEntity> temp = (List<SearchEntity>) result;
        mList.clear();
        mList.addAll(temp);
        if (!StringUtils.isEmpty(nowStr)) {
            getInfoByAMAP(nowStr);
        } else {
            adapter.notifyDataSetChanged();
            if (mList.size() > 0) {
                if (linRecycleShow != null) linRecycleShow.setVisibility(View.VISIBLE);
                if (linActivitySearchNetNoneNet != null) linActivitySearchNetNoneNet.setVisibility(View.GONE);
            } else {
                if (linRecycleShow != null) linRecycleShow.setVisibility(View.GONE);
                if (linActivitySearchNetNoneNet != null) linActivitySearchNetNoneNet.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    /**
     * The old rows are dropped, but suggestions are still fetched when a keyword is set, so
     * addresses can still be picked without backend results.
     */
    @Override
    public boolean onRequestFailure(Object tag, HttpException exception, String msg) {
        mList.clear();
        if (!StringUtils.isEmpty(nowStr)) {
            getInfoByAMAP(nowStr);
        } else {
            adapter.notifyDataSetChanged();
            if (mList.size() > 0) {
                if (linRecycleShow != null) linRecycleShow.setVisibility(View.VISIBLE);
                if (linActivitySearchNetNoneNet != null) linActivitySearchNetNoneNet.setVisibility(View.GONE);
            } else {
                if (linRecycleShow != null) linRecycleShow.setVisibility(View.GONE);
                if (linActivitySearchNetNoneNet != null) linActivitySearchNetNoneNet.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    /**
     * Handled the same way as onRequestFailure.
     */
    @Override
    public boolean onRequestError(Object tag, String status, String msg) {
        mList.clear();
        if (!StringUtils.isEmpty(nowStr)) {
            getInfoByAMAP(nowStr);
        } else {
            adapter.notifyDataSetChanged();
            if (mList.size() > 0) {
                if (linRecycleShow != null) linRecycleShow.setVisibility(View.VISIBLE);
                if (linActivitySearchNetNoneNet != null) linActivitySearchNetNoneNet.setVisibility(View.GONE);
            } else {
                if (linRecycleShow != null) linRecycleShow.setVisibility(View.GONE);
                if (linActivitySearchNetNoneNet != null) linActivitySearchNetNoneNet.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    /**
     * Cancel, progress and start events need no handling here.
     */
    @Override
    public boolean onRequestCancelled(Object tag) {
        return false;
    }

    @Override
    public boolean onRequestLoading(Object tag, long totalLength, long loadedLength, boolean isUpload) {
        return false;
    }

    @Override
    public boolean onRequestStart(Object tag) {
        return false;
    }

    @OnClick({R.id.btn_activity_search_cancle, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_activity_search_cancle:
                finish();
                break;
            case R.id.iv_clear:
                tvActivityNetSearchContent.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        if(list.size()>0){
            for(Tip tip:list){
                SearchEntity info =new SearchEntity();
                info.setRLName(tip.getName());
                info.setRLAddress(tip.getDistrict());
                info.setCityCode(tip.getAdcode());
                if(tip.getPoint()!=null){
                    info.setLatitude_AMap(tip.getPoint().getLatitude());
                    info.setLongitude_AMap(tip.getPoint().getLongitude());
                }
                if(tip.getPoint()!=null){
                    // Distance runs from the tip's point to the current map location, which is
                    // passed as latitude, then longitude.
                    info.setDistance(StringUtils.getDistanceConvert(tip.getPoint().getLatitude(),tip.getPoint().getLongitude(), AMapUtils.getMapLocation(this).getLatitude()+"",  AMapUtils.getMapLocation(this).getLongitude()+""));
                    mList.add(info);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Visibility counts backend and suggestion rows together. For example, zero backend rows
        // plus two located tips still shows the list.
        if (mList.size() > 0) {
            linRecycleShow.setVisibility(View.VISIBLE);
            linActivitySearchNetNoneNet.setVisibility(View.GONE);
        } else {
            linRecycleShow.setVisibility(View.GONE);
            linActivitySearchNetNoneNet.setVisibility(View.VISIBLE);
        }

    }

    public void getInfoByAMAP(String key) {
        // Suggestions are limited to the city of the current map location. The request is
        // asynchronous and answers through onGetInputtips.
        InputtipsQuery inputquery = new InputtipsQuery(key, AMapUtils.getMapLocation(this).getCity());
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }
    /**
     * Returns false when id equals rlId. It also returns false when id equals getId, provided
     * getId is set and the running order (short rent) or running long-rent order is in
     * CAR_SUBSCRIBE. For example, with rlId "A", getId "B" and a subscribed order, both "A" and
     * "B" give false and "C" gives true. Whenever getId is non-null, a running order of the
     * matching kind must exist.
     */
    public boolean isUseful(String  id){
        boolean useful=true;
        if(isShortRent){
            if (getId != null && OrderState.CAR_SUBSCRIBE.equals(OrderAbs.getInstance(NetSearchActivity.this).getRunningOrder().getOrderState())) {
                if(rlId.equals(id) || getId.equals(id)){
                    useful=false;
                }
            }else{
                if(rlId.equals(id)){
                    useful=false;
                }
            }
        }else{
            if (getId != null && OrderState.CAR_SUBSCRIBE.equals(OrderAbs.getInstance(NetSearchActivity.this).getRunningLongRentOrder().getOrderInfo().getOrderState())) {
                if(rlId.equals(id) || getId.equals(id)){
                    useful=false;
                }
            } else {
                if(rlId.equals(id)){
                    useful=false;
                }
            }
        }
        return useful;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(ActivityFinishEvent event) {
        //直接finish
        if (event != null && event.getClassNameList().contains(NetSearchActivity.class.getSimpleName())) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause, so the analytics page time
        // covers only the visible period.
        MobclickAgent.onPageStart("搜索网点页面");
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索网点页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event is delivered to a destroyed
        // activity.
        EventBusUtil.unregister(this);
        broadcastManager = null;
        hideIputKeyboard(this);
        super.onDestroy();
    }
    @Override
    public void hideIputKeyboard(final Context context) {
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager mInputKeyBoard = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                if (activity.getCurrentFocus() != null) {
                    mInputKeyBoard.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }
        });
    }
}
