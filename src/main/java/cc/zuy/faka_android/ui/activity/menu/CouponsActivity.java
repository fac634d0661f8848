/*
 * Lists coupons page by page, with pull-to-refresh, load-more, a search by category and status,
 * delete, and a jump to the add screen. Every list request goes through getCouponsList with the
 * current status, category_id, page and limit. The result comes back in showCouponsList, which
 * replaces or extends data depending on page. The search popup is built only when the genre list
 * arrives in showGenreList. Its callback stores the chosen filters, so later refreshes and
 * load-more calls keep using them.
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
import cc.zuy.faka_android.mvp.model.menu.CouponsListBean;
import cc.zuy.faka_android.mvp.presenter.main.CouponsListPresenter;
import cc.zuy.faka_android.mvp.view.menu.CouponListView;
import cc.zuy.faka_android.ui.adapter.CouponsAdapter;
import cc.zuy.faka_android.ui.dialog.ShopDelDialog;
import cc.zuy.faka_android.ui.popup.CouponsSearchPopupWindow;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends MvpActivity<CouponsListPresenter> implements CouponListView {

    @BindView(R.id.oupons_recy)
    LRecyclerView couponsRecy;
    /**
     * Backing list shared with CouponsAdapter; it is changed in place so the wrapping
     * LRecyclerViewAdapter sees the same items.
     */
    List<CouponsListBean.DataBean> data;
    CouponsAdapter couponsAdapter;
    LRecyclerViewAdapter adapter;
    /**
     * One-based page number: reset to 1 by refresh and by a search, and increased by load-more.
     */
    int page = 1;
    int limit = 20;
    /**
     * Empty status and category_id are the filters sent until a search sets others.
     */
    String status = "";
    CouponsSearchPopupWindow popupWindow;
    String category_id="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons,false);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads page one through the listener set in init, so a
        // coupon added on the add screen shows up on return.
        couponsRecy.refresh();
    }

    @Override
    protected CouponsListPresenter createPresenter() {
        return new CouponsListPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("优惠券");
        setRight(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown 68dp down from the top of the content view; popupWindow is assigned in
                // showGenreList, so a tap before the categories arrive does nothing.
                if (popupWindow != null) {
                    popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, DensityUtil.dip2px(context, 68));
                }
            }
        });
        data = new ArrayList<>();
        couponsAdapter = new CouponsAdapter(this, R.layout.item_coupons, data, new ShopDelDialog.Callback() {
            @Override
            public void confirm(int position) {
                // position indexes data directly, so the confirm callback has to report a position
                // in CouponsAdapter's own list.
                mvpPresenter.delCoupon(token, data.get(position).getCoupon_id());
            }
        });
        adapter = new LRecyclerViewAdapter(couponsAdapter);
        couponsRecy.setAdapter(adapter);
        couponsRecy.setLayoutManager(new LinearLayoutManager(this));
        couponsRecy.setLoadMoreEnabled(true);
        couponsRecy.setPullRefreshEnabled(true);
        couponsRecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mvpPresenter.getCouponsList(token, status,category_id, page, limit);
            }
        });
        couponsRecy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mvpPresenter.getCouponsList(token, status,category_id, page, limit);
            }
        });
        mvpPresenter.getGenreList(token);
    }


    @OnClick(R.id.btn_add_coupons)
    public void onViewClicked() {
        jumpActivity(CouponsAddActivity.class);
    }

    @Override
    public void showCouponsList(CouponsListBean couponsListBean) {
        // Page 1 replaces the list and later pages append. With limit 20, a third page that
        // returns 7 items gives 47 rows and turns off further loading.
        if (page == 1) {
            data.clear();
        }
        data.addAll(couponsListBean.getData());
        if (couponsListBean.getData().size() < limit) {
            couponsRecy.setNoMore(true);
        }
        setListNullView(adapter, data);
        // refreshComplete gets the count of this page's items, not the running total.
        couponsRecy.refreshComplete(couponsListBean.getData().size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delSuccess() {
        // After a delete the whole list is reloaded from page one rather than the row being
        // removed locally.
        couponsRecy.refresh();
    }

    @Override
    public void showGenreList(GenreListBean genreListBean) {
        popupWindow = new CouponsSearchPopupWindow(this, genreListBean.getData(), new CouponsSearchPopupWindow.Callback() {
            @Override
            public void search(String category_id,String statusStr) {
                CouponsActivity.this.category_id=category_id;
                status = statusStr;
                // A search restarts at page 1, so the list is replaced by results under the new
                // filters.
                page = 1;
                couponsRecy.setNoMore(false);
                mvpPresenter.getCouponsList(token, status,category_id, page, limit);
            }
        });
    }
}
