package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;

import java.util.List;

/**
 * Feeds a list of goods records to an AdapterView and draws each one as a single line of text
 * holding the goods name, using the popup list item layout. The adapter reads the caller's list
 * directly, so its count and rows follow that list's contents each time the view redraws.
 */
public class SelGoodsAdapter extends BaseAdapter {

    Context context;
    List<GoodsListBean.DataBean> goodsData;

    public SelGoodsAdapter(Context context, List<GoodsListBean.DataBean> goodsData) {
        this.context = context;
        this.goodsData = goodsData;
    }

    @Override
    public int getCount() {
        return goodsData.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the item ID, so the ID identifies a slot, not a particular
        // product.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is inflated and its text view looked up only when there is no view to reuse;
        // recycled views get their cached ViewHolder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_list, null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem returns the same record as a plain Object, so callers must cast it to
        // GoodsListBean.DataBean.
        holder.textView.setText(goodsData.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
