/*
 * Fetches one order's details by its trade number and hands them to an OrderDetailsView. A single
 * asynchronous GET carries the token in the zuy-token header and trade_no as a query parameter. On
 * success, response.body().data goes to showOrderInfo.
 */
package cc.zuy.faka_android.mvp.presenter.order;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.order.OrderInfoBean;
import cc.zuy.faka_android.mvp.view.order.OrderDetailsView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView>{

    public OrderDetailsPresenter(OrderDetailsView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    public void getOrderDetails(String userToken,String trade_no) {
        OkGo.<BaseResponse<OrderInfoBean>>get(ORDER_INFO)
                .headers("zuy-token", userToken)
                .params("trade_no", trade_no)
                .execute(new JsonCallback<BaseResponse<OrderInfoBean>>(activity) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<OrderInfoBean>> response) {
                       // Delivers without checking mvpView for null, so the view must still be set
                       // when the response arrives.
                       mvpView.showOrderInfo(response.body().data);
                    }

                });
    }
}
