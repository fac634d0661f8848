/*
 * View contract for menu editing. showUserMenu and showAllMenu match HomeView's signatures, and
 * saveSuccess reports a completed save.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.main.MenuItemBean;

import java.util.List;

public interface EditMenuView extends BaseView {

    void showUserMenu(String userMenu);

    void showAllMenu(List<MenuItemBean> menuList);

    void saveSuccess();
}
