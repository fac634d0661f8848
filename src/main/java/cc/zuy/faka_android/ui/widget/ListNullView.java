package cc.zuy.faka_android.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.zuy.core.utils.DensityUtil;
import cc.zuy.faka_android.R;

/**
 * "暂无数据" line shown as a list header or footer when the list is empty; callers toggle its
 * visibility.
 */
public class ListNullView extends TextView {

    public ListNullView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 40);
        setPadding(0, padding, 0, padding);
        setTextColor(ContextCompat.getColor(context, R.color.font_des));
        setText("暂无数据");
    }

    /**
     * Gone, it takes no room in a list either: RecyclerView measures and places gone rows too.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getVisibility() == GONE) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
