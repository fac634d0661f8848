/*
 * Collects the fields of an income account of type 1: three KeyEditText values plus an optional
 * picture chosen through SelectImageUtils. The picked image's compressed path arrives in
 * onActivityResult, is kept in img_file and shown as a preview. The confirm button hands all
 * values and the inherited token to the host AddIncomeIdActivity.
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

public class IncomeAlipayFragment extends BaseFragment {


    @BindView(R.id.alipay_id)
    KeyEditText alipayId;
    @BindView(R.id.auth_name)
    KeyEditText authName;
    @BindView(R.id.auth_id)
    KeyEditText authId;
    @BindView(R.id.btn_sel_img)
    LinearLayout btnSelImg;
    @BindView(R.id.btn_confirm_add)
    Button btnConfirmAdd;
    @BindView(R.id.auth_img)
    ImageView authImg;
    Unbinder unbinder;

    /**
     * Compressed path of the chosen image; it stays empty until onActivityResult receives a
     * picture, and is sent as it is.
     */
    String img_file = "";

    /**
     * Request code passed to the picker; onActivityResult handles only results carrying it.
     */
    int ALIPAY_IMAGE_REQUEST = 202;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_income_alipay,null);
        unbinder = ButterKnife.bind(this, root);
        init();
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
                SelectImageUtils.getInsingle(getActivity())
                        .showWindow(btnConfirmAdd, ALIPAY_IMAGE_REQUEST);
                break;
            case R.id.btn_confirm_add:
                ((AddIncomeIdActivity) getActivity()).addIncome(token, 1, alipayId.getText(),
                        "", "", "", authName.getText(), authId.getText(), img_file);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == ALIPAY_IMAGE_REQUEST) {
            // Only the first selected item is used; its compressed path both feeds the preview
            // bitmap and is stored for submission.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            Bitmap bitmap = BitmapFactory.decodeFile(list.get(0).getCompressPath());//filePath
            img_file = list.get(0).getCompressPath();
            authImg.setImageBitmap(bitmap);
        }
    }

    private void init(){

    }
}
