/*
 * Loads the account's cash information and submits cash requests, each authenticated by the
 * zuy-token header. getCashInfo reports either the decoded CashInfoBean or, through an onError
 * override, a separate error call on the view. cash posts the amount as the money parameter and,
 * on success, calls T.show and then notifies the view.
 */
package cc.zuy.faka_android.mvp.presenter.menu;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.menu.CashInfoBean;
import cc.zuy.faka_android.mvp.view.menu.ApplyMoneyView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ApplyMoneyPresenter extends BasePresenter<ApplyMoneyView> {
    public ApplyMoneyPresenter(ApplyMoneyView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    public void getCashInfo(String token) {
        OkGo.<BaseResponse<CashInfoBean>>get(CASH_INFO)
                .headers("zuy-token", token)
                .execute(new JsonCallback<BaseResponse<CashInfoBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<CashInfoBean>> response) {
                        mvpView.showCashInfo(response.body().data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<CashInfoBean>> response) {
                        // The parent handler runs first, then showCashInfoErr lets the view react
                        // to the failed load.
                        super.onError(response);
                        mvpView.showCashInfoErr();
                    }
                });
    }

    /**
     * money is sent as the string the caller gives, with no check or conversion here. The response
     * is typed as CashInfoBean, but its data is not read.
     */
    public void cash(String token,String money) {
        OkGo.<BaseResponse<CashInfoBean>>post(CASH_APPLY)
                .headers("zuy-token", token)
                .params("money",money)
                .execute(new JsonCallback<BaseResponse<CashInfoBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<CashInfoBean>> response) {
                        T.show("提交成功！请等待审核");
                        mvpView.cashSuccess();
                    }
                });
    }
}
