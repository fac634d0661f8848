package cc.zuy.faka_android.mvp.model.main;

/**
 * The tokens returned by login, register and token refresh. An empty token after register means the
 * account must log in by itself.
 */
public class LoginBean {

    private String token;
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
