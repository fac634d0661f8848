/*
 * Drives the coupon list screen through CouponListView. getCouponsList loads a page of coupons
 * filtered by status and category_id. delCoupon deletes one coupon by id, and getGenreList loads
 * the categories. Each call is an asynchronous OkGo request with the token in the zuy-token
 * header. delCoupon only signals delSuccess, so any reload of the list after a delete must be
 * started by the view.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.menu.CouponsListBean;
import cc.zuy.faka_android.mvp.view.menu.CouponListView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class CouponsListPresenter
        extends BasePresenter<CouponListView> {


    public CouponsListPresenter(CouponListView mvpView,
                                Activity activity) {
        super(mvpView, activity);
    }
    /**
     * status and category_id are taken as strings and sent unchanged, while page and limit are
     * ints; nothing here checks that they are in range.
     */
    public void getCouponsList(String token, String status, String category_id, int page, int limit){
        OkGo.<BaseResponse<CouponsListBean>>get(COUPON_LIST)
                .headers("zuy-token", token)
                .params("status",status)
                .params("category_id",category_id)
                .params("page",page)
                .params("limit",limit)
                .execute(new JsonCallback<BaseResponse<CouponsListBean>>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<CouponsListBean>> response) {
                        mvpView.showCouponsList(response.body().data);

                    }

                });
    }
    public void delCoupon(String token,int coupon_id){
        OkGo.<BaseResponse>post(COUPON_DEL)
                .headers("zuy-token", token)
                .params("coupon_id",coupon_id)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse> response) {
                        // Only the view is told; this presenter keeps no list of its own to
                        // update.
                        mvpView.delSuccess();
                    }

                });
    }
    /**
     * Unlike the version in CouponsAddPresenter, this request sends no name, page or limit. It
     * also builds JsonCallback with a second argument of false.
     */
    public void getGenreList(String token){
        OkGo.<BaseResponse<GenreListBean>>get(GENRE_LIST)
                .headers("zuy-token", token)
                .execute(new JsonCallback<BaseResponse<GenreListBean>>(activity,false) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<GenreListBean>> response) {
                        // The list is delivered only while mvpView is non-null.
                        if (mvpView != null){
                            mvpView.showGenreList(response.body().data);
                        }
                    }

                });
    }
}
