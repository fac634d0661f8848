package cc.zuy.faka_android.mvp.presenter.menu;

/**
 * One way of splitting the number from the secret in pasted cards: key is the label shown, val
 * the value sent as split_type.
 */
public class FormatBean {

    private String key;
    private String val;

    public FormatBean(String key, String val) {
        this.key = key;
        this.val = val;
    }

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }
}
