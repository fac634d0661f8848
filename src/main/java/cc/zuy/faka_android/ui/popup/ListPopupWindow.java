/*
 * Shows any BaseAdapter in a full-width list popup, with a placeholder view for when the list is
 * empty. The adapter is bound once in init. The owner has to call showNullView after the adapter's
 * data changes, because nothing here watches the adapter.
 */
package cc.zuy.faka_android.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cc.zuy.faka_android.R;

public class ListPopupWindow extends BasePopupWindow {
    BaseAdapter adapter;
    /**
     * nullView is the placeholder from the layout, and only showNullView toggles it.
     */
    View view, nullView;

    ListView popup_list;

    public ListPopupWindow(Context context, BaseAdapter baseAdapter) {
        super(context);
        this.adapter = baseAdapter;
        init();
    }

    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        popup_list = view.findViewById(R.id.popup_list);

        popup_list.setAdapter(adapter); // 设置适配器
        nullView = view.findViewById(R.id.popup_null);

        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        setBackgroundDrawable(new BitmapDrawable());
        //设置动画
        setAnimationStyle(R.style.bottom_anim);
    }


    public void showNullView() {
        // Reads the adapter's count at the time of the call, e.g. 0 items shows the placeholder
        // and 3 items hide it.
        if (adapter.getCount() == 0) {
            nullView.setVisibility(View.VISIBLE);
        } else
            nullView.setVisibility(View.GONE);
    }

    /**
     * Gives callers the list itself, e.g. so they can attach item click handling.
     */
    public ListView getListView(){
        return popup_list;
    }

}
