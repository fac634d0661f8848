/*
 * Holds one page of invited merchants from the server, each row giving the invited merchant's id,
 * username and when the account was created.
 */
package cc.zuy.faka_android.mvp.model.menu;

import cc.zuy.core.base.adapter.CoreBean;

import java.util.List;

/**
 * One page of the merchants this merchant invited.
 */
public class SpreadListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One invited merchant.
     */
    public static class DataBean extends CoreBean {

        private int user_id;
        /**
         * Shown as the server sends it.
         */
        private String username;
        private String create_at;

        public int getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getCreate_at() {
            return create_at;
        }
    }
}
