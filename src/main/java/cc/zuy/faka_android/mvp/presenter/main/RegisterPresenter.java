/*
 * Validates the registration fields in order, then posts them with the password passed through
 * AesUtils.Encrypt. When the returned token is non-empty, it stores the token, the refresh token
 * and the current time in SPUtil before telling the view that registration succeeded.
 * RegisterPresenter uses the view and activity given to its constructor from inside the request
 * callback, and an empty token finishes the activity instead.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.AesUtils;
import cc.zuy.core.utils.SPUtil;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.config.KeyConfig;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.main.LoginBean;
import cc.zuy.faka_android.mvp.view.main.RegisterView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    public RegisterPresenter(RegisterView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * The checks run in field order and stop at the first empty one, so with both phone and email
     * blank only the phone prompt reaches T.show and no request is sent. invite_code is not
     * checked and may be empty.
     */
    public void register(String shopName, String phone, String qqNum, String email, String passWord, String code, String invite_code) {
        if (shopName.isEmpty()) {
            T.show("请输入用户名");
            return;
        }
        if (phone.isEmpty()) {
            T.show("请输入手机号码");
            return;
        }
        if (qqNum.isEmpty()) {
            T.show("请输入qq");
            return;
        }
        if (email.isEmpty()) {
            T.show("请输入电子邮箱");
            return;
        }
        if (passWord.isEmpty()) {
            T.show("请输入登录密码");
            return;
        }
        if (code.isEmpty()) {
            T.show("请输入短信验证码");
            return;
        }
        OkGo.<BaseResponse<LoginBean>>post(REGISTER)
                .params("username", shopName)
                .params("mobile", phone)
                .params("qq", qqNum)
                .params("email", email)
                .params("password", AesUtils.Encrypt(passWord))
                .params("chkcode", code)
                .params("invite_code", invite_code)
                .execute(new JsonCallback<BaseResponse<LoginBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<LoginBean>> response) {
                        // The comparison starts from the "" literal, so a null token does not
                        // throw here; it is not equal to "" and so also takes the save branch.
                        if (!"".equals(response.body().data.getToken())) {
                            SPUtil.getInstance().putString(KeyConfig.TOKEN, response.body().data.getToken());
                            SPUtil.getInstance().putString(KeyConfig.REFRESH_TOKEN, response.body().data.getRefresh_token());
                            // Records the save moment in epoch milliseconds next to the two
                            // tokens, all under KeyConfig keys.
                            SPUtil.getInstance().putLong(KeyConfig.TOKEN_TIME, System.currentTimeMillis());
                            mvpView.onSuccess();
                        } else {
                            activity.finish();
                        }
                    }
                });
    }
}
