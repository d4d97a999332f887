// Stand-in for XRecyclerView: a RecyclerView with pull-to-refresh and load-more. A downward pull of
// 80dp or more while at the top calls onRefresh; coming to rest with the last item in view calls
// onLoadMore (unless loading, refreshing or set to no-more). The footer view, kept after the
// adapter's items, is updated through the footer callback; refreshComplete, loadMoreComplete and
// setNoMore end a refresh or load-more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class XRecyclerView extends RecyclerView {
    private static final int FOOTER_TYPE = -10001;
    private LoadingListener loadingListener;
    private CustomFooterViewCallBack footerCallBack;
    private View footView;
    private FrameLayout footHolder;
    private Adapter userAdapter;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private float downY = -1;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setFootView(View view, CustomFooterViewCallBack callBack) {
        footView = view;
        footerCallBack = callBack;
        view.setVisibility(GONE);
        // Held in a frame, which takes no height while the footer view is gone.
        footHolder = new FrameLayout(getContext());
        footHolder.addView(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (userAdapter != null) {
            userAdapter.unregisterAdapterDataObserver(observer);
        }
        userAdapter = adapter;
        wrapAdapter = new WrapAdapter();
        adapter.registerAdapterDataObserver(observer);
        super.setAdapter(wrapAdapter);
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingData = false;
        if (footerCallBack != null) {
            footerCallBack.onLoadMoreComplete(footView);
        }
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        if (footerCallBack != null) {
            footerCallBack.onSetNoMore(footView, noMore);
        }
    }

    public void destroy() {
        loadingListener = null;
        footerCallBack = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // A pull counts only when the finger lifts, and nothing is drawn while pulling.
            // XRecyclerView instead shows an arrow header that follows the finger and is collapsed
            // by refreshComplete; here refreshComplete only clears the flag.
            if (downY >= 0 && ev.getRawY() - downY >= 80 * getResources().getDisplayMetrics().density
                    && pullRefreshEnabled && !refreshing && loadingListener != null && !canScrollVertically(-1)) {
                refreshing = true;
                loadingData = false;
                noMore = false;
                loadingListener.onRefresh();
            }
            downY = -1;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        // Only a LinearLayoutManager, including its subclass GridLayoutManager, can trigger
        // load-more here. XRecyclerView also handles StaggeredGridLayoutManager.
        if (state == SCROLL_STATE_IDLE && loadingListener != null && loadingMoreEnabled && !loadingData && !noMore
                && !refreshing && userAdapter != null && lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= userAdapter.getItemCount() - 1) {
            loadingData = true;
            if (footerCallBack != null) {
                footerCallBack.onLoadingMore(footView);
            }
            loadingListener.onLoadMore();
        }
    }

    /** The caller's adapter followed by the footer view. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private boolean hasFooter() {
            // With no footer view set, nothing follows the items here, unlike XRecyclerView, which
            // supplies its own loading footer.
            return loadingMoreEnabled && footView != null;
        }

        @Override
        public int getItemCount() {
            return userAdapter.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < userAdapter.getItemCount() ? userAdapter.getItemViewType(position) : FOOTER_TYPE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != FOOTER_TYPE) {
                return userAdapter.onCreateViewHolder(parent, viewType);
            }
            if (footHolder.getParent() != null) {
                ((ViewGroup) footHolder.getParent()).removeView(footHolder);
            }
            footHolder.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(footHolder) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < userAdapter.getItemCount()) {
                userAdapter.onBindViewHolder(holder, position);
            }
        }
    }
}
