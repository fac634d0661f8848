/*
 * Loads the details of a complaint identified by its trade number and lets the user reply with
 * text or an image, each request carrying the token in zuy-token. Each reply posts to its own
 * endpoint with trade_no and, on success, only calls the view's refresh. Updating the shown
 * conversation is therefore left to the view.
 */
package cc.zuy.faka_android.mvp.presenter.menu;

import android.app.Activity;

import cc.zuy.core.okgo.JsonCallback;
import cc.zuy.core.okgo.model.BaseResponse;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.model.menu.ComplainDetailsBean;
import cc.zuy.faka_android.mvp.view.menu.ComplainDetailsView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

public class ComplainDetailsPresenter extends BasePresenter<ComplainDetailsView> {
    public ComplainDetailsPresenter(ComplainDetailsView mvpView, Activity activity) {
        super(mvpView, activity);
    }

    /**
     * sn is sent under the key trade_no, the same key both reply calls use.
     */
    public void getComplainDetails(String token, String sn){
        OkGo.<BaseResponse<ComplainDetailsBean>>get(COMPLAINT_DETAILS)
                .headers("zuy-token",token)
                .params("trade_no",sn)
                .execute(new JsonCallback<BaseResponse<ComplainDetailsBean>>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<ComplainDetailsBean>> response) {
                        mvpView.showDetails(response.body().data);
                    }
                });
    }

    public void sendText(String token,String  sn,String content){
        OkGo.<BaseResponse>post(COMPLAINT_SEND_TXT)
                .headers("zuy-token",token)
                .params("trade_no",sn)
                .params("content",content)
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                         mvpView.refresh();
                    }
                });
    }

    /**
     * filePath is wrapped in a File and attached as img. Passing a File makes OkGo send the
     * request as a multipart upload, and the path is not checked to exist here.
     */
    public void sendImg(String token,String sn,String filePath){
        OkGo.<BaseResponse>post(COMPLAINT_SEND_IMG)
                .headers("zuy-token",token)
                .params("trade_no",sn)
                .params("img",new File(filePath))
                .execute(new JsonCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        mvpView.refresh();
                    }
                });
    }
}
