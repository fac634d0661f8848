/*
 * Shows notice titles one at a time in a ViewFlipper, with one single-line TextView per notice,
 * sliding the next title up into place at a fixed interval. setTextArrays replaces the whole set
 * and restarts the cycle.
 */
package cc.zuy.faka_android.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cc.zuy.faka_android.mvp.model.main.NoticeBean;

import java.util.List;

/**
 * Notice bar: shows one notice title at a time and scrolls up to the next every 3 s.
 */
public class MarqueeTopView extends ViewFlipper {

    public MarqueeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Offsets are fractions of the view's own height. The incoming title starts one height
        // below and ends in place; the outgoing one moves from its place to one height above.
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    /**
     * Replaces the shown titles; scrolling runs only with two or more.
     */
    public void setTextArrays(List<NoticeBean> notices, int textColor) {
        // Flipping is stopped before the children are removed, so no flip runs over an emptied or
        // half-filled set.
        stopFlipping();
        removeAllViews();
        for (NoticeBean notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice.getTitle());
            textView.setTextColor(textColor);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // A 500 ms slide is short against the 3000 ms interval, so each title rests before moving
        // on.
        animation.setDuration(500);
        return animation;
    }
}
