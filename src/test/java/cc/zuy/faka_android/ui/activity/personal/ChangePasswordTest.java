/*
 * Covers the password change reached from the home drawer and the static contact screen. The
 * change test first checks the toasts for missing fields, then that a successful change closes the
 * screen, opens login and empties the saved token, and last that only the new password logs in.
 */
package cc.zuy.faka_android.ui.activity.personal;

import org.junit.Test;

import cc.zuy.core.utils.SPUtil;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.server.PlatformServer;
import cc.zuy.faka_android.ui.main.LoginActivity;
import cc.zuy.faka_android.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Changing the password from the drawer; the static contact screen. */
public class ChangePasswordTest extends AppTest {

    @Test
    public void changePasswordChecksFieldsThenLogsOut() {
        // Clearing the urgent notice keeps its dialog from covering the drawer.
        PlatformServer.setPopupNotice(null, null);
        MainActivity main = Ui.home();
        Ui.drawer(main);
        Ui.click(Ui.root(main), "修改密码");
        ChangePasswordActivity change = (ChangePasswordActivity) Ui.next();
        Ui.click(Ui.root(change), "确认修改");
        assertEquals("请输入原密码", Ui.toast());
        // The confirm field stays empty so the next click reaches the repeat-password check.
        Ui.type(change, R.id.password_old, "merchant123");
        Ui.type(change, R.id.password, "changed789");
        Ui.click(Ui.root(change), "确认修改");
        assertEquals("请再次输入新密码", Ui.toast());
        Ui.type(change, R.id.password_confirm, "changed789");
        Ui.later(500);
        Ui.png(change, "change-password");
        Ui.click(Ui.root(change), "确认修改");
        Ui.waitFor("the change", () -> "修改成功，请重新登录！".equals(Ui.toast()));
        assertTrue(change.isFinishing());
        assertTrue(Ui.started().contains(LoginActivity.class.getName()));
        // An empty token string is how the logged-out state is stored.
        assertEquals("", SPUtil.getInstance().getString("token"));

        // The username is not typed: the login screen must already hold the account, so only the
        // password is changed.
        LoginActivity login = Ui.start(LoginActivity.class);
        Ui.type(login, R.id.login_password, "merchant123");
        Ui.click(Ui.root(login), "登录");
        Ui.waitFor("the old password refused", () -> "用户名或密码错误".equals(Ui.toast()));
        Ui.type(login, R.id.login_password, "changed789");
        Ui.click(Ui.root(login), "登录");
        Ui.waitFor("the new password accepted", login::isFinishing);
    }

    @Test
    public void contactUsShowsStaticPage() {
        ContactUsActivity contact = Ui.start(ContactUsActivity.class);
        assertTrue(Ui.texts(Ui.root(contact)).contains("联系我们"));
        assertTrue(Ui.shows(Ui.root(contact), "联系平台客服"));
        Ui.png(contact, "contact-us");
    }
}
