/*
 * Binds each rebate record to a row showing the labelled merchant ID, the rebate amount with a
 * yuan sign and the labelled rebate time.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.menu.RebateListBean;

import java.util.List;

public class RebateAdapter extends CoreRecycleAdapter {

    public RebateAdapter(Context context, int layoutId, List<? extends CoreBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T item) {
        // Assumes every item is a RebateListBean.DataBean; any other CoreBean throws
        // ClassCastException.
        RebateListBean.DataBean dataBean = (RebateListBean.DataBean) item;
        holder.setText(R.id.shop_id, "商户ID：" + dataBean.getUser_id());
        holder.setText(R.id.shop_reabte_money,"￥" + dataBean.getMoney());
        holder.setText(R.id.shop_reabte_time, "返佣时间：" + dataBean.getCreate_at());
    }
}
