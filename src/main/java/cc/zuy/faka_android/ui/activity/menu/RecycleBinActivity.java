/*
 * Shows cards from the trash (trash = 1) in a paged, pull-to-refresh list with per-row and bulk
 * delete or restore, plus a search popup that filters by category, goods and status. init sets up
 * the adapter callbacks and paging listeners, requests the genre list and starts a refresh. The
 * presenter replies through showCardList, restoreSuccess, showGenreList and showGoodsList. The
 * reply methods and the listeners share page, the filter fields, data and restoreData. The search
 * icon opens window, which is assigned only in showGenreList.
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
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.mvp.model.menu.CardListBean;
import cc.zuy.faka_android.mvp.presenter.menu.RecycleBinPresenter;
import cc.zuy.faka_android.mvp.view.menu.RecycleBinView;
import cc.zuy.faka_android.ui.adapter.CardRestoreAdapter;
import cc.zuy.faka_android.ui.dialog.ShopDelDialog;
import cc.zuy.faka_android.ui.popup.CardSearchPopupWindow;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecycleBinActivity extends MvpActivity<RecycleBinPresenter> implements RecycleBinView {

    @BindView(R.id.recycle_recy)
    LRecyclerView recycleRecy;


    LRecyclerViewAdapter adapter;
    CardRestoreAdapter cardAdapter;
    List<CardListBean.DataBean> data;

    /**
     * Holds the rows the user has ticked, kept in step by the adapter's check callback and emptied
     * when page 1 reloads. The two bulk buttons join the card ids from this list.
     */
    List<CardListBean.DataBean> restoreData;


    /**
     * Reset to 1 by refresh and by a new search, and raised by one on each load-more. showCardList
     * treats page 1 as "replace the list" and any other page as "append".
     */
    int page = 1;
    int limit = 20;

    /**
     * Sent unchanged with every card list request from this screen.
     */
    int trash = 1;

    /**
     * The filter fields start empty and change only when the popup runs a search, so later
     * refreshes and load-mores reuse the last filter.
     */
    String name = "";
    String category_id = "";
    String goods_id = "";
    String status = "";
    CardSearchPopupWindow window;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_bin, false);
        ButterKnife.bind(this);
    }

    @Override
    protected RecycleBinPresenter createPresenter() {
        return new RecycleBinPresenter(this, this);
    }

    @Override
    protected void init() {

        setTitle("卡密回收");
        setRight(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is placed 68 dp from the top, converted to pixels for the current
                // screen density; before the genre list arrives there is none, and a tap does nothing.
                if (window != null) {
                    window.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, DensityUtil.dip2px(context, 68));
                }
            }
        });

        data = new ArrayList<>();
        restoreData = new ArrayList<>();

        cardAdapter = new CardRestoreAdapter(this, R.layout.item_card_restore, data, new CardRestoreAdapter.Callback() {
            @Override
            public void check(int position, boolean b) {
                // position is the row index in data. The tick adds or removes that row in restoreData
                // and also stores the state on the row itself, so the checkbox stays correct when
                // the row is redrawn.
                if (b) {
                    restoreData.add(data.get(position));
                } else {
                    restoreData.remove(data.get(position));
                }
                data.get(position).setCheck(b);
            }
        }, new ShopDelDialog.Callback() {
            @Override
            public void confirm(int position) {
                // A single-row delete sends one card id as a string, the same format the bulk
                // button sends with commas.
                mvpPresenter.delCard(token, data.get(position).getCard_id() + "");
            }
        }, new ShopDelDialog.Callback() {
            @Override
            public void confirm(int position) {
                mvpPresenter.restoreCard(token, data.get(position).getCard_id() + "");
            }
        });

        adapter = new LRecyclerViewAdapter(cardAdapter);

        recycleRecy.setAdapter(adapter);
        recycleRecy.setLayoutManager(new LinearLayoutManager(this));
        recycleRecy.setLoadMoreEnabled(true);
        recycleRecy.setPullRefreshEnabled(true);
        recycleRecy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes up before the request, e.g. after the first load (page 1) a
                // load-more asks for page 2 with the current filters.
                page++;
                mvpPresenter.getCardList(token, trash, category_id, goods_id, status, page, limit);
            }
        });

        recycleRecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mvpPresenter.getCardList(token, trash, category_id, goods_id, status, page, limit);
            }
        });

        // The genre list is requested once here, and its reply builds the search popup.
        mvpPresenter.getGenreList(token);

        recycleRecy.refresh();

    }

    @OnClick({R.id.btn_del_all, R.id.btn_restore})
    public void onViewClicked(View view) {
        // comma-separated ids of the checked cards
        StringBuffer buffer = new StringBuffer();
        // A comma goes only before the second and later ids, e.g. ticked ids 5 and 9 give "5,9".
        // With nothing ticked, an empty string is sent.
        for (int i = 0; i < restoreData.size(); ++i) {
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append(restoreData.get(i).getCard_id());
        }
        // Both buttons send the same joined id string and differ only in which presenter call they
        // make.
        switch (view.getId()) {
            case R.id.btn_del_all:
                mvpPresenter.delCard(token, buffer.toString());
                return;
            case R.id.btn_restore:
                mvpPresenter.restoreCard(token, buffer.toString());
                return;
        }
    }

    @Override
    public void showCardList(CardListBean bean) {
        // A page-1 reply, whether from a refresh or a new search, replaces the list. Later pages
        // are appended.
        if (page == 1) {
            data.clear();
            restoreData.clear();
        }
        data.addAll(bean.getData());
        // A page shorter than limit is taken as the last one, e.g. 12 rows < 20 stops load-more. A
        // final page of exactly 20 leaves load-more on until an empty page arrives.
        if (bean.getData().size() < limit) {
            recycleRecy.setNoMore(true);
        }
        setListNullView(adapter, data);
        recycleRecy.refreshComplete(bean.getData().size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void restoreSuccess() {
        // After a delete or restore, the list is reloaded through the refresh listener, which
        // resets page to 1 and keeps the current filters.
        recycleRecy.refresh();
    }

    @Override
    public void showGenreList(GenreListBean bean) {
        window = new CardSearchPopupWindow(this,
                bean.getData(),
                new CardSearchPopupWindow.Callback() {
                    @Override
                    public void search(String category_id, String goods_id, String status) {
                        // The chosen filters are copied into the fields so that later refreshes
                        // and load-mores use them. page is reset so the reply replaces the list.
                        RecycleBinActivity.this.goods_id = goods_id;
                        RecycleBinActivity.this.category_id = category_id;
                        RecycleBinActivity.this.status = status;
                        page = 1;
                        recycleRecy.setNoMore(false);
                        mvpPresenter.getCardList(token, trash, RecycleBinActivity.this.category_id, RecycleBinActivity.this.goods_id, RecycleBinActivity.this.status, page, limit);
                    }

                    @Override
                    public void searchGoodsList(int category_id) {
                        // The goods of the chosen category are requested through the presenter with
                        // empty filter strings. The reply comes back in showGoodsList.
                        mvpPresenter.getShopList(token, "", "", category_id);
                    }
                }
        );
        // Gives the popup the current category_id, which is empty unless a search has already set
        // it.
        window.setCategoryId(category_id);

    }

    @Override
    public void showGoodsList(GoodsListBean bean) {
        window.refreshGoodsList(bean.getData());
    }
}
