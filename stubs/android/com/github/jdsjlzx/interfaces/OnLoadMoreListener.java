// Stand-in for LRecyclerView's OnLoadMoreListener (com.github.jdsjlzx), which no package registry
// serves.
package com.github.jdsjlzx.interfaces;

/**
 * Called when the list is scrolled to its end and may load the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
