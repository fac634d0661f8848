package cc.zuy.faka_android.mvp.model.menu;

import cc.zuy.core.base.adapter.CoreBean;

import java.util.List;

/**
 * One page of referral rebates.
 */
public class RebateListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One rebate: the invited merchant, the amount and when it was paid.
     */
    public static class DataBean extends CoreBean {

        private int user_id;
        private String money;
        private String create_at;

        public int getUser_id() {
            return user_id;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_at() {
            return create_at;
        }
    }
}
