/*
 * Runs the form for adding card entries to a product. Three popups choose the category, the
 * product and the import format. Each popup's adapter overrides notifyDataSetChanged so that its
 * popup also updates its empty view. Loading goes in a chain: init requests categories,
 * showGenreList picks the first category and requests its products, and showGoodsList fills the
 * product popup and picks the first product. Choosing another category requests products again.
 * The add button needs a product and a format before it sends the entry to the presenter.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.utils.T;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.mvp.presenter.menu.CardAddPresenter;
import cc.zuy.faka_android.mvp.presenter.menu.FormatBean;
import cc.zuy.faka_android.mvp.view.menu.CardAddView;
import cc.zuy.faka_android.ui.adapter.FormatAdapter;
import cc.zuy.faka_android.ui.adapter.GoodsGenreAdapter;
import cc.zuy.faka_android.ui.adapter.SelGoodsAdapter;
import cc.zuy.faka_android.ui.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加卡密
 */
public class CardAddActivity extends MvpActivity<CardAddPresenter> implements CardAddView {


    @BindView(R.id.btn_goods)
    TextView btnGoods;
    @BindView(R.id.btn_format)
    TextView btnFormat;
    @BindView(R.id.radio_check)
    RadioGroup radioCheck;
    @BindView(R.id.card_content)
    EditText cardContent;
    @BindView(R.id.tv_format)
    TextView tvFormat;
    @BindView(R.id.shop_type)
    TextView shopType;
    @BindView(R.id.genre_layout)
    LinearLayout genreLayout;
    List<GoodsListBean.DataBean> goodsData;
    SelGoodsAdapter adapter;
    ListPopupWindow listPopupWindow;
    /**
     * The product that is selected now. null means no product is chosen, and the add button will
     * not submit.
     */
    GoodsListBean.DataBean targetDataBean;

    /**
     * Both page and limit stay 0 and are never changed here. They are passed as they are to
     * getGenreList and getGoodsList.
     */
    int page = 0;
    int limit = 0;
    GoodsGenreAdapter cateAdapter;
    List<GenreListBean.DataBean> cateList;
    ListPopupWindow catePopupWindow;
    GenreListBean.DataBean cateBean;
    List<FormatBean> list;
    FormatAdapter formatAdapter;
    ListPopupWindow formatPopupWindow;
    /**
     * No format is chosen by default, so adding is blocked until the user picks one.
     */
    FormatBean targetFormatBean;
    /**
     * 1 while radio_check1 is checked, which is the default that init sets, and 0 otherwise. It is
     * sent with addCard.
     */
    int check_card = 1;
    /**
     * The selected category's id as a string. It stays empty until a category is chosen or the
     * first one is picked automatically.
     */
    String category = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_add);
        ButterKnife.bind(this);
    }

    @Override
    protected CardAddPresenter createPresenter() {
        return new CardAddPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("添加卡密");
        goodsData = new ArrayList<>();
        adapter = new SelGoodsAdapter(this, goodsData) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                // listPopupWindow is read when this method is called rather than when the adapter
                // is built, so the assignment on the next line arrives in time.
                listPopupWindow.showNullView();
            }
        };
        listPopupWindow = new ListPopupWindow(this, adapter);
        //选择商品
        listPopupWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                listPopupWindow.dismiss();
                // Reads the tapped row from the adapter by its position.
                targetDataBean = (GoodsListBean.DataBean) adapter.getItem(i);
                btnGoods.setText(targetDataBean.getName());
            }
        });

        cateList = new ArrayList<>();
        cateAdapter = new GoodsGenreAdapter(context, cateList) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                catePopupWindow.showNullView();
            }
        };
        catePopupWindow = new ListPopupWindow(this, cateAdapter);
        //选择类型
        catePopupWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                catePopupWindow.dismiss();
                cateBean = cateList.get(i);
                shopType.setText(cateBean.getName());
                // Changing the category fetches that category's products, and showGoodsList then
                // replaces the product choice with the first of them.
                category = cateBean.getCategory_id() + "";
                mvpPresenter.getGoodsList(token, category, page, limit);
            }
        });

        list = new ArrayList<>();
        // The keys are the labels shown in the popup, and the values are what addCard sends as the
        // format.
        list.add(new FormatBean("自动识别", "0"));
        list.add(new FormatBean("用“ ”分隔", "1"));
        list.add(new FormatBean("用“,”分隔", ","));
        list.add(new FormatBean("用“|”分隔", "|"));
        list.add(new FormatBean("用“-”分隔", "-"));
        list.add(new FormatBean("不分隔", "''"));

        formatAdapter = new FormatAdapter(this, list) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                formatPopupWindow.showNullView();
            }
        };
        formatPopupWindow = new ListPopupWindow(this, formatAdapter);
        formatPopupWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                formatPopupWindow.dismiss();
                targetFormatBean = (FormatBean) formatAdapter.getItem(i);
                // When "0" or "1" is picked, tvFormat shows a single space. Any other choice shows
                // its value, so picking the "," entry shows ",".
                tvFormat.setText(targetFormatBean.getVal().equals("1") || targetFormatBean.getVal().equals("0") ? " " : targetFormatBean.getVal());
                btnFormat.setText(targetFormatBean.getKey());
            }
        });

        mvpPresenter.getGenreList(token, page, limit);
        // The default is checked before the listener is attached, so the listener never fires for
        // it. check_card already starts at 1 to match.
        radioCheck.check(R.id.radio_check1);
        radioCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                check_card = i == R.id.radio_check1 ? 1 : 0;
            }
        });
    }

    @Override
    public void showGoodsList(GoodsListBean goodsListBean) {
        // The product list is replaced each time, not appended, because every call belongs to a
        // newly selected category.
        goodsData.clear();
        goodsData.addAll(goodsListBean.getData());
        adapter.notifyDataSetChanged();
        if (goodsListBean.getData().size() != 0) {
            targetDataBean = (GoodsListBean.DataBean) adapter.getItem(0);
            btnGoods.setText(targetDataBean.getName());
        } else {
            targetDataBean = null;
            btnGoods.setText("没有可选项");
        }
    }

    @Override
    public void addSuccess() {
        cardContent.setText("");
        // Only the product choice is reset. The category, the format and the check option stay for
        // the next entry.
        targetDataBean = null;
        btnGoods.setText("请选择");
    }

    @Override
    public void showGenreList(GenreListBean listBean) {
        // Categories are appended to cateList without clearing it first.
        cateList.addAll(listBean.getData());
        cateAdapter.notifyDataSetChanged();
        if (cateList.size() != 0) {
            cateBean = cateList.get(0);
            shopType.setText(cateBean.getName());
            category = cateBean.getCategory_id() + "";
            // Picking the first category starts the product request, which completes the initial
            // chain.
            mvpPresenter.getGoodsList(token, category, page, limit);
        } else {
            btnGoods.setText("没有可选项");
            btnGoods.setText("没有可选项");
            targetDataBean = null;
        }
    }

    @OnClick({R.id.btn_add_coupons, R.id.btn_format, R.id.btn_goods, R.id.shop_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_coupons:
                // The product is checked before the format, so the user only ever sees one prompt
                // at a time.
                if (targetDataBean == null) {
                    T.show("请选择商品");
                    return;
                }
                if (targetFormatBean == null) {
                    T.show("请选择导入格式");
                    return;
                }
                // The content is sent exactly as typed. Empty text is not stopped here.
                mvpPresenter.addCard(token, targetDataBean.getGoods_id(), "1", targetFormatBean.getVal(), cardContent.getText().toString(), check_card, "");
                break;
            case R.id.btn_goods:
                // All three popups open at the bottom of the activity's content view.
                listPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_format:
                formatPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.shop_type:
                catePopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
