/*
 * Dialog that lists strings and passes item clicks to the listener it was given. Before calling
 * show, an adapter stores the row that opened it with setPosition, and the listener reads it back
 * through getPosition to act on that row. Views are built in onCreate, which runs on the first
 * show, so the list and listener are bound only then.
 */
package cc.zuy.faka_android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cc.zuy.faka_android.R;

import java.util.ArrayList;

public class ListDialog extends BaseDialog {


    private ListView dialog_list;
    /**
     * The initial empty list is replaced by the constructor argument. The dialog holds the
     * caller's list object, so later changes to that list show up when rows are next drawn.
     */
    private ArrayList<String> datas = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;
    //当前点击的位置
    private int position;

    /**
     * The listener receives clicks on any item; it must use getPosition to learn which adapter row
     * launched the dialog.
     */
    public ListDialog(@NonNull Context context, ArrayList<String> list, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.datas = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        init();
    }


    private void init() {
        dialog_list = findViewById(R.id.dialog_list);
        dialog_list.setAdapter(new Adapter());
        dialog_list.setOnItemClickListener(onItemClickListener);
    }

    /**
     * The value persists across shows until it is overwritten, and it stays 0 if never set.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is simply the index into datas.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call; the recycled view parameter is not reused.
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_dialog, null);
            TextView item_txt = convertView.findViewById(R.id.item_txt);
            item_txt.setText(datas.get(i));
            return convertView;
        }
    }
}
