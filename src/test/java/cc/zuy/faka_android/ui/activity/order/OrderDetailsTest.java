/*
 * Opens an order's details in two ways: from a row of the order list and from a row of the income
 * analysis. The checks cover the labels shown, the cards delivered and the sold cards on the
 * server. tap() clicks the row that holds an order number and returns the details activity once
 * its data shows.
 */
package cc.zuy.faka_android.ui.activity.order;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.ui.activity.menu.IncomeAnalysisActivity;

import static org.junit.Assert.assertEquals;

/** An order's details and delivered cards, from an order row and from an income-analysis row. */
public class OrderDetailsTest extends AppTest {

    /** Taps the row of this order number and waits for the details it opens. */
    private static OrderDetailsActivity tap(Activity list, String tradeNo) {
        // The "订单：" label's grandparent is the clickable row.
        Ui.click((View) Ui.byText(Ui.root(list), "订单：" + tradeNo).getParent().getParent());
        OrderDetailsActivity details = (OrderDetailsActivity) Ui.next();
        // Waits for both the status label and the order number, so the details have loaded before
        // anyone reads them.
        Ui.waitFor("the details", () -> Ui.shows(Ui.root(details), "订单状态") && Ui.shows(Ui.root(details), tradeNo));
        Ui.later(500);
        return details;
    }

    @Test
    public void orderRowShowsThePaidOrderWithItsCardsAndTheUnpaidWithNone() {
        Ui.login("merchant", "merchant123");
        Ui.sales();
        OrderListActivity list = Ui.start(OrderListActivity.class);
        Ui.waitFor("the orders", () -> list.data.size() == 20);
        Ui.later(500);
        // Row 2 is a paid 季卡 order, as the expected texts below show.
        String paid = list.data.get(2).getTrade_no(), date = list.data.get(2).getCreate_at();
        OrderDetailsActivity details = tap(list, paid);
        // Every field is followed by a ">" text. The card info ends with each number and secret
        // pair and then a blank line.
        assertEquals("[订单详情, ￥50.00, 季卡, 订单号, " + paid + ", >, 下单时间, " + date + ", >, 联系方式, vip@example.com, >, "
                + "支付方式, 微信支付, >, 订单金额, 50.00￥, >, 商品总价, 50.00￥, >, 订单状态, 已支付, >, 创建时间, " + date
                + ", >, 发卡状态, 已发卡, >, 卡密信息, 卡号：J1\n卡密：S1\n\n卡号：J2\n卡密：S2\n\n]", Ui.texts(Ui.root(details)).toString());
        Ui.png(details, "order-details");
        List<String> sold = new ArrayList<>();
        // The order took exactly J1 and J2, so both are among the cards with status 2 and J3 is
        // not.
        for (JsonElement card : Ui.post("/api/card/lists", "status", "2").getAsJsonObject().getAsJsonArray("data")) {
            sold.add(card.getAsJsonObject().get("number").getAsString());
        }
        assertEquals(true, sold.contains("J1") && sold.contains("J2") && !sold.contains("J3"));

        // The newest order, row 0, is unpaid.
        String unpaid = list.data.get(0).getTrade_no();
        details = tap(list, unpaid);
        List<String> texts = Ui.texts(Ui.root(details));
        // The last ten texts end at 卡密信息, with no cards after it.
        assertEquals("[订单状态, 未支付, >, 创建时间, " + list.data.get(0).getCreate_at() + ", >, 发卡状态, 未发卡, >, 卡密信息]",
                texts.subList(texts.size() - 10, texts.size()).toString());
        Ui.png(details, "order-details-unpaid");
    }

    @Test
    public void incomeAnalysisRowOpensItsOrder() {
        Ui.login("merchant", "merchant123");
        Ui.sales();
        IncomeAnalysisActivity income = Ui.start(IncomeAnalysisActivity.class);
        Ui.waitFor("the paid orders", () -> Ui.shows(Ui.root(income), "订单："));
        Ui.later(500);
        // the second row is the newest paid 月卡, which took the last of its 20 cards
        String tradeNo = Ui.texts(Ui.root(income)).get(11).substring(3);
        OrderDetailsActivity details = tap(income, tradeNo);
        List<String> texts = Ui.texts(Ui.root(details));
        assertEquals("[￥10.00, 月卡, 订单号, " + tradeNo + "]", texts.subList(1, 5).toString());
        // That order delivered M20, the last of the 20 cards.
        assertEquals("[已发卡, >, 卡密信息, 卡号：M20\n卡密：S20\n\n]", texts.subList(texts.size() - 4, texts.size()).toString());
    }
}
