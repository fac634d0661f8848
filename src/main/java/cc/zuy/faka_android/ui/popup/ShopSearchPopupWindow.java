/*
 * Builds a product search popup with a category spinner, a name field, and search and restore
 * buttons. The spinner listener stores the chosen category id. The search button passes that id
 * and the typed name to the callback, then dismisses. A caller can preset the id through
 * setCategoryId, which also hides the category row when the id is nonzero.
 */
package cc.zuy.faka_android.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;

import java.util.List;

public class ShopSearchPopupWindow extends BasePopupWindow {
    List<GenreListBean.DataBean> genreList;
    Callback callback;
    private Context context;
    private Spinner genre_name;
    private KeyEditText search_name;
    private Button btn_restore;
    private Button btn_search;
    private View view;
    private LinearLayout genre_layout;
    ArrayAdapter<GenreListBean.DataBean> genreAdapter;
    /**
     * Holds 0 until the spinner or setCategoryId sets it.
     */
    int category_id;
    public ShopSearchPopupWindow(Context context, List<GenreListBean.DataBean> genreList, Callback callback) {
        super(context);
        this.genreList = genreList;
        this.context = context;
        this.callback = callback;
        init();
    }

    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.popup_shop_searh, null);
        genre_name = view.findViewById(R.id.genre_name);
        search_name = view.findViewById(R.id.searh_name);
        btn_restore = view.findViewById(R.id.btn_restore);
        btn_search = view.findViewById(R.id.btn_searh);
        genre_layout = view.findViewById(R.id.genre_layout);
        GenreListBean.DataBean dataBean = new GenreListBean.DataBean();
        dataBean.setName("所有");
        // The placeholder is inserted into the caller's own list at index 0, so the caller sees it
        // too, and building a second popup from the same list adds another placeholder; an
        // unmodifiable list throws here.
        genreList.add(0, dataBean);
        genreAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, R.id.spinner_tv, genreList);
        genre_name.setAdapter(genreAdapter);
        genre_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter wraps genreList itself, so position indexes it directly, and the
                // placeholder's id is sent like any other.
                category_id = genreList.get(position).getCategory_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.search(category_id, search_name.getText());
                dismiss();
            }
        });
        btn_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to index 0 selects the placeholder and, if the position changed,
                // fires the listener that updates category_id.
                genre_name.setSelection(0);
                search_name.setText("");
            }
        });

        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.searh_anim);
    }

    /**
     * Sets the category that 搜索 sends; a nonzero id hides the category row, and 0 keeps it visible.
     */
    public void setCategoryId(int categoryId) {
        category_id = categoryId;
        // Nothing in this class makes the row visible again, so once hidden it stays gone for this
        // popup.
        if (categoryId != 0) {
            genre_layout.setVisibility(View.GONE);
        }
    }

    public interface Callback {
        /**
         * Receives the stored id and the typed text once per search tap.
         */
        void search(int category_id, String keyword);
    }
}
