/*
 * View contract for income analysis, receiving the genre list and order status data through
 * separate callbacks.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.menu.OrderStatusBean;

public interface IncomeAnalysisView extends BaseView {

    void showGenreList(GenreListBean genreListBean);

    void showOrderList(OrderStatusBean orderStatusBean);
}
