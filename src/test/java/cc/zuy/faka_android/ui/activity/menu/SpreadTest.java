/*
 * Registers merchants through the API, some with invite code M10001, and checks the logged-in
 * merchant's referral screen. The first test registers two merchants with the code and one
 * without, and expects only those two in the list. The second has shop2 build a category, goods
 * and two cards, then make one paid and one unpaid buy. The merchant's balance and the rebate list
 * then show a single 1.00 rebate.
 */
package cc.zuy.faka_android.ui.activity.menu;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.net.URLEncoder;

import cc.zuy.core.utils.AesUtils;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.config.HttpConfig;
import cc.zuy.faka_android.server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Referrals: merchants registered with the merchant's invite code, and their rebates. */
public class SpreadTest extends AppTest {

    /** Registers a merchant with this invite code ("" for none), as the register screen does. */
    private static void register(String username, String mobile, String invite) throws Exception {
        // Requests an SMS code first, so that lastSmsCode has a code for this mobile number.
        Ui.api(HttpConfig.SMS_CODE, null, "type=register&mobile=" + mobile);
        // The email is left empty, and an empty invite sends an empty invite_code field.
        String reply = Ui.api(HttpConfig.REGISTER, null, "username=" + username + "&mobile=" + mobile + "&qq=20002&email="
                + "&password=" + URLEncoder.encode(AesUtils.Encrypt("pass1234"), "UTF-8")
                + "&chkcode=" + PlatformServer.lastSmsCode(mobile) + "&invite_code=" + invite);
        // Success is code 1. The full reply is the failure message, so a rejection shows what the
        // server said.
        assertEquals(reply, 1, JsonParser.parseString(reply).getAsJsonObject().get("code").getAsInt());
    }

    /** The logged-in merchant's shop info on the server. */
    private static JsonObject shop() {
        return Ui.post("/api/user/getShopInfo").getAsJsonObject();
    }

    @Test
    public void listsMerchantsRegisteredWithTheInviteCode() throws Exception {
        register("shop2", "13900000002", "M10001");
        register("shop3", "13900000003", "M10001");
        register("other", "13900000004", "");
        Ui.login("shop2", "pass1234");
        // shop2's user id is kept, to find its row in the referral list.
        int shop2 = shop().get("user_id").getAsInt();
        Ui.login("merchant", "merchant123");
        SpreadManageActivity screen = Ui.start(SpreadManageActivity.class);
        // Only the two merchants registered with the code appear.
        Ui.waitFor("the referred merchants", () -> screen.spreadData.size() == 2);
        Ui.later(500);
        Ui.png(screen, "spread");
        assertTrue(Ui.shows(screen.spreadRecy, "商户ID：" + shop2));
        assertTrue(Ui.shows(screen.spreadRecy, "商户账号：shop2"));
        assertTrue(Ui.shows(screen.spreadRecy, "商户账号：shop3"));
        // Only checks that the registration time begins with 20, without fixing the date.
        assertTrue(Ui.shows(screen.spreadRecy, "注册时间：20"));
        assertFalse(Ui.shows(screen.spreadRecy, "other"));
    }

    @Test
    public void listsRebatesOfReferredMerchantsPaidOrders() throws Exception {
        register("shop2", "13900000002", "M10001");
        Ui.login("shop2", "pass1234");
        int shop2 = shop().get("user_id").getAsInt();
        Ui.post("/api/category/add", "name", "点卡", "sort", "1");
        String category = Ui.post("/api/category/lists").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("category_id").getAsString();
        Ui.post("/api/goods/add", "cate_id", category, "name", "年卡", "price", "50");
        String goods = Ui.post("/api/goods/lists").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("goods_id").getAsString();
        // Two cards, one per line.
        Ui.post("/api/card/add", "goods_id", goods, "content", "A1 S1\nA2 S2", "split_type", "1");
        Ui.post("/shop/buy", "goods_id", goods, "quantity", "2", "channel_id", "1", "contact", "buyer@example.com");
        // The second buy is made with paid set to 0, so it stays unpaid.
        Ui.post("/shop/buy", "goods_id", goods, "quantity", "1", "channel_id", "1", "contact", "buyer@example.com", "paid", "0");

        Ui.login("merchant", "merchant123");
        // The merchant's balance rises by the 1.00 rebate.
        assertEquals("1.00", shop().get("money").getAsString());
        SpreadManageActivity screen = Ui.start(SpreadManageActivity.class);
        // A single rebate row: only the paid order yields one.
        Ui.waitFor("the rebates", () -> screen.rebateData.size() == 1);
        Ui.click(screen.btnRebate);
        // The rebate button swaps the lists, hiding the referral list.
        assertFalse(screen.spreadRecy.isShown());
        Ui.later(500);
        Ui.png(screen, "rebate");
        assertTrue(Ui.shows(screen.rebateRecy, "商户ID：" + shop2));
        assertTrue(Ui.shows(screen.rebateRecy, "￥1.00"));
        assertTrue(Ui.shows(screen.rebateRecy, "返佣时间：20"));
    }
}
