/*
 * Carries one int is_close value, 0 until set. The int is not mapped to true or false here.
 */
package cc.zuy.faka_android.mvp.model.menu;

public class ToggleShopStatusBean {

    private int is_close;

    public int getIs_close() {
        return is_close;
    }

    public void setIs_close(int is_close) {
        this.is_close = is_close;
    }
}
