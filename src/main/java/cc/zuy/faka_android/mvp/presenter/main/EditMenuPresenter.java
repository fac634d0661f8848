/*
 * Loads and saves the user's menu layout for EditMenuView. getAllMenu fetches every MenuItemBean,
 * getUserMenu fetches the user's current menu as a single string, and setUserMenu posts a string
 * back. The two loads are independent requests, so their callbacks can arrive in either order and
 * the view must cope with both.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.main.MenuItemBean;
import cc.zuy.faka_android.mvp.view.menu.EditMenuView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class EditMenuPresenter
        extends BasePresenter<EditMenuView> {


    public EditMenuPresenter(EditMenuView mvpView, Activity activity) {
        super(mvpView, activity);
    }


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
    /**
     * The user menu comes back as one String, not a list, so turning it into selected items is
     * left to the view.
     */
    public void getUserMenu(String token){
        OkGo.<BaseResponse<String>>get(GET_USER_MENU)
                .headers("zuy-token",token)
                .execute(new JsonCallback<BaseResponse<String>>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<String>> response) {
                        mvpView.showUserMenu(response.body().data);
                    }

                });
    }
    /**
     * menu is posted unchanged as one form field; this method neither builds nor checks its
     * contents.
     */
    public void setUserMenu(String token,String menu){
        OkGo.<BaseResponse>post(SET_USER_MENU)
                .headers("zuy-token",token)
                .params("menu",menu)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse> response) {
                        T.show("保存成功！");
                        // saveSuccess follows T.show and runs only on a successful response.
                        mvpView.saveSuccess();
                    }

                });
    }
}
