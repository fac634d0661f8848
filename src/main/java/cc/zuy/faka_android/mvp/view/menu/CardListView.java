/*
 * View contract for the card list: genre and goods lists arrive alongside the card list itself,
 * and refresh is a separate no-argument callback. The genre and goods callbacks match those in
 * CardAddView.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.mvp.model.menu.CardListBean;

public interface CardListView extends BaseView {

    void showGenreList(GenreListBean genreListBean);

    void showGoodsList(GoodsListBean goodsListBean);

    void showCardList(CardListBean cardListBean);

    void refresh();
}
