/*
 * Shows the seller's goods for one category in a paged list that supports pull-to-refresh and
 * load-more. A per-row action dialog can copy a row's link, edit it, reset its link, clear its
 * cards, or open card adding. init builds the dialog, adapter and listeners, then asks the
 * presenter for the category list. The presenter answers through showGenreList, which builds the
 * search popup, and through showGoodsList, which fills data. Every list request goes through
 * getShopList with the shared page and limit fields, so page must be set before each call.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.utils.DensityUtil;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.mvp.presenter.goods.GoodsListPresenter;
import cc.zuy.faka_android.mvp.view.goods.GoodsListView;
import cc.zuy.faka_android.ui.activity.menu.CardAddActivity;
import cc.zuy.faka_android.ui.activity.menu.CardListActivity;
import cc.zuy.faka_android.ui.adapter.ShopListAdapter;
import cc.zuy.faka_android.ui.dialog.ListDialog;
import cc.zuy.faka_android.ui.dialog.MsgDialog;
import cc.zuy.faka_android.ui.popup.ShopSearchPopupWindow;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

public class GoodsListActivity extends MvpActivity<GoodsListPresenter> implements GoodsListView {
    @BindView(R.id.shop_list_recy)
    LRecyclerView shopListRecy;
    @BindView(R.id.btn_add)
    Button       btnAdd;
    /**
     * page is 1-based and shared by refresh, load-more and search. limit is both the page size
     * sent and the threshold showGoodsList uses to detect the last page.
     */
    int  page = 1;
    int  limit         = 20;
    /**
     * Request code for the edit screen. Only a RESULT_OK reply with this code reloads the list in
     * onActivityResult.
     */
    int  REQUEST_REFRESH_CODE = 200;
    ListDialog listDialog;
    ArrayList<GoodsListBean.DataBean>    data;
    LRecyclerViewAdapter adapter;
    ShopListAdapter shopListAdapter;
    ShopSearchPopupWindow popupWindow;
    MsgDialog msgDialog;
    /**
     * Category taken from the launching intent, or 0 when the extra is absent. It filters every
     * list request and preselects the search popup.
     */
    int category_id;
    /**
     * The last search's category (at first the screen's own) and keyword; refresh and load-more
     * keep them.
     */
    int search_id;
    String keyword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the list to refresh every time the screen comes back to the foreground, so goods
        // added or changed elsewhere show up.
        shopListRecy.refresh();
    }

    @Override
    protected GoodsListPresenter createPresenter() {
        return new GoodsListPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("商品列表");
        setRight(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the popup built in showGenreList, so a tap before the categories arrive does
                // nothing, and places it 68 dp below the top of the content view.
                if (popupWindow != null) {
                    popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, DensityUtil.dip2px(context, 68));
                }
            }
        });
        category_id = getIntent().getIntExtra("category_id", 0);
        search_id = category_id;
        ArrayList<String> list = new ArrayList<>();
        list.add("商品链接");
        list.add("编辑内容");
        list.add("重置商品链接");
        list.add("清空卡密");
        list.add("添加卡");
        // position is the menu entry chosen, in list order: 0 copy link, 1 edit, 2 reset link, 3
        // clear cards, 4 add card. The row acted on is read from listDialog.getPosition().
        listDialog = new ListDialog(this, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listDialog.dismiss();
                switch (position) {
                    case 0:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the selected row's short link to the system clipboard.
                        ClipData mClipData = ClipData.newPlainText("Label", data.get(listDialog.getPosition()).getShort_link());
                        cm.setPrimaryClip(mClipData);
                        T.show("复制成功");
                        break;
                    case 1:
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("edit", true);
                        // edit=true with goods_id opens AddGoodsActivity on an existing item. It
                        // is started for a result so that a RESULT_OK reply refreshes the list.
                        bundle.putInt("goods_id", data.get(listDialog.getPosition()).getGoods_id());
                        Intent intent = new Intent(context, AddGoodsActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_REFRESH_CODE);
                        break;
                    case 2:
                        mvpPresenter.resetGoodsLink(token, data.get(listDialog.getPosition()).getGoods_id());
                        break;
                    case 3:
                        // Clearing cards needs confirmation first. The goods id is read only when
                        // the user confirms, using the dialog position at that moment.
                        msgDialog = new MsgDialog(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mvpPresenter.delCards(token, data.get(listDialog.getPosition()).getGoods_id());
                                msgDialog.dismiss();
                            }
                        });
                        msgDialog.show();
                        break;
                    case 4:
                        jumpActivity(CardAddActivity.class);
                        break;
                }
            }
        });
        // data is handed to ShopListAdapter by reference, so showGoodsList edits this same list in
        // place and then notifies the adapter.
        data = new ArrayList<>();
        shopListAdapter = new ShopListAdapter(this, R.layout.item_shop, data, listDialog, new ShopListAdapter.Callback() {
            @Override
            public void setStatus(int id, boolean status) {
                // The switch state is sent as 1 for on and 0 for off.
                mvpPresenter.toggleStatus(token, id, status ? 1 : 0);
            }

            @Override
            public void del(int id) {
                mvpPresenter.delGoods(token, id);
            }
        });
        adapter = new LRecyclerViewAdapter(shopListAdapter);
        shopListRecy.setAdapter(adapter);
        shopListRecy.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Tapping a row opens its card list, passing the goods id as a string rather than
                // an int.
                bundle.putString("goods_id", data.get(position).getGoods_id() + "");
                jumpActivity(CardListActivity.class, bundle);
            }
        });
        shopListRecy.setLoadMoreEnabled(true);
        shopListRecy.setPullRefreshEnabled(true);
        shopListRecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts at page 1, so showGoodsList replaces the rows instead
                // of appending.
                page = 1;
                mvpPresenter.getShopList(token, "", keyword, search_id, page, limit);
            }
        });
        shopListRecy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is increased before the request. For example, the third scroll-to-bottom
                // after a refresh sends page 4 with limit 20.
                page++;
                mvpPresenter.getShopList(token, "", keyword, search_id, page, limit);
            }
        });
        // The answer arrives in showGenreList, which creates the search popup used by the
        // right-hand button.
        mvpPresenter.getGenreList(token);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_REFRESH_CODE) {
            refresh();
        }
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        Bundle        bundle=new Bundle();
        bundle.putInt("category_id", category_id);
        jumpActivity(AddGoodsActivity.class, bundle);
    }

    @Override
    public void showGoodsList(GoodsListBean m) {
        // A first-page answer replaces the list and later pages append. For example, after 20
        // rows, page 2 returning 7 gives 27 rows, and since 7 is under limit 20 the list is marked
        // as having no more.
        if (page == 1) {
            data.clear();
        }
        data.addAll(m.getData());
        if (m.getData().size() < limit) shopListRecy.setNoMore(true);
        setListNullView(adapter, data);
        // Reports how many rows arrived so the list can end its refresh or load-more state.
        shopListRecy.refreshComplete(m.getData().size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // Reloads from page 1 with the search's category and keyword. onActivityResult calls it
        // after a successful edit.
        page = 1;
        shopListRecy.setNoMore(false);
        mvpPresenter.getShopList(token, "", keyword, search_id, page, limit);
    }

    @Override
    public void showGenreList(GenreListBean m) {
        // A new popup is built each time categories arrive. A search keeps its category and
        // keyword for later refreshes and load-more, while the screen's own category_id stays.
        popupWindow = new ShopSearchPopupWindow(this, m.getData(), new ShopSearchPopupWindow.Callback() {
            @Override
            public void search(int category_id, String keyword) {
                page = 1;
                shopListRecy.setNoMore(false);
                search_id = category_id;
                GoodsListActivity.this.keyword = keyword;
                mvpPresenter.getShopList(token, "", keyword, category_id, page, limit);
            }
        });
        // Preselects the screen's own category in the popup.
        popupWindow.setCategoryId(category_id);
    }
}
