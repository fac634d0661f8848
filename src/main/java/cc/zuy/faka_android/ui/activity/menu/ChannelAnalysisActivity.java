/*
 * Fetches payment statistics for an optional date range and shows them in a pull-to-refresh list
 * with no paging. The search icon creates a calendar popup on first use; its result callback
 * builds the create_at range and requests data. Pull-to-refresh sends the same create_at, so it
 * repeats the last chosen range. Replies come back through showData, which replaces the rows, and
 * requestFinish, which stops the spinner and updates the empty view.
 */
package cc.zuy.faka_android.ui.activity.menu;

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
import cc.zuy.faka_android.mvp.model.menu.CalendarItemBean;
import cc.zuy.faka_android.mvp.model.menu.PayAnalysisBean;
import cc.zuy.faka_android.mvp.presenter.menu.ChannelAnalysisPresenter;
import cc.zuy.faka_android.mvp.view.menu.ChannelAnalysisView;
import cc.zuy.faka_android.ui.adapter.ChannelAnalysisAdapter;
import cc.zuy.faka_android.ui.popup.CalendarPopupWindow;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChannelAnalysisActivity extends MvpActivity<ChannelAnalysisPresenter> implements ChannelAnalysisView {
    @BindView(R.id.channel_analysis_recy)
    LRecyclerView channelAnalysisRecy;

    ChannelAnalysisAdapter analysisAdapter;
    LRecyclerViewAdapter adapter;
    List<PayAnalysisBean> data;
    CalendarPopupWindow window;

    /**
     * Empty means no range has been chosen; once set, it is kept for every later refresh.
     */
    String create_at = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_analysis);
        ButterKnife.bind(this);
    }

    @Override
    protected ChannelAnalysisPresenter createPresenter() {
        return new ChannelAnalysisPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("渠道分析");
        setRight(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the first tap and reused after that, so later taps show the same popup
                // instance.
                if (window == null) {
                    window = new CalendarPopupWindow(context, new CalendarPopupWindow.Callback() {
                        @Override
                        public void result(CalendarItemBean start, CalendarItemBean last) {
                            // The range always runs from the earlier day to the later one: if the
                            // later day is picked first, the two are swapped. If either day is
                            // null, create_at keeps its previous value and the request is still
                            // sent.
                            if (start != null && last != null) {
                                if (start.getTime() <= last.getTime()) {
                                    create_at = start.getDate("/") + "-" + last.getDate("/");
                                } else {
                                    create_at = last.getDate("/") + "-" + start.getDate("/");
                                }
                            }
                            mvpPresenter.getPayStatistic(token, create_at);
                        }
                    }) {
                        @Override
                        public void dismiss() {
                            super.dismiss();
                            ChannelAnalysisActivity.this.contentView.setAlpha(1);
                        }
                    };
                }
                window.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, DensityUtil.dip2px(context, 68));
            }
        });
        data = new ArrayList<>();
        analysisAdapter = new ChannelAnalysisAdapter(this, R.layout.item_channel_analysis, data);
        adapter = new LRecyclerViewAdapter(analysisAdapter);
        channelAnalysisRecy.setAdapter(adapter);
        channelAnalysisRecy.setLayoutManager(new LinearLayoutManager(this));
        // One request returns the whole list, so only pull-to-refresh is enabled.
        channelAnalysisRecy.setLoadMoreEnabled(false);
        channelAnalysisRecy.setPullRefreshEnabled(true);
        channelAnalysisRecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mvpPresenter.getPayStatistic(token, create_at);
            }
        });
        // Starts the first load through the refresh listener, so the spinner shows while it runs.
        channelAnalysisRecy.refresh();
    }

    @Override
    public void requestFinish() {
        setListNullView(adapter, data);
        // Zero is passed as the row count because this path only ends the refresh.
        channelAnalysisRecy.refreshComplete(0);
    }

    @Override
    public void showData(List<PayAnalysisBean> beans) {
        // Each reply replaces the whole list, because there is no paging to append to.
        data.clear();
        data.addAll(beans);
        channelAnalysisRecy.refreshComplete(beans.size());
        adapter.notifyDataSetChanged();
    }
}
