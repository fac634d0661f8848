/*
 * Binds order records to list rows, showing the price, date and trade number, with the status
 * text, color and icon chosen by status code. Each row also has a copy button that puts the trade
 * number on the system clipboard and shows a short confirmation message.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.order.OrderListBean;

import java.util.List;

public class OrderAdapter extends CoreRecycleAdapter {

    public OrderAdapter(Context context, int layoutId, List<? extends CoreBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T item) {
        // Assumes every item is an OrderListBean.DataBean; any other CoreBean throws
        // ClassCastException.
        OrderListBean.DataBean dataBean = (OrderListBean.DataBean) item;
        holder.setText(R.id.order_price,"￥" + dataBean.getTotal_price());
        holder.setText(R.id.order_date, dataBean.getCreate_at());
        holder.setText(R.id.order_id, "订单：" + dataBean.getTrade_no());
        // Status 0 means unpaid, 1 paid and 2 closed, each with its own color and icon; any other
        // code leaves those views as they were.
        if (dataBean.getStatus() == 0){
            holder.setText(R.id.order_status_text,"未支付");
            holder.setTextColor(R.id.order_status_text, R.color.order_fail);
            holder.setImageResource(R.id.order_status_img,R.drawable.ic_order_fail);
        }else if (dataBean.getStatus() == 1){
            holder.setText(R.id.order_status_text,"已支付");
            holder.setTextColor(R.id.order_status_text,R.color.order_complete);
            holder.setImageResource(R.id.order_status_img,R.drawable.ic_order_success);
        }else if (dataBean.getStatus() == 2){
            holder.setText(R.id.order_status_text,"已关闭");
            holder.setTextColor(R.id.order_status_text,R.color.order_close);
            holder.setImageResource(R.id.order_status_img,R.drawable.ic_order_close);
        }
        holder.setText(R.id.order_date, dataBean.getCreate_at());
        // The listener captures this bind's dataBean, so a tap always copies the order the row
        // shows at that moment.
        holder.setOnClickListener(R.id.copy_order_no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Label" only describes the clip to the system; the text that gets copied is the
                // trade number.
                ClipData mClipData = ClipData.newPlainText("Label", dataBean.getTrade_no());
                cm.setPrimaryClip(mClipData);
                // fully qualified: the simple name T is shadowed by the method's type parameter
                cc.zuy.core.utils.T.show("复制成功");
            }
        });
    }
}
