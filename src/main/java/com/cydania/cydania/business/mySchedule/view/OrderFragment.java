/*
 * Shows the user's orders in a pull-to-refresh, load-more list. A refresh first fetches running
 * orders through the presenter, then page 1 of history orders, and rebuilds the list as running
 * orders followed by history rows. Load-more fetches the next history page and appends it. The
 * shared isRefresh flag, set by whichever gesture started the request, tells the history callbacks
 * whether to rebuild or append and which completion call to make. Paging stops once the list holds
 * the server total plus the number of running orders, and tapping an order opens a pay, detail or
 * cancel-detail screen chosen by its state.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.cydania.cydania.Tonglida.R;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.business.home.order.view.LongRentOrderPayActivity;
import com.cydania.cydania.business.home.pay.view.OrderPayActivity;
import com.cydania.cydania.business.mySchedule.presenter.OrderPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.OrderAdapter;
import com.cydania.cydania.model.entity.OrderEntityByMyTravel;
import com.cydania.cydania.model.entity.RowsEntity;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的行程Fragment
 */
public class OrderFragment extends BaseFragment<OrderPresenter> implements OrderAdapter.OnOrderDetailListener {
    /**
     * Backing list given to the adapter: running orders first, then every history page loaded so
     * far.
     */
    private List<OrderEntityByMyTravel> orderEntityList = new ArrayList<>();

    /**
     * Running orders from the last refresh; emptied when that fetch fails, so the refreshed list
     * then holds history only.
     */
    private List<OrderEntityByMyTravel> mHeadOrderList = new ArrayList<>();

    private OrderAdapter adapter;
    /**
     * Last history page loaded successfully; num is the page size sent with every history request.
     */
    private int page = 1;
    private int num = 10;
    /**
     * History total reported by the server, updated only by responses that carry rows.
     */
    private int total;
    /**
     * True for a refresh and false for a load-more; it starts true so the first load in initData
     * rebuilds the list.
     */
    private boolean isRefresh = true;
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    private MyFooterViewCallBack myFooterViewCallBack;
    private View mFooterView;

    private ProgressBar mFooterProgress;
    private TextView mFooterText;


    @Override
    protected void initContentView(View viewContent) {

        // initData hands this footer to setFootView, so it must already be inflated; its progress
        // bar and text are driven by MyFooterViewCallBack.
        mFooterView = View.inflate(getContext(), com.cydania.cydania.R.layout.footer_view,null);
        mFooterProgress = (ProgressBar)mFooterView.findViewById(com.cydania.cydania.R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(com.cydania.cydania.R.id.listview_foot_text);
    }

    @Override
    protected int getContentView() {
        return com.cydania.cydania.R.layout.fragment_order;
    }

    @Override
    public OrderPresenter bindPresenter() {
        return new OrderPresenter(getActivity());
    }

    @Override
    public void initData() {
        super.initData();
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);

        adapter = new OrderAdapter(getContext(), orderEntityList, this);
        xRecyclerView.setAdapter(adapter);

        myFooterViewCallBack = new MyFooterViewCallBack();
        xRecyclerView.setFootView(mFooterView,myFooterViewCallBack);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getRunningOrders();
            }

            @Override
            public void onLoadMore() {

                // Same end-of-list test as the success callback, so no request is sent once the
                // count has been reached.
                if(orderEntityList.size()>= (mHeadOrderList != null ?total + mHeadOrderList.size() : total)){
                    xRecyclerView.setNoMore(true);
                }else {
                    isRefresh = false;
                    // page only advances in the success callback, so a failed load-more asks for
                    // the same page again next time.
                    getHistoryOrder(page + 1);
                }
            }
        });
        // Both running-order callbacks go on to a history request, and both history callbacks hide
        // this dialog.
        showProgressDialog("",false);
        getRunningOrders();
    }

    /**
     * Starts every refresh: fetches running orders, then requests history page 1 whether that
     * fetch succeeds or fails.
     */
    private void getRunningOrders() {
        getPresenter().getRunningOrders(new OnUIListener<List<OrderEntityByMyTravel> >() {
            @Override
            public void onSuccess(List<OrderEntityByMyTravel> bean, int tag) {
                // Head orders are replaced before page 1 is requested, because that request
                // rebuilds the list from them.
                mHeadOrderList.clear();
                mHeadOrderList.addAll(bean);
                getHistoryOrder(1);
            }

            @Override
            public void onError(String error, int tag) {
                // A failed running-order fetch shows no error; the list is rebuilt from history
                // alone.
                mHeadOrderList.clear();
                getHistoryOrder(1);
            }
        });
    }


    /**
     * Fetches one history page of num rows. Each callback rebuilds or appends according to
     * isRefresh, switches between the list and the empty layout, and ends the list's refresh or
     * load-more state.
     */
    private void getHistoryOrder(final int pageTemp) {
        getPresenter().getHistoryOrder(pageTemp, num, new OnUIListener<RowsEntity<OrderEntityByMyTravel>>() {

            @Override
            public void onSuccess(RowsEntity<OrderEntityByMyTravel> rowsEntity, int tag) {
                hideProgressDialog();
                // pageTemp is final so the callback records the page that was actually requested.
                page = pageTemp;
                // A refresh clears everything and starts again from the running orders; a
                // load-more skips this and appends.
                if (isRefresh) {
                    orderEntityList.clear();
                    if(mHeadOrderList !=null) {
                        orderEntityList.addAll(mHeadOrderList);
                    }
                }

                // A missing or empty rows list appends nothing and leaves total unchanged.
                if (rowsEntity != null && rowsEntity.getRows()!=null && rowsEntity.getRows().size()!=0) {
                    orderEntityList.addAll(rowsEntity.getRows());
                    total = rowsEntity.getTotal();
                }
                if (orderEntityList!=null && orderEntityList.size()!=0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new OrderAdapter(getActivity(), orderEntityList, OrderFragment.this);
                        xRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    llEmptyLayout.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                // Only a refresh ends the pull-to-refresh header; the footer state is settled just
                // below.
                if (isRefresh) {
                    xRecyclerView.refreshComplete();
                }
                // Example: 2 running orders, total 25, num 10. Page 1 gives 12 items, and pages 2
                // and 3 give 22 and 27; at 27 >= 25 + 2 the list is marked as having no more.
                if(orderEntityList.size()>= (mHeadOrderList != null? total + mHeadOrderList.size():total)){
                    xRecyclerView.setNoMore(true);
                }else {
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onError(String error, int tag) {
                hideProgressDialog();
                // On failure a refresh still shows the running orders, while a load-more keeps the
                // items already shown.
                if (isRefresh) {
                    orderEntityList.clear();
                    if(mHeadOrderList !=null) {
                        orderEntityList.addAll(mHeadOrderList);
                    }
                }
                if (orderEntityList.size()!=0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new OrderAdapter(getActivity(), orderEntityList, OrderFragment.this);
                        xRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    llEmptyLayout.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                // Unlike the success path, a failed refresh only ends the header and makes no
                // end-of-list check.
                if (isRefresh) {
                    xRecyclerView.refreshComplete();
                } else if(orderEntityList.size()>= (mHeadOrderList != null? total + mHeadOrderList.size():total)){
                    xRecyclerView.setNoMore(true);
                }else{
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }


    @Override
    public void onOrderDetailClick(View v, OrderEntityByMyTravel orderEntityByMyTravel) {
        // An empty state does nothing. A running order (a state matching no branch below) finishes
        // the host activity, back to the map that shows it.
        if (!TextUtils.isEmpty(orderEntityByMyTravel.getOrderState())) {
            if ("15".equals(orderEntityByMyTravel.getOrderState())) {
                // Business type "1" goes to LongRentOrderPayActivity; any other value, null
                // included, goes to OrderPayActivity. Both read the id under "orderID".
                if(!"1".equals(orderEntityByMyTravel.getBusinessType())) {
                    Intent intent = new Intent(getContext(), OrderPayActivity.class);
                    intent.putExtra("orderID", orderEntityByMyTravel.getOrderID());
                    getActivity().startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), LongRentOrderPayActivity.class);
                    intent.putExtra("orderID",orderEntityByMyTravel.getOrderID());
                    getActivity().startActivity(intent);
                }


            } else if ("20".equals(orderEntityByMyTravel.getOrderState())) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // The detail and cancel-detail screens take the id under "OrderID", with a capital
                // O, unlike the pay screens.
                intent.putExtra("OrderID", orderEntityByMyTravel.getOrderID());
                getContext().startActivity(intent);
            }else if("99".equals(orderEntityByMyTravel.getOrderState())){
                Intent intent = new Intent(getContext(), OrderCancelDetailActivity.class);
                intent.putExtra("OrderID", orderEntityByMyTravel.getOrderID());
                getContext().startActivity(intent);
            }else {getActivity().finish();}
        }
    }

    /**
     * Footer callbacks from XRecyclerView: loading shows the progress bar and text, completion
     * hides the whole footer, and no-more shows the text without the progress bar.
     */
    class MyFooterViewCallBack implements CustomFooterViewCallBack{

        @Override
        public void onLoadingMore(View yourFooterView) {
            yourFooterView.setVisibility(View.VISIBLE);
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText("正在加载更多的数据");
        }

        @Override
        public void onLoadMoreComplete(View yourFooterView) {
            yourFooterView.setVisibility(View.GONE);
        }

        @Override
        public void onSetNoMore(View yourFooterView, boolean noMore) {
            // noMore false changes nothing, so the footer keeps the state set by the last
            // callback.
            if(noMore){
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are reported in pairs, with the same page name, from onResume
        // and onPause.
        MobclickAgent.onPageStart("我的订单页面"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的订单页面");
    }
}
