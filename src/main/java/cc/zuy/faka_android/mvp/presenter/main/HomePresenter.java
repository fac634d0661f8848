/*
 * Feeds the home screen through HomeView. It fetches statistics, shop info, the full and
 * user-chosen menus, the notice list and one popup notice, each by its own GET with the token in
 * the zuy-token header. The requests are independent, so their callbacks can arrive in any order.
 * getNotices is the only method that overrides onError, and it sends the user to login through
 * BaseActivity.toLogin. That cast needs the activity passed to the constructor to be a
 * BaseActivity.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.base.BaseActivity;
import cc.zuy.faka_android.bean.main.HomeStatisticBean;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.main.MenuItemBean;
import cc.zuy.faka_android.mvp.model.main.NoticeBean;
import cc.zuy.faka_android.mvp.model.main.PopupNoticeBean;
import cc.zuy.faka_android.mvp.model.main.ShopInfoBean;
import cc.zuy.faka_android.mvp.view.main.HomeView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomePresenter
        extends BasePresenter<HomeView> {

    public HomePresenter(HomeView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * Built with JsonCallback(activity,false), as are getShopInfo, getNotices and getUrgentNotice.
     * The two menu calls use the one-argument form.
     */
    public void getStatistic(String token){
        OkGo.<BaseResponse<HomeStatisticBean>>get(GET_STATISTIC)
                .headers("zuy-token",token)
                .execute(new JsonCallback<BaseResponse<HomeStatisticBean>>(activity,false) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<HomeStatisticBean>> response) {
                        // Statistics are delivered only while mvpView is non-null.
                        if (mvpView != null){
                            mvpView.onStatisticSuccess(response.body().data);
                        }
                    }

                });
    }
    public void getShopInfo(String token){
        OkGo.<BaseResponse<ShopInfoBean>>get(GET_SHOP_INFO)
                .headers("zuy-token",token)
                .execute(new JsonCallback<BaseResponse<ShopInfoBean>>(activity,false) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<ShopInfoBean>> response) {
                        mvpView.onShopInfo(response.body().data);
                    }

                });
    }
    /**
     * Same request and delivery as EditMenuPresenter.getAllMenu, but the result goes to HomeView.
     */
    public void getAllMenu(String token){
        OkGo.<BaseResponse<List<MenuItemBean>>>get(GET_ALL_MENU)
                .headers("zuy-token",token)
                .execute(new JsonCallback<BaseResponse<List<MenuItemBean>>>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<List<MenuItemBean>>> response) {
                        mvpView.showAllMenu(response.body().data);
                    }

                });
    }
    public void getUserMenu(String token){
        OkGo.<BaseResponse<String>>get(GET_USER_MENU)
                .headers("zuy-token", token)
                .execute(new JsonCallback<BaseResponse<String>>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<String>> response) {
                        mvpView.showUserMenu(response.body().data);
                    }

                });
    }
    public void getNotices(String token){
        OkGo.<BaseResponse<List<NoticeBean>>>get(GET_NOTICES)
                .headers("zuy-token", token)
                .execute(new JsonCallback<BaseResponse<List<NoticeBean>>>(activity,false) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<List<NoticeBean>>> response) {
                        if (mvpView != null){
                            mvpView.showNotices(response.body().data);
                        }
                    }

                    // Overriding onError without calling super replaces JsonCallback's error
                    // handling for this request. When the exception message equals the fixed text
                    // below, the activity is cast to BaseActivity and sent to login. Any other
                    // error gets no reaction in this callback.
                    @Override
                    public void onError(
                            Response<BaseResponse<List<NoticeBean>>> response) {
                        // Putting the constant first means a null message yields false instead of
                        // throwing.
                        if ("登陆失效".equals(response.getException().getMessage())){
                            ((BaseActivity) activity).toLogin();
                        }
                    }
                });
    }
    public void getUrgentNotice(String token){
        OkGo.<BaseResponse<PopupNoticeBean>>get(GET_URGENT_NOTICES)
                .headers("zuy-token", token)
                .execute(new JsonCallback<BaseResponse<PopupNoticeBean>>(activity,false) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<PopupNoticeBean>> response) {
                        // Delivers a single PopupNoticeBean rather than a list.
                        mvpView.showUrgentNotices(response.body().data);
                    }

                });
    }
}
