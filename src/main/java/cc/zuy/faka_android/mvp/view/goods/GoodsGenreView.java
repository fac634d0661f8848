/*
 * View contract for the genre list screen: it displays genres and is told when a deletion
 * succeeded.
 */
package cc.zuy.faka_android.mvp.view.goods;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;

public interface GoodsGenreView extends BaseView {

    void showGenreList(GenreListBean genreListBean);

    void onDelSuccess();
}
