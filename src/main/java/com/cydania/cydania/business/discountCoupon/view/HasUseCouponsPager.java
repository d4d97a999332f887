/*
 * Shows the user's used coupons as a paged list with pull-to-refresh and load-more, fetching pages
 * through the hosting CouponsListActivity's presenter. The loading listener and the response
 * callbacks share Page, total and isRefresh: a refresh requests page 1 and replaces the list,
 * while load-more requests the next page and appends to it. The success and error paths both
 * switch between the list and the empty layout and tell XRecyclerView whether more data remains.
 * initData must run before any load, since it builds the footer and adapter the callbacks use.
 */
package com.cydania.cydania.business.discountCoupon.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.base.BaseTabPager;
import com.cydania.cydania.business.discountCoupon.presenter.CouponsListPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.RowsEntity;
import com.cydania.cydania.model.entity.coupon.CouponBean;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HasUseCouponsPager extends BaseTabPager {

    XRecyclerView xRecyclerView;
    LinearLayout llEmptyLayout;

    private CouponsListAdapter adapter;
    private MyFooterViewCallBack myFooterViewCallBack;

    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private View mFooterView;

    /**
     * This is the last page that loaded successfully. Only onSuccess updates it, so a failed
     * load-more retries the same next page.
     */
    private int Page = 1;
    private int total;          //数据总数
    /**
     * Page size sent with every request.
     */
    private int Rows = 10;
    private int Flag = 0;       //优惠劵标识：0 已使用

    /**
     * The callbacks read this to decide whether to clear before adding and whether to end the
     * refresh animation. It starts true so the first load in initData replaces the list.
     */
    private boolean isRefresh = true;       //是否刷新数据

    private List<CouponBean> couponBeanList = new ArrayList<>();

    public HasUseCouponsPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.page_has_use_coupons, null);
    }

    @Override
    public void initData() {
        super.initData();
        // The footer view must exist before setFootView below receives it.
        initFootView();
        xRecyclerView = (XRecyclerView) mRootView.findViewById(com.cydania.cydania.Tonglida.R.id.xRecyclerView);
        llEmptyLayout = (LinearLayout) mRootView.findViewById(com.cydania.cydania.Tonglida.R.id.ll_empty_layout);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);

        // The adapter wraps couponBeanList itself, so the callbacks only change that list and
        // notify.
        adapter = new CouponsListAdapter(mContext, couponBeanList, CouponsListAdapter.CouponsType.HASUSED);
        xRecyclerView.setAdapter(adapter);

        myFooterViewCallBack = new MyFooterViewCallBack();
        xRecyclerView.setFootView(mFooterView, myFooterViewCallBack);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                ((CouponsListActivity) mContext).getCouponsDataCount();
                getVouchersList(1);
            }

            @Override
            public void onLoadMore() {
                // Example with total 25 and 10 rows: pages 1, 2 and 3 load 10, 10 and 5 items. At
                // 25 the next pull shows no-more instead of requesting page 4.
                if (couponBeanList.size() >= total) {
                    xRecyclerView.setNoMore(true);
                } else {
                    isRefresh = false;
                    getVouchersList(Page + 1);
                }
            }
        });

        getVouchersList(1);
    }

    private void getVouchersList(final int page) {
        CouponsListPresenter couponsListPresenter = (CouponsListPresenter) ((CouponsListActivity) mContext).getPresenter();
        couponsListPresenter.queryVouchersListByUserID(page, Rows, Flag, new OnUIListener<RowsEntity<CouponBean>>() {
            @Override
            public void onSuccess(RowsEntity<CouponBean> s, int tag) {
                // Page advances only after a response arrives, keeping it in step with what the
                // list holds.
                Page = page;
                if (isRefresh) {
                    couponBeanList.clear();
                }
                // A null response adds nothing and leaves total unchanged; after a refresh has
                // cleared the list, that shows the empty layout.
                if (s != null) {
                    couponBeanList.addAll(s.getRows());
                    total = s.getTotal();
                }

                if (couponBeanList.size() != 0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new CouponsListAdapter(mContext, couponBeanList, CouponsListAdapter.CouponsType.HASUSED);
                        xRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    llEmptyLayout.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }

                if (isRefresh) {
                    xRecyclerView.refreshComplete();
                }
                // Comparing the loaded size with the server total chooses between the no-more
                // footer and simply hiding the loading footer.
                if (couponBeanList.size() >= total) {
                    xRecyclerView.setNoMore(true);
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onError(String error, int tag) {
                // An error changes no data: the list keeps earlier rows, and the empty layout
                // shows only if nothing was loaded before.
                if (couponBeanList.size() != 0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new CouponsListAdapter(mContext, couponBeanList, CouponsListAdapter.CouponsType.HASUSED);
                        xRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    llEmptyLayout.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }

                // A failed refresh only ends the pull animation. A failed load-more recomputes the
                // footer state from the unchanged size and total.
                if (isRefresh) {
                    xRecyclerView.refreshComplete();
                } else {
                    if (couponBeanList.size() >= total) {
                        xRecyclerView.setNoMore(true);
                    } else {
                        xRecyclerView.loadMoreComplete();
                    }
                }

            }
        });
    }

    /**
     * 初始化footView
     */
    private void initFootView() {
        mFooterView = View.inflate(mContext, R.layout.footer_view, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(R.id.listview_foot_text);
    }

    /**
     * Only false has an effect: it swaps a visible empty layout back to the list. The null checks
     * cover calls made before initData has found the views.
     */
    public void setEmptyLayout(boolean b) {
        if (!b) {
            if (llEmptyLayout != null && xRecyclerView != null) {
                if (llEmptyLayout.getVisibility() == View.VISIBLE) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Drives the custom footer. Loading shows the progress and text, completion hides the footer,
     * and no-more keeps it visible with the progress hidden and an end-of-data message; noMore
     * false leaves it unchanged.
     */
    class MyFooterViewCallBack implements CustomFooterViewCallBack {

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
            if (noMore) {
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }
}
