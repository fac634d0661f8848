/*
 * Drives the goods list screen. It runs a paged search by name and category, offers per-item
 * actions (clear cards, reset link, toggle status, delete), and fetches a category list. Every
 * request sends the token in zuy-token. The paged search and the category fetch pass false to
 * JsonCallback, while the per-item actions do not. Results return through GoodsListView:
 * showGoodsList and showGenreList carry data, refresh follows a link reset or a delete, and
 * clearing cards ends with only a toast.
 */
package cc.zuy.faka_android.mvp.presenter.goods;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.mvp.view.goods.GoodsListView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class GoodsListPresenter extends BasePresenter<GoodsListView> {

    public GoodsListPresenter(GoodsListView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * 获取商品列表
     * @param token
     * @param labelId
     * @param categoryId
     * @param queryStr
     */
    public void getShopList(String token, String labelId, String queryStr,int categoryId,int page,int limit) {
        // trash is fixed at 0 on every request; categoryId is an int and is sent as the category
        // value.
        OkGo.<BaseResponse<GoodsListBean>>get(GOODS_LISTS)
                .headers("zuy-token", token)
                .params("trash",0)
                .params("name",queryStr)
                .params("category",categoryId)
                .params("page",page)
                .params("limit",limit)
                .execute(new JsonCallback<BaseResponse<GoodsListBean>>(activity,false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GoodsListBean>> response) {
                        // The full data object goes to showGoodsList. No paging state is kept
                        // here, so the caller must track page and limit between calls.
                        if (mvpView != null) {
                            mvpView.showGoodsList(response.body().data);
                        }
                    }
                });
    }

    /**
     * 清空卡密
     * @param token
     * @param goodsId
     */
    public void delCards(String token, int goodsId) {
        OkGo.<BaseResponse>post(GOODS_DELCARDS)
                .headers("zuy-token",token)
                .params("goods_id",goodsId)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // Clearing cards only shows a toast; the list is not refreshed, unlike
                        // after a delete or a link reset.
                        T.show("清空成功！");
                    }
                });
    }

    /**
     * 重置商品链接
     * @param token
     * @param goodsId
     */
    public void resetGoodsLink(String token, int goodsId) {
        OkGo.<BaseResponse>post(RESET_GOODS_LINK)
                .headers("zuy-token", token)
                .params("goods_id",goodsId)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // The refresh is skipped when no view is attached, but the toast still
                        // shows.
                        if (mvpView != null)
                            mvpView.refresh();
                        T.show("重置成功");
                    }
                });
    }

    /**
     * 切换商品状态
     * @param token
     * @param goodsId
     * @param status
     */
    public void toggleStatus(String token, int goodsId, int status) {
        // The status value is sent as given. The presenter neither reads nor flips the current
        // status, so the caller must supply the new value.
        OkGo.<BaseResponse>post(GOODS_STATUS)
                .headers("zuy-token",token)
                .params("goods_id",goodsId)
                .params("status",status)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {

                    }
                });
    }

    /**
     * 删除商品
     * @param token
     * @param goodsId
     */
    public void delGoods(String token, int goodsId) {
        OkGo.<BaseResponse>post(GOODS_DEL)
                .headers("zuy-token",token)
                .params("goods_id", goodsId)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // Asks the view to refresh instead of passing back any data about the
                        // deleted item.
                        mvpView.refresh();
                    }
                });
    }

    /**
     * 获取商品分类列表
     * @param token
     */
    public void getGenreList(String token) {
        // Unlike the category fetches in the other presenters, this one sends no name, page or
        // limit parameters, so it gets whatever the server returns for an unfiltered request.
        OkGo.<BaseResponse<GenreListBean>>get(GENRE_LIST)
                .headers("zuy-token",token)
                .execute(new JsonCallback<BaseResponse<GenreListBean>>(activity,false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GenreListBean>> response) {
                        if (mvpView != null)
                            mvpView.showGenreList(response.body().data);
                    }
                });
    }
}
