/*
 * Login screen callback contract; unlike its sibling views, it does not extend BaseView.
 */
package cc.zuy.faka_android.mvp.view.main;

public interface LoginView {

    void onSuccess();
}
