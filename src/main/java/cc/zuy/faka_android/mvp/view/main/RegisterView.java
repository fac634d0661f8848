/*
 * View contract for registration, with one success callback.
 */
package cc.zuy.faka_android.mvp.view.main;

import cc.zuy.faka_android.mvp.base.BaseView;

public interface RegisterView extends BaseView {

    void onSuccess();
}
