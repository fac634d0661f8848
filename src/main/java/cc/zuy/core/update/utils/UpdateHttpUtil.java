/*
 * Implements HttpManager with OkGo: each param is added to the GET query, the reply body is read
 * as text, and the callback gets that text only from onSuccess, since no onError is overridden.
 */
package cc.zuy.core.update.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.Map;

import cc.zuy.core.update.HttpManager;

/**
 * HttpManager on OkGo: no token, no loading dialog, errors dropped silently.
 */
public class UpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callback) {
        GetRequest<String> request = OkGo.get(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            request.params(param.getKey(), param.getValue());
        }
        request.execute(new AbsCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // The body is read once here as text, and onSuccess then receives this string
                // through response.body().
                return response.body().string();
            }

            @Override
            public void onSuccess(Response<String> response) {
                callback.onResponse(response.body());
            }
        });
    }
}
