/*
 * Reads and saves the shop's settings, loads the pay theme list and fetches collect data, each
 * call sending the token in the zuy-token header. The read calls pass their decoded data straight
 * to the matching view method, while setShopInfo posts every field together and only confirms the
 * save. getCollect works differently: it leaves onSuccessCallback empty and overrides onSuccess,
 * checking the response code against JsonConvert.SUCCESS itself before showing the data.
 */
package cc.zuy.faka_android.mvp.presenter.menu;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.JsonConvert;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.main.CollectBean;
import cc.zuy.faka_android.mvp.model.main.ShopInfoBean;
import cc.zuy.faka_android.mvp.model.main.ThemeBean;
import cc.zuy.faka_android.mvp.view.menu.BusinessSettingView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BusinessSettingPresenter extends BasePresenter<BusinessSettingView> {
    public BusinessSettingPresenter(BusinessSettingView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    public void getShopInfo(String token) {
        OkGo.<BaseResponse<ShopInfoBean>>get(GET_SHOP_INFO)
                .headers("zuy-token", token)
                .execute(new JsonCallback<BaseResponse<ShopInfoBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<ShopInfoBean>> response) {
                        mvpView.onShopInfo(response.body().data);
                    }
                });
    }

    /**
     * All seven settings go in one post. shopUrl is sent as website, url as subdomain, shopName as
     * shop_name, and stock as the int stock_display. The raw BaseResponse type carries no typed
     * data, so success only triggers the confirmation call.
     */
    public void setShopInfo(String token, String qqNum, String shopUrl, String url, String shopName, String payTheme, int stock, String notice) {
        OkGo.<BaseResponse>post(SET_SHOP_INFO)
                .headers("zuy-token", token)
                .params("qq", qqNum)
                .params("website", shopUrl)
                .params("subdomain", url)
                .params("shop_name", shopName)
                .params("pay_theme", payTheme)
                .params("stock_display", stock)
                .params("shop_notice", notice)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        T.show("保存成功！");
                    }
                });
    }

    /**
     * The themes arrive as a List of ThemeBean and are passed to the view as is.
     */
    public void getStyleList(String token) {
        OkGo.<BaseResponse<List<ThemeBean>>>get(THEME_LIST)
                .headers("zuy-token", token)
                .execute(new JsonCallback<BaseResponse<List<ThemeBean>>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<List<ThemeBean>>> response) {
                        mvpView.showThemeList(response.body().data);
                    }
                });
    }

    public void getCollect(String token) {
        OkGo.<BaseResponse<CollectBean>>get(GET_COLLECT)
                .headers("zuy-token", token)
                .execute(new JsonCallback<BaseResponse<CollectBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<CollectBean>> response) {

                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<CollectBean>> response) {
                      // Because onSuccess is replaced here, the view receives data only when code
                      // equals JsonConvert.SUCCESS. Any other code leaves this method without
                      // showing anything.
                      if(response.body().code==JsonConvert.SUCCESS){
                          mvpView.showCollectData(response.body().data);
                      }
                    }
                });
    }


}
