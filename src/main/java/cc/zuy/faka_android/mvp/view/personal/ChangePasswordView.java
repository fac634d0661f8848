/*
 * View callback invoked once a password change has succeeded.
 */
package cc.zuy.faka_android.mvp.view.personal;

import cc.zuy.faka_android.mvp.base.BaseView;

public interface ChangePasswordView extends BaseView {
    void changeSuccess();
}
