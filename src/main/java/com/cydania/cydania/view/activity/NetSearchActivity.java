/*
 * Lets the user search rental outlets near the device and pick one. onCreate binds views, reads
 * outlet ids and mode flags from the launching intent and runs a first search with any prefilled
 * text; the search button runs it again. geData checks network and location before sending the
 * query with the device coordinates. The ACXResponseListener callbacks then replace mList and
 * switch between the result list and an empty panel. SearchViewAdapter renders mList, and when a
 * row is chosen it broadcasts the outlet, caches its id and closes the screen; isUseful decides
 * whether a full outlet may still be chosen in return mode.
 */
package com.cydania.cydania.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.SearchEntity;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.model.order.OrderState;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.cydania.cydania.view.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the search button itself through View.OnClickListener, and receives HTTP results as the
 * listener that geData passes to HttpRequestUtils.
 */
public class NetSearchActivity extends AppCompatActivity implements View.OnClickListener, ACXResponseListener {

    @Bind(R.id.lin_activity_search_net_none_net)
    LinearLayout linActivitySearchNetNoneNet;
    @Bind(R.id.tv_layout_search_car_net_distance)
    TextView tvLayoutSearchCarNetDistance;
    @Bind(R.id.lin_layout_search_car_net_navigation)
    LinearLayout linLayoutSearchCarNetNavigation;
    @Bind(R.id.iv_layout_search_car_net)
    ImageView ivLayoutSearchCarNet;
    @Bind(R.id.tv_layout_search_car_net_name)
    TextView tvLayoutSearchCarNetName;
    @Bind(R.id.tv_item_search_car_net_adress)
    TextView tvItemSearchCarNetAdress;
    @Bind(R.id.cv_layout_search_net_current)
    CardView cvLayoutSearchNetCurrent;
    @Bind(R.id.lin_layout_current)
    LinearLayout linLayoutCurrent;
    @Bind(R.id.tv_recycle_show)
    TextView tvRecycleShow;
    @Bind(R.id.lin_recycle_show)
    LinearLayout linRecycleShow;
    @Bind(R.id.tv_activity_net_search_content)
    EditText tvActivityNetSearchContent;
    @Bind(R.id.btn_activity_search_sousuo)
    Button btnSearchSousuo;
    @Bind(R.id.id_recyclerview)
    RecyclerView lvNetSearchData;

    /**
     * Outlet id from the "rlId" extra. It is sent with the query, marks the current outlet that is
     * pulled out of the results, and isUseful lets it be chosen even with no free parking.
     */
    private String rlId;
    private View mParentView;
    private TextView tvNone;

    SearchViewAdapter adapter;

    /**
     * Starts empty so getItemCount returns 0 before the first response. onRequestSuccess replaces
     * the reference, and the adapter reads this field on every call, so it sees the new list.
     */
    private List<SearchEntity> mList = new ArrayList<>();

    private boolean isSelected;
    /**
     * Id from the "getId" extra. isUseful also lets this outlet be chosen without free parking,
     * but only while the running order is in CAR_SUBSCRIBE.
     */
    private String getId;
    /**
     * True whenever the intent carries any "type" extra, whatever its value. It enables the
     * current-outlet card, the no-parking icon and the parking check on click.
     */
    private boolean isRetrunCar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParentView = LayoutInflater.from(this).inflate(R.layout.activity_net_search, null);
        setContentView(mParentView);

        // This label is not a ButterKnife field, so it is looked up by hand. The failure callbacks
        // write the empty-result message into it.
        tvNone = (TextView) findViewById(R.id.tv_activity_search_net_none_net);
        // Binding must come before the lines below, which use btnSearchSousuo, lvNetSearchData and
        // linLayoutCurrent.
        ButterKnife.bind(this);

        btnSearchSousuo.setOnClickListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new SearchViewAdapter();
        lvNetSearchData.setLayoutManager(llm);
        lvNetSearchData.setAdapter(adapter);

        rlId = getIntent().getStringExtra("rlId");
        getId = getIntent().getStringExtra("getId");

        isRetrunCar = getIntent().getStringExtra("type") != null;

        // Text passed as EXTRA_TEXT prefills the search box, so the first geData call searches for
        // it. An empty or missing value leaves the box as laid out.
        String content = getIntent().getStringExtra(Intent.EXTRA_TEXT);

        if (!StringUtils.isEmpty(content)) {
            tvActivityNetSearchContent.setText(content);
        }

        // Searches at once, so the screen shows outlets without the user pressing search.
        geData();

        // Tapping the current-outlet card only closes the screen. Unlike a list row, it sends no
        // broadcast and caches nothing.
        linLayoutCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activity_search_sousuo:
                geData();
                break;

            default:
                break;
        }
    }

    //    网络请求
    private void geData() {
        // Network is checked before location, so with both unavailable only the network toast
        // appears. Either failure sends no request and leaves the shown list unchanged.
        if (!Common.isConnect(this)) {
            new DialogUtil().showToastNormal(this, getString(R.string.network_ungelivable));
        } else if (AMapUtils.isNotLocation(this)) {
            new DialogUtil().showToastNormal(this, getString(R.string.gps_ungelivable));
        } else {
            // Coordinates go as strings by appending "", with longitude before latitude in this
            // call. An empty trimmed search text is still sent.
            HttpRequestUtils.GetRentLocationByRLID_V20(this,
                    tvActivityNetSearchContent.getText().toString().trim(),
                    rlId,
                    AMapUtils.getMapLocation(this).getLongitude()+"",
                    AMapUtils.getMapLocation(this).getLatitude()+"",
                    Common.getCityNo(this), this);
        }

    }

    //    网络请求成功
    @Override
    public boolean onRequestSuccess(Object tag, Object result) {
        //收起键盘的方法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mParentView.getWindowToken(), 0);

        // Replaces the list the adapter reads; nothing is merged with earlier results.
        mList = (List<SearchEntity>) result;

        // "Choose" defaults to true, so the current outlet is pulled out unless the caller passes
        // false.
        isSelected = getIntent().getBooleanExtra("Choose", true);
        if (isRetrunCar&& isSelected && rlId != null) {
            tvRecycleShow.setText("推荐其他网点");
            // Walks the results for the entry whose RLID equals rlId, shows it in the top card and
            // removes it so it is not listed again below. If none matches, the top card keeps
            // whatever visibility it already had.
            for (int i = 0; i < mList.size(); i++) {
                //筛选出当前网点
                if (rlId.equals(mList.get(i).getRLID())) {
                    linLayoutCurrent.setVisibility(View.VISIBLE);
                    tvLayoutSearchCarNetName.setText(mList.get(i).getRLName());
                    tvItemSearchCarNetAdress.setText(mList.get(i).getRLAddress());
                    // List rows show the server's getDistance value, but this distance is computed
                    // from the device location to the outlet's AMap coordinates.
                    tvLayoutSearchCarNetDistance.setText(StringUtils.
                            getDistanceConvert(AMapUtils.getMapLocation(this).getLatitude(),
                                    AMapUtils.getMapLocation(this).getLongitude(), mList.get(i).getLatitude_AMap() + "",
                                    mList.get(i).getLongitude_AMap() + ""));
                    mList.remove(i);
                }
            }
        }
        // The refresh runs after the removal, so the list does not show the removed current
        // outlet.
        adapter.notifyDataSetChanged();
        // Success shows the list panel and hides the empty panel even when the list is empty.
        linRecycleShow.setVisibility(View.VISIBLE);
        linActivitySearchNetNoneNet.setVisibility(View.GONE);
        return false;
    }

    //    网络请求错误
    @Override
    public boolean onRequestFailure(Object tag, HttpException e, String s) {
        // A transport failure hides the list and fills tvNone from the none_net string, with the
        // search text as its format argument.
        linRecycleShow.setVisibility(View.GONE);
        tvNone.setText(getString(R.string.none_net, tvActivityNetSearchContent.getText().toString()));
        linActivitySearchNetNoneNet.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onRequestError(Object tag, String errcode, String errmsg) {
        linRecycleShow.setVisibility(View.GONE);
        // A server-reported error shows the raw search text in tvNone, without the none_net
        // wording used on failure.
        tvNone.setText(tvActivityNetSearchContent.getText().toString());
        linActivitySearchNetNoneNet.setVisibility(View.VISIBLE);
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

    /**
     * Wired to toolbar_return_iv by the generated binder, which debounces the click.
     */
    @OnClick(R.id.toolbar_return_iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Inner rather than static, so it reads the activity's mList and isRetrunCar on every bind and
     * click.
     */
    class SearchViewAdapter extends RecyclerView.Adapter<SearchViewAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SearchViewAdapter.MyViewHolder holder = new SearchViewAdapter.MyViewHolder(LayoutInflater.from(NetSearchActivity.this)
                    .inflate(R.layout.item_search_car_net, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tvName.setText(mList.get(position).getRLName());
            holder.tvAdress.setText(mList.get(position).getRLAddress());
            // Distance is the server value with "km" appended; it is not recomputed here.
            holder.tvDistance.setText(mList.get(position).getDistance() + "km");
            // The icon is set in both branches because holders are recycled; otherwise a row
            // reused from a full outlet would keep the icon.
            if (isRetrunCar && "0".equals(mList.get(position).getUsableParkingSpace())) {
                holder.ivNetIcon.setVisibility(View.VISIBLE);
            }else {
                holder.ivNetIcon.setVisibility(View.GONE);
            }

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In return mode a full outlet (UsableParkingSpace "0") is blocked only when
                    // isUseful returns true. Example: with rlId "A", a full row with RLID "A" gets
                    // false and is still chosen, while a full row with RLID "B" shows the
                    // none_park toast.
                    if (isRetrunCar && "0".equals(mList.get(position).getUsableParkingSpace()) && isUseful(mList.get(position).getRLID())) {
                        ToastUtil.show(NetSearchActivity.this, getString(R.string.none_park));
                    } else {
                        // The chosen outlet goes out in a "rentlocation.change" broadcast with the
                        // entity under "point", which relies on SearchEntity being Serializable.
                        // Its id is also cached as "returnid" before the screen closes.
                        Intent data = new Intent("rentlocation.change");
                        data.putExtra("point", (Serializable) mList.get(position));
                        ACache.get(NetSearchActivity.this).put("returnid", mList.get(position).getRLID());
                        sendBroadcast(data);
                        finish();
                    }


                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            CardView cardView;
            TextView tvName;
            TextView tvAdress;
            TextView tvDistance;
            ImageView ivNetIcon;

            /**
             * Child views are looked up once per holder and reused on every bind.
             */
            MyViewHolder(View view) {
                super(view);
                cardView = (CardView) view.findViewById(R.id.cv_item_search_net);
                tvName = (TextView) view.findViewById(R.id.tv_item_search_car_net_name);
                tvAdress = (TextView) view.findViewById(R.id.tv_item_search_car_net_adress);
                tvDistance = (TextView) view.findViewById(R.id.tv_item_search_car_net_distance);
                ivNetIcon = (ImageView) view.findViewById(R.id.iv_item_search_car_net);
            }

        }


    }

    /**
     * 判断网点是否可选
     */
    public boolean isUseful(String id) {
        // A null rlId matches no outlet. When getId is null the running order is never read,
        // because of the short-circuit.
        if (getId == null || !OrderState.CAR_SUBSCRIBE.equals(OrderAbs.getInstance(this).getRunningOrder().getOrderState())) {
            // A false result marks an exempt outlet, which the click handler lets through even
            // with no parking. In this branch only rlId is exempt.
            if (rlId != null && rlId.equals(id)) {
                return false;
            }
        } else {
            // While the running order is CAR_SUBSCRIBE, the getId outlet is exempt as well as
            // rlId; getId is non-null in this branch.
            if ((rlId != null && rlId.equals(id)) || getId.equals(id)) {
                return false;
            }
        }


        // Any other id returns true, so a full outlet with that id is refused on click.
        return true;
    }
}
