package cc.zuy.core.okgo;

import android.app.Activity;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cc.zuy.core.base.CoreActivity;

/**
 * Callback for requests answered with the JSON envelope. Used as an anonymous subclass, whose
 * type argument (e.g. BaseResponse&lt;List&lt;X&gt;&gt;, or raw BaseResponse) is the type the body is
 * parsed into. A success reply goes to onSuccessCallback; a failure code, like any other error,
 * reaches onError, which by default shows the message. With showLoading (the default) the
 * activity's loading dialog is shown for the duration of the request.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    // Names chosen so they do not hide the presenters' own fields inside the anonymous subclasses.
    private final Activity loadingHost;
    private final boolean withLoading;

    public JsonCallback(Activity activity) {
        this(activity, true);
    }

    public JsonCallback(Activity activity, boolean showLoading) {
        loadingHost = activity;
        withLoading = showLoading;
    }

    public abstract void onSuccessCallback(Response<T> response);

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (withLoading && loadingHost instanceof CoreActivity) {
            ((CoreActivity) loadingHost).showLoading();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JsonConvert.fromJson(response.body().string(), type);
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccessCallback(response);
    }

    @Override
    public void onError(Response<T> response) {
        cc.zuy.core.utils.T.show(response.getException().getMessage());
    }

    @Override
    public void onFinish() {
        if (withLoading && loadingHost instanceof CoreActivity) {
            ((CoreActivity) loadingHost).closeLoading();
        }
    }
}
