/*
 * Binds order records to list rows, showing the total price with a yuan sign, the creation date
 * and the trade number. A numeric status code picks the status text, text color and icon for each
 * row.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.menu.OrderStatusBean;

import java.util.List;

public class IncomeAnalysisAdapter extends CoreRecycleAdapter{


    public IncomeAnalysisAdapter(Context context, int layoutId, List<? extends CoreBean> data) {
        super(context, layoutId, data);
    }


    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T item) {
        // Assumes every item is an OrderStatusBean.DataBean; any other CoreBean throws
        // ClassCastException.
        OrderStatusBean.DataBean dataBean = (OrderStatusBean.DataBean) item;
        holder.setText(R.id.order_price,"￥" + dataBean.getTotal_price());
        holder.setText(R.id.order_date, dataBean.getCreate_at());
        holder.setText(R.id.order_id, "订单：" + dataBean.getTrade_no());
        // Status 0 means unpaid, 1 paid and 2 closed. For example, status 1 gives "已支付" with the
        // order_complete color and the success icon, and any other code leaves the status text,
        // color and icon unchanged.
        if (dataBean.getStatus() == 0){
            holder.setText(R.id.order_status_text,"未支付");
            holder.setTextColor(R.id.order_status_text, R.color.order_fail);
            holder.setImageResource(R.id.order_status_img,R.drawable.ic_order_fail);
        }else if (dataBean.getStatus() == 1){
            holder.setText(R.id.order_status_text,"已支付");
            holder.setTextColor(R.id.order_status_text, R.color.order_complete);
            holder.setImageResource(R.id.order_status_img,R.drawable.ic_order_success);
        }else if (dataBean.getStatus() == 2){
            holder.setText(R.id.order_status_text,"已关闭");
            holder.setTextColor(R.id.order_status_text, R.color.order_close);
            holder.setImageResource(R.id.order_status_img,R.drawable.ic_order_close);
        }
        holder.setText(R.id.order_date, dataBean.getCreate_at());
    }
}
