/*
 * Sends a password-change request for the logged-in user and tells the bound view when the server
 * accepts it. The session token goes in the zuy-token header, and each of the three password
 * fields is encrypted before posting to MODIFY_PASSWORD.
 */
package cc.zuy.faka_android.mvp.presenter.personal;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.AesUtils;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.view.personal.ChangePasswordView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    public ChangePasswordPresenter(ChangePasswordView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * Each value is passed through AesUtils.Encrypt before it is sent; this method does not check
     * that password and passwordConfirm match.
     */
    public void changePassword(String token, String passwordOld, String password, String passwordConfirm) {
        OkGo.<BaseResponse>post(MODIFY_PASSWORD)
                .headers("zuy-token", token)
                .params("password_old", AesUtils.Encrypt(passwordOld))
                .params("password", AesUtils.Encrypt(password))
                .params("password_confirm", AesUtils.Encrypt(passwordConfirm))
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // changeSuccess is called only from onSuccessCallback; no failure override
                        // is defined here.
                        mvpView.changeSuccess();
                    }
                });
    }
}
