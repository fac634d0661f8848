/*
 * Loads one goods category by id and submits changes to it, reporting each result to
 * GenreChangeView. Both requests send the id under category_id and the token in the zuy-token
 * header. getGenreDetails feeds showDetails, and changeGenre sends the edited name and sort and
 * calls changeSuccess only on success.
 */
package cc.zuy.faka_android.mvp.presenter.goods;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.goods.GenreDetails;
import cc.zuy.faka_android.mvp.view.goods.GenreChangeView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class GenreChangePresenter extends BasePresenter<GenreChangeView> {

    public GenreChangePresenter(GenreChangeView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * 获取类型详情
     * @param token
     * @param genreId
     */
    public void getGenreDetails(String token, String genreId) {
        // genreId is a String here, while other category calls in this package send an int under
        // the same category_id key; the value is forwarded without conversion.
        OkGo.<BaseResponse<GenreDetails>>get(GENRE_INFO)
                .headers("zuy-token", token)
                .params("category_id",genreId)
                .execute(new JsonCallback<BaseResponse<GenreDetails>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GenreDetails>> response) {
                        mvpView.showDetails(response.body().data);
                    }
                });
    }

    /**
     * 修改类型
     * @param token
     * @param genreId
     * @param name
     * @param sort
     */
    public void changeGenre(String token, String genreId, String name, String sort) {
        // Only name and sort are sent alongside the id, so these are the only category fields this
        // request carries.
        OkGo.<BaseResponse>post(GENRE_EDIT)
                .headers("zuy-token", token)
                .params("category_id",genreId)
                .params("name",name)
                .params("sort",sort)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        mvpView.changeSuccess();
                    }
                });
    }

}
