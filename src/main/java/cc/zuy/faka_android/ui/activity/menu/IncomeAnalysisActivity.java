/*
 * Shows a paged list of orders with income, profit and card totals, filtered through a search
 * popup. init wires pull-to-refresh to reload page 1 and load-more to fetch the next page, all
 * through getOrderStatus with the current filter fields. It then triggers a refresh and asks for
 * the genre list. showGenreList builds the popup, whose callback replaces the filters and reloads
 * from page 1. showOrderList merges each page into data and updates the totals.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zuy.core.utils.DensityUtil;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.menu.OrderStatusBean;
import cc.zuy.faka_android.mvp.presenter.menu.IncomeAnalysisPresenter;
import cc.zuy.faka_android.mvp.view.menu.IncomeAnalysisView;
import cc.zuy.faka_android.ui.activity.order.OrderDetailsActivity;
import cc.zuy.faka_android.ui.adapter.IncomeAnalysisAdapter;
import cc.zuy.faka_android.ui.popup.OrderAnalysisSearchPopupWindow;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class IncomeAnalysisActivity extends MvpActivity<IncomeAnalysisPresenter> implements IncomeAnalysisView {
	@BindView(R.id.analysis_recy)
	LRecyclerView analysisRecy;
	@BindView(R.id.order_income)
	TextView orderIncome;
	@BindView(R.id.order_sell_out)
	TextView orderSellOut;
	@BindView(R.id.order_profit)
	TextView orderProfit;
	IncomeAnalysisAdapter analysisAdapter;
	LRecyclerViewAdapter adapter;
	List<OrderStatusBean.DataBean> data;
	OrderAnalysisSearchPopupWindow popupWindow;
	/**
	 * page is 1-based and grows by one per load-more; limit is the page size sent with every
	 * request and also the test for the last page.
	 */
	int page = 1;
	int limit = 20;
	/**
	 * The filters are sent with their initial values until the popup supplies new ones; status
	 * starts at "1".
	 */
	String create_at = "";
	String category_id = "";
	String type = "";
	String key = "";
	String status = "1";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_analysis, false);
		ButterKnife.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected IncomeAnalysisPresenter createPresenter() {
		return new IncomeAnalysisPresenter(this, this);
	}

	@Override
	protected void init() {
		setTitle("收益分析");
		setRight(R.drawable.ic_search, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// popupWindow exists only after showGenreList runs, so tapping search before the
				// genre list arrives does nothing.
				if (popupWindow != null) {
					// The popup is placed at the left edge, 68 dp below the top of the content
					// view, converted to pixels for the screen's density.
					popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, DensityUtil.dip2px(context, 68));
				}
			}
		});

		data = new ArrayList<>();
		analysisAdapter = new IncomeAnalysisAdapter(this, R.layout.item_income_analysis, data);
		adapter = new LRecyclerViewAdapter(analysisAdapter);
		analysisRecy.setAdapter(adapter);
		analysisRecy.setLayoutManager(new LinearLayoutManager(this));
		analysisRecy.setPullRefreshEnabled(true);
		analysisRecy.setLoadMoreEnabled(true);
		analysisRecy.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh resets paging so that showOrderList clears data before adding
				// the new page.
				page = 1;
				mvpPresenter.getOrderStatus(token, create_at, category_id, type, key, page, limit, status);
			}
		});

		analysisRecy.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				page++;
				mvpPresenter.getOrderStatus(token, create_at, category_id, type, key, page, limit, status);
			}
		});

		adapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				Bundle bundle = new Bundle();
				// position indexes data directly, which matches the rows because data is the list
				// the adapter displays.
				bundle.putString("trade_no", data.get(position).getTrade_no());
				jumpActivity(OrderDetailsActivity.class, bundle);
			}
		});
		// Fires the refresh listener, so the first page loads through the same path as a
		// pull-down.
		analysisRecy.refresh();
		mvpPresenter.getGenreList(token);
	}

	@Override
	public void showOrderList(OrderStatusBean bean) {
		// Page 1 replaces the list; later pages append.
		if (page == 1)
			data.clear();
		data.addAll(bean.getData());
		// A short page marks the end: with limit 20, a page of 13 rows stops further load-more
		// calls, while a full page of 20 leaves it on.
		if (bean.getData().size() < limit)
			analysisRecy.setNoMore(true);

		// The totals are overwritten by each response, including load-more pages, so they show the
		// values from the latest reply.
		orderIncome.setText(bean.getAmount() + "");
		orderProfit.setText(bean.getProfits() + "");
		orderSellOut.setText(bean.getCards_num() + "");
		setListNullView(adapter, data);
		adapter.notifyDataSetChanged();
		analysisRecy.refreshComplete(bean.getData().size());
	}

	@Override
	public void showGenreList(GenreListBean bean) {
		// Rebuilt each time a genre list arrives, passing that list's data to the popup.
		popupWindow = new OrderAnalysisSearchPopupWindow(context, bean.getData(), new OrderAnalysisSearchPopupWindow.Callback() {
			@Override
			public void result(String create_at, String status, String category_id, String type, String key) {
				IncomeAnalysisActivity.this.create_at = create_at;
				IncomeAnalysisActivity.this.status = status;
				IncomeAnalysisActivity.this.category_id = category_id;
				IncomeAnalysisActivity.this.type = type;
				IncomeAnalysisActivity.this.key = key;
				// A new filter always restarts paging from the first page, with load-more on again.
				page = 1;
				analysisRecy.setNoMore(false);
				// Requests directly rather than through refresh(), and the list is replaced when
				// this page-1 response comes back.
				mvpPresenter.getOrderStatus(token, IncomeAnalysisActivity.this.create_at, IncomeAnalysisActivity.this.category_id, IncomeAnalysisActivity.this.type, IncomeAnalysisActivity.this.key, page, limit, IncomeAnalysisActivity.this.status);
			}
		});
	}
}
