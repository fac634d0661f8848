/*
 * View contract that reports whether a token refresh succeeded or failed.
 */
package cc.zuy.faka_android.mvp.view.main;

import cc.zuy.faka_android.mvp.base.BaseView;

public interface MainView extends BaseView {

    void refreshTokenSuccess();

    void refreshFail();
}
