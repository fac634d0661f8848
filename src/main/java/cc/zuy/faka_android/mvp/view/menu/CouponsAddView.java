/*
 * View contract for adding coupons, receiving the genre list and an add success signal.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;

public interface CouponsAddView extends BaseView {

    void showGenreList(GenreListBean genreListBean);

    void addSuccess();
}
