// Stand-in for LRecyclerView (com.github.jdsjlzx), which no package registry serves: only the
// members the app calls, on the support RecyclerView.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * RecyclerView with pull-to-refresh (a header row that grows while dragging down at the top and
 * refreshes when released past a threshold) and load-more (when scrolled to the end). The adapter
 * must be an LRecyclerViewAdapter.
 */
public class LRecyclerView extends RecyclerView {
    private final TextView header, footer;
    private final int threshold;
    private LRecyclerViewAdapter wrapper;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true, loadMoreEnabled = true;
    private boolean refreshing, loadingMore, noMore;
    private float lastY;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context);
        footer = row(context);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    private static TextView row(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    /**
     * Shows the row with this text at this height; height 0 hides it.
     */
    private static void show(TextView row, String text, int height) {
        row.setText(text);
        row.getLayoutParams().height = height;
        row.requestLayout();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapper = (LRecyclerViewAdapter) adapter;
        wrapper.refreshHeader = header;
        wrapper.loadFooter = footer;
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Shows the refresh header and calls the listener; ignored while a refresh runs. A refresh
     * starts paging afresh, so "no more" is cleared.
     */
    public void refresh() {
        if (refreshing || refreshListener == null) return;
        refreshing = true;
        loadingMore = false;
        noMore = false;
        show(header, "正在刷新...", threshold);
        show(footer, "", 0);
        refreshListener.onRefresh();
    }

    /**
     * Ends the running refresh or load-more; pageSize is the row count that page brought.
     */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            show(header, "", 0);
        } else if (loadingMore) {
            loadingMore = false;
            show(footer, "", 0);
        }
    }

    /**
     * Also ends a running load-more; the footer then says 没有更多了 when noMore is true, and
     * clearing noMore hides it.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        if (loadingMore || !noMore) show(footer, noMore ? "没有更多了" : "", noMore ? threshold : 0);
        loadingMore = false;
    }

    /**
     * The end is reached when the last item before the footers shows: the load footer (and a gone
     * footer) has no height, so the layout never places it and canScrollVertically stays true.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) loadMoreAtEnd();
    }

    /** A drag that ends at the end, as after a reload that left the list there, also loads more. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) loadMoreAtEnd();
    }

    private void loadMoreAtEnd() {
        LayoutManager lm = getLayoutManager();
        boolean atEnd = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 2 - wrapper.footers.size();
        if (atEnd && loadMoreEnabled && loadMoreListener != null
                && !refreshing && !loadingMore && !noMore) {
            loadingMore = true;
            show(footer, "正在加载...", threshold);
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        lastY = e.getRawY();
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getRawY() - lastY;
        lastY = e.getRawY();
        int pulled = header.getLayoutParams().height;
        if (!pullRefreshEnabled || refreshing || wrapper == null) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // at the top the refresh header (row 0, no height while idle) is laid out first
                boolean top = getChildCount() == 0 || getChildAdapterPosition(getChildAt(0)) == 0 && getChildAt(0).getTop() >= 0;
                if (top && (dy > 0 || pulled > 0)) {
                    pulled = Math.max(0, pulled + (int) (dy / 2));
                    show(header, pulled < threshold ? "下拉刷新" : "释放立即刷新", pulled);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled > 0) show(header, "", 0);
                if (pulled >= threshold) refresh();
                break;
        }
        return super.onTouchEvent(e);
    }
}
