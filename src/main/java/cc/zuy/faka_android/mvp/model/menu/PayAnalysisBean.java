/*
 * Holds per-channel figures: an id and name, order counts and amounts. It extends CoreBean, so it
 * can be passed wherever that type is expected. The counts are ints and the amounts are Strings.
 */
package cc.zuy.faka_android.mvp.model.menu;

import cc.zuy.core.base.adapter.CoreBean;

public class PayAnalysisBean extends CoreBean {

    /**
     * The accessors appear in a different order from these fields, but each pair still reads and
     * writes only its own field.
     */
    private int channel_id;
    private int total;
    private String channel_name;
    private String paid_amount;
    private String amount;
    /**
     * not_paid and paid are int counts, and their matching amounts are separate String fields.
     * Nothing here ties the counts to total or the amounts to amount.
     */
    private int not_paid;
    private int paid;
    private String not_paid_amount;

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public int getNot_paid() {
        return not_paid;
    }

    public void setNot_paid(int not_paid) {
        this.not_paid = not_paid;
    }

    public String getNot_paid_amount() {
        return not_paid_amount;
    }

    public void setNot_paid_amount(String not_paid_amount) {
        this.not_paid_amount = not_paid_amount;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
