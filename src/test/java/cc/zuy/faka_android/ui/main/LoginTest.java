/*
 * Checks login failure and success and what the login screen keeps. A refused password leaves the
 * screen open with no token; a good login with the remember box ticked closes it, and Home then
 * shows the balance. A second login that unticks the box leaves the account but not the password
 * filled in on a third screen.
 */
package cc.zuy.faka_android.ui.main;

import org.junit.Test;

import cc.zuy.core.utils.SPUtil;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in from the start (no session), with the account always and the password only when ticked remembered. */
public class LoginTest extends AppTest {

    @Test
    public void wrongPasswordShowsServersMessageThenLoginOpensHomeAndRemembersPasswordWhenTicked() {
        // Home is started first so the finished login can hand its result back to it through
        // returnResult.
        MainActivity main = Ui.start(MainActivity.class);
        Ui.started();
        LoginActivity login = Ui.start(LoginActivity.class);
        Ui.type(login, R.id.login_username, "merchant");
        Ui.type(login, R.id.login_password, "wrong");
        Ui.click(Ui.root(login), "登录");
        Ui.waitFor("the server's message", () -> "用户名或密码错误".equals(Ui.toast()));
        assertFalse(login.isFinishing());
        // A refused login stores no token.
        assertEquals("", SPUtil.getInstance().getString("token"));

        Ui.type(login, R.id.login_password, "merchant123");
        Ui.click(Ui.root(login), "记住密码");
        Ui.later(500);
        Ui.png(login, "login");
        Ui.click(Ui.root(login), "登录");
        Ui.waitFor("the login screen to close", login::isFinishing);
        Ui.returnResult(login, main);
        Ui.waitFor("Home with the shop's balance", () -> Ui.shows(Ui.root(main), "未结余额：0.00元"));

        LoginActivity again = Ui.start(LoginActivity.class);
        assertTrue(Ui.texts(Ui.root(again)).containsAll(java.util.Arrays.asList("merchant", "merchant123")));
        // The box starts ticked from the saved choice, so this click unticks it before logging in.
        Ui.click(Ui.root(again), "记住密码");
        Ui.click(Ui.root(again), "登录");
        Ui.waitFor("the login screen to close", again::isFinishing);

        LoginActivity third = Ui.start(LoginActivity.class);
        assertTrue(Ui.shows(Ui.root(third), "merchant"));
        assertFalse(Ui.shows(Ui.root(third), "merchant123"));
    }
}
