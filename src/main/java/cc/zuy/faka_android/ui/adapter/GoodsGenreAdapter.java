/*
 * Feeds a list of genre records to an AdapterView and draws each one as a single line of text
 * holding the genre name, using the popup list item layout. It reads the caller's list directly,
 * so the row count and contents follow whatever that list holds when the view redraws.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;

import java.util.List;

public class GoodsGenreAdapter extends BaseAdapter {

    Context context;
    List<GenreListBean.DataBean> list;

    public GoodsGenreAdapter(Context context, List<GenreListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item ID, so an ID names a slot, not a genre, and changes
        // whenever the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and looks up the text view only for a new view; a recycled one gets its
        // ViewHolder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_list, null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(list.get(i).getName());
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
