/*
 * View contract whose onSuccess callback delivers the fetched LoginDiaryBean for display.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.menu.LoginDiaryBean;

public interface LoginDiaryView extends BaseView {

    void onSuccess(LoginDiaryBean loginDiaryBean);
}
