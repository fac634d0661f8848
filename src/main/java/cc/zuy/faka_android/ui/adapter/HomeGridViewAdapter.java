/*
 * Supplies the home screen's grid of menu entries, each drawn as a title plus an icon. An entry
 * whose title is the fixed "more functions" label gets a bundled drawable, and every other entry's
 * icon is loaded from its image URL with Glide. hideView and showHideView record or clear a
 * position and redraw, and removeView drops an entry from the caller's list and redraws.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.main.MenuItemBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class HomeGridViewAdapter extends BaseGridViewAdapter {
    private Context context;
    /**
     * Position set by hideView, or INVALID_POSITION after showHideView.
     */
    private int hidePosition = AdapterView.INVALID_POSITION;
    private List<MenuItemBean> menuList;

    public HomeGridViewAdapter(Context context, List<MenuItemBean> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New views are inflated once and their child views cached in a ViewHolder tag; recycled
        // views reuse that cache.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_menu, null);
            viewHolder.textView = convertView.findViewById(R.id.item_menu_name);
            viewHolder.imageView = convertView.findViewById(R.id.item_menu_icon);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(menuList.get(position).getTitle());
        // The title must not be null, because equals is called on it; the special entry is found
        // by exact text, not by position.
        if (menuList.get(position).getTitle().equals("更多功能")){
            // Setting the image in both branches on every bind keeps a recycled cell from showing
            // the previous item's icon.
            viewHolder.imageView.setImageResource(R.drawable.ic_more_menu);
        }else {
            Glide.with(context).load(menuList.get(position).getImg_url()).into(viewHolder.imageView);
        }
        return convertView;
    }

    @Override
    public void hideView(int pos) {
        hidePosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public void swapView(int draggedPos, int destPos) {

    }

    @Override
    public void showHideView() {
        hidePosition = AdapterView.INVALID_POSITION;
        notifyDataSetChanged();
    }

    public void removeView(int pos) {
        // Removes from the caller's list, so a bad index throws IndexOutOfBoundsException.
        menuList.remove(pos);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
