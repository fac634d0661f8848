/*
 * Shows order statistics per payment channel. Each row's PayAnalysisBean supplies the channel
 * name, the counts of submitted, paid and unpaid orders, the order total and the amount received.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.menu.PayAnalysisBean;

import java.util.List;

public class ChannelAnalysisAdapter extends CoreRecycleAdapter {
    public ChannelAnalysisAdapter(Context context, int layoutResId, List<? extends CoreBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T data) {
        PayAnalysisBean dataBean = (PayAnalysisBean)data;
        // The income line and the received-amount line both come from getPaid_amount; only the
        // income line has a leading plus sign, and both add the yuan unit.
        holder.setText(R.id.channel_income,"收入金额：+"+dataBean.getPaid_amount()+"元");
        holder.setText(R.id.order_all,"提交订单："+dataBean.getTotal());
        holder.setText(R.id.order_complete,"已付订单："+dataBean.getPaid());
        holder.setText(R.id.order_fail,"未付订单："+dataBean.getNot_paid());
        // getAmount is the total of the orders, while the received amount shown next uses only
        // paid orders.
        holder.setText(R.id.order_total_amount,"订单总额："+dataBean.getAmount()+"元");
        holder.setText(R.id.order_income,"实收金额："+dataBean.getPaid_amount()+"元");
        holder.setText(R.id.channel_income,"收入金额：+"+dataBean.getPaid_amount()+"元");
        holder.setText(R.id.channel_name,dataBean.getChannel_name());
    }
}
