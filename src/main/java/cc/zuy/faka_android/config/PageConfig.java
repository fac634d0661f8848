/*
 * Holds one fully qualified activity class name and a plain key string.
 */
package cc.zuy.faka_android.config;

/**
 * Page Config
 */
public interface PageConfig {

    //activity Page
    String PAGE_MAIN = "cc.zuy.faka_android.ui.main.MainActivity";

    String REGISTER_SUCCESS = "register_success";
}
