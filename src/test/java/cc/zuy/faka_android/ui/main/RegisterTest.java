/*
 * Drives registration from the login screen through to a signed-in Home screen, then checks the
 * invite link from the inviting merchant's side. Submitting too early must be refused with a
 * toast, then the full form is filled and an SMS code requested. The code is read from the test
 * server and submitted, and the register result is handed back to login. Main then shows the new
 * account, and a merchant login fetches the spread list, which must contain the new user.
 */
package cc.zuy.faka_android.ui.main;

import org.junit.Test;

import cc.zuy.core.utils.SPUtil;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.config.HttpConfig;
import cc.zuy.faka_android.server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registering from the login screen with an SMS code and an invite code. */
public class RegisterTest extends AppTest {

    @Test
    public void registerWithSmsCodeLogsInAndLinksInviter() {
        LoginActivity login = Ui.start(LoginActivity.class);
        Ui.click(Ui.root(login), "注册账号");
        RegisterActivity register = (RegisterActivity) Ui.next();
        Ui.type(register, R.id.register_username, "shop2");
        Ui.type(register, R.id.register_mobile, "13900000002");
        Ui.click(register.findViewById(R.id.btn_register));
        // With only username and mobile filled, the submit is refused with a toast asking for QQ.
        assertEquals("请输入qq", Ui.toast());

        Ui.type(register, R.id.register_qq, "20002");
        Ui.type(register, R.id.register_email, "shop2@example.com");
        Ui.type(register, R.id.register_password, "shop2pass");
        Ui.type(register, R.id.register_invite_code, "M10001");
        Ui.click(Ui.root(register), "获取验证码");
        Ui.waitFor("the countdown", () -> Ui.shows(Ui.root(register), "60s"));
        // The code is read from the test server for this number, so it is fetched only after the
        // countdown shows the request was made.
        Ui.type(register, R.id.register_chkcode, PlatformServer.lastSmsCode("13900000002"));
        Ui.later(500);
        Ui.png(register, "register");
        Ui.click(register.findViewById(R.id.btn_register));
        Ui.waitFor("the register screen to close", register::isFinishing);
        // The register result is handed to login by hand; login finishing on it means registering
        // also signed the user in.
        Ui.returnResult(register, login);
        assertTrue(login.isFinishing());
        Ui.started();

        MainActivity main = Ui.start(MainActivity.class);
        Ui.drawer(main);
        Ui.waitFor("the new account on Home", () -> Ui.shows(Ui.root(main), "13900000002"));
        assertTrue(Ui.shows(Ui.root(main), "shop2"));

        Ui.login("merchant", "merchant123");
        // The token saved by the merchant login authorises this call, so the two steps must stay
        // in this order.
        String invited = Ui.api(HttpConfig.SPREAD_LIST + "?page=1&limit=20", SPUtil.getInstance().getString("token"), null);
        assertTrue(invited, invited.contains("\"username\":\"shop2\""));
    }
}
