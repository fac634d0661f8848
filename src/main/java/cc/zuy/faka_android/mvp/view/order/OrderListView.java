/*
 * View callback for the order list screen, receiving both the order list data and a goods genre
 * list for display.
 */
package cc.zuy.faka_android.mvp.view.order;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.order.OrderListBean;

public interface OrderListView extends BaseView {
    /**
     * 展示列表
     */
    void showOrderList(OrderListBean bean);

    void showGenreList(GenreListBean bean);
}
