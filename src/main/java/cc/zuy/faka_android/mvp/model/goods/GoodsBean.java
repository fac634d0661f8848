package cc.zuy.faka_android.mvp.model.goods;

import java.util.List;

/**
 * Details of one goods item, used to fill the edit form. The switch-like settings are ints where 1
 * means on; the edit call sends each value back under the same key, except the two *_name fields,
 * which are only shown.
 */
public class GoodsBean {

    private int cate_id;
    private String name;
    private int sort;
    private String price;
    private String cost_price;
    private int wholesale_discount;
    private int sms_payer;
    private int limit_quantity;
    private int inventory_notify;
    private int coupon_type;
    private int sold_notify;
    /**
     * 1, 2 or 0, one for each of the three card password options.
     */
    private int take_card_type;
    /**
     * A JSON array here, although the edit call sends it back as a JSON-encoded string.
     */
    private List<DiscountBean> wholesale_discount_list;
    private int visit_type;
    private String visit_password;
    private String content;
    private String remark;
    private String cate_name;
    private String contact_limit_name;
    /**
     * One of default, email, mobile, qq or any.
     */
    private String contact_limit;

    public int getCate_id() {
        return cate_id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getPrice() {
        return price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public int getWholesale_discount() {
        return wholesale_discount;
    }

    public int getSms_payer() {
        return sms_payer;
    }

    public int getLimit_quantity() {
        return limit_quantity;
    }

    public int getInventory_notify() {
        return inventory_notify;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public int getSold_notify() {
        return sold_notify;
    }

    public int getTake_card_type() {
        return take_card_type;
    }

    public List<DiscountBean> getWholesale_discount_list() {
        return wholesale_discount_list;
    }

    public int getVisit_type() {
        return visit_type;
    }

    public String getVisit_password() {
        return visit_password;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getContact_limit_name() {
        return contact_limit_name;
    }

    public String getContact_limit() {
        return contact_limit;
    }
}
