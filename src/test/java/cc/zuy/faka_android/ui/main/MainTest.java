/*
 * Checks how MainActivity treats the saved session: resuming with a renewed token; going to login
 * with no token, an old one or a refused refresh; logging out; leaving on a second back press; the
 * contact web page; and a session ended from elsewhere. Tokens are read and written through SPUtil
 * under token, refresh_token and token_time, and an empty token string means logged out. The
 * private home helper clears the urgent notice before opening Home so the drawer can be used.
 */
package cc.zuy.faka_android.ui.main;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;

import java.net.URLEncoder;

import cc.zuy.core.utils.AesUtils;
import cc.zuy.core.utils.SPUtil;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.config.HttpConfig;
import cc.zuy.faka_android.server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Session resume, log out, double back, the contact page, and an expired session on Home. */
public class MainTest extends AppTest {
    /**
     * Class name compared with Ui.started() to tell whether login was opened.
     */
    private static final String LOGIN = LoginActivity.class.getName();

    @Test
    public void resumesSavedSessionWithRenewedToken() {
        Ui.login("merchant", "merchant123");
        String token = SPUtil.getInstance().getString("token");
        MainActivity main = home();
        Ui.drawer(main);
        Ui.waitFor("the shop info", () -> Ui.shows(Ui.root(main), "13800000001"));
        // Opening Home replaced the stored token, and the shop-info call now refuses the old one.
        assertNotEquals(token, SPUtil.getInstance().getString("token"));
        assertTrue(Ui.api(HttpConfig.GET_SHOP_INFO, token, null).contains("登陆失效"));
        assertTrue(Ui.shows(Ui.root(main), "ver.2.5.4"));
        Ui.later(500);
        Ui.png(main, "home");
    }

    @Test
    public void noTokenOrTokenSavedLongAgoOpensLoginWithoutRequest() {
        Ui.start(MainActivity.class);
        assertTrue(Ui.started().contains(LOGIN));

        Ui.login("merchant", "merchant123");
        String token = SPUtil.getInstance().getString("token");
        // A save time 31 days back makes the token too old, so Home opens login without using it,
        // and the token stays stored. 31L keeps the product long: 2,678,400,000 ms exceeds the int
        // limit of 2,147,483,647.
        SPUtil.getInstance().putLong("token_time", System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        Ui.started();
        Ui.start(MainActivity.class);
        Ui.settle();
        assertTrue(Ui.started().contains(LOGIN));
        assertEquals(token, SPUtil.getInstance().getString("token"));
    }

    @Test
    public void refusedRefreshShowsExpiredLoginAndOpensLogin() {
        // Unknown tokens saved just now pass the age check, so Home asks for a refresh that the
        // server refuses.
        SPUtil.getInstance().putString("token", "unknown");
        SPUtil.getInstance().putString("refresh_token", "unknown");
        SPUtil.getInstance().putLong("token_time", System.currentTimeMillis());
        Ui.start(MainActivity.class);
        Ui.waitFor("the login screen", () -> Ui.started().contains(LOGIN));
        assertEquals("登录失效", Ui.toast());
        assertEquals("", SPUtil.getInstance().getString("token"));
    }

    @Test
    public void logoutKeepsRememberedAccount() {
        MainActivity main = home();
        Ui.drawer(main);
        Ui.click(Ui.root(main), "退出登录");
        assertTrue(Ui.started().contains(LOGIN));
        assertEquals("", SPUtil.getInstance().getString("token"));
        // After logout the login screen still shows the account name.
        assertTrue(Ui.shows(Ui.root(Ui.start(LoginActivity.class)), "merchant"));
    }

    @Test
    public void doubleBackLeaves() {
        MainActivity main = Ui.home();
        // The first back press only warns with a toast; the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", Ui.toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void contactUsOpensServersContactPage() {
        MainActivity main = home();
        Ui.drawer(main);
        Ui.click(Ui.root(main), "联系我们");
        WebActivity web = (WebActivity) Ui.next();
        assertTrue(Ui.shows(Ui.root(web), "联系我们"));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(HttpConfig.CONTACT_US, url);
        // Fetches the loaded URL directly to check it serves the contact page.
        assertTrue(Ui.api(url, null, null).contains("客服QQ"));
        Ui.later(500);
        Ui.png(web, "web");
    }

    @Test
    public void expiredSessionMetWhileHomeLoadsNoticesOpensLogin() throws Exception {
        MainActivity main = Ui.home();
        // the same account logs in on another device, which ends this session
        Ui.api(HttpConfig.LOGIN, null, "username=merchant&password=" + URLEncoder.encode(AesUtils.Encrypt("merchant123"), "UTF-8"));
        Ui.started();
        // Pulling makes Home send requests with the ended session, which must lead to login.
        Ui.pull(main.findViewById(R.id.home_pullview));
        Ui.waitFor("the login screen", () -> Ui.started().contains(LOGIN));
    }

    /** Home while the platform has no urgent notice (whose dialog would cover the drawer). */
    private static MainActivity home() {
        PlatformServer.setPopupNotice(null, null);
        return Ui.home();
    }
}
