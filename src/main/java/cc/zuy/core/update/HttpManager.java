package cc.zuy.core.update;

import java.util.Map;

/**
 * The HTTP side of the update check, handed to UpdateAppManager.Builder.setHttpManager: a GET with
 * query params whose reply text comes back on the main thread. A failed request gives no call.
 */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callback);

    interface Callback {
        void onResponse(String result);
    }
}
