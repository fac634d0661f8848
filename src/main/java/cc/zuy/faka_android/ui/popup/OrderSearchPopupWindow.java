/*
 * Builds the order filter popup: a date field filled from a calendar popup, spinners for status,
 * category and search way, and a keyword field. Each spinner listener keeps its chosen value in a
 * field. The search button hands those fields, the date text and the keyword to the callback, then
 * dismisses. Neither the status list nor the category list has a catch-all entry, so once their
 * spinners report a selection, a concrete status code and category id are sent.
 */
package cc.zuy.faka_android.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import cc.zuy.core.utils.DensityUtil;
import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.BaseActivity;
import cc.zuy.faka_android.mvp.model.goods.GenreListBean;
import cc.zuy.faka_android.mvp.model.menu.CalendarItemBean;
import cc.zuy.faka_android.mvp.model.order.SearchWayBean;
import cc.zuy.faka_android.mvp.model.order.StatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单筛选弹窗
 */

public class OrderSearchPopupWindow extends BasePopupWindow {
    View view;
    Callback callback;
    TextView spinner_date;
    Spinner spinner_status;
    Spinner spinner_type_name;//商品筛选
    Spinner spinner_search_way;//搜索方式
    Spinner spinner_pay_way;
    KeyEditText et_search_keyword;
    Button btn_reset,btn_search;
    List<GenreListBean.DataBean> typeBeans;
    CalendarPopupWindow window;
    ArrayAdapter<SearchWayBean> wayAdapter;
    ArrayList<SearchWayBean> searchWayBeans;
    ArrayAdapter<StatusBean> statusAdapter;
    ArrayList<StatusBean> statusBeans;
    ArrayAdapter<GenreListBean.DataBean> typeAdapter;
    /**
     * Values sent on search; each is null until its spinner reports a selection.
     */
    String status;
    String category_id;
    String type;
    public OrderSearchPopupWindow(Context context,List<GenreListBean.DataBean> typeBeans, Callback callback) {
        super(context);
        this.callback = callback;
        // The list goes to the adapter as is, so spinner positions equal typeBeans indices.
        this.typeBeans=typeBeans;
        init();
    }

    /**
     * Called once from the constructor; it sets up the views, listeners and adapters, then the
     * window properties.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.popup_order_searh, null);
        spinner_date = view.findViewById(R.id.spinner_date);
        spinner_status = view.findViewById(R.id.spinner_status);
        spinner_type_name = view.findViewById(R.id.spinner_type_name);
        spinner_search_way = view.findViewById(R.id.spinner_search_way);
        spinner_pay_way = view.findViewById(R.id.spinner_pay_way);
        et_search_keyword = view.findViewById(R.id.et_search_keyword);
        btn_reset = view.findViewById(R.id.btn_reset);
        btn_search = view.findViewById(R.id.btn_searh);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields at tap time, so a spinner that never reported a selection
                // contributes null.
                callback.result(spinner_date.getText().toString(), status, category_id, type, et_search_keyword.getText());
                dismiss();
            }
        });
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A spinner moved back to index 0 fires its listener if the position changed,
                // keeping the matching field in step.
                spinner_date.setText("");
                spinner_type_name.setSelection(0);
                spinner_pay_way.setSelection(0);
                spinner_search_way.setSelection(0);
                et_search_keyword.setText("");
            }
        });
        spinner_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar popup is created lazily on the first tap and reused on later taps.
                if (window==null){
                window=new CalendarPopupWindow(context, new CalendarPopupWindow.Callback() {
                    @Override
                    public void result(CalendarItemBean start, CalendarItemBean end) {
                        // A range is written only when both ends exist, earlier date first;
                        // choosing the later day as start still yields the earlier date on the
                        // left.
                        if (start!=null&&end!=null){
                            if (start.getTime()<=end.getTime()){
                                spinner_date.setText(start.getDate("/")+"-"+end.getDate("/"));
                            }else{
                                spinner_date.setText(end.getDate("/")+"-"+start.getDate("/"));
                            }
                        }
                    }
                });}
                // Casting requires the context to be a BaseActivity; the calendar is anchored to
                // its contentView at the left edge, 68dp down.
                window.showAtLocation(((BaseActivity)context).contentView,Gravity.NO_GRAVITY,0, DensityUtil.dip2px(context,68));
            }
        });

        // Label and value pairs; the value of the selected entry becomes type, and index 0 is the
        // reset target.
        searchWayBeans = new ArrayList<>();
        searchWayBeans.add(new SearchWayBean("订单号", "trade_no"));
        searchWayBeans.add(new SearchWayBean("商品名", "goods_name"));
        searchWayBeans.add(new SearchWayBean("联系方式", "contract"));

        wayAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, R.id.spinner_tv, searchWayBeans);
        spinner_search_way.setAdapter(wayAdapter);
        spinner_search_way.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter wraps this same list, so position maps straight to searchWayBeans.
                type = searchWayBeans.get(position).getWayVal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // There is no "所有" entry, so a status is always selected.
        statusBeans = new ArrayList<>();
        statusBeans.add(new StatusBean("未支付", "0"));
        statusBeans.add(new StatusBean("已支付", "1"));
        statusBeans.add(new StatusBean("已关闭", "2"));

        statusAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, R.id.spinner_tv, statusBeans);
        spinner_status.setAdapter(statusAdapter);
        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // status takes the chosen entry's code, one of 0, 1 or 2.
                status = statusBeans.get(position).getTypeString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // With an empty typeBeans, the spinner has nothing to select, and category_id stays null.
        typeAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, R.id.spinner_tv, typeBeans);
        spinner_type_name.setAdapter(typeAdapter);
        spinner_type_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is converted to text by concatenation, so every entry sends a non-empty
                // id.
                category_id = "" + typeBeans.get(position).getCategory_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the keyword field can take keyboard input inside the popup.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.searh_anim);
    }

    /**
     * 回调接口
     */
    public interface Callback {
        /**
         * Invoked once per search tap, with arguments in this order.
         */
        void result(String date,//时间
                    String status,//状态
                    String category_id,//商品筛选
                    String type,//搜索方式
                    String key//关键字
        );
    }
}
