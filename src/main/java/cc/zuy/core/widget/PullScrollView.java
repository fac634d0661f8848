/*
 * Pull-to-refresh driven by touch. onInterceptTouchEvent claims a downward drag that starts at
 * scroll top. onTouchEvent then grows the header's height by half the finger movement. On release
 * it either enters the refreshing state and calls the listener, or collapses the header. While
 * refreshing is true, touches only scroll and no new pull starts, until setRefreshCompleted clears
 * the flag. Both touch methods share downY and lastY.
 */
package cc.zuy.core.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.zuy.core.utils.DensityUtil;

/**
 * ScrollView with pull-to-refresh: dragging down at the top grows a header above the single
 * child; releasing past the threshold shows "正在刷新..." and calls the RefreshListener until
 * setRefreshCompleted().
 */
public class PullScrollView extends ScrollView {
    private final TextView header;
    /**
     * threshold is the header height, 60 dp, that a pull must reach, and also the height held
     * while refreshing. touchSlop is the system's minimum movement before a move counts as a drag.
     */
    private final int threshold, touchSlop;
    private int indicatorColor = 0xff999999, hintColor = 0xff999999;
    private RefreshListener listener;
    private boolean refreshing;
    /**
     * downY is where the gesture began. lastY is the previous event's y, which both touch methods
     * update, so onTouchEvent's first delta starts from the intercepted point.
     */
    private float downY, lastY;

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        threshold = DensityUtil.dip2px(context, 60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Puts the header and the XML child into one vertical layout, as ScrollView allows one child.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View child = getChildAt(0);
        // The XML child is removed before the wrapper is added, because ScrollView accepts only
        // one direct child.
        removeView(child);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The header starts at height 0, hidden until a pull.
        layout.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layout.addView(child, child.getLayoutParams().width, child.getLayoutParams().height);
        addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Colour resource ids: the "正在刷新..." text, the pull hints and the header background.
     */
    public void setHeaderViewColor(int indicatorColorRes, int hintColorRes, int bgColorRes) {
        indicatorColor = ContextCompat.getColor(getContext(), indicatorColorRes);
        hintColor = ContextCompat.getColor(getContext(), hintColorRes);
        header.setBackgroundColor(ContextCompat.getColor(getContext(), bgColorRes));
    }

    /**
     * The header has one text style, so the spinner style is not used.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshCompleted() {
        refreshing = false;
        showHeader("", hintColor, 0);
    }

    private void showHeader(String text, int color, int height) {
        header.setText(text);
        header.setTextColor(color);
        header.getLayoutParams().height = height;
        header.requestLayout();
    }

    /**
     * Takes over a downward drag that starts at the top, even over clickable children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        lastY = e.getY();
        if (!refreshing && e.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollY() == 0
                && e.getY() - downY > touchSlop) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - lastY;
        lastY = e.getY();
        int pulled = header.getLayoutParams().height;
        if (refreshing) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Upward moves are handled as well while the header is open, so the user can push
                // it back without scrolling the content.
                if (getScrollY() == 0 && (dy > 0 || pulled > 0)) {
                    // With a factor of one half, at density 3 the 180 px threshold is reached
                    // after 360 px of finger travel. An upward move shrinks the header but never
                    // below 0.
                    pulled = Math.max(0, pulled + (int) (dy / 2));
                    showHeader(pulled < threshold ? "下拉刷新" : "释放立即刷新", hintColor, pulled);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With no listener set, even a full pull falls through to the next branch and
                // collapses.
                if (pulled >= threshold && listener != null) {
                    refreshing = true;
                    // While refreshing, the header holds exactly threshold height, whatever length
                    // was pulled.
                    showHeader("正在刷新...", indicatorColor, threshold);
                    listener.onRefresh();
                } else if (pulled > 0) {
                    showHeader("", hintColor, 0);
                }
                break;
        }
        // Anything not consumed above, such as ordinary scrolling and flings, goes to ScrollView.
        return super.onTouchEvent(e);
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
