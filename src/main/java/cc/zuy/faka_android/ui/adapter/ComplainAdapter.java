/*
 * Lists buyer complaints, one row per ComplainListBean.DataBean. Each row shows the order number,
 * type, contact phone and QQ, the time and the description, plus a handled state shown in colour.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.main.ComplainListBean;

import java.util.List;

public class ComplainAdapter extends CoreRecycleAdapter {
    public ComplainAdapter(Context context, int layoutResId, List<? extends CoreBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T data) {
        ComplainListBean.DataBean dataBean = (ComplainListBean.DataBean)data;
        holder.setText(R.id.complain_no,"投诉订单："+dataBean.getTrade_no());
        holder.setText(R.id.complain_type,"类型："+dataBean.getType());
        holder.setText(R.id.complain_phone,"手机："+dataBean.getMobile());
        holder.setText(R.id.complain_qq,"QQ："+dataBean.getQq());
        holder.setText(R.id.complain_time,"时间："+dataBean.getCreate_at());
        holder.setText(R.id.complain_remark,"说明："+dataBean.getDesc());

        // Only status 0 counts as unhandled and is shown in blue; any other value counts as
        // handled and gets the description colour.
        if(dataBean.getStatus()==0){
            holder.setText(R.id.complain_status,"未处理");
            // Passes a colour resource id; resolving it to a colour is left to
            // CoreViewHolder.setTextColor.
            holder.setTextColor(R.id.complain_status,R.color.font_blue);
        }else {
            holder.setText(R.id.complain_status,"已处理");
            holder.setTextColor(R.id.complain_status,R.color.font_des);
        }

    }
}
