/*
 * Binds each login record to a row that shows the labelled login date and merchant account, and
 * the IP address as plain text.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.menu.LoginDiaryBean;

import java.util.List;

public class LoginDiaryAdapter extends CoreRecycleAdapter{

    public LoginDiaryAdapter(Context context, int layoutId, List<? extends CoreBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T item) {
        // Assumes every item is a LoginDiaryBean.DataBean; any other CoreBean throws
        // ClassCastException.
        LoginDiaryBean.DataBean dataBean = (LoginDiaryBean.DataBean) item;
        holder.setText(R.id.diary_date,"登录日期：" + dataBean.getCreate_at());
        holder.setText(R.id.diary_userid,"商户账号：" + dataBean.getUser_id());
        holder.setText(R.id.diary_id,dataBean.getIp());
    }
}
