/*
 * Holds one int count, cash_times, and three String values. The class has no logic: each field is
 * set and read through its own accessor pair.
 */
package cc.zuy.faka_android.mvp.model.menu;

public class CashInfoBean {

    /**
     * cash_fee, cash and min are Strings, so any numeric comparison, such as against min, needs
     * parsing by the caller.
     */
    private int cash_times;
    private String cash_fee;
    private String cash;
    private String min;

    public int getCash_times() {
        return cash_times;
    }

    public void setCash_times(int cash_times) {
        this.cash_times = cash_times;
    }

    public String getCash_fee() {
        return cash_fee;
    }

    public void setCash_fee(String cash_fee) {
        this.cash_fee = cash_fee;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }
}
