/*
 * Base for fragments that reads the stored token once in onCreate and otherwise leaves view
 * creation to CoreFragment.
 */
package cc.zuy.faka_android.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.zuy.core.base.CoreFragment;
import cc.zuy.core.utils.SPUtil;
import cc.zuy.faka_android.config.KeyConfig;

public abstract class BaseFragment extends CoreFragment implements KeyConfig {


    public String token;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only here, so unlike BaseActivity the token is not refreshed when the fragment
        // resumes after a login.
        token = SPUtil.getInstance().getString(TOKEN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
