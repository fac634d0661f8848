/*
 * Supplies the order list screen with filtered, paged orders and with the genre list. getOrderList
 * sends creation date, status, category, type, search key and paging as query parameters, while
 * getGenreList needs only the token. The two requests are independent, and each reports to its own
 * OrderListView method.
 */
package cc.zuy.faka_android.mvp.presenter.order;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.order.OrderListBean;
import cc.zuy.faka_android.mvp.view.order.OrderListView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class OrderListPresenter extends BasePresenter<OrderListView>{

    public OrderListPresenter(OrderListView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * All filters are forwarded as received, without validation, so the server decides how to read
     * empty values.
     */
    public void getOrderList(String userToken,String create_at,String status,
                             String category_id,String type,String key,int page,int limit) {
        OkGo.<BaseResponse<OrderListBean>>get(ORDER_LIST)
                .headers("zuy-token", userToken)
                .params("create_at", create_at)
                .params("status", status)
                .params("category_id", category_id)
                .params("type", type)
                .params("key", key)
                .params("page", page)
                .params("limit", limit)
                .execute(new JsonCallback<BaseResponse<OrderListBean>>(activity) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<OrderListBean>> response) {
                        // There is no null check on mvpView here, unlike getGenreList, so the view
                        // must still be set when the order list arrives.
                        mvpView.showOrderList(response.body().data);
                    }

                });
    }

    /**
     * Makes the same request as the genre lookup in the recycle-bin presenter: token only, false
     * as the second JsonCallback argument, and delivery skipped when mvpView is null.
     */
    public void getGenreList(String userToken) {
        OkGo.<BaseResponse<GenreListBean>>get(GENRE_LIST)
                .headers("zuy-token", userToken)

                .execute(new JsonCallback<BaseResponse<GenreListBean>>(activity,false) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GenreListBean>> response) {
                        if(mvpView != null) {
                            mvpView.showGenreList(response.body().data);
                        }
                    }

                });
    }
}
