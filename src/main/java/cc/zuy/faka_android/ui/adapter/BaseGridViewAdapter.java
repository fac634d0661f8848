/*
 * Abstract BaseAdapter for grid views that adds hooks for swapping two items' positions and for
 * hiding or re-showing an item.
 */
package cc.zuy.faka_android.ui.adapter;

import android.widget.BaseAdapter;

public abstract class BaseGridViewAdapter extends BaseAdapter {

    public abstract void swapView(int startPosition, int endPosition);

    public abstract void showHideView();

    public abstract void hideView(int hidePosition);
}
