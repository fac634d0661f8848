/*
 * Shows and edits a shop's settings: contact fields, notice, stock display mode and payment page
 * theme, plus read-only account and payout details. init wires the radio group and theme spinner,
 * then asks the presenter for shop info and payout data. onShopInfo fills the form and only then
 * requests the theme list, because showThemeList needs shopInfoBean to preselect the saved theme.
 * Save sends the current field values, the selected theme's alias and stock_display back to the
 * presenter.
 */
package cc.zuy.faka_android.ui.activity.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.widget.ItemArrowLayout;
import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.main.CollectBean;
import cc.zuy.faka_android.mvp.model.main.ShopInfoBean;
import cc.zuy.faka_android.mvp.model.main.ThemeBean;
import cc.zuy.faka_android.mvp.presenter.menu.BusinessSettingPresenter;
import cc.zuy.faka_android.mvp.view.menu.BusinessSettingView;

import java.util.ArrayList;
import java.util.List;

public class BusinessSettingActivity extends MvpActivity<BusinessSettingPresenter> implements BusinessSettingView {
    @BindView(R.id.btn_add_income)
    TextView btnAddIncome;
    @BindView(R.id.shop_qq)
    KeyEditText shopQq;
    @BindView(R.id.shop_web)
    KeyEditText shopWeb;
    @BindView(R.id.shop_url)
    KeyEditText shopUrl;
    @BindView(R.id.shop_name)
    KeyEditText shopName;
    @BindView(R.id.radio_inventory)
    RadioGroup radioInventory;
    @BindView(R.id.shop_notice)
    EditText shopNotice;
    @BindView(R.id.user_id)
    ItemArrowLayout userId;
    @BindView(R.id.user_name)
    ItemArrowLayout userName;
    @BindView(R.id.user_email)
    ItemArrowLayout userEmail;
    @BindView(R.id.user_phone)
    ItemArrowLayout userPhone;
    @BindView(R.id.style_spinner)
    Spinner styleSpinner;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.pay_way)
    ItemArrowLayout payWay;
    @BindView(R.id.pay_account)
    ItemArrowLayout payAccount;
    @BindView(R.id.auth_name)
    ItemArrowLayout authName;
    @BindView(R.id.auth_id)
    ItemArrowLayout authId;

    /**
     * Holds 1 or 2 as set by the radio group listener from the first check in init on, and is
     * sent as is on save.
     */
    int stock_display;
    /**
     * The theme chosen in the spinner; it starts as an empty ThemeBean, so save has an object to
     * read before any list arrives.
     */
    ThemeBean themeBean;
    /**
     * Backing list shared with adapter; it is refilled in place, so the adapter shows the new
     * items after notifyDataSetChanged.
     */
    List<ThemeBean> arr;
    ArrayAdapter<ThemeBean> adapter;
    ShopInfoBean shopInfoBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_setting, false);
        ButterKnife.bind(this);
    }

    @Override
    protected BusinessSettingPresenter createPresenter() {
        return new BusinessSettingPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("商家设置");
        radioInventory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the first radio button to 1 and any other button to 2.
                stock_display = checkedId == R.id.radio_inventory1 ? 1 : 2;
            }
        });
        radioInventory.check(R.id.radio_inventory1);

        themeBean = new ThemeBean();
        arr = new ArrayList<>();
        adapter = new ArrayAdapter<ThemeBean>(this, R.layout.item_spinner, R.id.spinner_tv, arr);
        styleSpinner.setAdapter(adapter);
        styleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position can index arr directly because the adapter was built over that same
                // list.
                themeBean = arr.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mvpPresenter.getShopInfo(token);
        mvpPresenter.getCollect(token);
    }

    @Override
    public void onShopInfo(ShopInfoBean shopInfoBean) {
        this.shopInfoBean = shopInfoBean;
        shopQq.setText(shopInfoBean.getQq());
        shopName.setText(shopInfoBean.getShop_name());
        shopUrl.setText(shopInfoBean.getSubdomain());
        shopWeb.setText(shopInfoBean.getWebsite());
        shopNotice.setText(shopInfoBean.getShop_notice());

        userId.setDes(shopInfoBean.getUser_id() + "");
        userName.setDes(shopInfoBean.getUsername());
        userEmail.setDes(shopInfoBean.getEmail());
        userPhone.setDes(shopInfoBean.getMobile());
        // Any stock display value other than 1 selects the second button.
        radioInventory.check(shopInfoBean.getStock_display() == 1 ? R.id.radio_inventory1 : R.id.radio_inventory2);

        // Requested here rather than in init, so shopInfoBean is already set when showThemeList
        // compares aliases.
        mvpPresenter.getStyleList(token);
    }

    @Override
    public void showThemeList(List<ThemeBean> list) {
        arr.clear();
        arr.addAll(list);
        adapter.notifyDataSetChanged();
        // Selects the first theme whose alias equals the shop's saved pay_theme; for example, with
        // aliases a, b, c and a saved b, position 1 is selected. If nothing matches, the spinner
        // keeps its current selection.
        for (int i = 0; i < arr.size(); ++i) {
            if (arr.get(i).getAlias().equals(shopInfoBean.getPay_theme())) {
                styleSpinner.setSelection(i, true);
                break;
            }
        }
    }

    @Override
    public void showCollectData(CollectBean collectData) {
        // A null result leaves the add button visible and the payout rows untouched.
        if (collectData == null)
            return;
        // Once a payout account exists, the add button is hidden.
        btnAddIncome.setVisibility(View.GONE);
        payAccount.setDes(collectData.getInfo().getAccount());
        // Type 1 is shown as Alipay, 2 as WeChat, and any other value as bank card.
        if (collectData.getType() == 1)
            payWay.setDes("支付宝");
        else if (collectData.getType() == 2)
            payWay.setDes("微信");
        else
            payWay.setDes("银行卡");
        authId.setDes(collectData.getInfo().getIdcard_number() + "");
        authName.setDes(collectData.getInfo().getRealname());
    }

    @OnClick({R.id.btn_add_income, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_income:
                jumpActivity(AddIncomeIdActivity.class);
                break;
            case R.id.btn_save:
                // Only the notice is converted with toString; the KeyEditText fields are passed as
                // their own getText results.
                mvpPresenter.setShopInfo(token, shopQq.getText(), shopWeb.getText(), shopUrl.getText(), shopName.getText(), themeBean.getAlias(), stock_display, shopNotice.getText().toString());
                break;
        }
    }
}
