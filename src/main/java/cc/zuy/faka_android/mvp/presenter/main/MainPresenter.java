/*
 * Renews the login session. refreshToken posts the current token as the zuy-token header and the
 * refresh token as a parameter to HttpConfig.REFRESH_TOKEN_URL. On success it overwrites the same
 * three SPUtil keys that LoginPresenter.login writes and calls refreshTokenSuccess. On failure it
 * calls T.show with a fixed message and then refreshFail, so the view can react.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.SPUtil;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.config.HttpConfig;
import cc.zuy.faka_android.config.KeyConfig;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.main.LoginBean;
import cc.zuy.faka_android.mvp.view.main.MainView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MainPresenter
        extends BasePresenter<MainView> {


    public MainPresenter(MainView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    public void refreshToken(String token,String refresh_token){
        OkGo.<BaseResponse<LoginBean>>post(HttpConfig.REFRESH_TOKEN_URL)
                .headers("zuy-token", token)
                .params("refresh_token",refresh_token)
                .execute(new JsonCallback<BaseResponse<LoginBean>>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<LoginBean>> response) {
                        // Token, refresh token and time are rewritten together from one response,
                        // so the stored pair and its time stay consistent with each other.
                        SPUtil.getInstance().putString(KeyConfig.TOKEN,response.body().data.getToken());
                        SPUtil.getInstance().putString(KeyConfig.REFRESH_TOKEN,response.body().data.getRefresh_token());
                        SPUtil.getInstance().putLong(KeyConfig.TOKEN_TIME,System.currentTimeMillis());

                        mvpView.refreshTokenSuccess();
                    }

                    // Overriding onError replaces JsonCallback's error handling here. A null
                    // response does nothing, and any non-null failure calls refreshFail.
                    @Override
                    public void onError(Response<BaseResponse<LoginBean>> response) {
                        if (response != null){
                            T.show("登录失效");
                            mvpView.refreshFail();
                        }
                    }
                });
    }

}
