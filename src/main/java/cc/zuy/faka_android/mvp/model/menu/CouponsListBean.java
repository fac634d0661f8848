/*
 * Holds one page of coupons from the server; each row holds the coupon's id, code, value and how
 * to read it, category, remark, and creation and expiry times.
 */
package cc.zuy.faka_android.mvp.model.menu;

import cc.zuy.core.base.adapter.CoreBean;

import java.util.List;

/**
 * One page of coupons.
 */
public class CouponsListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One coupon. type 1 means amount is in yuan; anything else means a percentage.
     */
    public static class DataBean extends CoreBean {

        private int coupon_id;
        private String code;
        /**
         * Read together with type: with type 1 an amount of 5 means 5 yuan off, and with any other
         * type it means 5 percent off.
         */
        private String amount;
        private int type;
        private String category_name;
        private String remark;
        private String create_at;
        /**
         * Like create_at, this is the server's text and is never compared with the clock here.
         */
        private String expire_at;

        public int getCoupon_id() {
            return coupon_id;
        }

        public String getCode() {
            return code;
        }

        public String getAmount() {
            return amount;
        }

        public int getType() {
            return type;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getExpire_at() {
            return expire_at;
        }
    }
}
