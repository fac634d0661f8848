// Stand-in for OkGo 3's com.lzy.okgo.callback.Callback (not on any registry).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Receives a request's life cycle: onStart, then onSuccess or onError, then onFinish.
 * convertResponse turns the raw reply into the body (it runs on a background thread).
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
