/*
 * Shows the withdrawal records as a paged list with pull-to-refresh and load-more. page and limit
 * are shared between the two listeners and showCashList. A refresh resets page to 1, load-more
 * increments it, and each reply comes back through showCashList. That method replaces or appends
 * the rows depending on page, and it turns off further loading once a reply holds fewer than limit
 * rows.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.menu.CashListBean;
import cc.zuy.faka_android.mvp.presenter.menu.ApplyMoneyListPresenter;
import cc.zuy.faka_android.mvp.view.menu.ApplyMoneyListView;
import cc.zuy.faka_android.ui.adapter.ApplyMoneyAdapter;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApplyMoneyListActivity extends MvpActivity<ApplyMoneyListPresenter> implements ApplyMoneyListView {


    @BindView(R.id.apply_recy)
    LRecyclerView applyRecy;
    /**
     * This wrapper and moneyAdapter both read the same data list, so changing data and then
     * notifying this adapter redraws the rows.
     */
    LRecyclerViewAdapter adapter;
    List<CashListBean.DataBean> data;
    ApplyMoneyAdapter moneyAdapter;
    /**
     * The page number of the most recent request. It starts at 1, and showCashList uses page == 1
     * to decide whether to clear the list.
     */
    int page = 1;
    int limit = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_money_list,false);
        ButterKnife.bind(this);
    }

    @Override
    protected ApplyMoneyListPresenter createPresenter() {
        return new ApplyMoneyListPresenter(this,this);
    }

    @Override
    protected void init() {
        setTitle("提现列表");
        data = new ArrayList<>();
        moneyAdapter = new ApplyMoneyAdapter(this,R.layout.item_apply_money,data);
        adapter = new LRecyclerViewAdapter(moneyAdapter);
        applyRecy.setAdapter(adapter);
        applyRecy.setLayoutManager(new LinearLayoutManager(this));
        applyRecy.setLoadMoreEnabled(true);
        applyRecy.setPullRefreshEnabled(true);
        applyRecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mvpPresenter.getCashList(token,page,limit);
            }
        });
        applyRecy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page moves forward before the request is made, so the reply that arrives is
                // handled as an appended page.
                page++;
                mvpPresenter.getCashList(token,page,limit);
            }
        });
        // Starts the first load when the screen opens. No other request is made in init.
        applyRecy.refresh();
    }

    @OnClick(R.id.btn_apply)
    public void onViewClicked() {
        jumpActivity(ApplyMoneyActivity.class);
    }

    @Override
    public void showCashList(CashListBean cashListBean) {
        // A reply for page 1 replaces the old rows, and any later page is appended.
        if (page == 1)data.clear();
        data.addAll(cashListBean.getData());
        // With limit 20, a reply of 7 rows marks the end, while a full reply of 20 leaves
        // load-more on.
        if (cashListBean.getData().size() < limit)applyRecy.setNoMore(true);
        setListNullView(adapter,data);
        // Passes the number of rows just received to close the pull or load-more indicator.
        applyRecy.refreshComplete(cashListBean.getData().size());
        adapter.notifyDataSetChanged();
    }
}
