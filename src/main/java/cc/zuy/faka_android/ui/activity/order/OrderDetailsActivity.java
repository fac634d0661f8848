/*
 * Shows one order's details. init reads the trade_no extra from the launching intent and asks the
 * presenter for that order. The presenter calls back showOrderInfo with an OrderInfoBean, which
 * fills the views bound in onCreate. Order fields go into ItemArrowLayout rows through setDes.
 * Every card's number and secret are collected into the single cashTv text view.
 */
package cc.zuy.faka_android.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zuy.core.widget.ItemArrowLayout;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.order.OrderInfoBean;
import cc.zuy.faka_android.mvp.presenter.order.OrderDetailsPresenter;
import cc.zuy.faka_android.mvp.view.order.OrderDetailsView;

public class OrderDetailsActivity
        extends MvpActivity<OrderDetailsPresenter>
        implements OrderDetailsView {
    @BindView(R.id.order_money)
    TextView orderMoney;
    @BindView(R.id.order_no)
    ItemArrowLayout orderNo;
    @BindView(R.id.order_goods_name)
    TextView orderGoodsName;
    @BindView(R.id.order_date)
    ItemArrowLayout orderDate;
    @BindView(R.id.order_user_data)
    ItemArrowLayout orderUserData;
    @BindView(R.id.order_pay_way)
    ItemArrowLayout orderPayWay;
    @BindView(R.id.order_price)
    ItemArrowLayout orderPrice;
    @BindView(R.id.order_total_price)
    ItemArrowLayout orderTotalPrice;
    @BindView(R.id.order_status)
    ItemArrowLayout orderStatus;
    @BindView(R.id.order_create_at)
    ItemArrowLayout orderCreateAt;
    @BindView(R.id.order_card_status)
    ItemArrowLayout orderCardStatus;
    @BindView(R.id.cash_tv)
    TextView cashTv;

    /**
     * Starts as "" but init replaces it with the intent extra, which is null when the launcher did
     * not put one.
     */
    String trade_no = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("订单详情");
        // Same key that OrderListActivity puts into the bundle when an order row is tapped.
        trade_no = getIntent().getStringExtra("trade_no");
        mvpPresenter.getOrderDetails(token, trade_no);
    }

    @Override
    public void showOrderInfo(OrderInfoBean orderInfoBean) {
        // The total price appears twice: with a leading ￥ in the header and with a trailing ￥ in
        // the orderPrice row.
        orderMoney.setText("￥" + orderInfoBean.getTotal_price());
        orderNo.setDes(orderInfoBean.getTrade_no());
        orderGoodsName.setText(orderInfoBean.getGoods_name());
        orderDate.setDes(orderInfoBean.getCreate_at());
        orderPayWay.setDes(orderInfoBean.getChannel_name());
        orderPrice.setDes(orderInfoBean.getTotal_price() + "￥");
        orderTotalPrice.setDes(orderInfoBean.getTotal_goods_price() + "￥");
        orderStatus.setDes(orderInfoBean.getStatus_name());
        // create_at is shown both here and in the orderDate row above.
        orderCreateAt.setDes(orderInfoBean.getCreate_at());
        orderCardStatus.setDes(orderInfoBean.getSendout_name());
        orderUserData.setDes(orderInfoBean.getContact());
        // Each card appends only its non-empty lines and then one blank separator line. For
        // example, number "A" with an empty secret gives "卡号：A\n\n". append adds to whatever
        // cashTv already holds, so calling this again would follow the earlier cards instead of
        // replacing them.
        for (OrderInfoBean.CardsBean cardsBean : orderInfoBean.getCards()) {
            if (!cardsBean.getNumber().equals("")) {
                cashTv.append("卡号：" + cardsBean.getNumber());
                cashTv.append("\n");
            }
            if (!cardsBean.getSecret().equals("")) {
                cashTv.append("卡密：" + cardsBean.getSecret());
                cashTv.append("\n");
            }
            cashTv.append("\n");
        }
    }
}
