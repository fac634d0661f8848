/*
 * Loads paged spread and rebate lists for a SpreadManageView. The two methods are independent and
 * mirror each other: both use the same token header and page/limit parameters. They differ only in
 * endpoint, response bean and the view method that receives the data, and both check mvpView for
 * null before delivering.
 */
package cc.zuy.faka_android.mvp.presenter.menu;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.menu.RebateListBean;
import cc.zuy.faka_android.mvp.model.menu.SpreadListBean;
import cc.zuy.faka_android.mvp.view.menu.SpreadManageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;


public class SpreadManagePresenter extends BasePresenter<SpreadManageView> {

    public SpreadManagePresenter(SpreadManageView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * Loads one page of spread records.
     */
    public void getSpread(String userToken,int page, int limit) {
        // The JsonCallback is built from the activity alone, without the false argument that the
        // login-log and recycle-bin list loaders pass.
        OkGo.<BaseResponse<SpreadListBean>>get(SPREAD_LIST)
                .headers("zuy-token", userToken)
                .params("page", page)
                .params("limit", limit)
                .execute(new JsonCallback<BaseResponse<SpreadListBean>>(activity) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<SpreadListBean>> response) {
                        if(mvpView != null) {
                            mvpView.showSpreadList(response.body().data);
                        }
                    }

                });
    }

    /**
     * Loads one page of rebate records with the same request shape as getSpread, and delivers it
     * to showRebateList when mvpView is not null.
     */
    public void getRebate(String userToken,int page, int limit) {
        OkGo.<BaseResponse<RebateListBean>>get(REBATE_LIST)
                .headers("zuy-token", userToken)
                .params("page", page)
                .params("limit", limit)
                .execute(new JsonCallback<BaseResponse<RebateListBean>>(activity) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<RebateListBean>> response) {
                        if(mvpView != null) {
                            mvpView.showRebateList(response.body().data);
                        }
                    }

                });
    }
}
