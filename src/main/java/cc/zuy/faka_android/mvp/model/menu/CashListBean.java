/*
 * Holds one page of withdrawal requests from the server; each row holds the merchant id, the
 * requested and paid amounts, the fee, the status and the request and decision times.
 */
package cc.zuy.faka_android.mvp.model.menu;

import cc.zuy.core.base.adapter.CoreBean;

import java.util.List;

/**
 * One page of withdrawal requests.
 */
public class CashListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One withdrawal. status 0 is pending, 1 approved and anything else rejected; complete_at is
     * set once it is decided.
     */
    public static class DataBean extends CoreBean {

        private int user_id;
        /**
         * money, actual_money and fee stay text as sent, so parse them before doing any
         * arithmetic.
         */
        private String money;
        private String actual_money;
        private String fee;
        private String create_at;
        private int status;
        /**
         * Stays unset while status is 0.
         */
        private String complete_at;

        public int getUser_id() {
            return user_id;
        }

        public String getMoney() {
            return money;
        }

        public String getActual_money() {
            return actual_money;
        }

        public String getFee() {
            return fee;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getStatus() {
            return status;
        }

        public String getComplete_at() {
            return complete_at;
        }
    }
}
