/*
 * Shows a paged list of promotions with pull-to-refresh and load-more, backed by GoodActPresenter.
 * initData sets up the XRecyclerView, adapter and custom footer, then requests page 1.
 * getPromotionData sends the request, and its listener merges the page into the shared list,
 * updates pageNum and total, and switches between the list and the empty layout. The XRecyclerView
 * loading listener decides whether another page is needed. The footer callback changes the footer
 * view to match the loading state.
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
import com.cydania.cydania.business.messageCenter.presenter.GoodActPresenter;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.GoodActAdapter;
import com.cydania.cydania.model.entity.PromotionBean;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoodActFragment extends BaseFragment<GoodActPresenter> implements GoodActAdapter.OnMessageItemListener {
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    /**
     * True only for requests started by pull-to-refresh; it tells the response handler whether to
     * clear the list first and which completion call to make.
     */
    private boolean isRefresh = false;
    private CustomProgressDialog customProgressDialog;
    private List<PromotionBean.ListBean> list = new ArrayList<>();
    private GoodActAdapter adapter;
    /**
     * Last page that loaded successfully; load-more requests pageNum + 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int type = 1;
    private View mFooterView;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private MyFooterViewCallBack myFooterViewCallBack;
    /**
     * Total item count reported by the server; it is compared with list.size() to decide when to
     * stop paging.
     */
    private int total;

    @Override
    protected void initContentView(View viewContent) {
        mFooterView = View.inflate(getContext(), com.cydania.cydania.R.layout.footer_view, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(com.cydania.cydania.R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(com.cydania.cydania.R.id.listview_foot_text);
    }

    @Override
    protected int getContentView() {
        return com.cydania.cydania.R.layout.fragment_good_act;
    }

    @Override
    public void initData() {
        super.initData();
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        adapter = new GoodActAdapter(getContext(), list);
        adapter.setOnMessageItemListener(this);
        xRecyclerView.setAdapter(adapter);

        myFooterViewCallBack = new MyFooterViewCallBack();
        // The footer's look is controlled by MyFooterViewCallBack, using the views found in
        // initContentView.
        xRecyclerView.setFootView(mFooterView, myFooterViewCallBack);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getPromotionData(1);
            }

            @Override
            public void onLoadMore() {
                // Example: total 23, pageSize 10: after pages 1 and 2 the list holds 20, so page 3
                // is requested; once it holds 23, the next load-more sets no-more without a
                // request.
                if (list.size() >= total) {//如果已加载条数大于等于总条数
                    xRecyclerView.setNoMore(true);
                } else {
                    isRefresh = false;
                    getPromotionData(pageNum + 1);
                }
            }
        });
        // The first load runs with isRefresh false, so its response takes the load-more completion
        // branch and may mark no-more at once.
        showProgressDialog("", false);
        getPromotionData(1);
    }

    /**
     * The page is passed in, not read from pageNum, so a failed request leaves pageNum unchanged
     * and the same page is retried next time.
     */
    private void getPromotionData(final int page) {
        getPresenter().getPromotionData(page, pageSize, type, new OnUIListener<PromotionBean>() {
            @Override
            public void onSuccess(PromotionBean bean, int what) {
                hideProgressDialog();
                // xRecyclerView is nulled in onDestroyView, so a response that arrives after the
                // view is gone returns here. The dialog is still hidden first.
                if (xRecyclerView == null) {
                    return;
                }
                pageNum = page;

                // The list is cleared only when the refresh succeeds, so old items stay visible if
                // a refresh fails.
                if (isRefresh) {
                    list.clear();
                }
                if (bean != null) {
                    list.addAll(bean.getList());
                    // getTotal must hold a decimal integer; otherwise parseInt throws
                    // NumberFormatException.
                    total = Integer.parseInt(bean.getTotal());
                }

                if (list.size() != 0) {//有数据
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    // The adapter is null only after onDestroyView, so this branch rebuilds it.
                    // Normally the shared list is already bound and only needs
                    // notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new GoodActAdapter(getContext(), list);
                        adapter.setOnMessageItemListener(GoodActFragment.this);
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
                    //如果已加载条数大于等于总条数
                    if (list.size() >= total) {
                        xRecyclerView.setNoMore(true);
                    } else {
                        xRecyclerView.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(String str, int what) {
                hideProgressDialog();
                if (xRecyclerView == null) {
                    return;
                }
                // On error the list keeps its current items and the same empty or list visibility
                // rule is applied.
                new DialogUtil().showToastNormal(getActivity(), str);
                if (list.size() != 0) {//有数据
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new GoodActAdapter(getContext(), list);
                        adapter.setOnMessageItemListener(GoodActFragment.this);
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
                    //如果已加载条数大于等于总条数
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
    public void onResume() {
        super.onResume();
        //友盟添加统计
        MobclickAgent.onPageStart("活动精选页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟添加统计
        MobclickAgent.onPageEnd("活动精选页面");
    }

    @Override
    public void onDestroyView() {
        // The adapter and list are released before the recycler is destroyed. Setting the recycler
        // to null makes later responses return early.
        adapter = null;
        list.clear();
        if (xRecyclerView != null) {
            xRecyclerView.destroy();
            xRecyclerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public GoodActPresenter bindPresenter() {
        return new GoodActPresenter(getActivity());
    }

    /**
     * item点击事件
     * @param v
     * @param bean
     */
    @Override
    public void onMessageItemClick(View v, PromotionBean.ListBean bean) {
        // Items with an empty url do nothing. Otherwise the title and url go into the bundle for
        // OnlyShowH5Activity.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            startMyActivity(OnlyShowH5Activity.class, BundleUtils.getBundle("Only_H5_show", bean.getTitle(),
                    "only_h5_show_url", bean.getUrl()));
        }
    }

    /**
     * Changes the footer's visibility to match XRecyclerView's loading states. It relies on
     * mFooterProgress and mFooterText from initContentView.
     */
    class MyFooterViewCallBack implements CustomFooterViewCallBack {
        //正在加载更多数据
        @Override
        public void onLoadingMore(View yourFooterView) {
            yourFooterView.setVisibility(View.VISIBLE);
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText("正在加载更多的数据");
        }

        //加载完成
        @Override
        public void onLoadMoreComplete(View yourFooterView) {
            yourFooterView.setVisibility(View.GONE);
        }

        //没有更多数据
        @Override
        public void onSetNoMore(View yourFooterView, boolean noMore) {
            // A false noMore leaves the footer as it is.
            if (noMore) {
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了"); // 设置显示的内容
            }
        }
    }
}
