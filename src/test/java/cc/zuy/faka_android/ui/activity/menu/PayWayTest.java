/*
 * Checks the pay-channel screen: three channels with their rates, and the first two switched on
 * while the third is off. It toggles the first and third channels, confirms the server status of
 * each has flipped, and then buys through the shop endpoint. That purchase shows buyers are
 * refused the channel now off and allowed the one now on.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.view.View;
import android.widget.Switch;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pay channels: rates and switches; a switched-off channel is refused to buyers. */
public class PayWayTest extends AppTest {

    private static Switch switchOf(LRecyclerView rows, String channel) {
        // The channel label's grandparent is the row, so its pay_switch is that channel's switch.
        return ((View) Ui.byText(rows, channel).getParent().getParent()).findViewById(R.id.pay_switch);
    }

    /** The channel's status on the server. */
    private static int status(String channel) {
        // Looks the channel up by title in the server's list. An absent title throws an
        // AssertionError carrying the name, so a wrong label fails the test instead of returning a
        // default.
        for (JsonElement row : Ui.post("/api/pay/lists").getAsJsonArray()) {
            if (row.getAsJsonObject().get("title").getAsString().equals(channel)) {
                return row.getAsJsonObject().get("status").getAsInt();
            }
        }
        throw new AssertionError(channel);
    }

    @Test
    public void switchesChannelsThatBuyersCanPayWith() {
        Ui.login("merchant", "merchant123");
        String goods = Ui.goods("10.00", 2);
        PayWayActivity payWay = Ui.start(PayWayActivity.class);
        LRecyclerView rows = payWay.findViewById(R.id.pay_way_recy);
        Ui.waitFor("the channels", () -> Ui.shows(rows, "QQ钱包"));
        assertEquals(Arrays.asList("支付宝", "平台收取费率：2.0%", "微信支付", "平台收取费率：2.5%", "QQ钱包", "平台收取费率：3.0%"),
                Ui.texts(rows));
        Switch alipay = switchOf(rows, "支付宝"), qq = switchOf(rows, "QQ钱包");
        assertTrue(alipay.isChecked());
        assertTrue(switchOf(rows, "微信支付").isChecked());
        assertFalse(qq.isChecked());
        Ui.png(payWay, "pay-way");

        // Toggles each switch in turn and waits for its own toast. Resetting the toasts keeps the
        // second wait from passing on the first toast.
        for (Switch row : new Switch[]{alipay, qq}) {
            Ui.click(row);
            Ui.waitFor("the change", () -> "修改成功！".equals(Ui.toast()));
            ShadowToast.reset();
        }
        // Status 0 is the switched-off channel and 1 the switched-on one.
        assertEquals(0, status("支付宝"));
        assertEquals(1, status("QQ钱包"));
        String url = payWay.getString(R.string.app_url) + "/shop/buy";
        // The contact's @ is sent as %40. Each request appends its own channel_id.
        String form = "goods_id=" + goods + "&quantity=1&contact=b%40example.com&channel_id=";
        // After the toggles, channel id 1 must be refused and channel id 3 must sell.
        assertTrue(Ui.api(url, null, form + "1").contains("\"msg\":\"支付通道不可用\""));
        assertTrue(Ui.api(url, null, form + "3").contains("\"msg\":\"购买成功\""));
        Ui.later(500);
        Ui.png(payWay, "pay-way-toggled");
    }
}
