/*
 * Feeds bank entries to an AdapterView such as a popup list, showing each bank's name in one text
 * view per row. Rows are reused through a holder stored as the view's tag.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.personal.BankBean;

import java.util.List;

public class BankAdapter extends BaseAdapter {
    Context context;
    List<BankBean> bankBeans;

    public BankAdapter(Context context, List<BankBean> bankBeans) {
        this.context = context;
        this.bankBeans = bankBeans;
    }

    @Override
    public int getCount() {
        // The list is read live, so changes the caller makes to it appear after
        // notifyDataSetChanged; a null list throws here.
        return bankBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return bankBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id belongs to a slot rather than to a particular
        // bank.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_list,null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.item_text);
            // Storing the holder on the view lets a recycled convertView skip findViewById on
            // later calls.
            convertView.setTag(viewHolder);
        } else {
            // A non-null convertView is assumed to come from this adapter and to carry a
            // ViewHolder tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(bankBeans.get(position).getName());

        return convertView;
    }

    /**
     * Caches the row's single text view.
     */
    class ViewHolder {
        TextView textView;
    }
}
