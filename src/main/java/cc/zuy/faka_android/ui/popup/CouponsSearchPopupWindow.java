/*
 * Filters coupons by category and by used status. Each spinner listener copies its pick into
 * category_id or status, and the search button hands both to Callback.search. The "all" choices
 * need no mapping: the status list stores an empty string for "all", and the category "all" entry
 * is a bean with only a name set.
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
import android.widget.Spinner;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.order.StatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 优惠券筛选
 */
public class CouponsSearchPopupWindow extends BasePopupWindow {
    private View view;

    private Spinner spinner_genre;// 商品类型
    private Spinner spinner_status;//  优惠卷状态
    private Button btn_search, btn_restore;

    ArrayAdapter<GenreListBean.DataBean> genreAdapter;
    /**
     * Starts empty, so a search made before any pick sends blanks.
     */
    String category_id = "";// 搜索id
    String status = "";
    List<GenreListBean.DataBean> list;

    ArrayList<StatusBean> couponStatus;//优惠卷状态
    ArrayAdapter<StatusBean> couponAdapter;

    Callback callback;

    public CouponsSearchPopupWindow(Context context, List<GenreListBean.DataBean> list, Callback callback) {
        super(context);
        this.list = list;
        this.callback = callback;
        init();
    }

    private void init() {

        view = LayoutInflater.from(context).inflate(R.layout.popup_coupons_searh, null);

        spinner_genre = view.findViewById(R.id.spinner_genre);
        spinner_status = view.findViewById(R.id.spinner_date);
        btn_search = view.findViewById(R.id.btn_searh);
        btn_restore = view.findViewById(R.id.btn_restore);

        GenreListBean.DataBean dataBean = new GenreListBean.DataBean();
        dataBean.setName("所有");//  name 展示用
        // Changes the caller's list, putting "all" at position 0 of the list the adapter shows.
        list.add(0, dataBean);

        genreAdapter = new ArrayAdapter<GenreListBean.DataBean>(context, R.layout.item_spinner, R.id.spinner_tv, list);
        spinner_genre.setAdapter(genreAdapter);
        spinner_genre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Joining with "" turns the id into a string whatever its type.
                category_id = list.get(i).getCategory_id() + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // 优惠卷状态
        couponStatus = new ArrayList<>();
        // Types here are strings read with getTypeString, so "all" is already an empty string and,
        // unlike the card filter, no "0" mapping is needed.
        couponStatus.add(new StatusBean("所有",""));
        couponStatus.add(new StatusBean("未用","1"));
        couponStatus.add(new StatusBean("已用","2"));
        couponAdapter = new ArrayAdapter<StatusBean>(context, R.layout.item_spinner,R.id.spinner_tv, couponStatus);
        spinner_status.setAdapter(couponAdapter);
        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                status = couponStatus.get(i).getTypeString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {//搜索
            @Override
            public void onClick(View view) {
                // Does not call dismiss, so the popup stays open after a search.
                callback.search(category_id, status);
            }
        });

        btn_restore.setOnClickListener(new View.OnClickListener() {//重置
            @Override
            public void onClick(View view) {
                // Only moves both spinners back to position 0; this handler does not clear
                // category_id or status itself.
                spinner_status.setSelection(0);
                spinner_genre.setSelection(0);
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
        void search(String category_id, String status);
    }

}
