// Stand-in for LRecyclerView's OnItemClickListener (com.github.jdsjlzx), which no package registry
// serves.
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Row tap on an LRecyclerViewAdapter; position is the inner adapter's position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
