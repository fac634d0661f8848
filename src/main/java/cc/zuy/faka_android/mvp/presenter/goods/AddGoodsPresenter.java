/*
 * Backs a goods form. It loads the category list so a category can be picked, loads one existing
 * goods record, and submits either a create or an update request. Every request carries the
 * session token in the zuy-token header and reports back through the AddGoodsView held by
 * BasePresenter. addShop and editGoods send the same eighteen form fields under the same
 * snake_case keys, and editGoods adds goods_id to pick the record to change. getGoodsDetails is
 * the only call here that hands an existing record to the view.
 */
package cc.zuy.faka_android.mvp.presenter.goods;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsBean;
import cc.zuy.faka_android.mvp.view.goods.AddGoodsView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class AddGoodsPresenter extends BasePresenter<AddGoodsView> {

    public AddGoodsPresenter(AddGoodsView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * 获取商品分类列表
     * @param token
     */
    public void getGenreList(String token,String name,int page,int limit) {
        // The name filter, page and limit go out as query parameters unchanged, and the whole
        // decoded data object is handed to showGenreList rather than a slice of it.
        OkGo.<BaseResponse<GenreListBean>>get(GENRE_LIST)
                .headers("zuy-token",token)
                .params("name",name)
                .params("page",page)
                .params("limit",limit)
                .execute(new JsonCallback<BaseResponse<GenreListBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GenreListBean>> response) {
                        // When mvpView is null the response is dropped silently and no error is
                        // shown.
                        if (mvpView != null)
                            mvpView.showGenreList(response.body().data);
                    }
                });
    }

    /**
     * 添加商品
     * @param token
     * @param cateId
     * @param name
     * @param sort
     * @param price
     * @param costPrice
     * @param wholesaleDiscount
     * @param smsPayer
     * @param limitQuantity
     * @param inventoryNotify
     * @param couponType
     * @param soldNotify
     * @param takeCardType
     * @param visitType
     * @param visitPassword
     * @param content
     * @param remark
     * @param wholesaleDiscountList
     * @param contactLimit
     */
    public void addShop(String token, int cateId, String name, String sort, String price, String costPrice,
                        int wholesaleDiscount, int smsPayer, String limitQuantity, String inventoryNotify, int couponType,
                        int soldNotify, int takeCardType, int visitType, String visitPassword, String content,
                        String remark, String wholesaleDiscountList, String contactLimit) {
        // wholesaleDiscount, smsPayer, couponType, soldNotify, takeCardType and visitType are sent
        // as ints. price, cost price, limitQuantity, inventoryNotify and the rest stay strings and
        // are sent exactly as given, with no parsing or validation here. wholesaleDiscountList is
        // passed as one prebuilt string.
        OkGo.<BaseResponse>post(GOODS_ADD)
                .headers("zuy-token",token)
                .params("cate_id",cateId)
                .params("name",name)
                .params("sort",sort)
                .params("price",price)
                .params("cost_price",costPrice)
                .params("wholesale_discount",wholesaleDiscount)
                .params("sms_payer",smsPayer)
                .params("limit_quantity",limitQuantity)
                .params("inventory_notify",inventoryNotify)
                .params("coupon_type",couponType)
                .params("sold_notify",soldNotify)
                .params("take_card_type",takeCardType)
                .params("visit_type",visitType)
                .params("visit_password",visitPassword)
                .params("content",content)
                .params("remark",remark)
                .params("wholesale_discount_list",wholesaleDiscountList)
                .params("contact_limit",contactLimit)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // The toast text is fixed and does not come from the server msg, unlike
                        // the category delete in GoodsGenrePresenter.
                        T.show("添加成功");
                        mvpView.addSuccess();
                    }
                });
    }

    /**
     * 修改商品
     * @param goodsId
     * @param token
     * @param cateId
     * @param name
     * @param sort
     * @param price
     * @param costPrice
     * @param wholesaleDiscount
     * @param smsPayer
     * @param limitQuantity
     * @param inventoryNotify
     * @param couponType
     * @param soldNotify
     * @param takeCardType
     * @param visitType
     * @param visitPassword
     * @param content
     * @param remark
     * @param wholesaleDiscountList
     * @param contactLimit
     */
    public void editGoods(int goodsId,String token, int cateId, String name, String sort, String price, String costPrice,
                             int wholesaleDiscount, int smsPayer, String limitQuantity, String inventoryNotify, int couponType,
                             int soldNotify, int takeCardType, int visitType, String visitPassword, String content,
                             String remark, String wholesaleDiscountList, String contactLimit) {
        // Uses the same field set and keys as addShop plus goods_id, so a field added to one
        // request must be added to the other to keep create and edit in step. Unlike addShop,
        // success shows no toast.
        OkGo.<BaseResponse>post(GOODS_EDIT)
                .headers("zuy-token",token)
                .params("goods_id",goodsId)
                .params("cate_id",cateId)
                .params("name",name)
                .params("sort",sort)
                .params("price",price)
                .params("cost_price",costPrice)
                .params("wholesale_discount",wholesaleDiscount)
                .params("sms_payer",smsPayer)
                .params("limit_quantity",limitQuantity)
                .params("inventory_notify",inventoryNotify)
                .params("coupon_type",couponType)
                .params("sold_notify",soldNotify)
                .params("take_card_type",takeCardType)
                .params("visit_type",visitType)
                .params("visit_password",visitPassword)
                .params("content",content)
                .params("remark",remark)
                .params("wholesale_discount_list",wholesaleDiscountList)
                .params("contact_limit",contactLimit)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // Success only triggers editSuccess; no message is shown here, and the
                        // view decides what follows.
                        mvpView.editSuccess();
                    }
                });
    }

    /**
     * 获取商品详情
     * @param goodsId
     */
    public void getGoodsDetails(String token, int goodsId) {
        // Fetches one goods record by goods_id with a GET and passes the decoded data object
        // straight to showGoodsInfo.
        OkGo.<BaseResponse<GoodsBean>>get(GOODS_DETAILS)
                .headers("zuy-token",token)
                .params("goods_id",goodsId)
                .execute(new JsonCallback<BaseResponse<GoodsBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GoodsBean>> response) {
                        mvpView.showGoodsInfo(response.body().data);
                    }
                });
    }
}
