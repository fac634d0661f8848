package cc.zuy.faka_android.mvp.model.menu;

import cc.zuy.core.base.adapter.CoreBean;

import java.util.List;

/**
 * One page of orders for the income analysis, with totals over all the matching orders.
 */
public class OrderStatusBean {

    private List<DataBean> data;
    private String amount;
    private String profits;
    private int cards_num;

    public List<DataBean> getData() {
        return data;
    }

    public String getAmount() {
        return amount;
    }

    public String getProfits() {
        return profits;
    }

    public int getCards_num() {
        return cards_num;
    }

    /**
     * One order. status 0 is unpaid, 1 paid and 2 closed.
     */
    public static class DataBean extends CoreBean {

        private String trade_no;
        private String total_price;
        private String create_at;
        private int status;

        public String getTrade_no() {
            return trade_no;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getStatus() {
            return status;
        }
    }
}
