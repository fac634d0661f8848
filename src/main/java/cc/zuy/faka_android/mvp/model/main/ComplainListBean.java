/*
 * Holds one page of complaints as the server returns it: data carries the rows, and each row holds
 * the complaint's order number, reason, buyer contacts, time, text and handling status.
 */
package cc.zuy.faka_android.mvp.model.main;

import cc.zuy.core.base.adapter.CoreBean;

import java.util.List;

/**
 * One page of complaints, filtered by status.
 */
public class ComplainListBean {

    /**
     * Stays null unless the response fills it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One complaint. type is the buyer's reason as text; status 0 means not handled yet.
     */
    public static class DataBean extends CoreBean {

        private String trade_no;
        private String type;
        private String mobile;
        private String qq;
        /**
         * Kept as the server's text and never parsed here.
         */
        private String create_at;
        private String desc;
        /**
         * Any value other than 0 counts as handled.
         */
        private int status;

        public String getTrade_no() {
            return trade_no;
        }

        public String getType() {
            return type;
        }

        public String getMobile() {
            return mobile;
        }

        public String getQq() {
            return qq;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getDesc() {
            return desc;
        }

        public int getStatus() {
            return status;
        }
    }
}
