/*
 * Builds the order-analysis filter popup: one layout with a tappable date field, spinners for
 * status, category and search way, and a keyword field. Selection listeners copy each spinner's
 * value into a field. The search button passes those fields, the date text and the keyword to the
 * callback, then dismisses. The date text is filled from a calendar popup that opens above the
 * activity content. The constructor stores the callback and categories before init runs, because
 * init's adapters and listeners read them.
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

public class OrderAnalysisSearchPopupWindow extends BasePopupWindow {
    View view;
    Callback callback;
    TextView spinner_date;
    Spinner spinner_status;
    Spinner spinner_type_name;//商品筛选
    Spinner spinner_search_way;//搜索方式
    Spinner spinner_pay_way;
    KeyEditText et_search_keyword;
    Button btn_reset, btn_search;
    List<GenreListBean.DataBean> typeBeans;
    CalendarPopupWindow window;
    ArrayAdapter<SearchWayBean> wayAdapter;
    ArrayList<SearchWayBean> searchWayBeans;
    ArrayAdapter<StatusBean> statusAdapter;
    ArrayList<StatusBean> statusBeans;
    ArrayAdapter<GenreListBean.DataBean> typeAdapter;
    /**
     * Values sent on search; each stays null until its spinner reports a selection.
     */
    String status;
    String category_id;
    String type;
    String key;
    /**
     * typeBeans is copied into a new list in init, so the caller's list is left unchanged here.
     */
    public OrderAnalysisSearchPopupWindow(Context context, List<GenreListBean.DataBean> typeBeans, Callback callback) {
        super(context);
        this.callback = callback;
        this.typeBeans = typeBeans;
        init();
    }

    /**
     * Runs once from the constructor: finds the views, attaches listeners and adapters, then
     * configures the popup window itself.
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
                // Sends whatever the fields hold at this moment, so a spinner that never reported
                // a selection contributes null, and after a reset the date is the empty string.
                callback.result(spinner_date.getText().toString(), status, category_id,type,et_search_keyword.getText());
                dismiss();
            }
        });
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving a spinner back to index 0 fires its listener when the position changes,
                // so the stored field follows the spinner.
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
                // The calendar popup is built on the first tap, and the same instance is shown on
                // later taps.
                if (window == null) {
                    window = new CalendarPopupWindow(context, new CalendarPopupWindow.Callback() {
                        @Override
                        public void result(CalendarItemBean start, CalendarItemBean end) {
                            // Only a complete range updates the text, and the dates are ordered so
                            // the earlier one comes first; picking a start later than the end
                            // still puts the earlier date left of the dash.
                            if (start != null && end != null) {
                                if (start.getTime() <= end.getTime()) {
                                    spinner_date.setText(start.getDate("/") + "-" + end.getDate("/"));
                                } else {
                                    spinner_date.setText(end.getDate("/") + "-" + start.getDate("/"));
                                }
                            }
                        }
                    });
                }
                // The context must be a BaseActivity, since its contentView anchors the calendar;
                // it appears at the left edge, 68dp down, converted to pixels for the screen
                // density.
                window.showAtLocation(((BaseActivity) context).contentView, Gravity.NO_GRAVITY, 0, DensityUtil.dip2px(context, 68));
            }
        });

        // Each entry pairs a display label with the value stored in type; list order is spinner
        // order, and index 0 is what reset returns to.
        searchWayBeans = new ArrayList<>();
        searchWayBeans.add(new SearchWayBean("订单号", "trade_no"));
        searchWayBeans.add(new SearchWayBean("商品名", "goods_name"));
        searchWayBeans.add(new SearchWayBean("联系方式", "contract"));

        wayAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, R.id.spinner_tv, searchWayBeans);
        spinner_search_way.setAdapter(wayAdapter);
        spinner_search_way.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter wraps this same list, so position indexes searchWayBeans directly.
                type = searchWayBeans.get(position).getWayVal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        statusBeans = new ArrayList<>();
        // The first entry has an empty value, so choosing 所有 sends status as the empty string,
        // while the others send 0, 1 or 2.
        statusBeans.add(new StatusBean("所有", ""));
        statusBeans.add(new StatusBean("未支付", "0"));
        statusBeans.add(new StatusBean("已支付", "1"));
        statusBeans.add(new StatusBean("已关闭", "2"));

        statusAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, R.id.spinner_tv, statusBeans);
        spinner_status.setAdapter(statusAdapter);
        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                status = statusBeans.get(position).getTypeString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A fresh list holds a placeholder named 所有 at index 0, followed by the caller's
        // categories, so positions here are one higher than the matching typeBeans indices.
        List<GenreListBean.DataBean> genrelist = new ArrayList<>();
        GenreListBean.DataBean dataBean = new GenreListBean.DataBean();
        dataBean.setName("所有");
        genrelist.add(dataBean);
        genrelist.addAll(typeBeans);
        typeAdapter = new ArrayAdapter<>(context, R.layout.item_spinner, R.id.spinner_tv, genrelist);
        spinner_type_name.setAdapter(typeAdapter);
        spinner_type_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder is recognised by its name, so it, or any category with that same
                // name, sends an empty id; every other entry sends its category id as text.
                if (genrelist.get(position).getName().equals("所有")) {
                    category_id = "";
                } else {
                    category_id = "" + genrelist.get(position).getCategory_id();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the keyword field receive keyboard input while the popup is shown.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.searh_anim);
    }

    /**
     * 回调接口
     */
    public interface Callback {
        /**
         * Called once per search tap with values in this order; an empty status or category id
         * means the 所有 entry was chosen.
         */
        void result(String date,//时间
                    String status,//状态
                    String category_id,//商品筛选
                    String type,//搜索方式
                    String key//关键字
        );
    }
}
