package cc.zuy.faka_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cc.zuy.faka_android.ui.adapter.BaseGridViewAdapter;

/**
 * Grid whose cells can be reordered: a long press picks a cell up (the adapter hides it), moving
 * into another cell swaps them, releasing shows it again. Its adapter must be a
 * BaseGridViewAdapter. Measures its full height, so it can sit inside a ScrollView.
 */
public class DragGridView extends GridView implements AdapterView.OnItemLongClickListener {
    private boolean touchEventState = true;
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    /**
     * false turns dragging off; long presses then do nothing.
     */
    public void setTouchEventState(boolean touchEventState) {
        this.touchEventState = touchEventState;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!touchEventState) {
            return false;
        }
        dragPosition = position;
        // Keeps a surrounding ScrollView from taking the drag for a scroll.
        getParent().requestDisallowInterceptTouchEvent(true);
        ((BaseGridViewAdapter) getAdapter()).hideView(position);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        BaseGridViewAdapter adapter = (BaseGridViewAdapter) getAdapter();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    adapter.swapView(dragPosition, position);
                    dragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                adapter.showHideView();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
