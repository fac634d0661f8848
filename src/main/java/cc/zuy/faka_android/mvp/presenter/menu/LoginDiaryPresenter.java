/*
 * Fetches one page of the user's login log and hands it to a LoginDiaryView. The OkGo request runs
 * asynchronously, so the result arrives later in the JsonCallback, which forwards only the data
 * field of the BaseResponse wrapper.
 */
package cc.zuy.faka_android.mvp.presenter.menu;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.menu.LoginDiaryBean;
import cc.zuy.faka_android.mvp.view.menu.LoginDiaryView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class LoginDiaryPresenter extends BasePresenter<LoginDiaryView>{

    public LoginDiaryPresenter(LoginDiaryView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * The token goes in the zuy-token header and page and limit go out unchanged as query
     * parameters. None of the three is checked here.
     */
    public void getLoginLog(String token,int page, int limit) {
        OkGo.<BaseResponse<LoginDiaryBean>>get(LOGIN_LOG)
                .headers("zuy-token", token)
                .params("page", page)
                .params("limit", limit)
                .execute(new JsonCallback<BaseResponse<LoginDiaryBean>>(activity,false) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<LoginDiaryBean>> response) {
                        mvpView.onSuccess(response.body().data);
                    }

                });
    }

}
