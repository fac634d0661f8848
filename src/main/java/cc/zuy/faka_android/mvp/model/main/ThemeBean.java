package cc.zuy.faka_android.mvp.model.main;

/**
 * One pay page theme. alias is the value saved as the shop's pay_theme; name is only shown.
 */
public class ThemeBean {

    private String alias;
    private String name;

    @Override
    public String toString() {
        // A Spinner adapter shows toString, so this is the label.
        return name;
    }

    public String getAlias() {
        return alias;
    }
}
