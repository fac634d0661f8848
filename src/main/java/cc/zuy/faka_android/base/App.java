package cc.zuy.faka_android.base;

import android.app.Application;

import cc.zuy.core.utils.SPUtil;
import cc.zuy.core.utils.T;

import com.lzy.okgo.OkGo;

/**
 * The application: holds the instance that HttpConfig reads app_url through and sets up the
 * preferences, toasts and OkGo.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtil.init(this);
        T.init(this);
        OkGo.getInstance().init(this);
    }
}
