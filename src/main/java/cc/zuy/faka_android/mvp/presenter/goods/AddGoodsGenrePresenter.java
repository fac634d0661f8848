/*
 * Sends a create request for a new goods category and tells the attached view when the request
 * succeeds. The token travels in the zuy-token header, and name and sort are passed through as
 * request parameters exactly as given, with no checks here.
 */
package cc.zuy.faka_android.mvp.presenter.goods;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.view.goods.AddGoodsGenreView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class AddGoodsGenrePresenter extends BasePresenter<AddGoodsGenreView> {

    public AddGoodsGenrePresenter(AddGoodsGenreView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * 添加商品类型
     * @param token
     * @param name
     * @param sort
     */
    public void addGenre(String token, String name, String sort) {
        OkGo.<BaseResponse>post(ADD_GENRE)
                .headers("zuy-token", token)
                .params("name", name)
                .params("sort", sort)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // Only the success path reaches the view; nothing in this class tells the
                        // view about a failed request.
                        mvpView.addSuccess();
                    }
                });
    }

}
