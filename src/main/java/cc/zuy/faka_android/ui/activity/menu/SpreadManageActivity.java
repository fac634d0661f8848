/*
 * Shows two paged, pull-to-refresh lists on one screen, spread records and rebate records, with
 * two buttons that switch which list is visible. Each list has its own data, adapter wrapper, page
 * counter and page size, and these are never shared. init sets up both lists and then loads the
 * first page of each directly. The presenter answers through showSpreadList and showRebateList,
 * and each of these merges its page and shows or hides its own empty-state header.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.menu.RebateListBean;
import cc.zuy.faka_android.mvp.model.menu.SpreadListBean;
import cc.zuy.faka_android.mvp.presenter.menu.SpreadManagePresenter;
import cc.zuy.faka_android.mvp.view.menu.SpreadManageView;
import cc.zuy.faka_android.ui.adapter.RebateAdapter;
import cc.zuy.faka_android.ui.adapter.SpreadAdapter;
import cc.zuy.faka_android.ui.widget.ListNullView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpreadManageActivity extends MvpActivity<SpreadManagePresenter> implements SpreadManageView {

    @BindView(R.id.btn_spread)
    LinearLayout btnSpread;
    @BindView(R.id.btn_rebate)
    LinearLayout btnRebate;
    @BindView(R.id.rebate_recy)
    LRecyclerView rebateRecy;
    @BindView(R.id.spread_recy)
    LRecyclerView spreadRecy;


    LRecyclerViewAdapter adapter1;
    SpreadAdapter spreadAdapter;
    List<SpreadListBean.DataBean> spreadData;
    public ListNullView nullView1;
    public ListNullView nullView2;

    /**
     * 1 on refresh, raised by one on each load-more. showSpreadList treats 1 as "replace the list"
     * and anything else as "append".
     */
    int spreadPage = 1;
    int spreadLimit = 20;

    LRecyclerViewAdapter adapter2;
    RebateAdapter rebateAdapter;
    List<RebateListBean.DataBean> rebateData;

    /**
     * Paging state for the rebate list, which works the same way as spreadPage and spreadLimit but
     * separately from them.
     */
    int rebatePage = 1;
    int rebateLimit = 20;

    @Override
    protected SpreadManagePresenter createPresenter() {
        return new SpreadManagePresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_manage, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("推广管理");

        spreadData = new ArrayList<>();

        spreadAdapter = new SpreadAdapter(this, R.layout.item_spread, spreadData);

        adapter1 = new LRecyclerViewAdapter(spreadAdapter);

        spreadRecy.setAdapter(adapter1);
        spreadRecy.setLayoutManager(new LinearLayoutManager(this));
        spreadRecy.setLoadMoreEnabled(true);
        spreadRecy.setPullRefreshEnabled(true);
        spreadRecy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                spreadPage++;
                mvpPresenter.getSpread(token, spreadPage, spreadLimit);
            }
        });

        spreadRecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                spreadPage = 1;
                mvpPresenter.getSpread(token, spreadPage, spreadLimit);
            }
        });


        rebateData = new ArrayList<>();

        rebateAdapter = new RebateAdapter(this, R.layout.item_reabte, rebateData);
        adapter2 = new LRecyclerViewAdapter(rebateAdapter);

        rebateRecy.setAdapter(adapter2);
        rebateRecy.setLayoutManager(new LinearLayoutManager(this));
        rebateRecy.setLoadMoreEnabled(true);
        rebateRecy.setPullRefreshEnabled(true);
        rebateRecy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                rebatePage++;
                mvpPresenter.getRebate(token, rebatePage, rebateLimit);
            }
        });

        rebateRecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                rebatePage = 1;
                mvpPresenter.getRebate(token, rebatePage, rebateLimit);
            }
        });


        // One empty-state view per list, added as a header so it sits inside its list. Its
        // visibility is set after every reply.
        nullView1 = new ListNullView(this);
        nullView2 = new ListNullView(this);

        adapter1.addHeaderView(nullView1);
        adapter2.addHeaderView(nullView2);

        // Both first pages are requested at once. Each reply is handled on its own, so the order
        // in which they arrive does not matter.
        mvpPresenter.getSpread(token, spreadPage, spreadLimit);
        mvpPresenter.getRebate(token, rebatePage, rebateLimit);

    }

    @OnClick({R.id.btn_spread, R.id.btn_rebate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_spread:
                // Switching tabs only changes visibility, so neither list reloads or loses its
                // paging.
                rebateRecy.setVisibility(View.GONE);
                spreadRecy.setVisibility(View.VISIBLE);
                return;
            case R.id.btn_rebate:
                rebateRecy.setVisibility(View.VISIBLE);
                spreadRecy.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public void showSpreadList(SpreadListBean bean) {
        // A page-1 reply replaces the spread data. Later pages are appended.
        if (spreadPage == 1) {
            spreadData.clear();
        }
        spreadData.addAll(bean.getData());
        // A short page ends load-more, e.g. 7 rows with a limit of 20 marks the list as complete.
        if (bean.getData().size() < spreadLimit) {
            spreadRecy.setNoMore(true);
        }
        // The empty view is shown only when the list is still empty after merging this reply.
        nullView1.setVisibility(spreadData.size() == 0 ? View.VISIBLE : View.GONE);
        adapter1.notifyDataSetChanged();
        spreadRecy.refreshComplete(bean.getData().size());
    }

    @Override
    public void showRebateList(RebateListBean bean) {
        // Same replace-or-append rule as the spread list, driven by rebatePage.
        if (rebatePage == 1) {
            rebateData.clear();
        }
        rebateData.addAll(bean.getData());
        if (bean.getData().size() < rebateLimit) {
            rebateRecy.setNoMore(true);
        }
        // nullView2 belongs to the rebate list and follows rebateData alone.
        nullView2.setVisibility(rebateData.size() == 0 ? View.VISIBLE : View.GONE);
        adapter2.notifyDataSetChanged();
        rebateRecy.refreshComplete(bean.getData().size());
    }
}
