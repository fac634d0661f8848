package cc.zuy.faka_android.mvp.model.menu;

/**
 * One cell of the calendar popup, built locally. A blank cell before the first day of the month
 * keeps time 0.
 */
public class CalendarItemBean {

    private int day;
    private int month;
    private int year;
    /**
     * The day's start as a timestamp; 0 marks a blank cell.
     */
    private long time;

    /**
     * The date as year, month and day joined by sep, without zero padding, e.g. 2024/1/5.
     */
    public String getDate(String sep) {
        return year + sep + month + sep + day;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
