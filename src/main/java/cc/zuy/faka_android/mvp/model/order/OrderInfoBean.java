package cc.zuy.faka_android.mvp.model.order;

import java.util.List;

/**
 * Details of one order. The *_name fields are ready-made labels; cards holds the cards delivered
 * and is never null.
 */
public class OrderInfoBean {

    private String trade_no;
    private String goods_name;
    private String total_price;
    private String total_goods_price;
    private String create_at;
    private String channel_name;
    private String status_name;
    private String sendout_name;
    private String contact;
    private List<CardsBean> cards;

    public String getTrade_no() {
        return trade_no;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTotal_goods_price() {
        return total_goods_price;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getSendout_name() {
        return sendout_name;
    }

    public String getContact() {
        return contact;
    }

    public List<CardsBean> getCards() {
        return cards;
    }

    /**
     * One delivered card. Either part may be empty, but not null.
     */
    public static class CardsBean {

        private String number;
        private String secret;

        public String getNumber() {
            return number;
        }

        public String getSecret() {
            return secret;
        }
    }
}
