/*
 * Shows a month grid in a popup where a start day and a stop day are picked and then confirmed
 * through Callback. The arrow buttons and the today button change month_offset, which decides
 * which month getDayList builds. Each rebuild clears calendarItemBeanList, refills it with blank
 * cells followed by one bean per day, and notifies CalendarAdapter. The adapter holds the start
 * and stop picks; confirm fills a missing end from the other end before handing both on.
 */
package cc.zuy.faka_android.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cc.zuy.core.utils.DateUtil;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.menu.CalendarItemBean;
import cc.zuy.faka_android.ui.adapter.CalendarAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * describe: 日历控件
 */
public class CalendarPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private View view;
    private TextView calendarYear;
    private TextView calendarMonth;
    private ImageView lastYear, nextYear, lastMonth, nextMonth;
    private RecyclerView calendar_recy;
    private TextView btn_reset, btn_today, btn_confirm;
    /**
     * Holds the start and stop picks that confirm reads and reset clears.
     */
    private CalendarAdapter calendarAdapter;

    /**
     * Month offset from the current month; the year buttons add or subtract 12 here instead of
     * touching year_offset.
     */
    private int month_offset = 0;//记录月份变化  偏移量     为了日历翻页
    private int year_offset = 0;// 记录年份变化

    // 日历数据
    private List<CalendarItemBean> calendarItemBeanList = new ArrayList<>();

    Callback callback; // 确认时间的选择

    public CalendarPopupWindow(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        init();
    }

    private void init() {

        view = LayoutInflater.from(context).inflate(R.layout.popup_calendar, null);

        calendarYear = view.findViewById(R.id.calendar_year);// 年
        calendarMonth = view.findViewById(R.id.calendar_month);  // 月

        lastYear = view.findViewById(R.id.last_year);//上一年
        nextYear = view.findViewById(R.id.next_year);// 后一年
        lastMonth = view.findViewById(R.id.last_month);//上一月
        nextMonth = view.findViewById(R.id.next_month);// 后一月

        calendar_recy = view.findViewById(R.id.calendar_recy);  // 日历

        btn_reset = view.findViewById(R.id.btn_reset);// 重置
        btn_today = view.findViewById(R.id.btn_today);// 今天
        btn_confirm = view.findViewById(R.id.btn_confirm);// 确定

        btn_reset.setOnClickListener(this);
        btn_today.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        nextMonth.setOnClickListener(this);
        lastMonth.setOnClickListener(this);
        nextYear.setOnClickListener(this);
        lastYear.setOnClickListener(this);
        // 日历控件
        calendarItemBeanList.addAll(getDayList());
        calendarAdapter = new CalendarAdapter(context, calendarItemBeanList);
        calendar_recy.setAdapter(calendarAdapter);
        // Seven columns give one row per week, and the blank cells from getDayList line day 1 up
        // against these columns.
        calendar_recy.setLayoutManager(new GridLayoutManager(context, 7));// 7天

        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        setBackgroundDrawable(new BitmapDrawable());
        //设置动画
        setAnimationStyle(R.style.searh_anim);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: // 确定
                // A single picked day becomes a one-day range: with only a stop date, both ends
                // become that day, and the other way round likewise. With neither date picked,
                // both nulls go to the callback.
                if(calendarAdapter.getStartDate() == null && calendarAdapter.getStopDate() != null){
                    calendarAdapter.setStartDate(calendarAdapter.getStopDate());
                }
                if(calendarAdapter.getStopDate() == null && calendarAdapter.getStartDate() != null){
                    calendarAdapter.setStopDate(calendarAdapter.getStartDate());
                }
                callback.result(calendarAdapter.getStartDate(), calendarAdapter.getStopDate());
                dismiss();
                break;
            case R.id.btn_reset: // 重置
                // Clears the picked range but keeps the month that is shown.
                calendarAdapter.setStartDate(null);
                calendarAdapter.setStopDate(null);
                calendarAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_today: // 今天
                // Goes back to the current month and keeps the picked range.
                month_offset = 0;
                year_offset = 0;
                calendarItemBeanList.addAll(getDayList());//重新获取数据
                calendarAdapter.notifyDataSetChanged();
                break;
            case R.id.next_month: // 下个月
                month_offset++;
                calendarItemBeanList.addAll(getDayList());//重新获取数据
                calendarAdapter.notifyDataSetChanged();
                break;
            case R.id.next_year: // 下一年
                // Twelve months forward lands on the same month a year later, e.g. an offset of 2
                // becomes 14.
                month_offset += 12;
                calendarItemBeanList.addAll(getDayList());//重新获取数据
                calendarAdapter.notifyDataSetChanged();
                break;
            case R.id.last_month: // 上个月
                month_offset--;
                calendarItemBeanList.addAll(getDayList());//重新获取数据
                calendarAdapter.notifyDataSetChanged();
                break;
            case R.id.last_year: // 上一年
                month_offset -= 12;
                calendarItemBeanList.addAll(getDayList());//重新获取数据
                calendarAdapter.notifyDataSetChanged();
                break;
        }
    }

    public List<CalendarItemBean> getDayList() { // 获取日历上的数据
        // This clear runs before the caller's addAll does, which stops months from piling up in
        // the shared list. The list returned is a new one, not the shared one.
        calendarItemBeanList.clear();
        List<CalendarItemBean> beans = new ArrayList<>();

        Calendar c = Calendar.getInstance(Locale.CHINA);// 获取当前日历时间
        // Negative offsets move back in time, e.g. -13 is one year and one month before the
        // current month.
        c.add(Calendar.MONTH, month_offset);//向后推移    负数向前推移
        c.add(Calendar.YEAR, year_offset);//向后推移    负数向前推移

        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12 for the label and the date
        // string.
        int month_local = c.get(Calendar.MONTH) + 1;
        int year_local = c.get(Calendar.YEAR);

        calendarYear.setText(year_local + "");
        calendarMonth.setText(month_local + "");

        // The number of days in the shown month, e.g. 28 or 29 for February and 31 for March.
        int day_month = c.getActualMaximum(Calendar.DAY_OF_MONTH);//该月总共有多少天

        for (int i = 1; i <= day_month; i++) { // 循环 月

            // Month and day are not zero-padded, e.g. month 3 and day 5 give year-3-5. Both
            // DateUtil calls read this string.
            String date = year_local + "-" + month_local + "-" + i;

            if (i == 1) { // 第一天是周几 就生成几个没用的
                int dateWeek = DateUtil.getWeek(date);
                // Adds dateWeek minus 1 blank beans before day 1. For example, a week value of 3
                // adds two blanks, so day 1 sits in the third of the 7 columns; a value of 1 adds
                // none.
                for (int j = 1; j < dateWeek; j++) {//1-2  2-3   3-4  4-5   5-6   6-7     7表示日

                    beans.add(new CalendarItemBean());
                }
            }

            CalendarItemBean calendarItemBean = new CalendarItemBean();
            calendarItemBean.setDay(i);
            calendarItemBean.setMonth(month_local);
            calendarItemBean.setYear(year_local);

            try {
                calendarItemBean.setTime(DateUtil.dateToStamp(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            beans.add(calendarItemBean);
        }
        return beans;
    }

    @Override
    public void dismiss() {
        // Runs after the base dismiss, which set parent's alpha to 1, and leaves it at 0.5. Like
        // the base method, it needs parent from an earlier showAtLocation call.
        super.dismiss();
        parent.setAlpha(0.5f);//实现背景变暗
    }
    public interface Callback {
        /**
         * Since confirm copies a lone pick to the other end, the two arguments are either both
         * null or both set.
         */
        void result(CalendarItemBean startDate, CalendarItemBean stopDate);
    }
}
