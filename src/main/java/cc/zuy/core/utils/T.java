package cc.zuy.core.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts without a Context argument; init(Context) must run first (App does it).
 */
public class T {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
