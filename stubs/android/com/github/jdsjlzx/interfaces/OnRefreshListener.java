// Stand-in for LRecyclerView's OnRefreshListener (com.github.jdsjlzx), which no package registry
// serves.
package com.github.jdsjlzx.interfaces;

/**
 * Called when a pull-to-refresh is released past the threshold or refresh() is called.
 */
public interface OnRefreshListener {
    void onRefresh();
}
