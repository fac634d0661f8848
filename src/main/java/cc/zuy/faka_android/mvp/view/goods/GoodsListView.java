/*
 * View contract for the goods list: it receives the genre list and a goods list, plus a refresh
 * callback that takes no arguments.
 */
package cc.zuy.faka_android.mvp.view.goods;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;

public interface GoodsListView extends BaseView {

    void showGenreList(GenreListBean genreListBean);

    void showGoodsList(GoodsListBean goodsListBean);

    void refresh();
}
