/*
 * Paged list of promotion messages with pull-to-refresh and load-more. initData sets up the
 * recycler, an adapter over the shared list, a custom footer and a loading listener, then shows a
 * progress dialog and requests page 1. getPromotionData asks the presenter for one page, and its
 * callback updates pageNum, list and total, switches between the list and the empty layout, and
 * tells the recycler whether the refresh or load-more has finished. isRefresh, set by the loading
 * listener and read by the callback, decides whether the list is cleared first and which
 * completion call is made. Tapping an item that has a URL opens it in a web page screen.
 */
package com.cydania.cydania.business.messageCenter.view;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.cydania.cydania.Tonglida.R;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.business.messageCenter.presenter.SystemMessagePresenter;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.SystemMessageAdapter;
import com.cydania.cydania.model.entity.PromotionBean;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageFragment extends BaseFragment<SystemMessagePresenter> implements SystemMessageAdapter.OnMessageItemListener {

    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    /**
     * Item count reported by the server, parsed from a string; paging stops once list.size()
     * reaches it.
     */
    private int total;
    private boolean isRefresh = false;
    /**
     * The same instance is handed to the adapter and never reassigned, so the adapter sees every
     * addAll and clear.
     */
    private List<PromotionBean.ListBean> list = new ArrayList<>();
    private SystemMessageAdapter adapter;
    /**
     * Last page loaded successfully; it changes only in onSuccess, so a failed load-more asks for
     * the same next page again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int type = 0;

    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private View mFooterView;
    private MyFooterViewCallBack myFooterViewCallBack;


    @Override
    protected void initContentView(View viewContent) {
        // The footer is inflated without a parent; initData passes it to setFootView, so it must
        // already exist by then.
        mFooterView = View.inflate(getContext(), com.cydania.cydania.R.layout.footer_view, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(com.cydania.cydania.R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(com.cydania.cydania.R.id.listview_foot_text);
    }

    @Override
    protected int getContentView() {
        return com.cydania.cydania.R.layout.fragment_system_message;
    }

    @Override
    public void initData() {
        super.initData();

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        adapter = new SystemMessageAdapter(getContext(), list);
        adapter.setOnMessageItemListener(this);
        xRecyclerView.setAdapter(adapter);
        myFooterViewCallBack = new MyFooterViewCallBack();
        xRecyclerView.setFootView(mFooterView, myFooterViewCallBack);
        // A pull reloads page 1 with isRefresh set. A load-more with total 25 and 20 items loaded
        // requests page 3, since pageNum is 2; with 30 of 25 items it only marks that there is no
        // more.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getPromotionData(1);
            }

            @Override
            public void onLoadMore() {
                if (list.size() >= total) {
                    xRecyclerView.setNoMore(true);
                } else {
                    isRefresh = false;
                    getPromotionData(pageNum + 1);
                }
            }
        });

        // The first load leaves isRefresh false, so its result is appended to the empty list and
        // ends in the load-more path. For example, a total of 8 with 8 items received calls
        // setNoMore(true).
        showProgressDialog("", false);
        getPromotionData(1);
    }


    private void getPromotionData(final int page) {
        getPresenter().getPromotionData(page, pageSize, type, new OnUIListener<PromotionBean>() {
            @Override
            public void onSuccess(PromotionBean bean, int tag) {
                // The dialog is hidden before the check, so it is dismissed even when the view has
                // been destroyed. onDestroyView sets xRecyclerView to null, which makes a late
                // response return here.
                hideProgressDialog();
                if (xRecyclerView == null) {
                    return;
                }
                pageNum = page;
                if (isRefresh) {
                    list.clear();
                }
                // A null bean leaves list and total unchanged, but pageNum has already moved to
                // page.
                if (bean != null) {
                    list.addAll(bean.getList());
                    total = Integer.parseInt(bean.getTotal());
                }

                if (list.size() != 0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    // If adapter is null, a new one is built over the same list; otherwise the
                    // adapter is only told that its data changed.
                    if (adapter == null) {
                        adapter = new SystemMessageAdapter(getContext(), list);
                        adapter.setOnMessageItemListener(SystemMessageFragment.this);
                        xRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    llEmptyLayout.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }

                // A refresh only ends the pull indicator. A load-more either marks the end or
                // hides the footer so that the next scroll can trigger another load.
                if (isRefresh) {
                    xRecyclerView.refreshComplete();
                } else {
                    if (list.size() >= total) {
                        xRecyclerView.setNoMore(true);
                    } else {
                        xRecyclerView.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(String error, int tag) {
                hideProgressDialog();
                if (xRecyclerView == null) {
                    return;
                }
                // After the toast, the same view-state logic runs on the unchanged list and total,
                // so the items already shown stay visible.
                new DialogUtil().showToastNormal(getActivity(), error);

                if (list.size() != 0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new SystemMessageAdapter(getContext(), list);
                        adapter.setOnMessageItemListener(SystemMessageFragment.this);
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
                } else {
                    if (list.size() >= total) {
                        xRecyclerView.setNoMore(true);
                    } else {
                        xRecyclerView.loadMoreComplete();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The list is emptied and the recycler destroyed; setting xRecyclerView to null is what
        // the pending callbacks check.
        adapter = null;
        list.clear();
        if (null != xRecyclerView) {
            xRecyclerView.destroy();
            xRecyclerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public SystemMessagePresenter bindPresenter() {
        return new SystemMessagePresenter(getActivity());
    }

    @Override
    public void onMessageItemClick(View v, PromotionBean.ListBean bean) {
        // Items without a URL are ignored; the title and URL travel in the bundle under the two
        // keys passed here.
        if(!TextUtils.isEmpty(bean.getUrl())){
            startMyActivity( OnlyShowH5Activity.class, BundleUtils.getBundle("Only_H5_show",bean.getTitle(),"only_h5_show_url",bean.getUrl()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("系统消息页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("系统消息页面");
    }

    /**
     * 底部的自定义
     */
    class MyFooterViewCallBack implements CustomFooterViewCallBack {

        /**
         * The footer is shown with its progress bar and a loading text. This also makes the
         * progress bar visible again after onSetNoMore hid it.
         */
        @Override
        public void onLoadingMore(View yourFooterView) {
            yourFooterView.setVisibility(View.VISIBLE);
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText("正在加载更多的数据");
        }

        @Override
        public void onLoadMoreComplete(View yourFooterView) {
            // The whole footer is hidden, including its progress bar and text.
            yourFooterView.setVisibility(View.GONE);
        }

        @Override
        public void onSetNoMore(View yourFooterView, boolean noMore) {
            // A false value leaves the footer as it is. A true value shows the footer with the
            // progress bar hidden and the end-of-data text, which stays visible because its
            // visibility is never cleared.
            if (noMore) {
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }
}
