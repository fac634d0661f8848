package cc.zuy.core.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Core fragment: holds the inflated root view and the host activity as context, and starts
 * activities named by a fully-qualified class name.
 */
public class CoreFragment extends Fragment {
    protected View root;
    /**
     * The host activity, set in onAttach.
     */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void jumpActivity(String className) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        startActivity(intent);
    }
}
