/*
 * Binds each coupon record to a row of a recycler list and gives every row a delete button that
 * opens a confirmation dialog. The row text comes from the coupon's code, amount, category, remark
 * and timestamps, and the coupon type picks the unit shown after the amount. The callback passed
 * to the constructor goes to each dialog along with the row position, so the caller decides what
 * deleting means.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.view.View;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.menu.CouponsListBean;
import cc.zuy.faka_android.ui.dialog.ShopDelDialog;

import java.util.List;

public class CouponsAdapter extends CoreRecycleAdapter{

    /**
     * Handed to every ShopDelDialog this adapter opens; the adapter never calls it itself.
     */
    ShopDelDialog.Callback delCallback;

    public CouponsAdapter(Context context, int layoutId, List<? extends CoreBean> data, ShopDelDialog.Callback delCallback) {
        super(context, layoutId, data);
        this.delCallback = delCallback;
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T item, int position) {
        // Assumes every item in the list is a CouponsListBean.DataBean; any other CoreBean throws
        // ClassCastException here.
        CouponsListBean.DataBean dataBean = (CouponsListBean.DataBean) item;
        holder.setText(R.id.coupons_id, "优惠券码：" + dataBean.getCode());
        // Type 1 shows a fixed amount in yuan and any other type shows a percentage, so an amount
        // of 5 reads "5元" with type 1 and "5%" with type 2.
        holder.setText(R.id.coupons_price, "优惠券面额：" + dataBean.getAmount() + (dataBean.getType()==1 ? "元" : "%"));
        holder.setText(R.id.coupons_type, "分类：" + dataBean.getCategory_name());
        holder.setText(R.id.coupons_remark, "备注：" + dataBean.getRemark());
        holder.setText(R.id.coupons_time, dataBean.getCreate_at());
        // Appending an empty string turns the expiry value into text whatever type the getter
        // returns.
        holder.setText(R.id.coupons_expire, dataBean.getExpire_at() + "");

        String couponCode = "【" + dataBean.getCode() + "】";
        // HTML-style markup for the dialog: the bracketed coupon code gets its own color, and the
        // text around it is grey.
        String textInfo = "<font color=\"#999999\">确定要删除优惠券码为</font><font color=\"#ff8b88\">" + couponCode + "</font><font color=\"#999999\">的优惠券吗？</font>" +
                "<font color=\"#999999\">请您慎重操作！</font>";
        holder.setOnClickListener(R.id.btn_del_coupons, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShopDelDialog(context, textInfo, position, delCallback).show();
            }
        });
    }

    public interface Callback {
        void del(int id);
    }
}
