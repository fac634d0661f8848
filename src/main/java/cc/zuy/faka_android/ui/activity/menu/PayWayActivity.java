/*
 * Shows the shop's payment channels in a pull-to-refresh list and lets each channel be switched on
 * or off. init wraps PayWayAdapter in an LRecyclerViewAdapter and starts a refresh, whose listener
 * asks the presenter for the channels using token. The presenter replies through showPayWay, which
 * refills the shared data list in place. A row's toggle goes back to the presenter as the channel
 * id with 1 or 0.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.main.PayWayBean;
import cc.zuy.faka_android.mvp.presenter.main.PayWayPresenter;
import cc.zuy.faka_android.mvp.view.menu.PayWayView;
import cc.zuy.faka_android.ui.adapter.PayWayAdapter;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayWayActivity extends MvpActivity<PayWayPresenter> implements PayWayView {


    @BindView(R.id.pay_way_recy)
    LRecyclerView payWayRecy;


    PayWayAdapter payWayAdapter;
    LRecyclerViewAdapter adapter;
    /**
     * The adapter is given this list object, so it is changed in place with clear and addAll and
     * never reassigned.
     */
    List<PayWayBean> data;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
        ButterKnife.bind(this);
    }

    @Override
    protected PayWayPresenter createPresenter() {
        return new PayWayPresenter(this,this);
    }

    @Override
    protected void init() {
        setTitle("支付方式");

        data = new ArrayList<>();

        payWayAdapter = new PayWayAdapter(this, R.layout.item_pay_way, data, new PayWayAdapter.Callback() {
            @Override
            public void setPayStatus(int position, boolean b) {
                // position is used as a direct index into data, and the switch state becomes 1 for
                // on or 0 for off, e.g. switching row 2 off sends that row's channel_id with 0.
                mvpPresenter.toggleStatus(token,data.get(position).getChannel_id(),(b?1:0));
            }
        });

        adapter = new LRecyclerViewAdapter(payWayAdapter);

        payWayRecy.setAdapter(adapter);
        payWayRecy.setLayoutManager(new LinearLayoutManager(this));
        payWayRecy.setPullRefreshEnabled(true);
        // The request carries no page argument, so the whole channel list comes back in one reply
        // and load-more stays off.
        payWayRecy.setLoadMoreEnabled(false);
        payWayRecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mvpPresenter.getPayWay(token);
            }
        });

        // Starts the first load through the refresh listener above, so the first fetch follows the
        // same path as a manual pull.
        payWayRecy.refresh();

    }

    @Override
    public void showPayWay(List<PayWayBean> datas) {
        data.clear();
        data.addAll(datas);
        setListNullView(adapter,data);
        adapter.notifyDataSetChanged();
        // The count of received items is passed so the list can end its refresh state.
        payWayRecy.refreshComplete(datas.size());
    }
}
