/*
 * Lists virtual cards for goods. Each row has a selection checkbox, a delete button and a copy
 * button. Checkbox changes go straight to the Callback with the row position. Delete opens a
 * ShopDelDialog that reports through the separate ShopDelDialog.Callback. Copy puts the card
 * number and secret on the clipboard.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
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

public class CardAdapter extends CoreRecycleAdapter {
    /**
     * Handed unchanged to each delete dialog built in convert.
     */
    ShopDelDialog.Callback delCallback;
    Callback callback;

    public CardAdapter(Context context, int layoutResId, List<? extends CoreBean> datas, Callback callback, ShopDelDialog.Callback delCallback) {
        super(context, layoutResId, datas);
        this.callback = callback;
        this.delCallback = delCallback;
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T data, int position) {
        CardListBean.DataBean dataBean = (CardListBean.DataBean)data;
        holder.setText(R.id.goods_name,dataBean.getGoods_name());
        holder.setText(R.id.goods_type,"分类："+dataBean.getCategory_name());
        holder.setText(R.id.goods_card_password,"卡密："+dataBean.getSecret());
        String info = "";
        // Status 0, 1 and 2 add a bracketed suffix to the card number line; any other value leaves
        // info empty, so only the number shows.
        switch (dataBean.getStatus()){
            case 0:
                info = "(不可用)";
                break;
            case 1:
                info = "(未售)";
                break;
            case 2:
                info = "(已售)";
                break;
        }

        holder.setText(R.id.goods_card_id,"卡号："+dataBean.getNumber()+info);
        holder.setText(R.id.goods_card_time,dataBean.getCreate_at());
        holder.setText(R.id.goods_price,"商品价格："+dataBean.getPrice());
        CheckBox checkBox = holder.getConvertView().findViewById(R.id.card_checkbox);
        // The checkbox shows the bean's isCheck. The listener below does not write back to the
        // bean, so keeping isCheck current is left to the Callback.
        checkBox.setChecked(dataBean.isCheck());
        // Stops RecyclerView from reusing this holder for other positions.
        holder.setIsRecyclable(false);
        String cardNumber = "【"+dataBean.getNumber()+"】";
        // HTML-styled confirmation text with the bracketed card number in a highlight colour. It
        // is built on each bind and captured by the delete click handler.
        String del = "<font color=\"#999999\">确定要删除卡号为</font><font color=\"#ff8b88\">"+cardNumber+"</font><font color=\"#999999\">的虚拟卡吗？</font><font color=\"#999999\">请您慎重操作！</font>";


        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the value passed to this bind, fixed into the listener when it is
                // created.
                callback.check(position,isChecked);

            }
        });
        holder.setOnClickListener(R.id.btn_card_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The dialog gets the row position together with delCallback, so the owner
                    // learns which row's deletion was confirmed.
                    new ShopDelDialog(context,del,position,delCallback).show();
            }
        });


        holder.setOnClickListener(R.id.btn_card_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text puts the number line and the secret line on separate lines;
                // "Label" is only the clip's description.
                ClipData mClipData = ClipData.newPlainText("Label", "卡号："+dataBean.getNumber()+"\n卡密："+dataBean.getSecret());
                cm.setPrimaryClip(mClipData);
                cc.zuy.core.utils.T.show("复制成功");
            }
        });
    }

    /**
     * check receives each checkbox toggle with its row position.
     */
    public interface Callback {
        void del(int position);
        void check(int position,boolean isChecked);
    }
}
