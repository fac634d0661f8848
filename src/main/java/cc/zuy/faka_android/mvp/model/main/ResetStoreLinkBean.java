package cc.zuy.faka_android.mvp.model.main;

/**
 * The shop's new short link after a reset.
 */
public class ResetStoreLinkBean {

    private String short_link;

    public String getShort_link() {
        return short_link;
    }
}
