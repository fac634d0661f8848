/*
 * Shows a paged list of orders with pull-to-refresh and load-more, and opens OrderDetailsActivity
 * with the tapped order's trade_no. Refresh resets page to 1 and load-more increments it. Both
 * send the presenter the same filter fields, and showOrderList clears the list only when page is
 * 1, otherwise appending. A separate genre-list request builds the search popup, and until that
 * arrives the search button does nothing.
 */
package cc.zuy.faka_android.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zuy.core.utils.DensityUtil;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.order.OrderListBean;
import cc.zuy.faka_android.mvp.presenter.order.OrderListPresenter;
import cc.zuy.faka_android.mvp.view.order.OrderListView;
import cc.zuy.faka_android.ui.adapter.OrderAdapter;
import cc.zuy.faka_android.ui.popup.OrderSearchPopupWindow;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends MvpActivity<OrderListPresenter>
        implements OrderListView {
    @BindView(R.id.order_recy)
    LRecyclerView orderRecy;
    /**
     * Null until showGenreList runs; the search click checks for that.
     */
    OrderSearchPopupWindow popupWindow;

    LRecyclerViewAdapter adapter;
    OrderAdapter orderAdapter;
    /**
     * The same list instance the OrderAdapter was given, so changing it and notifying the wrapper
     * updates the rows. Item clicks index into it.
     */
    List<OrderListBean.DataBean> data;
    /**
     * Pages count from 1. A response shorter than limit is taken as the last page.
     */
    int page = 1;
    int limit = 20;
    String create_at = "";
    String status = "";
    String category_id = "";
    String type = "";
    String key = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list, false);
        ButterKnife.bind(this);
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("订单列表");
        setRight(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup exists only once the genre list has loaded
                if (popupWindow == null) {
                    return;
                }
                // No gravity, with a 68 dp vertical offset, converted to pixels for the current
                // screen density.
                popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY,
                        0, DensityUtil.dip2px(context, 68));
            }
        });
        data = new ArrayList<>();
        orderAdapter = new OrderAdapter(this, R.layout.item_order, data);
        adapter = new LRecyclerViewAdapter(orderAdapter);
        orderRecy.setAdapter(adapter);
        orderRecy.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("trade_no", data.get(position).getTrade_no());
                jumpActivity(OrderDetailsActivity.class, bundle);
            }
        });
        orderRecy.setPullRefreshEnabled(true);
        orderRecy.setLoadMoreEnabled(true);
        orderRecy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so showOrderList sees page above 1 and
                // appends.
                page++;
                mvpPresenter.getOrderList(token, create_at, status, category_id, type, key, page, limit);
            }
        });
        orderRecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next showOrderList drop the old rows before
                // adding fresh ones.
                page = 1;
                mvpPresenter.getOrderList(token, create_at, status, category_id, type, key, page, limit);
            }
        });

        // The first load goes through the refresh path, so page 1 is requested. The genre list is
        // requested independently right after.
        orderRecy.refresh();
        mvpPresenter.getGenreList(token);
    }

    @Override
    public void showGenreList(GenreListBean genreListBean) {
        popupWindow = new OrderSearchPopupWindow(this, genreListBean.getData(), new OrderSearchPopupWindow.Callback() {
            @Override
            public void result(String create_at, String status, String category_id, String type, String key) {
                OrderListActivity.this.create_at = create_at;
                OrderListActivity.this.status = status;
                OrderListActivity.this.category_id = category_id;
                OrderListActivity.this.type = type;
                OrderListActivity.this.key = key;
                // A new filter restarts paging from the first page, with load-more on again.
                page = 1;
                orderRecy.setNoMore(false);
                mvpPresenter.getOrderList(token, create_at, status, category_id, type, key, page, limit);
            }
        });
    }

    @Override
    public void showOrderList(OrderListBean orderListBean) {
        // For example, a refresh (page 1) replaces the rows, while a load-more on page 2 keeps the
        // first 20 and adds to them.
        if (page == 1) {
            data.clear();
        }
        data.addAll(orderListBean.getData());
        // With limit 20, a page of 7 stops load-more. A page of exactly 20 leaves it on, so the
        // next page may come back empty.
        if (orderListBean.getData().size() < limit) {
            orderRecy.setNoMore(true);
        }
        setListNullView(adapter, data);
        // Receives this page's count, not the running total in data.
        orderRecy.refreshComplete(orderListBean.getData().size());
        adapter.notifyDataSetChanged();
    }
}
