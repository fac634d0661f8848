/*
 * Loads a filtered page of orders and the genre list for the same view. Both requests send the
 * token in zuy-token and build the callback with a second false argument. The order filters, page
 * and limit pass through unchanged, and the decoded OrderStatusBean goes straight to
 * showOrderList.
 */
package cc.zuy.faka_android.mvp.presenter.menu;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.menu.OrderStatusBean;
import cc.zuy.faka_android.mvp.view.menu.IncomeAnalysisView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class IncomeAnalysisPresenter extends BasePresenter<IncomeAnalysisView> {
    public IncomeAnalysisPresenter(IncomeAnalysisView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * categoryId is sent as category_id, while searchContent is the one sent as key.
     */
    public void getOrderStatus(String token, String time, String categoryId, String classify, String searchContent, int page, int limit, String status) {
        // time is sent as create_at, the same key ChannelAnalysisPresenter uses for its date, and
        // classify is sent as type. page and limit are sent as ints, while every filter, including
        // status, is sent as a string.
        OkGo.<BaseResponse<OrderStatusBean>>get(ORDER_STATUS)
                .headers("zuy-token", token)
                .params("create_at", time)
                .params("category_id", categoryId)
                .params("type", classify)
                .params("key", searchContent)
                .params("status", status)
                .params("page", page)
                .params("limit", limit)
                .execute(new JsonCallback<BaseResponse<OrderStatusBean>>(activity, false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<OrderStatusBean>> response) {
                        mvpView.showOrderList(response.body().data);
                    }
                });
    }

    public void getGenreList(String token) {
        OkGo.<BaseResponse<GenreListBean>>get(GENRE_LIST)
                .headers("zuy-token", token)
                .execute(new JsonCallback<BaseResponse<GenreListBean>>(activity, false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GenreListBean>> response) {
                        // A null mvpView at response time drops the genre list instead of
                        // throwing.
                        if (mvpView != null) {
                            mvpView.showGenreList(response.body().data);
                        }
                    }
                });
    }
}
