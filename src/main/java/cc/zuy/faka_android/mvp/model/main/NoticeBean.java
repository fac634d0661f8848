package cc.zuy.faka_android.mvp.model.main;

/**
 * One platform notice; the home page scrolls their titles.
 */
public class NoticeBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
