/*
 * Shows a paged list of IllegalCarEntity.ListBean records loaded through IllegalPresenter, with
 * pull-to-refresh, load-more and an empty-state layout. initData sets up the list, footer and
 * listeners, then requests page 1. Each response in getIllegal either replaces or extends the
 * shared list, depending on isRefresh, and then sets the visibility and the refresh or no-more
 * state. Tapping an item opens a detail screen keyed by its id. Bus events of type 2 change the
 * state of the matching item in place. initContentView must inflate mFooterView before initData
 * passes it to setFootView.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.cydania.cydania.Tonglida.R;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.business.mySchedule.presenter.IllegalPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.IllegalAdapter;
import com.cydania.cydania.model.entity.IllegalCarEntity;
import com.cydania.cydania.model.entity.MyTravelEvent;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.EventBusUtil;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IllegalFragment extends BaseFragment<IllegalPresenter> implements IllegalAdapter.OnIllegalClickListener {

    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    private IllegalAdapter adapter;
    /**
     * Backing list handed to the adapter; every update changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<IllegalCarEntity.ListBean> list = new ArrayList<>();
    /**
     * Last page that loaded successfully; it is set only on success, so a failed load-more asks
     * for the same next page again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total record count reported by the server. It starts at 0, so until a response arrives
     * list.size() >= total holds and load-more reports no more data.
     */
    private int total;
    /**
     * Chooses between clearing the list (refresh) and appending to it (load-more) when a response
     * arrives; it is set before each request.
     */
    private boolean isRefresh = true;
    private MyFooterViewCallBack myFooterViewCallBack;
    private View mFooterView;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;

    @Override
    protected void initContentView(View viewContent) {
        mFooterView = View.inflate(getContext(), com.cydania.cydania.R.layout.footer_view, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(com.cydania.cydania.R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(com.cydania.cydania.R.id.listview_foot_text);
    }

    @Override
    protected int getContentView() {
        return com.cydania.cydania.R.layout.fragment_illegal;
    }

    @Override
    public IllegalPresenter bindPresenter() {
        return new IllegalPresenter(getActivity());
    }

    @Override
    public void initData() {
        super.initData();
        // Registers for MyTravelEvent delivery; onDestroyView unregisters.
        EventBusUtil.register(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        adapter = new IllegalAdapter(getContext(), list);
        xRecyclerView.setAdapter(adapter);
        adapter.setOnIllegalClickListener(this);
        myFooterViewCallBack = new MyFooterViewCallBack();
        xRecyclerView.setFootView(mFooterView, myFooterViewCallBack);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getIllegal(1);
            }

            @Override
            public void onLoadMore() {
                // Example with pageSize 10 and total 23: after pages 1 and 2 the list holds 20 <
                // 23, so page 3 is requested; after page 3 it holds 23 >= 23 and no more is shown.
                if (list.size() >= total) {
                    xRecyclerView.setNoMore(true);
                } else {
                    isRefresh = false;
                    getIllegal(pageNum + 1);
                }
            }
        });
        // Progress dialog for the first load; both callbacks in getIllegal hide it.
        showProgressDialog("", false);
        getIllegal(1);
    }

    /**
     * Requests one page of pageSize records; the callbacks update list, total and pageNum and end
     * the refresh or load-more state on the list widget.
     */
    private void getIllegal(final int page) {
        getPresenter().getIllegalData(page, pageSize, new OnUIListener<IllegalCarEntity>() {
            @Override
            public void onSuccess(IllegalCarEntity data, int statusCode) {
                hideProgressDialog();
                pageNum = page;
                if (isRefresh) {
                    // A refresh drops the old rows before adding page 1, so rows are not
                    // duplicated.
                    list.clear();
                }
                // A null response leaves list and total as they were.
                if (data != null) {
                    list.addAll(data.getList());
                    total = data.getTotal();
                }
                if (list.size() != 0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    // initData normally creates the adapter already; this branch builds and
                    // attaches one if it is missing.
                    if (adapter == null) {
                        adapter = new IllegalAdapter(getContext(), list);
                        adapter.setOnIllegalClickListener(IllegalFragment.this);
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
                // Uses the updated total to decide whether the footer shows no more or is hidden
                // again by loadMoreComplete.
                if (list.size() >= total) {
                    xRecyclerView.setNoMore(true);
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onError(String error, int statusCode) {
                // A failed request leaves list, total and pageNum unchanged; only the views and
                // the list widget's loading state are updated.
                hideProgressDialog();
                if (list.size() != 0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new IllegalAdapter(getContext(), list);
                        adapter.setOnIllegalClickListener(IllegalFragment.this);
                        xRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    llEmptyLayout.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                // A failed refresh only ends the pull state; a failed load-more still has to end
                // the footer loading state.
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
    public void onIllegalClick(View view, IllegalCarEntity.ListBean item) {
        // Passes the item's id under the key "Lid" to the detail screen.
        startMyActivity(IllegalDetailActivity.class, BundleUtils.getBundle("Lid", item.getILid()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEventCome(MyTravelEvent event) {
        switch (event.getType()) {
            case 2:
                String illegaID = event.getIllegalID();
                List<IllegalCarEntity.ListBean> tempList = new ArrayList<>();
                for (IllegalCarEntity.ListBean illegalBean : list) {
                    if (illegalBean.getILid().equals(illegaID)) {
                        if (event.getIllegalType() == 3) {
                            illegalBean.setIllegalState("2");
                        } else if (event.getIllegalType() == 4) {
                            illegalBean.setIllegalState("1");
                        }
                    }
                    tempList.add(illegalBean);
                }
                list.clear();
                list.addAll(tempList);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    public void onResume() {
        // Starts page-time tracking for this fragment; onPause ends it with the same page name.
        super.onResume();
        MobclickAgent.onPageStart("我的违章页面"); //统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的违章页面");
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the parent tears down the view, so no event arrives after the views
        // are gone.
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }

    /**
     * Drives the custom footer: it shows a loading text while more data loads, hides the footer
     * when loading completes, and shows a no-more text without the spinner.
     */
    class MyFooterViewCallBack implements CustomFooterViewCallBack {

        @Override
        public void onLoadingMore(View yourFooterView) {
            yourFooterView.setVisibility(View.VISIBLE);
            // Shows the spinner again, since onSetNoMore may have hidden it earlier.
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText("正在加载更多的数据");
        }

        @Override
        public void onLoadMoreComplete(View yourFooterView) {
            yourFooterView.setVisibility(View.GONE);
        }

        @Override
        public void onSetNoMore(View yourFooterView, boolean isNoMore) {
            // A false value leaves the footer as it is.
            if (isNoMore) {
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }
}
