/*
 * View contract for the home screen. Menus, notices, an urgent popup notice, shop info and
 * statistics each arrive through their own callback.
 */
package cc.zuy.faka_android.mvp.view.main;

import cc.zuy.faka_android.bean.main.HomeStatisticBean;
import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.main.MenuItemBean;
import cc.zuy.faka_android.mvp.model.main.NoticeBean;
import cc.zuy.faka_android.mvp.model.main.PopupNoticeBean;
import cc.zuy.faka_android.mvp.model.main.ShopInfoBean;

import java.util.List;

public interface HomeView extends BaseView {

    /**
     * The user's menu arrives as a raw String, unlike showAllMenu, which takes parsed MenuItemBean
     * objects.
     */
    void showUserMenu(String userMenu);

    void showAllMenu(List<MenuItemBean> menuList);

    void showNotices(List<NoticeBean> noticeList);

    void showUrgentNotices(PopupNoticeBean popupNoticeBean);

    void onShopInfo(ShopInfoBean shopInfoBean);

    void onStatisticSuccess(HomeStatisticBean homeStatisticBean);
}
