/*
 * Form screen that creates a goods item or, when started with the edit extra, loads an existing
 * one and submits changes. init() reads the intent and asks the presenter for the genre list, plus
 * the item details when editing. It wires six radio groups whose listeners copy each choice into
 * int fields, and sets up two bottom popups for category and contact type. Wholesale discount rows
 * live in discountBeans and are redrawn by refreshDiscountList, whose text watchers write edits
 * back into the beans. Confirm serialises those rows to JSON, validates required fields in a fixed
 * order, then calls addShop or editGoods.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.utils.L;
import cc.zuy.core.utils.T;
import cc.zuy.core.widget.KeyEditText;
import cc.zuy.core.widget.MoneyTextWatcher;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.goods.DiscountBean;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsBean;
import cc.zuy.faka_android.mvp.model.order.StatusBean;
import cc.zuy.faka_android.mvp.presenter.goods.AddGoodsPresenter;
import cc.zuy.faka_android.mvp.view.goods.AddGoodsView;
import cc.zuy.faka_android.ui.adapter.GoodsGenreAdapter;
import cc.zuy.faka_android.ui.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加/编辑
 */
public class AddGoodsActivity extends MvpActivity<AddGoodsPresenter> implements AddGoodsView {
    @BindView(R.id.shop_name) KeyEditText shopName;
    @BindView(R.id.shop_sort) KeyEditText shopSort;
    @BindView(R.id.shop_price) KeyEditText shopPrice;
    @BindView(R.id.shop_cost) KeyEditText shopCost;
    @BindView(R.id.shop_discount) RadioGroup shopDiscount;
    @BindView(R.id.shop_sms) RadioGroup shopSms;
    @BindView(R.id.shop_min_number) KeyEditText shopMinNumber;
    @BindView(R.id.shop_lowest_limit) KeyEditText shopLowestLimit;
    @BindView(R.id.shop_coupon) RadioGroup shopCoupon;
    @BindView(R.id.shop_notice) RadioGroup shopNotice;
    @BindView(R.id.shop_password) RadioGroup shopPassword;
    @BindView(R.id.shop_buy_password) RadioGroup shopBuyPassword;
    @BindView(R.id.shop_password_et) KeyEditText shopPasswordEt;
    @BindView(R.id.shop_explain) EditText shopExplain;
    @BindView(R.id.shop_instructions) EditText shopInstructions;
    @BindView(R.id.btn_add) Button btnAdd;
    @BindView(R.id.btn_confirm_add) Button btnConfirmAdd;
    @BindView(R.id.discount_layout) LinearLayout discountLayout;
    @BindView(R.id.genre_layout) LinearLayout genreLayout;
    @BindView(R.id.shop_type) TextView shopType;

    ArrayAdapter<StatusBean> arrayAdapter;
    /**
     * Fixed five contact-type choices, each pairing a display label with the type string sent as
     * contact_limit.
     */
    List<StatusBean> customerList;
    @BindView(R.id.customer_type) TextView customerType;
    ListPopupWindow customerWindow;

    /**
     * Backing list for the wholesale discount rows; the row views' text watchers write into these
     * beans in place, and confirm reads them back in order.
     */
    List<DiscountBean> discountBeans;
    GoodsGenreAdapter adapter;
    ListPopupWindow listPopupWindow;
    /**
     * Genres received from the presenter and shown by adapter; positions picked in the popup index
     * straight into this list.
     */
    List<GenreListBean.DataBean> list;


    /**
     * Mirror the radio groups and are only written by their change listeners: 1 for the first
     * button, 0 otherwise, except take_card_type, which is 1, 2 or 0 for the three password
     * buttons.
     */
    int wholesale_discount, sms_payer, coupon_type, sold_notify, take_card_type, visit_type;
    /**
     * 0 means no category chosen; confirm refuses to submit until it becomes non-zero, through the
     * intent extra, loaded details or the genre popup.
     */
    int category_id = 0;
    /**
     * Only read when isEdit is true, both to load details and to submit edits.
     */
    int goods_id;
    /**
     * Starts empty, but init() sets it to the first choice's type string; loaded details or the
     * customer popup replace it.
     */
    String contact_limit = "";
    boolean isEdit;
    /**
     * Last genre picked in the popup; category_id is copied from it.
     */
    GenreListBean.DataBean targetDataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binds the annotated view fields; every method here that touches those views needs this
        // binding in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop);
        ButterKnife.bind(this);
    }

    @Override
    protected AddGoodsPresenter createPresenter() {
        return new AddGoodsPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("添加商品");

        // A non-zero category_id extra preselects the category; outside edit mode it also hides
        // the genre picker, leaving that category fixed.
        category_id = getIntent().getIntExtra("category_id", 0);
        isEdit = getIntent().getBooleanExtra("edit", false);
        goods_id = getIntent().getIntExtra("goods_id", 0);
        // In edit mode the form is filled later by showGoodsInfo, once the presenter returns the
        // item.
        if (isEdit) {
            setTitle("修改商品信息");
            mvpPresenter.getGoodsDetails(token, goods_id);

            btnConfirmAdd.setText("确认修改");
        } else {
            if (category_id != 0) genreLayout.setVisibility(View.GONE);
        }

        // The genre list is requested in both modes; results are appended by showGenreList.
        mvpPresenter.getGenreList(token, "", 1, 0);

        // radio默认选择
        shopDiscount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                wholesale_discount = checkedId == R.id.shop_discount1 ? 1 : 0;
                discountLayout.setVisibility(checkedId == R.id.shop_discount1 ? View.VISIBLE : View.GONE);
                btnAdd.setVisibility(checkedId == R.id.shop_discount1 ? View.VISIBLE : View.GONE);
            }
        });
        shopSms.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                sms_payer = checkedId == R.id.shop_sms1 ? 1 : 0;
            }
        });
        shopCoupon.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                coupon_type = checkedId == R.id.shop_coupon1 ? 1 : 0;
            }
        });
        shopNotice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                sold_notify = checkedId == R.id.shop_notice1 ? 1 : 0;
            }
        });
        // An id matching none of the three buttons leaves take_card_type unchanged.
        shopPassword.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.shop_password1) take_card_type = 1;
                else if (checkedId == R.id.shop_password2) take_card_type = 2;
                else if (checkedId == R.id.shop_password3) take_card_type = 0;
            }
        });
        shopBuyPassword.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                visit_type = checkedId == R.id.shop_buy_password1 ? 1 : 0;
                shopPasswordEt.setVisibility(checkedId == R.id.shop_buy_password1 ? View.VISIBLE : View.GONE);
            }
        });

        // These default checks fire the listeners above, so every int field and the discount and
        // password views start in the state of the second (or third) button. Moving them above the
        // listener setup would leave that visibility unset.
        shopDiscount.check(R.id.shop_discount2);
        shopSms.check(R.id.shop_sms2);
        shopCoupon.check(R.id.shop_coupon2);
        shopNotice.check(R.id.shop_notice2);
        shopPassword.check(R.id.shop_password3);
        shopBuyPassword.check(R.id.shop_buy_password2);

        list = new ArrayList<>();
        // The override reaches listPopupWindow, which is only assigned just below, so no notify
        // may happen before that assignment.
        adapter = new GoodsGenreAdapter(context, list) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                listPopupWindow.showNullView();
            }
        };
        listPopupWindow = new ListPopupWindow(this, adapter);
        // Picking a genre closes the popup and takes category_id from the chosen entry, which is
        // what confirm then submits.
        listPopupWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                listPopupWindow.dismiss();
                targetDataBean = list.get(position);
                shopType.setText(targetDataBean.getName());
                category_id = targetDataBean.getCategory_id();
            }
        });

        // Price and cost share the same decimal-number setup, each with its own MoneyTextWatcher
        // bound to its own edit field.
        shopPrice.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        shopPrice.getEditText().addTextChangedListener(new MoneyTextWatcher(shopPrice.getEditText()));

        shopCost.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        shopCost.getEditText().addTextChangedListener(new MoneyTextWatcher(shopCost.getEditText()));


        customerList = new ArrayList<>();
        customerList.add(new StatusBean("默认", "default"));
        customerList.add(new StatusBean("邮箱", "email"));
        customerList.add(new StatusBean("手机", "mobile"));
        customerList.add(new StatusBean("qq", "qq"));
        customerList.add(new StatusBean("任意字符", "any"));
        arrayAdapter = new ArrayAdapter<StatusBean>(context, R.layout.item_popup_list, R.id.item_text, customerList) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                listPopupWindow.showNullView();
            }
        };
        customerWindow = new ListPopupWindow(this, arrayAdapter);
        // Choosing a contact type updates both the label and the contact_limit value submitted on
        // confirm.
        customerWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                customerWindow.dismiss();
                customerType.setText(customerList.get(position).getStatusName());
                contact_limit = customerList.get(position).getTypeString();

            }
        });
        // Start on the first entry, so an untouched form submits contact_limit "default".
        customerType.setText(customerList.get(0).getStatusName());
        contact_limit = customerList.get(0).getTypeString();


        // Starts with no rows; edit mode adds the loaded ones in showGoodsInfo, and btn_add
        // appends blank ones.
        discountBeans = new ArrayList<>();
        refreshDiscountList();

    }

    @Override
    public void showGenreList(GenreListBean bean) {
        list.addAll(bean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGoodsInfo(GoodsBean bean) {
        category_id = bean.getCate_id();
        shopName.setText(bean.getName());
        shopSort.setText("" + bean.getSort());
        shopPrice.setText(bean.getPrice());
        shopCost.setText(bean.getCost_price());
        shopDiscount.check(bean.getWholesale_discount() == 1 ? R.id.shop_discount1 : R.id.shop_discount2);
        shopSms.check(bean.getSms_payer() == 1 ? R.id.shop_sms1 : R.id.shop_sms2);
        shopMinNumber.setText(bean.getLimit_quantity() + "");
        shopLowestLimit.setText(bean.getInventory_notify() + "");
        shopCoupon.check(bean.getCoupon_type() == 1 ? R.id.shop_coupon1 : R.id.shop_coupon2);
        shopNotice.check(bean.getSold_notify() == 1 ? R.id.shop_notice1 : R.id.shop_notice2);
        // A take_card_type outside 0 to 2 keeps the default third button, and so take_card_type
        // stays 0.
        if (bean.getTake_card_type() == 1) shopPassword.check(R.id.shop_password1);
        else if (bean.getTake_card_type() == 2) shopPassword.check(R.id.shop_password2);
        else if (bean.getTake_card_type() == 0) shopPassword.check(R.id.shop_password3);

        // Loaded discount rows are appended to the existing list and redrawn; contact_limit is set
        // last, so it overrides the init() default.
        discountBeans.addAll(bean.getWholesale_discount_list());
        refreshDiscountList();

        shopBuyPassword.check(bean.getVisit_type() == 1 ? R.id.shop_buy_password1 : R.id.shop_buy_password2);
        shopPasswordEt.setText(bean.getVisit_password());
        shopExplain.setText(bean.getContent());
        shopInstructions.setText(bean.getRemark());
        shopType.setText(bean.getCate_name());
        customerType.setText(bean.getContact_limit_name());

        contact_limit = bean.getContact_limit();
    }

    @Override
    public void addSuccess() {
        shopName.setText("");
        shopSort.setText("");
        shopPrice.setText("");
        shopCost.setText("");
        shopMinNumber.setText("");
        shopLowestLimit.setText("");
        shopPasswordEt.setText("");
        shopExplain.setText("");
        shopInstructions.setText("");
        customerType.setText("");
        discountBeans.clear();
        refreshDiscountList();
    }

    @Override
    public void editSuccess() {
        // Edit mode returns RESULT_OK to the caller and closes the screen.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * 刷新折扣列表
     */
    private void refreshDiscountList() {
        // Rebuilds every row from discountBeans each time, because each row's watchers capture
        // their index; a row added or removed only shows after this runs.
        discountLayout.removeAllViews();
        for (int i = 0; i < discountBeans.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_discount, null);
            final EditText discount_number = view.findViewById(R.id.discount_number);
            final EditText discount_price = view.findViewById(R.id.discount_price);
            discount_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            final int position = i;
            // Each change writes the whole field text into the bean at the captured position, so
            // the beans always hold what is on screen.
            discount_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    discountBeans.get(position).setPrice(discount_price.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            discount_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    discountBeans.get(position).setNum(discount_number.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Filling the fields after the watchers are attached makes them fire once and write
            // the same values back into the bean, which changes nothing.
            discount_number.setText(discountBeans.get(i).getNum());
            discount_price.setText(discountBeans.get(i).getPrice());
            discountLayout.addView(view);
        }
    }

    @OnClick({R.id.btn_add, R.id.btn_confirm_add, R.id.customer_type, R.id.shop_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_type:
                listPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.customer_type:
                customerWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_add:
                // A blank DiscountBean becomes a new empty row after the full rebuild.
                discountBeans.add(new DiscountBean());
                refreshDiscountList();
                break;
            case R.id.btn_confirm_add:
                // Discount rows are serialised before validation, even when wholesale discount is
                // off. A row with an empty num or price is left out: rows (10, 9.5), ("", 8), (20, 7)
                // give [{"num":"10","price":"9.5"},{"num":"20","price":"7"}].
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < discountBeans.size(); i++) {
                    if ("".equals(discountBeans.get(i).getNum()) || "".equals(discountBeans.get(i).getPrice()))
                        continue;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("num", discountBeans.get(i).getNum());
                        jsonObject.put("price", discountBeans.get(i).getPrice());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
                L.e("Ok", jsonArray.toString());
                // Checks run in this order and stop at the first failure, showing that field's
                // hint as the message; category comes first and the two plain EditTexts come last.
                if (category_id == 0) {
                    T.show("请选择分类");
                    return;
                }
                if (shopName.isEmpty()) {
                    T.show(shopName.getHint());
                    return;
                }
                if (shopSort.isEmpty()) {
                    T.show(shopSort.getHint());
                    return;
                }
                if (shopPrice.isEmpty()) {
                    T.show(shopPrice.getHint());
                    return;
                }
                if (shopCost.isEmpty()) {
                    T.show(shopCost.getHint());
                    return;
                }
                if (shopMinNumber.isEmpty()) {
                    T.show(shopMinNumber.getHint());
                    return;
                }
                if (shopLowestLimit.isEmpty()) {
                    T.show(shopLowestLimit.getHint());
                    return;
                }

                if (shopExplain.getText().toString().equals("")) {
                    T.show(shopExplain.getHint().toString());
                    return;
                }
                if (shopInstructions.getText().toString().equals("")) {
                    T.show(shopInstructions.getHint().toString());
                    return;
                }
                // Edit and add send the same form values, with edit also passing goods_id;
                // explanation and instructions are trimmed, while the other text fields go through
                // as getText() returns them.
                if (isEdit) {
                    mvpPresenter.editGoods(goods_id, token, category_id,
                            shopName.getText(),
                            shopSort.getText(),
                            shopPrice.getText(),
                            shopCost.getText(),
                            wholesale_discount,
                            sms_payer,
                            shopMinNumber.getText(),
                            shopLowestLimit.getText(),
                            coupon_type,
                            sold_notify,
                            take_card_type,
                            visit_type,
                            shopPasswordEt.getText(),
                            shopExplain.getText().toString().trim(),
                            shopInstructions.getText().toString().trim(),
                            jsonArray.toString(),
                            contact_limit);
                } else {
                    mvpPresenter.addShop(token, category_id,
                            shopName.getText(),
                            shopSort.getText(),
                            shopPrice.getText(),
                            shopCost.getText(),
                            wholesale_discount,
                            sms_payer,
                            shopMinNumber.getText(),
                            shopLowestLimit.getText(),
                            coupon_type,
                            sold_notify,
                            take_card_type,
                            visit_type,
                            shopPasswordEt.getText(),
                            shopExplain.getText().toString().trim(),
                            shopInstructions.getText().toString().trim(),
                            jsonArray.toString(),
                            contact_limit);
                }
                break;
        }
    }
}
