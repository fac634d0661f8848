/*
 * View contract for password recovery, with one success callback.
 */
package cc.zuy.faka_android.mvp.view.main;

import cc.zuy.faka_android.mvp.base.BaseView;

public interface ForgotPasswordView extends BaseView {

    void onSuccess();
}
