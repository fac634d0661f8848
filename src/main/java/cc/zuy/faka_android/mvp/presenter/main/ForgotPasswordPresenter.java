/*
 * Resets a password by posting the mobile number, the check code and the new password twice to
 * FORGOT_PASSWORD, then calling onSuccess on the view. Unlike the logged-in calls, no zuy-token
 * header is sent.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.AesUtils;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.view.main.ForgotPasswordView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ForgotPasswordPresenter
        extends BasePresenter<ForgotPasswordView> {


    public ForgotPasswordPresenter(ForgotPasswordView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    public void forgotPassword(String mobile, String chkcode,
                               String password, String password_confirm){
        // Both password fields go through AesUtils.Encrypt before sending, while mobile and
        // chkcode are sent as plain values. Matching the two passwords is not checked here.
        OkGo.<BaseResponse>post(FORGOT_PASSWORD)
                .params("mobile",mobile)
                .params("chkcode",chkcode)
                .params("password", AesUtils.Encrypt(password))
                .params("password_confirm",AesUtils.Encrypt(password_confirm))
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse> response) {
                        mvpView.onSuccess();
                    }

                });
    }
}
