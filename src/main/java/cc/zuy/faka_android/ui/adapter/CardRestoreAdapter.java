/*
 * Lists virtual cards that can be restored or deleted for good. Each row shows the card's goods,
 * number and secret with a selection checkbox. The restore and delete buttons each open a
 * ShopDelDialog with its own text and callback, so the owner gets separate results for the two
 * actions. Checkbox changes go to Callback.check.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.menu.CardListBean;
import cc.zuy.faka_android.ui.dialog.ShopDelDialog;

import java.util.List;

public class CardRestoreAdapter extends CoreRecycleAdapter {
    ShopDelDialog.Callback delCallback;
    /**
     * Handed only to the restore dialog, while delCallback goes to the delete dialog, so the owner
     * tells the two actions apart by which callback fires.
     */
    ShopDelDialog.Callback reCallback;
    Callback callback;

    public CardRestoreAdapter(Context context, int layoutResId, List<? extends CoreBean> datas, Callback callback, ShopDelDialog.Callback delCallback, ShopDelDialog.Callback reCallback) {
        super(context, layoutResId, datas);
        this.callback = callback;
        this.delCallback = delCallback;
        this.reCallback = reCallback;
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T data, int position) {
        CardListBean.DataBean dataBean = (CardListBean.DataBean)data;
        holder.setText(R.id.goods_name,"商品名称："+dataBean.getGoods_name());
        holder.setText(R.id.goods_type,"分类："+dataBean.getCategory_name());
        holder.setText(R.id.goods_card_password,"卡密："+dataBean.getSecret());
        holder.setText(R.id.goods_card_id,"卡号："+dataBean.getNumber());
        holder.setText(R.id.goods_card_time,dataBean.getCreate_at());
        holder.setText(R.id.goods_price,"商品价格："+dataBean.getPrice());
        CheckBox checkBox = holder.getConvertView().findViewById(R.id.card_checkbox);
        // The state comes from the bean, and changes are reported through check rather than
        // written back to the bean.
        checkBox.setChecked(dataBean.isCheck());

        String cardNumber = "【"+dataBean.getNumber()+"】";
        String info = "<font color=\"#999999\">确定要还原卡号为</font><font color=\"#ff8b88\">"+cardNumber+"</font><font color=\"#999999\">的虚拟卡吗？</font>";
        String delCardNumber = "【"+dataBean.getNumber()+"】";
        // Unlike the delete text in CardAdapter, this one also warns that a deleted card cannot be
        // recovered.
        String del = "<font color=\"#999999\">确定要删除卡号为</font><font color=\"#ff8b88\">"+delCardNumber+"</font><font color=\"#999999\">的虚拟卡吗？</font><font color=\"#999999\">删除后将无法恢复，请您慎重操作！</font>";

        // Stops RecyclerView from reusing this holder for other positions.
        holder.setIsRecyclable(false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callback.check(position,isChecked);

            }
        });
        holder.setOnClickListener(R.id.btn_card_restore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the longer ShopDelDialog constructor with explicit button labels and a
                // restore icon; the delete dialog below uses the short form.
                new ShopDelDialog(context,info,"我再想想","确定还原", R.drawable.ic_restore,position,reCallback).show();
            }
        });

        holder.setOnClickListener(R.id.btn_card_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position tells delCallback which row's card the user confirmed.
                new ShopDelDialog(context,del,position,delCallback).show();
            }
        });

    }

    /**
     * check gets each checkbox toggle with its row position.
     */
    public interface Callback {
        void check(int position,boolean isChecked);
    }
}
