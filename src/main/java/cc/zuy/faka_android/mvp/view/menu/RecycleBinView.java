/*
 * View contract for the recycle bin: it receives genre, goods and card lists with the same
 * callbacks as CardListView, plus a callback when a restore succeeds.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.mvp.model.menu.CardListBean;

public interface RecycleBinView extends BaseView {

    void showGenreList(GenreListBean genreListBean);

    void showGoodsList(GoodsListBean goodsListBean);

    void showCardList(CardListBean cardListBean);

    void restoreSuccess();
}
