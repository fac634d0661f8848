/*
 * Backs the coupon-creation screen. getGenreList fetches categories, filtered by name and paged by
 * page and limit. addCoupons posts a new coupon for a category_id. Both requests carry the token
 * in the zuy-token header and report to CouponsAddView. Nothing here makes addCoupons wait for
 * getGenreList; the caller supplies category_id directly.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.view.menu.CouponsAddView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class CouponsAddPresenter
        extends BasePresenter<CouponsAddView> {


    public CouponsAddPresenter(CouponsAddView mvpView,
                               Activity activity) {
        super(mvpView, activity);
    }

    public void getGenreList(String token, String name, int page, int limit){
        OkGo.<BaseResponse<GenreListBean>>get(GENRE_LIST)
                .headers("zuy-token", token)
                .params("name",name)
                .params("page",page)
                .params("limit",limit)
                .execute(new JsonCallback<BaseResponse<GenreListBean>>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<GenreListBean>> response) {
                        // Delivery is skipped when mvpView is null, so a late response does not
                        // call into a missing view.
                        if (mvpView != null){
                            mvpView.showGenreList(response.body().data);
                        }
                    }

                });
    }
    /**
     * amount, expire and count arrive as strings and are posted unchanged; no parsing or range
     * checks are made in this method.
     */
    public void addCoupons(String token,int category_id,
                           int type,String amount,
                           String expire,String count,String remark){
        OkGo.<BaseResponse>post(COUPON_ADD)
                .headers("zuy-token", token)
                .params("category_id",category_id)
                .params("type",type)
                .params("amount",amount)
                .params("expire",expire)
                .params("count",count)
                .params("remark",remark)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse> response) {
                        T.show("添加成功！");
                        // addSuccess runs only from onSuccessCallback, so on a failed request the
                        // view gets no call from this method and failure handling is left to
                        // JsonCallback.
                        mvpView.addSuccess();
                    }

                });
    }
}
