/*
 * Collects WeChat payout details plus an image the user picks, and submits them through the
 * hosting AddIncomeIdActivity's addIncome. Picking opens a selector through SelectImageUtils with
 * request code 201. onActivityResult then stores the compressed file's path in img_file and shows
 * the image in authImg. img_file starts empty, so submitting before a pick sends an empty image
 * path.
 */
package cc.zuy.faka_android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.zuy.core.utils.SelectImageUtils;
import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.BaseFragment;
import cc.zuy.faka_android.ui.activity.personal.AddIncomeIdActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class IncomeWechatFragment extends BaseFragment {

    @BindView(R.id.wechat_id)
    KeyEditText wechatId;
    @BindView(R.id.auth_name)
    KeyEditText authName;
    @BindView(R.id.auth_id)
    KeyEditText authId;
    @BindView(R.id.auth_img)
    ImageView authImg;
    @BindView(R.id.btn_sel_img)
    LinearLayout btnSelImg;
    @BindView(R.id.btn_confirm_add)
    Button btnConfirmAdd;
    Unbinder unbinder;
    /**
     * Compared in onActivityResult; a result is applied only when this code matches and the result
     * is RESULT_OK.
     */
    int WECHAT_IMAGE_REQUEST = 201;
    String img_file = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_income_wechat, null);


        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_sel_img, R.id.btn_confirm_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sel_img:
                // btnConfirmAdd serves only as the anchor view for the selector window.
                SelectImageUtils.getInsingle(getActivity()).showWindow(btnConfirmAdd, WECHAT_IMAGE_REQUEST);
                break;
            // Bank-only fields are sent as empty strings; img_file carries the last picked path,
            // or stays empty if nothing was picked.
            case R.id.btn_confirm_add:
                ((AddIncomeIdActivity) getActivity()).addIncome(token, 2,
                        wechatId.getText(),
                        "",
                        "",
                        "",
                        authName.getText(),
                        authId.getText(),
                        img_file
                );
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == WECHAT_IMAGE_REQUEST) {
                // Only the first selected item is used, so get(0) needs the result to hold at
                // least one entry.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The preview is decoded from the compressed path, which is the same path stored
                // for submission.
                Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(0).getCompressPath());
                // Overwritten on each successful pick, so only the most recent image is submitted.
                img_file = selectList.get(0).getCompressPath();
                authImg.setImageBitmap(bitmap);
            }
        }
    }
}
