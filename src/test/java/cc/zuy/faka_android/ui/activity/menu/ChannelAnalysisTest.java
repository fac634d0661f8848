package cc.zuy.faka_android.ui.activity.menu;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.Ui;

import static org.junit.Assert.assertEquals;

/** Channel analysis: each pay channel's figures over all days, a picked range and a single tapped day. */
public class ChannelAnalysisTest extends AppTest {

    /** The row of this channel: name, income, submitted, paid, unpaid, order total, actual income. */
    private static String row(ChannelAnalysisActivity screen, String channel) {
        List<String> texts = Ui.texts(Ui.root(screen));
        int at = texts.indexOf(channel);
        return String.join(" ", texts.subList(at + 1, at + 7));
    }

    /** Taps these days in the calendar (none after 重置), confirms and waits for 支付宝's submitted count. */
    private static void pick(ChannelAnalysisActivity screen, String alipaySubmitted, LocalDate... days) {
        Ui.click(screen.baseRight);
        if (days.length == 0) {
            Ui.click(Ui.popup(screen), "重置");
        }
        Ui.calendar(screen, days);
        if (days.length == 2) {
            Ui.png(screen, Ui.popup(screen), "channel-calendar");
        }
        Ui.click(Ui.popup(screen), "确定");
        Ui.waitFor("支付宝 " + alipaySubmitted, () -> row(screen, "支付宝").contains("提交订单：" + alipaySubmitted + " "));
        Ui.later(500);
    }

    @Test
    public void figuresPerChannelOverAllDaysARangeAndOneDay() {
        Ui.login("merchant", "merchant123");
        Ui.sales();
        ChannelAnalysisActivity screen = Ui.start(ChannelAnalysisActivity.class);
        Ui.waitFor("the channels", () -> Ui.shows(Ui.root(screen), "QQ钱包"));
        Ui.later(500);
        String alipay = "收入金额：+200.00元 提交订单：21 已付订单：20 未付订单：1 订单总额：225.00元 实收金额：200.00元";
        String wechat = "收入金额：+50.00元 提交订单：3 已付订单：1 未付订单：2 订单总额：85.00元 实收金额：50.00元";
        assertEquals(alipay, row(screen, "支付宝"));
        assertEquals(wechat, row(screen, "微信支付"));
        Ui.png(screen, "channel-analysis");

        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        pick(screen, "2", yesterday);
        assertEquals("收入金额：+20.00元 提交订单：2 已付订单：2 未付订单：0 订单总额：20.00元 实收金额：20.00元", row(screen, "支付宝"));
        assertEquals("收入金额：+0.00元 提交订单：1 已付订单：0 未付订单：1 订单总额：25.00元 实收金额：0.00元", row(screen, "微信支付"));
        pick(screen, "21", today, yesterday);
        assertEquals(wechat, row(screen, "微信支付"));
        pick(screen, "19", today);
        assertEquals("收入金额：+50.00元 提交订单：2 已付订单：1 未付订单：1 订单总额：60.00元 实收金额：50.00元", row(screen, "微信支付"));
        Ui.png(screen, "channel-analysis-today");

        // confirming with no day picked reloads today's figures, a new order included
        String goods = Ui.post("/api/goods/lists").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("goods_id").getAsString();
        Ui.post("/shop/buy", "goods_id", goods, "quantity", "1", "channel_id", "1", "contact", "late@example.com", "paid", "0");
        pick(screen, "20");
        assertEquals("收入金额：+180.00元 提交订单：20 已付订单：18 未付订单：2 订单总额：215.00元 实收金额：180.00元", row(screen, "支付宝"));
    }
}
