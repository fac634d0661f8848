/*
 * Serves the category list screen: it fetches a page of categories, deletes one, and resets the
 * goods links of one category. Each write request identifies the category by an int sent as
 * category_id, with the token in zuy-token. Delete and reset both end in onDelSuccess, so the view
 * reacts to them the same way, while the list fetch feeds showGenreList.
 */
package cc.zuy.faka_android.mvp.presenter.goods;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.view.goods.GoodsGenreView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class GoodsGenrePresenter extends BasePresenter<GoodsGenreView> {

    public GoodsGenrePresenter(GoodsGenreView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * 获取类型列表
     * @param token
     */
    public void getGenreList(String token,String name,int page,int limit) {
        OkGo.<BaseResponse<GenreListBean>>get(GENRE_LIST)
                .headers("zuy-token", token)
                .params("name",name)
                .params("page",page)
                .params("limit",limit)
                .execute(new JsonCallback<BaseResponse<GenreListBean>>(activity,false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GenreListBean>> response) {
                        if (mvpView != null)
                            mvpView.showGenreList(response.body().data);
                    }
                });
    }

    /**
     * 删除商品栏目
     * @param token
     * @param id
     */
    public void delGenre(String token, int id) {
        OkGo.<BaseResponse>post(GENRE_DEL)
                .headers("zuy-token",token)
                .params("category_id",id)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // Shows the server's msg field instead of a fixed text, so the user sees
                        // whatever wording the server returns.
                        T.show(response.body().msg);
                        mvpView.onDelSuccess();
                    }
                });
    }

    /**
     * 重置商品栏目所有商品链接
     * @param token
     * @param id
     */
    public void resetGenreLink(String token, int id) {
        OkGo.<BaseResponse>post(RESET_CATEGORY_LINK)
                .headers("zuy-token",token)
                .params("category_id",id)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // onDelSuccess doubles as the after-reset hook, so the view's delete
                        // handling also runs after a link reset. The toast shows whether or not a
                        // view is attached.
                        if (mvpView != null)
                            mvpView.onDelSuccess();
                        T.show("重置成功");
                    }
                });
    }
}
