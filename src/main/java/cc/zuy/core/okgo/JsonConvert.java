package cc.zuy.core.okgo;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import cc.zuy.core.okgo.model.BaseResponse;

/**
 * Parses the JSON envelope into a BaseResponse of the given type. A code other than SUCCESS
 * becomes an exception whose message is the envelope's msg (e.g. "登陆失效" for an invalid token).
 */
public class JsonConvert {
    public static final int SUCCESS = 1;
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        T result = GSON.fromJson(json, type);
        BaseResponse<?> envelope = (BaseResponse<?>) result;
        if (envelope.code != SUCCESS) {
            throw new IllegalStateException(envelope.msg);
        }
        return result;
    }
}
