/*
 * Key name strings. FIRST_TIME and SYSTEM_SETTING are upper-case and the rest are lower-case. All
 * values are distinct, so no two keys collide.
 */
package cc.zuy.faka_android.config;

/**
 * Key Config
 */
public interface KeyConfig {

    String FIRST_TIME = "FIRST_TIME";
    String SYSTEM_SETTING = "SYSTEM_SETTING";

    String TOKEN = "token";
    String TOKEN_TIME = "token_time";
    String REFRESH_TOKEN = "refresh_token";
    String USER_NAME = "user_name";
    String LOGIN_ACCOUNT = "login_account";
    String LOGIN_PASSWORD = "login_password";
    String USER_MOBILE = "user_mobile";
    String USER_EMAIL = "user_email";

    String RECORDING_STATE = "recording_state";
    String SHORT_LINK = "short_link";
    String IS_CLOSE = "is_close";
}
