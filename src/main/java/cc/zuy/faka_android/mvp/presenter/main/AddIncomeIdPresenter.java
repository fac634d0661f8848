/*
 * Submits a payment-collection account for AddIncomeIdView and loads the bank choices for that
 * form. setCollect posts the account fields with the caller's token in the zuy-token header and
 * closes the owning activity on success. getBankList fetches the bank list and hands it to the
 * view. Both calls run asynchronously through OkGo, so their results arrive in the JsonCallback
 * after the method has returned. The activity and mvpView used in the callbacks are the ones given
 * to the constructor.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.personal.BankBean;
import cc.zuy.faka_android.mvp.view.menu.AddIncomeIdView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

public class AddIncomeIdPresenter
        extends BasePresenter<AddIncomeIdView> {


    public AddIncomeIdPresenter(AddIncomeIdView mvpView,
                                Activity activity) {
        super(mvpView, activity);
    }
    /**
     * Picks between two requests that differ only in the collect_img part. When the path is the
     * empty string, no file is attached. Otherwise the path is wrapped in a File and sent as an
     * upload field. All other fields are sent exactly as given, with no checks here.
     */
    public void setCollect(String token, int type,
                           String account,
                           String bank_card,
                           String bank_branch,
                           String bank_name,
                           String realname,
                           String idcard_number,
                           String collect_img){
        if (collect_img.equals("")){
            OkGo.<BaseResponse>post(SET_COLLECT)
                    .headers("zuy-token", token)
                    .params("type",type)
                    .params("account",account)
                    .params("bank_card",bank_card)
                    .params("bank_branch",bank_branch)
                    .params("bank_name",bank_name)
                    .params("realname",realname)
                    .params("idcard_number",idcard_number)
                    .execute(new JsonCallback<BaseResponse>(activity) {
                        @Override
                        public void onSuccessCallback(
                                Response<BaseResponse> response) {
                            T.show("添加成功");
                            // finish runs inside the async callback, so the form closes only after
                            // the server accepts the account. Because only onSuccessCallback is
                            // overridden, a failed request leaves the form open and is handled by
                            // JsonCallback itself.
                            activity.finish();
                        }
                    });
        }else {
            OkGo.<BaseResponse>post(SET_COLLECT)
                    .headers("zuy-token", token)
                    .params("type",type)
                    .params("account",account)
                    .params("bank_card",bank_card)
                    .params("bank_branch",bank_branch)
                    .params("bank_name",bank_name)
                    .params("realname",realname)
                    .params("idcard_number",idcard_number)
                    .params("collect_img",new File(collect_img))
                    .execute(new JsonCallback<BaseResponse>(activity) {
                        @Override
                        public void onSuccessCallback(
                                Response<BaseResponse> response) {
                            T.show("添加成功");
                            activity.finish();
                        }
                    });
        }
    }
    public void getBankList(String token){
        OkGo.<BaseResponse<List<BankBean>>>get(BANK_LIST)
                .headers("zuy-token", token)
                .execute(new JsonCallback<BaseResponse<List<BankBean>>>(activity) {
                    @Override
                    public void onSuccessCallback(
                            Response<BaseResponse<List<BankBean>>> response) {
                        // Only the data part of the response reaches the view; the rest of the
                        // BaseResponse envelope is dropped here.
                        mvpView.showBankList(response.body().data);
                    }

                });
    }
}
