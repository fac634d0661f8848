/*
 * Requests pay statistics for one create_at value and passes the decoded list of PayAnalysisBean
 * to the view. The onFinish override calls the parent first and then tells the view the request is
 * over, so the view hears about completion whether the load succeeded or failed.
 */
package cc.zuy.faka_android.mvp.presenter.menu;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.menu.PayAnalysisBean;
import cc.zuy.faka_android.mvp.view.menu.ChannelAnalysisView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ChannelAnalysisPresenter extends BasePresenter<ChannelAnalysisView> {
    public ChannelAnalysisPresenter(ChannelAnalysisView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    public void getPayStatistic(String token,String dateTime){
        OkGo.<BaseResponse<List<PayAnalysisBean>>>get(PAY_STATISTIC)
                .headers("zuy-token",token)
                .params("create_at",dateTime)
                .execute(new JsonCallback<BaseResponse<List<PayAnalysisBean>>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<List<PayAnalysisBean>>> response) {
                        mvpView.showData(response.body().data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mvpView.requestFinish();
                    }
                });
    }
}
