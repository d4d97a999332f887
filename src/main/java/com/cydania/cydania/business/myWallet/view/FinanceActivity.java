/*
 * Shows a paged list of finance records with pull-to-refresh and load-more. initData sets up the
 * XRecyclerView, its adapter and a custom footer, then shows a progress dialog and requests page
 * 1. getFinaceData asks FinancePresenter for one page of Rows items. Its callback appends to
 * financeEntityList, or clears it first on a refresh, records the page and total, switches between
 * the list and the empty layout, and tells the list which loading state has ended. The isRefresh
 * flag, set by the loading listener, carries the choice between replacing and appending into that
 * callback.
 */
package com.cydania.cydania.business.myWallet.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.cydania.cydania.Tonglida.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.myWallet.presenter.FinancePresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.FinanceAdapter;
import com.cydania.cydania.model.entity.FinanceEntity;
import com.cydania.cydania.model.entity.RowsEntity;
import com.cydania.cydania.utils.DialogUtil;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FinanceActivity extends BaseActivity<FinancePresenter> {

    @Bind(com.cydania.cydania.R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(com.cydania.cydania.R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(com.cydania.cydania.R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(com.cydania.cydania.R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(com.cydania.cydania.R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(com.cydania.cydania.R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    private View mFooterView;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private MyFooterViewCallBack myFooterViewCallBack;

    /**
     * Page is the last page that loaded successfully and changes only in onSuccess, so a failed
     * load-more asks for the same next page again. Rows is the page size sent with every request.
     */
    private int Page = 1;
    private int Rows = 10;
    private FinanceAdapter adapter;
    /**
     * Set to true by pull-to-refresh and to false by a load-more that requests a page. The first
     * load in initData leaves it false, so that load ends in the load-more branch rather than with
     * refreshComplete.
     */
    private boolean isRefresh = false;
    private List<FinanceEntity> financeEntityList = new ArrayList<>();
    /**
     * Record count from the last non-null result; load-more stops once the list holds this many.
     */
    private int total;

    @Override
    protected int bindLayout() {
        return com.cydania.cydania.R.layout.activity_finance;
    }

    @Override
    public FinancePresenter bindPresenter() {
        return new FinancePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("财务明细");
        mFooterView = View.inflate(this,com.cydania.cydania.R.layout.footer_view, null);
        mFooterProgress = (ProgressBar)mFooterView.findViewById(com.cydania.cydania.R.id.listview_foot_progress);
        mFooterText = (TextView)mFooterView.findViewById(com.cydania.cydania.R.id.listview_foot_text);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        adapter = new FinanceAdapter(this, financeEntityList);
        xRecyclerView.setAdapter(adapter);
        myFooterViewCallBack = new MyFooterViewCallBack();
        xRecyclerView.setFootView(mFooterView, myFooterViewCallBack);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getFinaceData(1);
            }

            @Override
            public void onLoadMore() {
                // Example with Rows 10 and total 25: after page 1 the list holds 10, so page 2 is
                // requested, then page 3 brings it to 25. The next pull reaches this check and
                // shows the no-more footer.
                if (financeEntityList.size() >= total) {
                    xRecyclerView.setNoMore(true);
                } else {
                    isRefresh = false;
                    getFinaceData(Page + 1);
                }
            }
        });
        // The dialog is hidden in both onSuccess and onError, so it stays up until the first
        // request answers either way.
        showProgressDialog("", false);
        getFinaceData(1);
    }

    /**
     * Callbacks the list makes around load-more: they show the footer with a spinner and loading
     * text while loading, hide it when done, and show the text alone when setNoMore(true) is
     * called.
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
            // setNoMore(false) changes nothing here, so the footer keeps whatever state the last
            // call left.
            if (noMore){
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }

    private void getFinaceData(final int page) {
        getPresenter().getFinanceData(page, Rows, new OnUIListener<RowsEntity<FinanceEntity>>() {
            @Override
            public void onSuccess(RowsEntity<FinanceEntity> result, int tag) {
                hideProgressDialog();
                Page = page;
                if (isRefresh) {
                    financeEntityList.clear();
                }
                // A null result leaves the list and total unchanged, so the screen keeps showing
                // what it held before.
                if (result != null) {
                    financeEntityList.addAll(result.getRows());
                    total = result.getTotal();
                }
                // The empty layout replaces the list only when no records are held at all,
                // including after a refresh that returned none.
                if (financeEntityList.size() != 0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new FinanceAdapter(FinanceActivity.this, financeEntityList);
                        xRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    llEmptyLayout.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                // The completion call follows isRefresh. A refresh ends its pull animation; a
                // load-more either marks the end once the list has reached total or just ends its
                // footer.
                if (isRefresh) {
                    xRecyclerView.refreshComplete();
                } else {
                    if (financeEntityList.size() >= total) {
                        xRecyclerView.setNoMore(true);
                    } else {
                        xRecyclerView.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(String error, int tag) {
                hideProgressDialog();
                new DialogUtil().showToastNormal(FinanceActivity.this,error);
                // On error the list keeps its earlier records. The same visibility and completion
                // steps as in onSuccess run, so the loading indicator does not stay active.
                if (financeEntityList.size() != 0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new FinanceAdapter(FinanceActivity.this, financeEntityList);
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
                    if (financeEntityList.size() >= total) {
                        xRecyclerView.setNoMore(true);
                    } else {
                        xRecyclerView.loadMoreComplete();
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same page name, and the two
        // strings must stay equal for the pair to match.
        MobclickAgent.onPageStart("账单明细页面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("账单明细页面");
        MobclickAgent.onPause(this);
    }
}
