/*
 * Shows a paged, filterable list of cards in a pull-to-refresh list. Cards can be ticked for batch
 * deletion, or deleted one at a time through a confirmation dialog. init wires the adapter, the
 * refresh and load-more listeners, and a genre request; the genre result builds the search popup,
 * whose search callback stores the filters and reloads page 1. Every list request goes through the
 * presenter and returns through showCardList, which replaces the rows when page is 1 and appends
 * them otherwise, so page must be set before each request.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.utils.DensityUtil;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.mvp.model.menu.CardListBean;
import cc.zuy.faka_android.mvp.presenter.menu.CardListPresenter;
import cc.zuy.faka_android.mvp.view.menu.CardListView;
import cc.zuy.faka_android.ui.adapter.CardAdapter;
import cc.zuy.faka_android.ui.dialog.ShopDelDialog;
import cc.zuy.faka_android.ui.popup.CardSearchPopupWindow;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends MvpActivity<CardListPresenter> implements CardListView {
    @BindView(R.id.card_recy)
    LRecyclerView cardRecy;

    /**
     * One-based page counter: refresh and search reset it to 1, load-more increments it, and
     * showCardList reads it to choose between replacing and appending.
     */
    int page = 1;
    int limit = 20;

    /**
     * Filters sent with every list request; init overwrites the two ids from the intent extras, so
     * they become null when an extra is absent, while status stays empty until a search sets it.
     */
    String category_id = "", goods_id = "", status = "";
    List<CardListBean.DataBean> data;
    CardAdapter cardAdapter;
    LRecyclerViewAdapter adapter;
    CardSearchPopupWindow window;
    /**
     * Holds the same instances as data for every ticked row; emptied with data when page 1
     * reloads, so no tick outlives its row.
     */
    List<CardListBean.DataBean> delData;

    /**
     * HTML-coloured message shown in the batch-delete confirmation dialog, built once in init.
     */
    String textInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list,false);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list reloads after the add screen or the
        // dialogs close.
        cardRecy.refresh();
    }

    @Override
    protected CardListPresenter createPresenter() {
        return new CardListPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("虚拟卡列表");
        // The popup exists only after showGenreList has run, so taps on the search icon before the
        // genre list arrives do nothing; the popup is placed 68dp below the top of the content
        // view.
        setRight(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null) {
                    window.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, DensityUtil.dip2px(context, 68));
                }
            }
        });

        category_id = getIntent().getStringExtra("category_id");
        goods_id = getIntent().getStringExtra("goods_id");

        data = new ArrayList<>();
        delData = new ArrayList<>();

        // check keeps delData and each row's check flag in step, and the dialog callback deletes
        // the single card at pos, sending its id as a string.
        cardAdapter = new CardAdapter(this, R.layout.item_card, data, new CardAdapter.Callback() {
            @Override
            public void check(int pos, boolean check) {
                // Ticking row 3 adds data.get(3) to delData and marks it checked; unticking
                // removes that same object and clears the flag.
                if (check) {
                    delData.add(data.get(pos));
                } else {
                    delData.remove(data.get(pos));
                }
                data.get(pos).setCheck(check);
            }

            @Override
            public void del(int pos) {

            }
        }, new ShopDelDialog.Callback() {
            @Override
            public void confirm(int pos) {
                mvpPresenter.delCard(token, data.get(pos).getCard_id() + "");
            }
        });
        // The wrapper is the adapter that LRecyclerView itself drives and notifies; cardAdapter
        // only renders the rows.
        adapter = new LRecyclerViewAdapter(cardAdapter);
        cardRecy.setAdapter(adapter);
        cardRecy.setLayoutManager(new LinearLayoutManager(this));
        textInfo = "<font color=\"#999999\">" + "确定要" + "</font>" +
                "<font color=\"#ff8b88\">" + "批量删除选中的卡密" + "</font>" +
                "<font color=\"#999999\">" + "吗？删除后可在回收站中找回！" + "</font>" +
                "";
        cardRecy.setLoadMoreEnabled(true);
        cardRecy.setPullRefreshEnabled(true);
        cardRecy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request, so after page 1 the first load-more asks
                // for page 2 with limit 20.
                page++;
                mvpPresenter.getCardList(token, 0, category_id, goods_id, status, page, limit);
            }
        });
        cardRecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mvpPresenter.getCardList(token, 0, category_id, goods_id, status, page, limit);
            }
        });
        // Requested once per init; its answer builds the search popup in showGenreList.
        mvpPresenter.getGenreList(token);
    }

    @OnClick({R.id.btn_del_all, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                jumpActivity(CardAddActivity.class);
                break;
            case R.id.btn_del_all:
                // An empty selection stops here with a message, so no dialog opens and no request
                // is sent.
                if (delData.size() ==0) {
                    T.show("请勾选需要删除的商品");
                    return;
                }
                new ShopDelDialog(context, textInfo, 0, new ShopDelDialog.Callback() {
                    @Override
                    public void confirm(int pos) {
                        // Joins the ticked ids with commas, adding a comma only before every id
                        // after the first: ids 5, 9 and 12 become "5,9,12".
                        StringBuffer buffer=new StringBuffer();
                        for (int i = 0; i < delData.size(); i++) {
                            if (buffer.length() > 0) {
                                buffer.append(",");
                            }
                            buffer.append(delData.get(i).getCard_id());
                        }
                        mvpPresenter.delCard(token,buffer.toString());
                    }
                }).show();
                break;
        }
    }

    @Override
    public void showCardList(CardListBean cardListBean) {
        // Page 1 comes from a refresh or a new search, so earlier rows are dropped before the new
        // ones are added.
        if (page == 1) {
            data.clear();
            delData.clear();
        }
        data.addAll(cardListBean.getData());
        // A short page marks the end: with limit 20, a reply of 7 rows turns load-more off.
        if (cardListBean.getData().size()<limit){
            cardRecy.setNoMore(true);
        }
        setListNullView(adapter, data);
        // Passing this page's row count ends the running refresh or load-more animation.
        cardRecy.refreshComplete(cardListBean.getData().size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // Exposed through CardListView so the presenter can ask for a reload, which goes through
        // the refresh listener and resets page to 1.
        cardRecy.refresh();
    }

    @Override
    public void showGenreList(GenreListBean genreListBean) {
        // Parameter names shadow the fields, so the search callback writes through
        // CardListActivity.this before reloading page 1 with the new filters; searchGoodsList
        // requests goods for a category, and the reply returns through showGoodsList.
        window = new CardSearchPopupWindow(this, genreListBean.getData(), new CardSearchPopupWindow.Callback() {
            @Override
            public void search(String category_id, String goods_id, String status) {
                // "" (所有, or a reset) keeps the goods or category this list was opened for.
                CardListActivity.this.goods_id = goods_id.isEmpty() ? getIntent().getStringExtra("goods_id") : goods_id;
                CardListActivity.this.category_id = category_id.isEmpty() ? getIntent().getStringExtra("category_id") : category_id;
                CardListActivity.this.status = status;
                page = 1;
                cardRecy.setNoMore(false);
                mvpPresenter.getCardList(token, 0, CardListActivity.this.category_id, CardListActivity.this.goods_id, CardListActivity.this.status, page, limit);
            }

            @Override
            public void searchGoodsList(int category_id) {
                mvpPresenter.getShopList(token, "", "", category_id);
            }
        });
        // Preselects the category that arrived with the intent.
        window.setCategoryId(category_id);
    }

    @Override
    public void showGoodsList(GoodsListBean goodsListBean) {
        // The shop-list request is sent only from the popup's callback, so window is already set
        // when this runs.
        window.refreshGoodsList(goodsListBean.getData());
    }
}
