/*
 * Binds category rows in a recycler list, showing each row's name and sort value. The action
 * button stores the row's position in the shared ListDialog and shows it. The delete button builds
 * a ShopDelDialog with a coloured HTML warning, and on confirm that dialog hands the position to
 * the caller's callback. The ListDialog and the callback are supplied by the caller and shared by
 * every row.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.view.View;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.ui.dialog.ListDialog;
import cc.zuy.faka_android.ui.dialog.ShopDelDialog;

import java.util.List;

public class ShopGenreAdapter extends CoreRecycleAdapter {
    ShopDelDialog.Callback callback;
    ListDialog listDialog;

    public ShopGenreAdapter(Context context, int layoutId, List<? extends CoreBean> datas, ListDialog listDialog, ShopDelDialog.Callback callback) {
        super(context, layoutId, datas);
        this.listDialog = listDialog;
        this.callback = callback;
    }


    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T t, final int position) {
        // The cast assumes every item in datas is a GenreListBean.DataBean; any other type throws
        // ClassCastException here.
        final GenreListBean.DataBean dataBean = (GenreListBean.DataBean) t;
        String content = "【" + dataBean.getName() + "】";
        final String text = "<font color=\"#999999\">确定要删除</font><font color=\"#ff8b88\">" + content +
                "</font><font color=\"#999999\">分类吗？此分类下的商品及卡密将会被</font><font color=\"#ff8b88\">删除、无法恢复</font><font color=\"#999999\">，请您慎重操作！</font>";
        holder.setText(R.id.item_genre_name, dataBean.getName());
        // Concatenating with an empty string turns the numeric sort value into text for setText.
        holder.setText(R.id.item_genre_sort, dataBean.getSort() + "");
        holder.setOnClickListener(R.id.btn_genre_action, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position must be set before show so the dialog's item-click listener can
                // read the launching row through getPosition.
                listDialog.setPosition(position);
                listDialog.show();
            }
        });
        holder.setOnClickListener(R.id.btn_genre_del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm callback receives the row position, not a record id.
                new ShopDelDialog(context, text, position, callback).show();

            }
        });
    }

}
