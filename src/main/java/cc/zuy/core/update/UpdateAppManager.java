package cc.zuy.core.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import cc.zuy.core.okgo.JsonConvert;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.update.utils.AppUpdateUtils;

/**
 * Update check: asks updateUrl for the latest version (GET with version=installed versionName)
 * and, when the reply names a newer version, offers it in a dialog whose update button opens
 * the APK's url in the browser. Any other reply, or a failure, shows nothing.
 */
public class UpdateAppManager {
    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        updateUrl = builder.updateUrl;
        httpManager = builder.httpManager;
    }

    public void update() {
        final String versionName = AppUpdateUtils.getVersionName(activity);
        Map<String, String> params = new HashMap<>();
        params.put("version", versionName);
        httpManager.asyncGet(updateUrl, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                try {
                    BaseResponse<VersionBean> response = JsonConvert.fromJson(result,
                            new TypeToken<BaseResponse<VersionBean>>() {}.getType());
                    if (isNewer(response.data.new_version, versionName)) {
                        showDialog(response.data);
                    }
                } catch (RuntimeException e) {
                    // a failure code or an unreadable reply: no update is offered
                }
            }
        });
    }

    private void showDialog(final VersionBean version) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version.new_version)
                .setMessage(version.update_log)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.apk_file_url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * Compares dotted version numbers part by part ("2.5.10" is newer than "2.5.4"); a missing
     * part counts as 0.
     */
    private static boolean isNewer(String newVersion, String installed) {
        String[] a = newVersion.split("\\.");
        String[] b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * data of the version reply.
     */
    static class VersionBean {
        String new_version;
        String apk_file_url;
        String update_log;
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
