package cc.zuy.faka_android.mvp.model.main;

/**
 * The merchant's account and shop settings. The shop fields are sent back unchanged by the settings
 * call, under the same keys.
 */
public class ShopInfoBean {

    /**
     * The balance, as text.
     */
    private String money;
    private String freeze_money;
    /**
     * 0 means the shop is open, as in ToggleShopStatusBean.
     */
    private int is_close;
    private int user_id;
    private String username;
    private String email;
    private String mobile;
    private String short_link;
    private String qq;
    private String shop_name;
    private String subdomain;
    private String website;
    private String shop_notice;
    /**
     * 1 or 2, one for each stock display option.
     */
    private int stock_display;
    /**
     * The alias of a ThemeBean.
     */
    private String pay_theme;

    public String getMoney() {
        return money;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public int getIs_close() {
        return is_close;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShort_link() {
        return short_link;
    }

    public String getQq() {
        return qq;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getWebsite() {
        return website;
    }

    public String getShop_notice() {
        return shop_notice;
    }

    public int getStock_display() {
        return stock_display;
    }

    public String getPay_theme() {
        return pay_theme;
    }
}
