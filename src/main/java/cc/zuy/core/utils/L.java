/*
 * Passes error-level messages to android.util.Log under the given tag.
 */
package cc.zuy.core.utils;

import android.util.Log;

/**
 * Log wrapper.
 */
public class L {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
