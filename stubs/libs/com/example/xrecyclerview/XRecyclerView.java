// Stand-in for XRecyclerView (com.example.xrecyclerview, a local module copy): a RecyclerView that
// calls onLoadMore when scrolled to its last item and onRefresh on a pull-down at the top. There is
// no header/footer row, so adapter positions are the list's own.
package com.example.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private boolean isNoMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the pull-to-refresh header, so pulling down no longer refreshes.
     */
    public void clearHeader() {
        pullRefreshEnabled = false;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * Ends the running refresh or load-more.
     */
    public void refreshComplete() {
        isRefreshing = false;
        isLoadingData = false;
    }

    /**
     * Ends the load-more and stops further ones until the next refresh.
     */
    public void noMoreLoading() {
        isLoadingData = false;
        isNoMore = true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || isLoadingData || isRefreshing || isNoMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getItemCount() == 0 || canScrollVertically(1)) {
            return;
        }
        isLoadingData = true;
        loadingListener.onLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            float pulled = e.getY() - downY;
            downY = -1;
            float threshold = 60 * getResources().getDisplayMetrics().density;
            if (pullRefreshEnabled && loadingListener != null && !isRefreshing && pulled > threshold
                    && !canScrollVertically(-1)) {
                isRefreshing = true;
                isNoMore = false;
                loadingListener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
