package cc.zuy.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import cc.zuy.core.utils.AppManager;

/**
 * Core activity: registers itself with AppManager while alive, offers activity jumps and the
 * loading / login hooks that the app's base activity fills in.
 */
public abstract class CoreActivity extends FragmentActivity {
    /**
     * The activity itself, so dialogs and popups built from it get a window token.
     */
    protected Context context;
    private String tag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
    }

    public void jumpActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The bundle goes in as plain extras, so the target reads them with getIntent().getXxxExtra.
     */
    public void jumpActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void showLoading() {
    }

    public void closeLoading() {
    }

    public void toLogin() {
    }

    public void nullContent(String title) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
