package cc.zuy.core.utils;

import android.content.Context;

import com.tbruyelle.rxpermissions2.Permission;

/**
 * Acts on one RxPermissions answer: granted runs the callback, denied asks the user by toast.
 */
public class PermissionUtil {
    private static final PermissionUtil INSTANCE = new PermissionUtil();

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    /**
     * label names the permission for the user, e.g. "存储".
     */
    public void check(Permission permission, Context context, String label, Callback callback) {
        if (permission.granted) {
            callback.onSucceed();
        } else {
            T.show("请允许" + label + "权限");
        }
    }

    public interface Callback {
        void onSucceed();
    }
}
