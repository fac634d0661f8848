/*
 * Backs the recycle-bin screen. It loads card lists filtered by trash flag, category, goods and
 * status, restores or permanently deletes a single card, and fetches genre and goods lists. Each
 * method fires one asynchronous OkGo request authenticated by the zuy-token header and, on
 * success, passes the result to the RecycleBinView. The class declares no fields of its own; it
 * uses only the view and activity handed to BasePresenter, so its methods can be called in any
 * order.
 */
package cc.zuy.faka_android.mvp.presenter.menu;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.mvp.model.menu.CardListBean;
import cc.zuy.faka_android.mvp.view.menu.RecycleBinView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class RecycleBinPresenter extends BasePresenter<RecycleBinView>{


    public RecycleBinPresenter(RecycleBinView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * All seven filter and paging values are sent as query parameters exactly as received. The
     * string filters are not validated here, so how empty values are read is decided by the
     * server.
     */
    public void getCardList(String userToken,int trash,String category_id,String goods_id,
                                String status,int page,int limit) {
        OkGo.<BaseResponse<CardListBean>>get(CARD_LIST)
                .headers("zuy-token", userToken)
                .params("trash", trash)
                .params("category_id", category_id)
                .params("goods_id", goods_id)
                .params("status", status)
                .params("page", page)
                .params("limit", limit)
                .execute(new JsonCallback<BaseResponse<CardListBean>>(activity,false) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<CardListBean>> response) {
                        // Drops the response when mvpView is null instead of calling into it.
                        if(mvpView != null) {
                            mvpView.showCardList(response.body().data);
                        }
                    }

                });
    }

    /**
     * Sends a POST with card_id as a parameter. Its JsonCallback is built from the activity alone,
     * while the list loaders in this class also pass false.
     */
    public void restoreCard(String userToken,String card_id) {
        OkGo.<BaseResponse>post(CARD_RESTORE)
                .headers("zuy-token", userToken)
                .params("card_id", card_id)
                .execute(new JsonCallback<BaseResponse>(activity) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        T.show("还原成功！");
                        // This is reached only through onSuccessCallback, after T.show, so the
                        // view is told to refresh only once the server reports success.
                        mvpView.restoreSuccess();
                    }

                });
    }

    /**
     * Uses the same request shape as restoreCard but targets CARD_HARD_DEL, and on success reports
     * through the same restoreSuccess callback.
     */
    public void delCard(String userToken,String card_id) {
        OkGo.<BaseResponse>post(CARD_HARD_DEL)
                .headers("zuy-token", userToken)
                .params("card_id", card_id)
                .execute(new JsonCallback<BaseResponse>(activity) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        T.show("删除成功");
                        mvpView.restoreSuccess();
                    }

                });
    }

    /**
     * Sends only the token header, with no query parameters.
     */
    public void getGenreList(String userToken) {
        OkGo.<BaseResponse<GenreListBean>>get(GENRE_LIST)
                .headers("zuy-token", userToken)

                .execute(new JsonCallback<BaseResponse<GenreListBean>>(activity,false) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GenreListBean>> response) {
                        if(mvpView != null) {
                            mvpView.showGenreList(response.body().data);
                        }
                    }

                });
    }

    /**
     * Sends trash fixed at 0 along with the given category, so goods are requested with the trash
     * flag cleared.
     */
    public void getShopList(String userToken,String key,String type,int category) {
        OkGo.<BaseResponse<GoodsListBean>>get(GOODS_LISTS)
                .headers("zuy-token", userToken)
                .params("trash", 0)
                .params("category", category)
                .execute(new JsonCallback<BaseResponse<GoodsListBean>>(activity,false) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GoodsListBean>> response) {
                        if(mvpView != null) {
                            mvpView.showGoodsList(response.body().data);
                        }
                    }

                });
    }

}
