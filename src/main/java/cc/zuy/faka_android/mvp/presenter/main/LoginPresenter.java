/*
 * Logs in with a username and a password encrypted by AesUtils.Encrypt. On success it stores the
 * returned token, the refresh token and the local save time through SPUtil, then calls onSuccess
 * on LoginView. MainPresenter.refreshToken writes the same three keys, so a refresh replaces what
 * login stored.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.AesUtils;
import cc.zuy.core.utils.SPUtil;
import cc.zuy.faka_android.config.KeyConfig;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.main.LoginBean;
import cc.zuy.faka_android.mvp.view.main.LoginView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class LoginPresenter
        extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    public void login(String username, String password){
        OkGo.<BaseResponse<LoginBean>>post(LOGIN)
                .params("username",username)
                .params("password", AesUtils.Encrypt(password))
                .execute(new JsonCallback<BaseResponse<LoginBean>>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<LoginBean>> response) {
                        // The three writes come before onSuccess, so by the time the view reacts
                        // the new token and refresh token are already stored.
                        SPUtil.getInstance().putString(KeyConfig.TOKEN,response.body().data.getToken());
                        SPUtil.getInstance().putString(KeyConfig.REFRESH_TOKEN,response.body().data.getRefresh_token());
                        // TOKEN_TIME holds System.currentTimeMillis at the moment of saving, in
                        // milliseconds of the device clock.
                        SPUtil.getInstance().putLong(KeyConfig.TOKEN_TIME,System.currentTimeMillis());

                        mvpView.onSuccess();
                    }

                });
    }
}
