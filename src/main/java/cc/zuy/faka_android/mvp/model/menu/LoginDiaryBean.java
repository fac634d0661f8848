package cc.zuy.faka_android.mvp.model.menu;

import cc.zuy.core.base.adapter.CoreBean;

import java.util.List;

/**
 * One page of the merchant's login records.
 */
public class LoginDiaryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One login: when, which merchant and from which IP.
     */
    public static class DataBean extends CoreBean {

        private String create_at;
        private int user_id;
        private String ip;

        public String getCreate_at() {
            return create_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getIp() {
            return ip;
        }
    }
}
