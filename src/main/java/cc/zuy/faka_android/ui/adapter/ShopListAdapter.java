/*
 * Binds goods rows with name, price, stock, sold count and an on/off status switch. Switch changes
 * and confirmed deletions are forwarded to the caller's Callback with the goods id captured at
 * bind time. The action button instead records the row position in the shared ListDialog. Names
 * are cut to two lines with a trailing "..." by an inner global-layout listener, which is attached
 * once per row view and kept when the view is recycled.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.ui.dialog.ListDialog;
import cc.zuy.faka_android.ui.dialog.ShopDelDialog;

import java.util.List;

public class ShopListAdapter extends CoreRecycleAdapter {

    ListDialog listDialog;
    Callback callback;

    public ShopListAdapter(Context context, int layoutId, List<? extends CoreBean> datas, ListDialog listDialog, Callback callback) {
        super(context, layoutId, datas);
        this.listDialog = listDialog;
        this.callback = callback;
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T t, final int position) {
        final GoodsListBean.DataBean dataBean = (GoodsListBean.DataBean) t;
        TextView goods_name = holder.getConvertView().findViewById(R.id.goods_name);
        goods_name.setEllipsize(TextUtils.TruncateAt.END);
        goods_name.setSelected(true);
        goods_name.setFocusable(true);
        goods_name.setFocusableInTouchMode(true);
        // A row's view gets its listener at its first bind and keeps it when recycled; it reruns the
        // truncation on every layout.
        if (goods_name.getTag() == null) {
            OnGlobalLayoutListenerByEllipsize ellipsize = new OnGlobalLayoutListenerByEllipsize(goods_name, 2);
            goods_name.setTag(ellipsize);
            goods_name.getViewTreeObserver().addOnGlobalLayoutListener(ellipsize);
        }
        goods_name.setText(dataBean.getName());
        holder.setText(R.id.goods_price, dataBean.getPrice());
        holder.setText(R.id.goods_number, "库存：" + dataBean.getStock());
        holder.setText(R.id.goods_sales, "已售：" + dataBean.getSold());
        Switch toggle_status = holder.getConvertView().findViewById(R.id.toggle_status);
        // The old listener is removed before setChecked so that restoring the state of a recycled
        // view does not report a change for the item it showed before.
        toggle_status.setOnCheckedChangeListener(null);
        // A status of 0 means off, and any other value means on.
        toggle_status.setChecked(dataBean.getStatus() != 0);
        toggle_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // dataBean is captured per bind, so the id sent is the one for the item currently
                // shown in this row.
                callback.setStatus(dataBean.getGoods_id(), isChecked);
            }
        });
        String content = "【" + dataBean.getName() + "】";
        final String text = "<font color=\"#999999\">您确定要删除</font><font color=\"#ff8b88\">" + content + "</font><font color=\"#999999\">吗？</font>";
        holder.setOnClickListener(R.id.btn_shop_action, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listDialog.setPosition(position);
                listDialog.show();
            }
        });
        holder.setOnClickListener(R.id.btn_shop_del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's own id argument, the position, is ignored here; the inner callback
                // deletes by the goods id captured from this bind.
                new ShopDelDialog(context, text, position, new ShopDelDialog.Callback() {
                    @Override
                    public void confirm(int id) {
                        callback.del(dataBean.getGoods_id());
                    }
                }).show();

            }
        });
    }

    /**
     * Implemented by the screen that owns the list. setStatus receives a goods id and the new
     * switch state; del receives a goods id only after the user confirms.
     */
    public interface Callback {
        void setStatus(int id, boolean isChecked);

        void del(int id);
    }


    /**
     * 计算一定最大行数的文本的结尾位置，并动态添加省略号
     */
    class OnGlobalLayoutListenerByEllipsize implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * This is the view the listener watches and rewrites; its ellipsize mode chooses where the
         * marker goes.
         */
        private TextView mTextView;
        private int mMaxLines;//自己指定的最大行数

        /**
         * A maxLines of 0 or less is rejected. The view is allowed one extra line so that
         * getLineCount can exceed mMaxLines and reveal overflow.
         */
        public OnGlobalLayoutListenerByEllipsize(TextView tv, int maxLines) {
            if (maxLines <= 0) {
                throw new IllegalArgumentException("maxLines不能小于等于0");
            }
            mTextView = tv;
            mMaxLines = maxLines;

            mTextView.setMaxLines(mMaxLines + 1);
            mTextView.setSingleLine(false);
        }

        @Override
        public void onGlobalLayout() {
            // This runs on every global layout but only acts when the text is longer than the
            // limit. Setting the shortened text triggers another layout, so trimming repeats until
            // the text fits.
            if (mTextView.getLineCount() > mMaxLines) {
                //截取到第mMaxLines行的结尾，并留出省略号的位置
                int end = mTextView.getLayout().getLineEnd(mMaxLines - 1);
                String textEnd = "...";
                CharSequence txt = mTextView.getText();
                try {
                    txt = txt.subSequence(0, end - 5);
                } catch (Exception e) {
                    textEnd = "";
                    txt = mTextView.getText();
                }
                // ShopListAdapter sets END, so its rows take the last branch.
                TextUtils.TruncateAt type = mTextView.getEllipsize();
                if (type == TextUtils.TruncateAt.START) {
                    mTextView.setText(textEnd);
                    mTextView.append(txt);
                } else if (type == TextUtils.TruncateAt.MIDDLE) {
                    // The shortened text is split at half its length, e.g. 35 characters gives the
                    // first 17, then "...", then the last 18.
                    mTextView.setText(txt.subSequence(0, txt.length() / 2));
                    mTextView.append(textEnd);
                    mTextView.append(txt.subSequence(txt.length() / 2, txt.length()));
                } else {//默认END
                    mTextView.setText(txt);
                    mTextView.append(textEnd);
                }
            }
        }
    }
}
