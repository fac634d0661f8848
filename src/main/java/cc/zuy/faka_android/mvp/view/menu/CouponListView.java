/*
 * View contract for coupons: it receives the genre list and a coupon list, and is told when a
 * deletion succeeded.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.menu.CouponsListBean;

public interface CouponListView extends BaseView {

    void showGenreList(GenreListBean genreListBean);

    void showCouponsList(CouponsListBean couponsListBean);

    void delSuccess();
}
