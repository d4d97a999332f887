/*
 * Shows a second coupon list tab as a paged, pull-to-refresh XRecyclerView, falling back to an
 * empty-state layout when no rows exist. initData wires up the views, the adapter built with
 * CouponsType.USELESS and a custom footer, then requests page 1. Refresh and load-more both go
 * through getVouchersList, which calls the hosting CouponsListActivity's CouponsListPresenter with
 * the page, the page size and a flag of 2. The callback fills couponBeanList and decides from its
 * size against the server total whether more pages remain. Page, total and isRefresh are shared
 * between the listener and the callbacks.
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

public class UselessCouponsPager extends BaseTabPager {

    XRecyclerView xRecyclerView;

    LinearLayout llEmptyLayout;

    private CouponsListAdapter adapter;

    private View mFooterView;
    private MyFooterViewCallBack myFooterViewCallBack;
    /**
     * Server-side row count from the latest successful response; 0 until then, and it decides
     * whether load-more fires a request.
     */
    private int total;
    private TextView mFooterText;
    private ProgressBar mFooterProgress;

    /**
     * Page number of the most recent successful load; the next load-more requests Page + 1.
     */
    private int Page = 1;

    private int Rows = 10;

    /**
     * Query flag this pager always sends, which keeps its rows apart from the other tab's.
     */
    private int Flag = 2;

    /**
     * Decides whether a reply replaces (true) or extends (false) the list; initially true so the
     * first load in initData starts clean.
     */
    private boolean isRefresh = true;

    private List<CouponBean> couponBeanList = new ArrayList<>();


    public UselessCouponsPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.page_use_less_coupons, null);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Inflates the footer before setFootView uses mFooterView below.
        initFootView();
        xRecyclerView = mRootView.findViewById(com.cydania.cydania.Tonglida.R.id.xRecyclerView);
        llEmptyLayout = mRootView.findViewById(com.cydania.cydania.Tonglida.R.id.ll_empty_layout);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);

        adapter = new CouponsListAdapter(mContext, couponBeanList,CouponsListAdapter.CouponsType.USELESS);
        xRecyclerView.setAdapter(adapter);
        myFooterViewCallBack = new MyFooterViewCallBack();
        xRecyclerView.setFootView(mFooterView, myFooterViewCallBack);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to replace mode and asks the activity for refreshed counts before page 1
                // is reloaded.
                isRefresh = true;
                ((CouponsListActivity) mContext).getCouponsDataCount();
                getVouchersList(1);
            }

            @Override
            public void onLoadMore() {
                // With 30 rows held and total 30 this marks the list finished and sends nothing.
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

    /**
     * Relies on mContext being a CouponsListActivity whose getPresenter returns a
     * CouponsListPresenter; otherwise a ClassCastException is thrown.
     */
    private void getVouchersList(final int page) {
        ((CouponsListPresenter) (((CouponsListActivity) mContext).getPresenter())).queryVouchersListByUserID(page, Rows, Flag, new OnUIListener<RowsEntity<CouponBean>>() {
            @Override
            public void onSuccess(RowsEntity<CouponBean> s, int tag) {
                // Recorded only after success, so a failed load-more leaves Page as it was and the
                // same page is retried.
                Page = page;
                if (isRefresh) {
                    couponBeanList.clear();
                }
                // With a null response neither the rows nor total change.
                if (s != null) {
                    couponBeanList.addAll(s.getRows());
                    total = s.getTotal();
                }
                if (couponBeanList.size() != 0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new CouponsListAdapter(mContext, couponBeanList,CouponsListAdapter.CouponsType.HASUSED);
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
                // Example: total 12, page size 10; page 1 gives 10 < 12 so loading stays open, and
                // page 2 brings 12, which sets no-more.
                if (couponBeanList.size() >= total) {
                    xRecyclerView.setNoMore(true);
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onError(String error, int tag) {
                // An error keeps any rows already shown and shows the empty layout only if the
                // list is empty.
                if (couponBeanList.size() != 0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new CouponsListAdapter(mContext, couponBeanList,CouponsListAdapter.CouponsType.HASUSED);
                        xRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    llEmptyLayout.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                // After a failed refresh only the pull indicator stops; after a failed load-more
                // the footer is settled using the previous total.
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
     * Creates the shared footer and keeps its progress bar and text for the callback to toggle.
     */
    private void initFootView() {
        mFooterView= View.inflate(mContext, R.layout.footer_view, null);
        mFooterProgress=mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterText=mFooterView.findViewById(R.id.listview_foot_text);
    }
    /**
     * XRecyclerView drives this as the footer moves between loading, done and no-more.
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

        /**
         * Acts only when noMore is true: it hides the spinner and shows the end-of-list text.
         */
        @Override
        public void onSetNoMore(View yourFooterView, boolean noMore) {
            if (noMore) {
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }

    /**
     * Only a request to hide the empty layout does anything, and only once initData has looked up
     * both views.
     */
    public void setEmptyLayout(boolean visible) {
        if (visible == false) {
            if (llEmptyLayout != null) {
                if (xRecyclerView != null) {
                    if (llEmptyLayout.getVisibility() == View.VISIBLE) {
                        llEmptyLayout.setVisibility(View.GONE);
                        xRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
