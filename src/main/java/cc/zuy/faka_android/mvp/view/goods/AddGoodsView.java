/*
 * View contract for adding or editing goods: it receives the genre list and existing goods data,
 * with separate add and edit success callbacks.
 */
package cc.zuy.faka_android.mvp.view.goods;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsBean;

public interface AddGoodsView extends BaseView {

    void showGenreList(GenreListBean genreListBean);

    void showGoodsInfo(GoodsBean goodsBean);

    void addSuccess();

    void editSuccess();
}
