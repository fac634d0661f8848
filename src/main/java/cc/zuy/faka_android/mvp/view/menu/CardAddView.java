/*
 * View contract for adding cards: it receives genre and goods lists, both typed from the goods
 * package, and an add success callback.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;

public interface CardAddView extends BaseView {

    void showGenreList(GenreListBean genreListBean);

    void showGoodsList(GoodsListBean goodsListBean);

    void addSuccess();
}
