/*
 * Fills the login log with 21 API logins plus the app's own login. It then checks that the diary's
 * first page holds 20 rows, newest first, and that load-more brings the last 2 and shows the
 * footer.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.net.URLEncoder;

import cc.zuy.core.utils.AesUtils;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.config.HttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The login log, newest first, 20 rows a page. */
public class LoginDiaryTest extends AppTest {

    @Test
    public void listsLoginsNewestFirstPagedBy20() throws Exception {
        // The password is AES-encrypted and then URL-encoded, in the same form the login request
        // sends.
        String form = "username=merchant&password=" + URLEncoder.encode(AesUtils.Encrypt("merchant123"), "UTF-8");
        for (int i = 0; i < 21; i++) {
            Ui.api(HttpConfig.LOGIN, null, form);
        }
        // Waiting over a second gives the app login a later timestamp than the 21 API logins, so
        // the newest-first comparison of rows 0 and 1 is strict.
        Thread.sleep(1100);
        Ui.login("merchant", "merchant123");
        LoginDiaryActivity diary = Ui.start(LoginDiaryActivity.class);
        Ui.waitFor("the first page", () -> diary.data.size() == 20);
        Ui.later(500);
        Ui.png(diary, "login-diary");
        assertTrue(Ui.shows(Ui.root(diary), "商户账号："));
        assertTrue(diary.data.get(0).getCreate_at().compareTo(diary.data.get(1).getCreate_at()) > 0);

        RecyclerView list = diary.findViewById(R.id.diary_recy);
        list.scrollBy(0, 100000);
        // 22 rows means all 21 API logins plus the app login.
        Ui.waitFor("the second page", () -> diary.data.size() == 22);
        Ui.later(100);
        list.scrollBy(0, 100000);
        assertTrue(Ui.shows(Ui.root(diary), "没有更多了"));
        // Every login comes from the local test server, so the last row holds the loopback
        // address.
        assertEquals("127.0.0.1", diary.data.get(21).getIp());
    }
}
