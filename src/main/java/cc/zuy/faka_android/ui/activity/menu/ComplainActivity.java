/*
 * Shows two complaint lists, one per tab, in separate paged pull-to-refresh lists. The lists
 * suffixed 1 are requested with type 0 and those suffixed 2 with type 1. Each list keeps its own
 * rows, adapters, page counter and empty-state footer. The tab buttons switch which list is
 * visible and which tab is highlighted. The presenter hands results to showComplainList1 or
 * showComplainList2, where the page counter decides between replacing and appending. Tapping a row
 * opens the detail screen with that row's trade_no.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.main.ComplainListBean;
import cc.zuy.faka_android.mvp.presenter.main.ComplainPresenter;
import cc.zuy.faka_android.mvp.view.menu.ComplainView;
import cc.zuy.faka_android.ui.adapter.ComplainAdapter;
import cc.zuy.faka_android.ui.widget.ListNullView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComplainActivity extends MvpActivity<ComplainPresenter> implements ComplainView {
    @BindView(R.id.complain_recy1)
    LRecyclerView complainRecy1;
    @BindView(R.id.dispose_iv)
    ImageView disposeIv;
    @BindView(R.id.dispose_tv)
    TextView disposeTv;
    @BindView(R.id.btn_complain)
    LinearLayout btnComplain;
    @BindView(R.id.task_iv)
    ImageView taskIv;
    @BindView(R.id.task_tv)
    TextView taskTv;
    @BindView(R.id.btn_complain_untreated)
    LinearLayout btnComplainUntreated;
    @BindView(R.id.complain_recy2)
    LRecyclerView complainRecy2;

    /**
     * Rows for each list; the adapters render these same list objects, so changing them and then
     * notifying the wrapper updates the screen.
     */
    List<ComplainListBean.DataBean> dataBeans1, dataBeans2;
    ComplainAdapter complainAdapter1, complainAdapter2;

    LRecyclerViewAdapter adapter1, adapter2;

    /**
     * Separate page counters let each tab page on its own; limit is shared by both.
     */
    int page1 = 1, page2 = 1, limit = 20;

    /**
     * Empty-state footers, one per list, shown only while that list has no rows.
     */
    public ListNullView nullView1, nullView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain,false);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("投诉中心");
        dataBeans1 = new ArrayList<>();
        complainAdapter1 = new ComplainAdapter(this, R.layout.item_complain, dataBeans1);
        adapter1 = new LRecyclerViewAdapter(complainAdapter1);
        complainRecy1.setAdapter(adapter1);
        complainRecy1.setLayoutManager(new LinearLayoutManager(this));
        // Passes the tapped row's trade_no to the detail screen in a bundle.
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("trade_no", dataBeans1.get(position).getTrade_no());
                jumpActivity(ComplainDetailsActivity.class, bundle);
            }
        });
        complainRecy1.setPullRefreshEnabled(true);
        complainRecy1.setLoadMoreEnabled(true);
        // Refresh resets only this list's counter, leaving the other tab's paging unchanged.
        complainRecy1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page1 = 1;
                mvpPresenter.getComplainList(token, 0, page1, limit);
            }
        });
        complainRecy1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before the request, so the first load-more after page 1 asks for page
                // 2.
                page1++;
                mvpPresenter.getComplainList(token, 0, page1, limit);
            }
        });

        dataBeans2 = new ArrayList<>();
        complainAdapter2 = new ComplainAdapter(this, R.layout.item_complain, dataBeans2);
        adapter2 = new LRecyclerViewAdapter(complainAdapter2);
        complainRecy2.setAdapter(adapter2);
        complainRecy2.setLayoutManager(new LinearLayoutManager(this));
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("trade_no", dataBeans2.get(position).getTrade_no());
                jumpActivity(ComplainDetailsActivity.class, bundle);
            }
        });
        complainRecy2.setPullRefreshEnabled(true);
        complainRecy2.setLoadMoreEnabled(true);
        complainRecy2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page2 = 1;
                mvpPresenter.getComplainList(token, 1, page2, limit);
            }
        });
        complainRecy2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page2++;
                mvpPresenter.getComplainList(token, 1, page2, limit);
            }
        });

        nullView1 = new ListNullView(this);
        nullView2 = new ListNullView(this);

        // Added as footers so the empty message appears inside the list rather than over it.
        adapter1.addFooterView(nullView1);
        adapter2.addFooterView(nullView2);

        // Both types are loaded up front, so each tab already has data before the user switches.
        mvpPresenter.getComplainList(token, 1, page1, limit);
        mvpPresenter.getComplainList(token, 0, page1, limit);
    }

    @Override
    protected ComplainPresenter createPresenter() {
        return new ComplainPresenter(this, this);
    }

    @OnClick({R.id.btn_complain, R.id.btn_complain_untreated})
    public void onViewClicked(View view) {
        // Both lists and both tab styles are reset first, and then the switch restores only the
        // tapped one, so exactly one list is visible after any click.
        complainRecy1.setVisibility(View.GONE);
        complainRecy2.setVisibility(View.GONE);

        taskIv.setImageResource(R.drawable.ic_task_un);
        taskTv.setTextColor(getResources().getColor(R.color.font_content));
        disposeIv.setImageResource(R.drawable.ic_dispose_un);
        disposeTv.setTextColor(getResources().getColor(R.color.font_content));

        switch (view.getId()) {
            case R.id.btn_complain:
                complainRecy1.setVisibility(View.VISIBLE);
                disposeIv.setImageResource(R.drawable.ic_dispose);
                disposeTv.setTextColor(getResources().getColor(R.color.font_blue));
                break;
            case R.id.btn_complain_untreated:
                complainRecy2.setVisibility(View.VISIBLE);
                taskIv.setImageResource(R.drawable.ic_task);
                taskTv.setTextColor(getResources().getColor(R.color.font_blue));
                break;
        }
    }

    @Override
    public void showComplainList1(ComplainListBean complainListBean) {
        // Page 1 means a refresh, so earlier rows are dropped before the new ones are added.
        if (page1 == 1) {
            dataBeans1.clear();
        }
        dataBeans1.addAll(complainListBean.getData());
        // A short page ends paging: with limit 20, a reply of 13 rows turns load-more off for this
        // list.
        if (complainListBean.getData().size() < limit) {
            complainRecy1.setNoMore(true);
        }
        // The footer reflects all loaded pages, not just this reply, so it stays hidden once any
        // row exists.
        nullView1.setVisibility(dataBeans1.size() == 0 ? View.VISIBLE : View.GONE);
        adapter1.notifyDataSetChanged();
        // Passing this page's row count ends the running refresh or load-more animation.
        complainRecy1.refreshComplete(complainListBean.getData().size());
    }

    @Override
    public void showComplainList2(ComplainListBean complainListBean) {
        // Same replace-or-append rule as the first list, driven by page2.
        if (page2 == 1) {
            dataBeans2.clear();
        }
        dataBeans2.addAll(complainListBean.getData());
        if (complainListBean.getData().size() < limit) {
            complainRecy2.setNoMore(true);
        }
        // Shows the second list's footer only while it holds no rows at all.
        nullView2.setVisibility(dataBeans2.size() == 0 ? View.VISIBLE : View.GONE);
        adapter2.notifyDataSetChanged();
        complainRecy2.refreshComplete(complainListBean.getData().size());
    }
}
