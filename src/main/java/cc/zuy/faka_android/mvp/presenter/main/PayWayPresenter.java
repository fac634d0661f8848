/*
 * Lists payment channels for PayWayView and changes one channel's status. getPayWay delivers the
 * channel list to the view. toggleStatus posts channel_id and status and only calls T.show on
 * success, without calling the view. Any change shown on screen therefore has to come from the
 * view's own state or a later getPayWay.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.main.PayWayBean;
import cc.zuy.faka_android.mvp.view.menu.PayWayView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class PayWayPresenter
        extends BasePresenter<PayWayView> {


    public PayWayPresenter(PayWayView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    public void getPayWay(String token){
        OkGo.<BaseResponse<List<PayWayBean>>>get(PAY_WAY)
                .headers("zuy-token",token)
                .execute(new JsonCallback<BaseResponse<List<PayWayBean>>>(activity,false) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<List<PayWayBean>>> response) {
                        mvpView.showPayWay(response.body().data);
                    }
                });
    }
    /**
     * status is the value to set and is sent as given; this method does not flip the current
     * value, so the caller chooses the new state.
     */
    public void toggleStatus(String token,int channel_id,int status){
        OkGo.<BaseResponse>post(PAY_WAY_TOGGLESTATUS)
                .headers("zuy-token", token)
                .params("channel_id",channel_id)
                .params("status",status)
                .execute(new JsonCallback<BaseResponse>(activity) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        T.show("修改成功！");
                    }
                });
    }
}
