/*
 * Fetches one page of the cash list with the session token in the zuy-token header and hands the
 * decoded CashListBean to the view. page and limit go out as query parameters unchanged, so the
 * caller keeps track of the paging position.
 */
package cc.zuy.faka_android.mvp.presenter.menu;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.menu.CashListBean;
import cc.zuy.faka_android.mvp.view.menu.ApplyMoneyListView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ApplyMoneyListPresenter extends BasePresenter<ApplyMoneyListView> {
    public ApplyMoneyListPresenter(ApplyMoneyListView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    public void getCashList(String token, int page, int limit) {
        OkGo.<BaseResponse<CashListBean>>get(CASH_LIST)
                .headers("zuy-token", token)
                .params("page", page)
                .params("limit", limit)
                .execute(new JsonCallback<BaseResponse<CashListBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<CashListBean>> response) {
                        // Only the data field of the response body reaches the view, and this
                        // method checks no response code.
                        mvpView.showCashList(response.body().data);
                    }
                });
    }
}
