/*
 * Lists cards with filters, deletes a card, and loads genre and goods lists for the same view,
 * each with the token in zuy-token. A successful delete only calls T.show and the view's refresh,
 * so any update of the shown list is left to the view. getCardList and getShopList build their
 * callbacks with a second false argument, unlike delCard and getGenreList. List results are
 * delivered only while mvpView is non-null.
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
import cc.zuy.faka_android.mvp.view.menu.CardListView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class CardListPresenter extends BasePresenter<CardListView> {
    public CardListPresenter(CardListView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * trash, categoryId and goodsId are sent as trash, category_id and goods_id.
     */
    public void getCardList(String token, int trash, String categoryId, String goodsId, String status, int page, int limit) {
        // Each call sends one page. page and limit are taken as given, so the caller decides where
        // paging starts and when to stop. categoryId, goodsId and status are passed through as
        // strings.
        OkGo.<BaseResponse<CardListBean>>get(CARD_LIST)
                .headers("zuy-token", token)
                .params("trash", trash)
                .params("category_id", categoryId)
                .params("goods_id", goodsId)
                .params("status", status)
                .params("page", page)
                .params("limit", limit)
                .execute(new JsonCallback<BaseResponse<CardListBean>>(activity, false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<CardListBean>> response) {
                        if (mvpView != null) {
                            mvpView.showCardList(response.body().data);
                        }
                    }
                });
    }

    /**
     * card_id is sent as the string given. On success the view's refresh is called rather than
     * anything being removed here.
     */
    public void delCard(String token, String card_id) {
        OkGo.<BaseResponse>post(CARD_DEL)
                .headers("zuy-token", token)
                .params("card_id", card_id)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        T.show("删除成功");
                        mvpView.refresh();
                    }
                });
    }

    /**
     * Sends no page or limit, unlike the getGenreList in CardAddPresenter.
     */
    public void getGenreList(String token) {
        OkGo.<BaseResponse<GenreListBean>>get(GENRE_LIST)
                .headers("zuy-token", token)
                .execute(new JsonCallback<BaseResponse<GenreListBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GenreListBean>> response) {
                        if (mvpView != null) {
                            mvpView.showGenreList(response.body().data);
                        }
                    }
                });
    }

    /**
     * genre and goods are unused, and trash is always 0.
     */
    public void getShopList(String token,String genre,String goods,int category) {
        // category is sent as an int under the key category, while getCardList sends its category
        // as the string category_id.
        OkGo.<BaseResponse<GoodsListBean>>get(GOODS_LISTS)
                .headers("zuy-token", token)
                .params("trash", 0)
                .params("category", category)
                .execute(new JsonCallback<BaseResponse<GoodsListBean>>(activity,false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GoodsListBean>> response) {
                        if (mvpView != null) {
                            mvpView.showGoodsList(response.body().data);
                        }
                    }
                });
    }
}
