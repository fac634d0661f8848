/*
 * Supplies grid cells for an editable menu. Each cell shows a title, a Glide-loaded icon and a
 * close button that appears only while setEdit(true) is in effect. Tapping the button reports the
 * cell position through Callback.del. During a drag, swapView moves the dragged entry inside the
 * caller's list and redraws, so the list order always matches what the grid shows.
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

public class EditMenuShowAdapter extends BaseGridViewAdapter {
    private Context context;
    private int hidePosition = AdapterView.INVALID_POSITION;
    private List<MenuItemBean> menuList;
    /**
     * Controls whether the close buttons are shown; false until setEdit(true) is called.
     */
    private boolean editState;
    Callback callback;

    public EditMenuShowAdapter(Context context, List<MenuItemBean> menuList, Callback callback) {
        this.context = context;
        this.menuList = menuList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public MenuItemBean getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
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
        // Set on every bind so a recycled cell never keeps another adapter's or item's icon and
        // visibility.
        viewHolder.btnEdit.setImageResource(R.drawable.ic_close_red);
        if (editState) {
            viewHolder.btnEdit.setVisibility(View.VISIBLE);
        }else {
            viewHolder.btnEdit.setVisibility(View.GONE);
        }
        viewHolder.textView.setText(menuList.get(position).getTitle());
        Glide.with(context).load(menuList.get(position).getImg_url()).into(viewHolder.imageView);
        // Listener is replaced on each bind so the reported position is the one this cell shows
        // now.
        viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.del(position);
            }
        });
        return convertView;
    }

    public void setEdit(boolean state){
        this.editState = state;
        notifyDataSetChanged();
    }

    @Override
    public void hideView(int pos) {
        hidePosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public void swapView(int draggedPos, int destPos) {
        //从前向后拖动
        if (draggedPos < destPos) {
            // The copy is inserted before the original is removed, so the target is destPos+1. For
            // example, dragging 1 to 3 in [A,B,C,D,E] gives [A,B,C,D,B,E] and then [A,C,D,B,E],
            // with B at index 3.
            menuList.add(destPos + 1, getItem(draggedPos));
            menuList.remove(draggedPos);
        }
        //从后向前拖动
        else if (draggedPos > destPos) {
            // The insert shifts the original right by one, so it is removed at draggedPos+1. For
            // example, dragging 3 to 1 in [A,B,C,D,E] gives [A,D,B,C,D,E] and then [A,D,B,C,E].
            menuList.add(destPos, getItem(draggedPos));
            menuList.remove(draggedPos + 1);
        }
        // The recorded position follows the moved item to its new index; when the two positions
        // are equal, the list is left as it is.
        hidePosition = destPos;
        notifyDataSetChanged();
    }

    @Override
    public void showHideView() {
        hidePosition = AdapterView.INVALID_POSITION;
        notifyDataSetChanged();
    }

    public void removeView(int pos) {
        // pos must be a valid index into the caller's list, or List.remove throws
        // IndexOutOfBoundsException.
        menuList.remove(pos);
        notifyDataSetChanged();
    }

    public interface Callback {
        void del(int position);
    }

    class ViewHolder {
        TextView textView;
        ImageView imageView;
        ImageView btnEdit;
    }
}
