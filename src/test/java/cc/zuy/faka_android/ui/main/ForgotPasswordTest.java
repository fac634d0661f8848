/*
 * Walks the reset flow from the login screen: asking for a code without a phone number is refused
 * with a toast, and with the number it starts a 60 s countdown. The code the server issued for
 * that number is typed in with the new password twice; once the screen closes, the login screen
 * refuses the old password and accepts the new one.
 */
package cc.zuy.faka_android.ui.main;

import org.junit.Test;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.server.PlatformServer;

import static org.junit.Assert.assertEquals;

/** Resetting a forgotten password with an SMS code. */
public class ForgotPasswordTest extends AppTest {

    @Test
    public void resetWithSmsCodeReplacesPassword() {
        LoginActivity login = Ui.start(LoginActivity.class);
        Ui.click(Ui.root(login), "忘记密码");
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) Ui.next();
        Ui.click(Ui.root(forgot), "获取验证码");
        assertEquals("请输入手机号码", Ui.toast());

        Ui.type(forgot, R.id.forgot_mobile, "13800000001");
        Ui.click(Ui.root(forgot), "获取验证码");
        Ui.waitFor("the countdown", () -> Ui.shows(Ui.root(forgot), "60s"));
        // lastSmsCode reads the code the test server issued to that number.
        Ui.type(forgot, R.id.forgot_chkcode, PlatformServer.lastSmsCode("13800000001"));
        Ui.type(forgot, R.id.forgot_passsword1, "reset456");
        Ui.type(forgot, R.id.forgot_passsword2, "reset456");
        Ui.later(500);
        Ui.png(forgot, "forgot");
        Ui.click(Ui.root(forgot), "重置密码");
        Ui.waitFor("the screen to close", forgot::isFinishing);

        // The old password is tried first, so a reset that did nothing would let this login
        // through and fail the wait.
        Ui.type(login, R.id.login_username, "merchant");
        Ui.type(login, R.id.login_password, "merchant123");
        Ui.click(Ui.root(login), "登录");
        Ui.waitFor("the old password refused", () -> "用户名或密码错误".equals(Ui.toast()));
        Ui.type(login, R.id.login_password, "reset456");
        Ui.click(Ui.root(login), "登录");
        Ui.waitFor("the new password accepted", login::isFinishing);
    }
}
