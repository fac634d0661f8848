package cc.zuy.faka_android.mvp.model.menu;

import cc.zuy.core.base.adapter.CoreBean;

import java.util.List;

/**
 * One page of cards (the codes sold to buyers).
 */
public class CardListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One card. status 0 is unusable, 1 unsold and 2 sold. check is the row's selection on screen
     * and never comes from the server; rows are matched by identity, so there is no equals.
     */
    public static class DataBean extends CoreBean {

        private int card_id;
        private String goods_name;
        private String category_name;
        private String number;
        private String secret;
        private int status;
        private String create_at;
        private String price;
        private boolean check;

        public int getCard_id() {
            return card_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getNumber() {
            return number;
        }

        public String getSecret() {
            return secret;
        }

        public int getStatus() {
            return status;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getPrice() {
            return price;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
