/*
 * Lists the shop's goods categories in a paged, pull-to-refresh list and routes actions for each
 * item. Pull-to-refresh resets page to 1 and load-more increments it, and both ask the presenter
 * for limit items. The presenter answers through showGenreList, which either replaces or extends
 * the shared data list the adapter displays. An options dialog built in init acts on the item
 * whose position the dialog holds: it can edit the category, copy its link, reset the link, or
 * open the goods or card lists. After a delete, a successful add or a successful edit,
 * onDelSuccess reloads from page 1.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.utils.T;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.presenter.goods.GoodsGenrePresenter;
import cc.zuy.faka_android.mvp.view.goods.GoodsGenreView;
import cc.zuy.faka_android.ui.activity.menu.CardListActivity;
import cc.zuy.faka_android.ui.adapter.ShopGenreAdapter;
import cc.zuy.faka_android.ui.dialog.ListDialog;
import cc.zuy.faka_android.ui.dialog.ShopDelDialog;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

public class GoodsGenreActivity extends MvpActivity<GoodsGenrePresenter> implements GoodsGenreView {
  @BindView(R.id.shop_genre_recy)
  LRecyclerView shopGenreRecy;
  /**
   * The page to request, starting at 1; it is advanced before each load-more request and reset to
   * 1 by refresh and by reload.
   */
  int page = 1;
  /**
   * Page size sent with every request; a response shorter than this marks the list as fully
   * loaded.
   */
  int limit = 20;
  ShopGenreAdapter shopGenreAdapter;
  LRecyclerViewAdapter adapter;
  /**
   * Shared by the adapter, the dialog actions and the delete callback, so positions from any of
   * them index into this list.
   */
  ArrayList<GenreListBean.DataBean> data;
  ListDialog listDialog;
  /**
   * The two request codes tell the add and edit screens apart in onActivityResult.
   */
  int ADD_REQUEST_CODE = 200;
  int EDIT_GENRE = 300;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_genre, false);
    ButterKnife.bind(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    shopGenreRecy.refresh();
  }

  @Override
  protected GoodsGenrePresenter createPresenter() {
    return new GoodsGenrePresenter(this, this);
  }

  @Override
  protected void init() {
    setTitle("商品分类");
    ArrayList<String> list = new ArrayList<>();
    list.add("分类编辑");
    list.add("下单链接");
    list.add("重置分类链接");
    list.add("商品列表");
    list.add("库存卡");
    // The callback's position selects one of the five menu entries, 0 to 4 in the order added
    // above; the category itself comes from listDialog.getPosition(), not from this position.
    listDialog = new ListDialog(this, list, new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The dialog is dismissed first, but its stored position is still read afterwards by each
        // case.
        listDialog.dismiss();
        switch (position) {
          case 0:
            Intent intent = new Intent(context, GenreChangeActivity.class);
            // The edit screen is started for a result so a saved change triggers a reload through
            // onActivityResult.
            intent.putExtra("category_id", data.get(listDialog.getPosition()).getCategory_id());
            startActivityForResult(intent, EDIT_GENRE);
            break;
          case 1:
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", data.get(listDialog.getPosition()).getShort_link());
            cmb.setPrimaryClip(clipData);
            T.show("复制成功");
            break;
          case 2:
            mvpPresenter.resetGenreLink(token, data.get(listDialog.getPosition()).getCategory_id());
            break;
          case 3:
            Bundle bundle1 = new Bundle();
            // The goods list receives the id as an int, while the card list below receives it as a
            // string.
            bundle1.putInt("category_id", data.get(listDialog.getPosition()).getCategory_id());
            jumpActivity(GoodsListActivity.class, bundle1);
            break;
          case 4:
            Bundle bundle = new Bundle();
            bundle.putString("category_id", data.get(listDialog.getPosition()).getCategory_id() + "");
            jumpActivity(CardListActivity.class, bundle);
            break;
        }
      }
    });
    // Created before the adapter so that the adapter and all callbacks share this single list
    // instance.
    data = new ArrayList<>();
    // The delete confirmation reports an adapter position, which indexes data directly.
    shopGenreAdapter = new ShopGenreAdapter(this, R.layout.item_shop_genre, data, listDialog, new ShopDelDialog.Callback() {
      @Override
      public void confirm(int position) {
        mvpPresenter.delGenre(token, data.get(position).getCategory_id());
      }
    });
    adapter = new LRecyclerViewAdapter(shopGenreAdapter);
    shopGenreRecy.setAdapter(adapter);
    shopGenreRecy.setLayoutManager(new LinearLayoutManager(this));
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        TextView name = view.findViewById(R.id.item_genre_name);
        name.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            T.show("测试");
          }
        });
      }
    });
    shopGenreRecy.setPullRefreshEnabled(true);
    shopGenreRecy.setLoadMoreEnabled(true);
    shopGenreRecy.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // For example, from page 1 this requests page 2 with limit 20, and showGenreList then
        // appends the result.
        page++;
        mvpPresenter.getGenreList(token, "", page, limit);
      }
    });
    shopGenreRecy.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh always starts over from page 1, and showGenreList clears data when it sees
        // page 1.
        page = 1;
        mvpPresenter.getGenreList(token, "", page, limit);
      }
    });
  }

  @OnClick(R.id.btn_add)
  public void onViewClicked() {
    startActivityForResult(new Intent(context, AddGoodsGenreActivity.class), ADD_REQUEST_CODE);
  }

  @Override
  public void showGenreList(GenreListBean bean) {
    // Page 1 means a refresh or reload, so old rows are dropped; any later page is appended.
    if (page == 1)
      data.clear();
    data.addAll(bean.getData());
    // A short page ends loading: 20 items keep load-more enabled, while 7 items set no-more.
    if (bean.getData().size() < limit)
      shopGenreRecy.setNoMore(true);
    setListNullView(adapter, data);
    shopGenreRecy.refreshComplete(bean.getData().size());
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onDelSuccess() {
    // Reloads after a change by resetting to page 1 and re-enabling load-more, which an earlier
    // short page may have turned off.
    page = 1;
    shopGenreRecy.setNoMore(false);
    mvpPresenter.getGenreList(token, "", page, limit);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Add and edit results both use the same first-page reload; returns without RESULT_OK do
    // nothing.
    if (resultCode == RESULT_OK) {
      if (requestCode == ADD_REQUEST_CODE) {
        onDelSuccess();
      } else if (requestCode == EDIT_GENRE) {
        onDelSuccess();
      }
    }
  }
}
