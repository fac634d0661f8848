package cc.zuy.faka_android.mvp.base;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.config.HttpConfig;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Presenter base: holds the view (null once detached) and the activity that requests run for,
 * and sends SMS codes.
 */
public class BasePresenter<V> implements HttpConfig {
    protected V mvpView;
    protected Activity activity;

    public BasePresenter(V mvpView, Activity activity) {
        this.mvpView = mvpView;
        this.activity = activity;
    }

    public void detachView() {
        mvpView = null;
    }

    /**
     * Asks the server to send a code of the given type ("register" or "forgot") to the mobile.
     */
    public void getSmsCode(String type, String mobile, final Callback callback) {
        OkGo.<BaseResponse>post(SMS_CODE)
                .params("mobile", mobile)
                .params("type", type)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        callback.ok();
                    }
                });
    }

    public interface Callback {
        void ok();
    }
}
