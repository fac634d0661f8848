package cc.zuy.faka_android.mvp.model.main;

/**
 * The urgent notice shown in a dialog on the home page. The response data is null when there is
 * none.
 */
public class PopupNoticeBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
