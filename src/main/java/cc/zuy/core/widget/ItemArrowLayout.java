/*
 * Builds a horizontal row in code from three TextViews: the title from android:text, a description
 * that fills the remaining width and is aligned to the end, and a fixed arrow padded 8 dp from the
 * text.
 */
package cc.zuy.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.zuy.core.utils.DensityUtil;

/**
 * Display row: a title (android:text), a description set with setDes and a ">" arrow.
 */
public class ItemArrowLayout extends LinearLayout {
    private final TextView desView;

    public ItemArrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The array asks for a single attribute, so the title sits at index 0. Recycle returns the
        // TypedArray as soon as it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView titleView = new TextView(context);
        titleView.setText(a.getText(0));
        a.recycle();
        addView(titleView);
        desView = new TextView(context);
        desView.setGravity(Gravity.END);
        // Width 0 with weight 1 lets the description take all the space left after the title and
        // arrow, which keeps the arrow at the right edge.
        addView(desView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrowView = new TextView(context);
        arrowView.setText(">");
        arrowView.setPadding(DensityUtil.dip2px(context, 8), 0, 0, 0);
        addView(arrowView);
    }

    public void setDes(String des) {
        desView.setText(des);
    }
}
