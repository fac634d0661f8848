/*
 * A form screen for creating a coupon. The user picks a goods category from a popup list, chooses
 * one of two types with radio buttons, and fills in the amount, validity days, count and remarks.
 * init requests the category list, and the answer fills the popup's adapter in showGenreList.
 * Choosing an item stores its category_id. The add button hands every value to the presenter,
 * which reports success through addSuccess.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.presenter.main.CouponsAddPresenter;
import cc.zuy.faka_android.mvp.view.menu.CouponsAddView;
import cc.zuy.faka_android.ui.adapter.GoodsGenreAdapter;
import cc.zuy.faka_android.ui.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CouponsAddActivity extends MvpActivity<CouponsAddPresenter> implements CouponsAddView {

    @BindView(R.id.shop_type)
    TextView shopType;
    @BindView(R.id.amounEt)
    EditText amountEt;
    @BindView(R.id.validity_day)
    EditText validityDay;
    @BindView(R.id.coupons_number)
    EditText couponsNumber;
    @BindView(R.id.coupons_radio)
    RadioGroup couponsRadio;
    @BindView(R.id.coupons_remarks)
    EditText couponsRemarks;
    List<GenreListBean.DataBean> list;
    GoodsGenreAdapter adapter;
    ListPopupWindow listPopupWindow;
    /**
     * The last chosen category; category_id mirrors its id and stays 0 until an item is picked.
     */
    GenreListBean.DataBean targetDataBean;
    int category_id;  //商品分类
    /**
     * Set by the radio listener: 1 for the first option, 100 for any other.
     */
    int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_add);
        ButterKnife.bind(this);
    }

    @Override
    protected CouponsAddPresenter createPresenter() {
        return new CouponsAddPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("添加优惠券");
        mvpPresenter.getGenreList(token, "", 1, 0);
        list = new ArrayList<>();
        // The override makes every change notice also call listPopupWindow.showNullView, so the
        // popup's empty view follows the adapter's data.
        adapter = new GoodsGenreAdapter(context, list) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                listPopupWindow.showNullView();
            }
        };
        listPopupWindow = new ListPopupWindow(this, adapter);
        listPopupWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();
                // position indexes list directly, which holds exactly the adapter's items.
                targetDataBean = list.get(position);
                shopType.setText(targetDataBean.getName());
                category_id = targetDataBean.getCategory_id();
            }
        });
        couponsRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.coupons_radio1) {
                    type = 1;
                } else {
                    type = 100;
                }
            }
        });
        // Checking the first option after the listener is attached lets the listener set type to 1
        // whenever this call changes the selection.
        couponsRadio.check(R.id.coupons_radio1);
    }

    @Override
    public void showGenreList(GenreListBean genreListBean) {
        // Appends without clearing, so each response adds to what the popup already holds.
        list.addAll(genreListBean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addSuccess() {
        // Only the text fields are cleared; category_id, type and the radio selection keep their
        // values for the next coupon.
        shopType.setText("");
        amountEt.setText("");
        validityDay.setText("");
        couponsNumber.setText("");
        couponsRemarks.setText("");
    }

    @OnClick({R.id.shop_type, R.id.btn_add_coupons})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_type:
                listPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_add_coupons:
                // Amount, validity and count are trimmed but remarks go through as typed; all are
                // passed as strings with no checks here.
                mvpPresenter.addCoupons(token, category_id,type,
                        amountEt.getText().toString().trim(),validityDay.getText().toString().trim(),
                        couponsNumber.getText().toString().trim(),couponsRemarks.getText().toString());
                break;
        }
    }
}
