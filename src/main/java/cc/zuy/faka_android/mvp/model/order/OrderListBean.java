/*
 * Holds one page of orders from the server; each row gives the trade number, total, creation time
 * and payment status used to label the order.
 */
package cc.zuy.faka_android.mvp.model.order;

import cc.zuy.core.base.adapter.CoreBean;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order. status 0 is unpaid, 1 paid and 2 closed.
     */
    public static class DataBean extends CoreBean {

        private String trade_no;
        /**
         * Stays text as sent, so the shown total is exactly the server's value.
         */
        private String total_price;
        private String create_at;
        /**
         * For example, 1 shows as paid and 2 as closed.
         */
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
