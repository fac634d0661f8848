/*
 * Checks the income screen on the orders from Ui.sales. First come the paid orders with their
 * totals, 20 rows and then 21 after load-more. Three search-popup rounds follow: yesterday with
 * every status, then the 会员 category with a goods-name keyword, then 重置 back to every order, paged
 * to 24. The helpers read the three total labels and the activity's data list, which each search
 * replaces and each load-more extends. Every popup round starts with a tap on baseRight and ends
 * with 搜索.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.time.LocalDate;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Income analysis: totals and orders, first of the paid orders, then as the search popup filters them. */
public class IncomeAnalysisTest extends AppTest {

    /** Income, profit and cards sold, as shown. */
    private static String totals(IncomeAnalysisActivity income) {
        // Joins the three labels with single spaces, so one string such as "250.00 100.00 22"
        // checks income, profit and cards sold together.
        return income.orderIncome.getText() + " " + income.orderProfit.getText() + " " + income.orderSellOut.getText();
    }

    private static void search(IncomeAnalysisActivity income, String totals, int rows) {
        Ui.click(Ui.popup(income), "搜索");
        // Waits until both the totals and the row count match, and uses the expected totals as the
        // wait's label so a timeout shows what was awaited.
        Ui.waitFor(totals, () -> totals(income).equals(totals) && income.data.size() == rows);
        Ui.later(500);
    }

    /** Scrolls to the end, where load-more brings the next page, and waits for it. */
    private static void loadMore(IncomeAnalysisActivity income, int rows) {
        RecyclerView list = income.findViewById(R.id.analysis_recy);
        // 100000 px overshoots any list height, so the scroll reaches the end and triggers
        // load-more.
        list.scrollBy(0, 100000);
        Ui.waitFor(rows + " rows", () -> income.data.size() == rows);
        Ui.later(100);
        // A second scroll after the new page arrives brings the 没有更多了 footer into view.
        list.scrollBy(0, 100000);
        assertTrue(Ui.shows(Ui.root(income), "没有更多了"));
    }

    @Test
    public void paidTotalsThenFilteredByDaysStatusCategoryAndKeywordThenReset() {
        Ui.login("merchant", "merchant123");
        Ui.sales();
        IncomeAnalysisActivity income = Ui.start(IncomeAnalysisActivity.class);
        // popupWindow must exist before the later taps on baseRight. With no categories the search
        // popup never appears, as the last test shows.
        Ui.waitFor("the paid orders", () -> income.data.size() == 20 && income.popupWindow != null);
        Ui.later(500);
        // 22 cards sold over 21 paid orders means at least one order delivered more than one card.
        assertEquals("250.00 100.00 22", totals(income));
        assertFalse(Ui.shows(Ui.root(income), "未支付") || Ui.shows(Ui.root(income), "已关闭"));
        Ui.png(income, "income-analysis");
        // 21 paid orders: 20 on the first page and one on the second.
        loadMore(income, 21);

        // yesterday, every status: two paid 月卡 and an unpaid 季卡
        Ui.click(income.baseRight);
        View popup = Ui.popup(income);
        Ui.choose(income, popup.findViewById(R.id.spinner_status), "所有");
        Ui.click(popup.findViewById(R.id.spinner_date));
        Ui.calendar(income, LocalDate.now().minusDays(1));
        Ui.click(Ui.popup(income), "确定");
        Ui.png(income, Ui.popup(income), "income-search");
        // Three rows but two cards sold: the unpaid 季卡 is listed, yet it adds no card to the
        // count.
        search(income, "45.00 18.00 2", 3);
        assertTrue(Ui.shows(Ui.root(income), "未支付") && Ui.shows(Ui.root(income), "已支付"));

        // and of those, 会员 goods whose name holds 季
        Ui.click(income.baseRight);
        popup = Ui.popup(income);
        Ui.choose(income, popup.findViewById(R.id.spinner_type_name), "会员");
        Ui.choose(income, popup.findViewById(R.id.spinner_search_way), "商品名");
        ((KeyEditText) popup.findViewById(R.id.et_search_keyword)).setText("季");
        // A single row and zero cards sold: only the unpaid 季卡 matches both the category and the
        // keyword.
        search(income, "25.00 10.00 0", 1);
        Ui.png(income, "income-analysis-search");

        // 重置 clears all but the status (所有): every order, paged again
        Ui.click(income.baseRight);
        popup = Ui.popup(income);
        Ui.click(popup, "重置");
        // 重置 empties the date field.
        assertEquals("", ((TextView) popup.findViewById(R.id.spinner_date)).getText().toString());
        // With the status still 所有, every order is back, so the first page holds 20 of them.
        search(income, "310.00 124.00 22", 20);
        loadMore(income, 24);
        // The 24th row is the oldest order, from yesterday at 10:00, which shows that the list is
        // newest first.
        assertEquals(LocalDate.now().minusDays(1) + " 10:00:00", income.data.get(23).getCreate_at());
    }

    @Test
    public void searchIconDoesNothingWithoutTheCategories() {
        // Without categories the search icon opens nothing, so the helper returns null.
        assertNull(Ui.searchWithoutCategories(IncomeAnalysisActivity.class));
    }
}
