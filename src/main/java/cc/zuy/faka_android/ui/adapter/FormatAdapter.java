/*
 * Feeds a list of FormatBean entries to a popup list, one row per entry showing its key. The list
 * is held by reference, so later changes to it appear once the adapter is notified.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.presenter.menu.FormatBean;

import java.util.List;

/**
 * Popup list adapter that shows each card format's label.
 */
public class FormatAdapter extends BaseAdapter {

    Context context;
    List<FormatBean> formats;

    public FormatAdapter(Context context, List<FormatBean> formats) {
        this.context = context;
        this.formats = formats;
    }

    @Override
    public int getCount() {
        return formats.size();
    }

    @Override
    public Object getItem(int position) {
        return formats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the layout params on the row's root are dropped.
            // Recycled rows skip this step and only get new text.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_list, null);
        }
        ((TextView) convertView.findViewById(R.id.item_text)).setText(formats.get(position).getKey());
        return convertView;
    }
}
