/*
 * Changes store-level settings by toggling the shop's status and resetting the store link.
 * toggleShopStatus never touches the view; it writes the returned is_close value to SPUtil under
 * KeyConfig.IS_CLOSE. resetStoreLink hands the returned ResetStoreLinkBean to the view and then
 * calls T.show.
 */
package cc.zuy.faka_android.mvp.presenter.order;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.SPUtil;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.config.KeyConfig;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.main.ResetStoreLinkBean;
import cc.zuy.faka_android.mvp.model.menu.ToggleShopStatusBean;
import cc.zuy.faka_android.mvp.view.order.StoreLinksView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class StoreLinksPresenter extends BasePresenter<StoreLinksView>{

    public StoreLinksPresenter(StoreLinksView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * status is sent as a POST parameter as given. The stored preference comes from the server's
     * reply rather than from this argument, so it holds whatever state the server reports.
     */
    public void toggleShopStatus(String userToken,int status) {
        OkGo.<BaseResponse<ToggleShopStatusBean>>post(TOGGLE_SHOP_STATUS)
                .headers("zuy-token", userToken)
                .params("status",status)//参数
                .execute(new JsonCallback<BaseResponse<ToggleShopStatusBean>>(activity) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<ToggleShopStatusBean>> response) {
                        SPUtil.getInstance().putInt(activity,KeyConfig.IS_CLOSE,response.body().data.getIs_close());
                    }

                });
    }

    public void resetStoreLink(String userToken) {
        OkGo.<BaseResponse<ResetStoreLinkBean>>post(RESET_USER_LINK)
                .headers("zuy-token", userToken)
                .execute(new JsonCallback<BaseResponse<ResetStoreLinkBean>>(activity) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<ResetStoreLinkBean>> response) {
                        if(mvpView != null) {
                            mvpView.resetSuccess(response.body().data);
                        }
                        // Runs after the view branch whether or not mvpView was null.
                        T.show("重置成功");
                    }

                });
    }

}
