/*
 * Loads one page of complaints for ComplainView, sending the token as the zuy-token header and
 * status, page and limit as request parameters.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.main.ComplainListBean;
import cc.zuy.faka_android.mvp.view.menu.ComplainView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ComplainPresenter
        extends BasePresenter<ComplainView> {


    public ComplainPresenter(ComplainView mvpView,
                             Activity activity) {
        super(mvpView, activity);
    }
    /**
     * The status value also routes the result. Status 0 goes to showComplainList1, and any other
     * value, for example 1 or 2, goes to showComplainList2. The callback captures status, so
     * routing uses the value from the moment of the call.
     */
    public void getComplainList(String token,int status,int page,int limit){
        OkGo.<BaseResponse<ComplainListBean>>get(COMPLAINT_LISTS)
                .headers("zuy-token", token)
                .params("status",status)
                .params("page",page)
                .params("limit",limit)
                .execute(new JsonCallback<BaseResponse<ComplainListBean>>(activity ,false){

                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<ComplainListBean>> response) {
                        if (status == 0){
                            mvpView.showComplainList1(response.body().data);
                        }else {
                            mvpView.showComplainList2(response.body().data);
                        }
                    }

                });
    }
}
