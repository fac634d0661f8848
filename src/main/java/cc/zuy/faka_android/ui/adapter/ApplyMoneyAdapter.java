/*
 * Shows withdrawal requests in a list. Each row's bean is cast to CashListBean.DataBean, and its
 * user id, amounts and creation time are written into the row. The status code then picks both the
 * status label and the completion-time text.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.menu.CashListBean;

import java.util.List;

public class ApplyMoneyAdapter extends CoreRecycleAdapter {
    public ApplyMoneyAdapter(Context context, int layoutResId, List<? extends CoreBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T data) {
        // The cast assumes every item in the list given to the constructor is a
        // CashListBean.DataBean; any other CoreBean subtype throws ClassCastException here.
        CashListBean.DataBean dataBean = (CashListBean.DataBean)data;
        holder.setText(R.id.cash_id,"商户ID："+dataBean.getUser_id());
        holder.setText(R.id.cash_moeny,dataBean.getMoney());
        holder.setText(R.id.cash_actual_money,dataBean.getActual_money());
        holder.setText(R.id.cash_fee,dataBean.getFee());
        holder.setText(R.id.cash_create_at,"发起提现时间："+dataBean.getCreate_at());

        // Only status 1 shows a real completion time. Status 0 shows the under-review label in
        // both fields, and every other value, including unknown codes, falls to the rejected
        // branch.
        if(dataBean.getStatus()==0){
            holder.setText(R.id.cash_status,"审核中");
            holder.setText(R.id.cash_complete_at,"结算完成时间：审核中");
        }else if (dataBean.getStatus()==1){
            holder.setText(R.id.cash_status,"审核通过");
            holder.setText(R.id.cash_complete_at,"结算完成时间："+dataBean.getComplete_at());
        }else {
            holder.setText(R.id.cash_status,"审核不通过");
            holder.setText(R.id.cash_complete_at,"结算完成时间：审核不通过");
        }

    }
}
