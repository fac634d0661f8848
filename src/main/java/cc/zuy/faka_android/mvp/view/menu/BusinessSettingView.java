/*
 * View contract for business settings, delivering shop info, collect data and the theme list
 * through three callbacks. Its onShopInfo has the same signature as HomeView's, so both screens
 * take the same ShopInfoBean.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.main.CollectBean;
import cc.zuy.faka_android.mvp.model.main.ShopInfoBean;
import cc.zuy.faka_android.mvp.model.main.ThemeBean;

import java.util.List;

public interface BusinessSettingView extends BaseView {

    void onShopInfo(ShopInfoBean shopInfoBean);

    void showCollectData(CollectBean collectBean);

    void showThemeList(List<ThemeBean> themeBeans);
}
