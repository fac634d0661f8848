/*
 * Binds rows of referred merchants, showing user id, username and registration time, each with a
 * Chinese label. It overrides the convert variant without a position because its rows have no
 * click handlers.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.menu.SpreadListBean;

import java.util.List;

public class SpreadAdapter extends CoreRecycleAdapter {
    public SpreadAdapter(Context context, int layoutId, List<? extends CoreBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T t) {
        // The cast assumes every item is a SpreadListBean.DataBean.
        SpreadListBean.DataBean dataBean= (SpreadListBean.DataBean) t;
        holder.setText(R.id.shop_id,"商户ID："+dataBean.getUser_id());
        holder.setText(R.id.shop_account,"商户账号："+dataBean.getUsername());
        holder.setText(R.id.shop_time,"注册时间："+dataBean.getCreate_at());
    }
}
