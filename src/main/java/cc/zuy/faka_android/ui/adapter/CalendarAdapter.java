/*
 * Renders a calendar grid where the user picks a date range by tapping: the first tap sets a start
 * day, the second a stop day, and a third starts a new range. Each bind compares the cell's time
 * with both ends. Days between the ends get one highlight, and the two ends get a separate
 * drawable. The range may be picked backwards. Callers can read or preset the ends through the
 * getters and setters.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.menu.CalendarItemBean;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
    Context context;
    List<CalendarItemBean> calendarItemBeans;
    /**
     * Null until chosen; together with stopDate this is the selection state that the click handler
     * updates and every bind reads.
     */
    private CalendarItemBean startDate = null;
    private CalendarItemBean stopDate = null;

    public CalendarAdapter(Context context, List<CalendarItemBean> calendarItemBeans) {
        this.context = context;
        this.calendarItemBeans = calendarItemBeans;
    }

    public CalendarItemBean getStartDate() {
        return startDate;
    }

    public CalendarItemBean getStopDate() {
        return stopDate;
    }

    /**
     * Setting an end does not refresh the list, so visible cells keep their old colours until the
     * caller notifies the adapter.
     */
    public void setStartDate(CalendarItemBean startDate) {
        this.startDate = startDate;
    }

    public void setStopDate(CalendarItemBean stopDate) {
        this.stopDate = stopDate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A time of 0 marks a cell with no day; INVISIBLE rather than GONE keeps its slot in the
        // grid.
        if (calendarItemBeans.get(position).getTime() == 0) {
            holder.calendar_day.setVisibility(View.INVISIBLE);
        } else {
            holder.calendar_day.setVisibility(View.VISIBLE);
            holder.calendar_day.setText(calendarItemBeans.get(position).getDay() + "");
        }


        // Every branch sets both background and text colour, so a reused holder never keeps a
        // previous cell's highlight.
        if (startDate != null && stopDate != null) {
            long time = calendarItemBeans.get(position).getTime();
            // Example: start on day 20, stop on day 12. This branch highlights 12 through 20
            // inclusive, the same days the forward branch gives for start 12 and stop 20.
            if (startDate.getTime() > stopDate.getTime()) {   //反向选择
                if (time >= stopDate.getTime() && time <= startDate.getTime()) {
                    holder.calendar_day.setBackgroundResource(R.drawable.round_white_blue1);
                    holder.calendar_day.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.calendar_day.setBackgroundResource(R.color.white);
                    holder.calendar_day.setTextColor(context.getResources().getColor(R.color.font_content));
                }
            } else {   //正向选择
                if (time <= stopDate.getTime() && time >= startDate.getTime()) {
                    holder.calendar_day.setBackgroundResource(R.drawable.round_white_blue1);
                    holder.calendar_day.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.calendar_day.setBackgroundResource(R.color.white);
                    holder.calendar_day.setTextColor(context.getResources().getColor(R.color.font_content));
                }
            }

        } else {
            holder.calendar_day.setBackgroundResource(R.color.white);
            holder.calendar_day.setTextColor(context.getResources().getColor(R.color.font_content));
        }
        // Runs after the range colouring so the end cells get the end drawable instead of the
        // in-range one; it also marks a lone start before any stop is chosen.
        if (startDate != null && startDate.getTime() == calendarItemBeans.get(position).getTime()) {
            holder.calendar_day.setBackgroundResource(R.drawable.round_white_blue);
            holder.calendar_day.setTextColor(context.getResources().getColor(R.color.white));
        }
        if (stopDate != null && stopDate.getTime() == calendarItemBeans.get(position).getTime()) {
            holder.calendar_day.setBackgroundResource(R.drawable.round_white_blue);
            holder.calendar_day.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.calendar_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap cycle: with no start, the tapped day becomes the start; with only a start,
                // it becomes the stop; with both set, it becomes the new start and the stop is
                // cleared. Tapping the same day twice makes start and stop equal, a one-day range.
                if (startDate == null) {
                    startDate = calendarItemBeans.get(position);
                } else if (stopDate == null) {
                    stopDate = calendarItemBeans.get(position);
                } else {
                    startDate = calendarItemBeans.get(position);
                    stopDate = null;
                }
                // Gives the tapped cell its end styling at once; the full rebind below applies the
                // same rules to every cell.
                holder.calendar_day.setBackgroundResource(R.drawable.round_white_blue);
                holder.calendar_day.setTextColor(context.getResources().getColor(R.color.white));

                // A full refresh is needed because one tap can change the colour of every cell
                // between the ends, not only the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return calendarItemBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView calendar_day;

        public ViewHolder(View itemView) {
            super(itemView);
            calendar_day = itemView.findViewById(R.id.calendar_day);
        }
    }
}
