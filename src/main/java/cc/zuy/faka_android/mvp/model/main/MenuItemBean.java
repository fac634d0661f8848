/*
 * Describes one menu entry with display text, an image address, an id, a sort number, a visibility
 * flag, a link string and platform-specific view and version strings. The class has no logic: each
 * field is read and written only through its accessor pair. String fields stay null and the others
 * stay at 0 or false until they are set.
 */
package cc.zuy.faka_android.mvp.model.main;

public class MenuItemBean {

    private String title;
    private String img_url;
    private String function_id;
    /**
     * An int that defaults to 0, so items whose sort was never set all share the same value.
     */
    private int sort;
    /**
     * The boolean accessor is named isIs_show and setIs_show, built from the field name as it
     * stands.
     */
    private boolean is_show;
    private String function_links;
    /**
     * The accessors for these iOS_ fields capitalize the first letter, for example
     * getIOS_ViewType. Version values are plain Strings and are never compared here.
     */
    private String iOS_ViewType;
    private String iOS_sotryBoard;
    private String iOS_ViewController;
    private String android_Ver;
    private String iOS_Ver;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getFunction_id() {
        return function_id;
    }

    public void setFunction_id(String function_id) {
        this.function_id = function_id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public String getFunction_links() {
        return function_links;
    }

    public void setFunction_links(String function_links) {
        this.function_links = function_links;
    }

    public String getIOS_ViewType() {
        return iOS_ViewType;
    }

    public void setIOS_ViewType(String iOS_ViewType) {
        this.iOS_ViewType = iOS_ViewType;
    }

    public String getIOS_sotryBoard() {
        return iOS_sotryBoard;
    }

    public void setIOS_sotryBoard(String iOS_sotryBoard) {
        this.iOS_sotryBoard = iOS_sotryBoard;
    }

    public String getIOS_ViewController() {
        return iOS_ViewController;
    }

    public void setIOS_ViewController(String iOS_ViewController) {
        this.iOS_ViewController = iOS_ViewController;
    }

    public String getAndroid_Ver() {
        return android_Ver;
    }

    public void setAndroid_Ver(String android_Ver) {
        this.android_Ver = android_Ver;
    }

    public String getIOS_Ver() {
        return iOS_Ver;
    }

    public void setIOS_Ver(String iOS_Ver) {
        this.iOS_Ver = iOS_Ver;
    }
}
