/*
 * Supplies grid cells for a list of menu items, each with a Glide-loaded icon, a title and an add
 * button. The add button shows only while edit state is on, which setEdit controls, and tapping it
 * reports the cell's position to the Callback given at construction. The adapter reads and changes
 * the caller's list directly, so removeView and the caller's own edits both reach the grid after
 * notifyDataSetChanged.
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

public class EditMenuHideAdapter extends BaseGridViewAdapter {
    private Context context;
    /**
     * Position recorded by hideView, or INVALID_POSITION when there is none; showHideView resets
     * it.
     */
    private int hidePosition = AdapterView.INVALID_POSITION;
    private List<MenuItemBean> menuList;
    /**
     * Controls whether each cell's add button is visible; false until setEdit(true) is called.
     */
    private boolean editState;
    Callback callback;

    public EditMenuHideAdapter(Context context, List<MenuItemBean> menuList, Callback callback) {
        this.context = context;
        this.menuList = menuList;
        this.callback = callback;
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
        // Inflates the layout and looks up the child views only when there is no view to reuse,
        // then caches them in a ViewHolder stored as the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_menu, null);
            viewHolder.textView = convertView.findViewById(R.id.item_menu_name);
            viewHolder.imageView = convertView.findViewById(R.id.item_menu_icon);
            viewHolder.btnEdit = convertView.findViewById(R.id.btn_edit);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Icon and visibility are set on every bind because a recycled cell may still carry the
        // state of the item it showed before.
        viewHolder.btnEdit.setImageResource(R.drawable.ic_add_green);
        if (editState) {
            viewHolder.btnEdit.setVisibility(View.VISIBLE);
        }else {
            viewHolder.btnEdit.setVisibility(View.GONE);
        }
        viewHolder.textView.setText(menuList.get(position).getTitle());
        Glide.with(context).load(menuList.get(position).getImg_url()).into(viewHolder.imageView);
        // A fresh listener is set on every bind so the captured position matches the item this
        // recycled cell shows now.
        viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.add(position);
            }
        });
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

    /**
     * Removes from the caller's list, so pos must be between 0 and getCount()-1, or List.remove
     * throws IndexOutOfBoundsException.
     */
    public void removeView(int pos) {
        menuList.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Redraws the whole grid so every visible cell picks up the new button visibility at once.
     */
    public void setEdit(boolean state){
        this.editState = state;
        notifyDataSetChanged();
    }

    public interface Callback {
        void add(int position);
    }

    class ViewHolder {
        TextView textView;
        ImageView imageView;
        ImageView btnEdit;
    }
}
