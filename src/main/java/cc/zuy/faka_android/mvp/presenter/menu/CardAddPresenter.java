/*
 * Adds cards to a goods item and loads goods and genre lists for the same view, each request
 * carrying the token in zuy-token. addCard posts the import settings and content in one request
 * and, on success, notifies the view before calling T.show. The two list loaders skip the view
 * update when mvpView is null at response time.
 */
package cc.zuy.faka_android.mvp.presenter.menu;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.mvp.view.menu.CardAddView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class CardAddPresenter extends BasePresenter<CardAddView> {
    public CardAddPresenter(CardAddView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * card_info_checked is accepted but never sent; checkCard is sent as check_card.
     */
    public void addCard(String token, int goodsId, String importType, String splitType, String content, int checkCard, String card_info_checked) {
        // goodsId and checkCard are sent as ints, while importType, splitType and content go as
        // the strings given, with no check of allowed values here.
        OkGo.<BaseResponse>post(CARD_ADD)
                .headers("zuy-token", token)
                .params("goods_id", goodsId)
                .params("import_type", importType)
                .params("split_type", splitType)
                .params("content", content)
                .params("check_card", checkCard)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        mvpView.addSuccess();
                        // T.show runs after addSuccess, so the view has already been told before
                        // this call.
                        T.show("添加成功");
                    }
                });

    }

    /**
     * Sends page and category with the zuy-token header and delivers the decoded GoodsListBean to
     * showGoodsList.
     */
    public void getGoodsList(String token, String category, int page, int limit) {
        OkGo.<BaseResponse<GoodsListBean>>get(GOODS_LISTS)
                .headers("zuy-token", token)
                .params("page", page)
                .params("category", category)
                .params("limit", "")
                .execute(new JsonCallback<BaseResponse<GoodsListBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GoodsListBean>> response) {
                        // If mvpView is null when the response arrives, the list is dropped
                        // instead of throwing a NullPointerException.
                        if (mvpView != null) {
                            mvpView.showGoodsList(response.body().data);
                        }
                    }
                });
    }

    /**
     * Requests genres for the given page, with the same null guard on the view as getGoodsList.
     */
    public void getGenreList(String token, int page, int limit) {
        OkGo.<BaseResponse<GenreListBean>>get(GENRE_LIST)
                .headers("zuy-token", token)
                .params("page", page)
                .params("limit", "")
                .execute(new JsonCallback<BaseResponse<GenreListBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GenreListBean>> response) {
                        if (mvpView != null) {
                            mvpView.showGenreList(response.body().data);
                        }
                    }
                });
    }
}
