/*
 * Filters cards by category, goods and sold status. Picking a category in goods_type calls
 * Callback.searchGoodsList with that category's id. refreshGoodsList is how new goods get into the
 * goods_name spinner, always behind an "all" entry. The spinner listeners keep category_id,
 * goods_val and status as strings. search turns a "0" in any of them into an empty string before
 * passing them on, and setCategoryId can preset the category and hide its row.
 */
package cc.zuy.faka_android.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.mvp.model.order.StatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 卡密筛选
 */
public class CardSearchPopupWindow extends BasePopupWindow {

    private View view;

    private Spinner goods_name;// 商品名称
    private Spinner goods_type;// 商品类型
    private Button btn_restore, btn_search;
    private Spinner card_status;// 卡状态

    ArrayAdapter<GenreListBean.DataBean> genreAdapter;
    ArrayAdapter<GoodsListBean.DataBean> goodsAdapter;
    ArrayAdapter<StatusBean> statusBeanArrayAdapter;

    Callback callback; // 搜索按钮结果返回
    ArrayList<StatusBean> cardStatus;//卡状态

    String category_id; //分类id
    String goods_val;//商品分类id
    /**
     * Starts empty rather than null. category_id and goods_val, by contrast, stay null until a
     * listener, restore or setCategoryId sets them.
     */
    String status = "";//卡的状态
    LinearLayout category_layout; //分类框，根据是否传分类id来显示

    List<GenreListBean.DataBean> genrelist;
    List<GoodsListBean.DataBean> goodslist;

    public CardSearchPopupWindow(Context context, List<GenreListBean.DataBean> genrelist, Callback callback) {
        super(context);
        this.callback = callback;
        this.genrelist = genrelist;
        init();
    }

    private void init() {

        view = LayoutInflater.from(context).inflate(R.layout.popup_card_searh, null);

        goods_name = view.findViewById(R.id.goods_name);// 商品名称
        goods_type = view.findViewById(R.id.goods_type);// 商品类型
        btn_restore = view.findViewById(R.id.btn_restore);
        btn_search = view.findViewById(R.id.btn_searh);
        card_status = view.findViewById(R.id.card_status);
        category_layout = view.findViewById(R.id.category_layout);


        // Status types: 0 means all, 1 unsold, 2 sold; search maps 0 to an empty string.
        cardStatus = new ArrayList<>();
        cardStatus.add(new StatusBean("所有",0));
        cardStatus.add(new StatusBean("未售",1));
        cardStatus.add(new StatusBean("已售",2));
        statusBeanArrayAdapter = new ArrayAdapter<StatusBean>(context, R.layout.item_spinner,R.id.spinner_tv, cardStatus);
        card_status.setAdapter(statusBeanArrayAdapter);
        card_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // getType is an int here, so status becomes "0", "1" or "2".
                status = cardStatus.get(i).getType()+"";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });




        // 商品分类
        GenreListBean.DataBean dataBean = new GenreListBean.DataBean();
        dataBean.setName("所有");//  name 展示用
        // Inserts into the list that was passed in, so the caller's own list gains the "all" entry
        // at position 0.
        genrelist.add(0, dataBean);
        genreAdapter = new ArrayAdapter<GenreListBean.DataBean>(context, R.layout.item_spinner, R.id.spinner_tv, genrelist);
        goods_type.setAdapter(genreAdapter);
        goods_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The "all" entry has no category id set; search only blanks a "0" value, and
                // Integer.parseInt throws on any value that is not a number.
                category_id = genrelist.get(i).getCategory_id() + "";

                // Runs on every category pick, including the "all" entry, so searchGoodsList gets
                // called each time with the parsed id.
                callback.searchGoodsList(Integer.parseInt(category_id));// 商品分类id

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        GoodsListBean.DataBean goodsBean = new GoodsListBean.DataBean();
        goodslist = new ArrayList<>();
        goodsBean.setName("所有");// name 展示用
        // Only the "all" entry is here until refreshGoodsList adds goods.
        goodslist.add(goodsBean);
        goodsAdapter = new ArrayAdapter<GoodsListBean.DataBean>(context, R.layout.item_spinner, R.id.spinner_tv, goodslist);
        goods_name.setAdapter(goodsAdapter);
        goods_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                goods_val = goodslist.get(i).getGoods_id() + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        btn_restore.setOnClickListener(new View.OnClickListener() { // 重置按钮
            @Override
            public void onClick(View view) {
                // The fields are blanked directly because search only maps "0" to empty.
                // setSelection(0) then moves each spinner back to "all".
                category_id = "";
                goods_val = "";
                status = "";
                goods_type.setSelection(0);
                goods_name.setSelection(0);
                card_status.setSelection(0);
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() { //搜索按钮
            @Override
            public void onClick(View view) {
                dismiss();
                // Closes the popup before calling back. Adding "" leaves the strings as they are,
                // so for example category "5", goods "0" and status "1" are sent as "5", "" and
                // "1".
                callback.search(category_id.equals("0") ? "" : category_id + "", goods_val.equals("0") ? "" : goods_val + "",status.equals("0")?"":status+"");
            }
        });

        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        setBackgroundDrawable(new BitmapDrawable());
        //设置动画
        setAnimationStyle(R.style.searh_anim);

    }

    public interface Callback {
        void search(String category_id, String goods_id,String status);
        void searchGoodsList(int id);// 商品列表获取
    }

    /**
     * Keeps the "all" entry at position 0 and appends the new goods after it; the goods picked
     * before belong to another category, so the pick goes back to "all".
     */
    public void refreshGoodsList(List<GoodsListBean.DataBean> goodslist1){
        goodslist.clear();
        GoodsListBean.DataBean goodsBean = new GoodsListBean.DataBean();
        goodsBean.setName("所有");// name 展示用
        goodslist.add(goodsBean);
        // goodslist is the same list object goodsAdapter was built on, so it must be changed in
        // place and never replaced for notifyDataSetChanged to show the change.
        goodslist.addAll(goodslist1);
        goodsAdapter.notifyDataSetChanged();
        goods_val = "";
        goods_name.setSelection(0);

    }

    public void setCategoryId(String categoryId) {
        category_id = categoryId;
        // A null or empty id leaves the category row visible. Any other value hides the row, so
        // the preset id is not offered for picking.
        if (category_id != null && category_id.length() != 0) {
            category_layout.setVisibility(View.GONE);
        }
    }


}
