/*
 * Tests the order list on the 24 orders from Ui.sales. The drawer route shows every status, paged
 * as 20 plus 4, newest first. The search popup filters by yesterday and 已支付, then after 重置 by
 * category, search field and keyword. A row's copy button puts its order number on the clipboard.
 * open() logs in, seeds the orders and waits for both the first page and the popup.
 */
package cc.zuy.faka_android.ui.activity.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.time.LocalDate;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.mvp.model.order.OrderListBean;
import cc.zuy.faka_android.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order list, its search popup and copying an order number, on Ui.sales' 24 orders. */
public class OrderListTest extends AppTest {

    private static OrderListActivity open() {
        Ui.login("merchant", "merchant123");
        Ui.sales();
        OrderListActivity list = Ui.start(OrderListActivity.class);
        // The popup must exist before tests tap baseRight to search.
        Ui.waitFor("the first page and the categories", () -> list.data.size() == 20 && list.popupWindow != null);
        return list;
    }

    /** 搜索 in the popup, then waits for the list to hold this many rows. */
    private static void search(OrderListActivity list, int rows) {
        Ui.click(Ui.popup(list), "搜索");
        // Each search replaces data, so its size shows that the new results have arrived.
        Ui.waitFor(rows + " rows", () -> list.data.size() == rows);
        Ui.later(500);
    }

    @Test
    public void drawerOpensTheOrdersOfEveryStatePagedBy20() {
        MainActivity main = Ui.home();
        Ui.sales();
        Ui.click(Ui.drawer(main), "订单");
        OrderListActivity list = (OrderListActivity) Ui.next();
        Ui.waitFor("the first page", () -> list.data.size() == 20);
        Ui.later(500);
        OrderListBean.DataBean newest = list.data.get(0);
        // The five texts after the first are the newest row's: number, copy button, price, time
        // and status.
        assertEquals("[订单：" + newest.getTrade_no() + ", 复制, ￥25.00, " + newest.getCreate_at() + ", 未支付]",
                Ui.texts(Ui.root(list)).subList(1, 6).toString());
        // Closed and paid orders are listed alongside unpaid ones, so no status filter applies.
        assertTrue(Ui.shows(Ui.root(list), "已关闭") && Ui.shows(Ui.root(list), "已支付"));
        Ui.png(list, "order-list");

        RecyclerView rows = list.findViewById(R.id.order_recy);
        rows.scrollBy(0, 100000);
        // The second page holds the last 4 of the 24 orders.
        Ui.waitFor("the second page", () -> list.data.size() == 24);
        Ui.later(500);
        rows.scrollBy(0, 100000);
        assertTrue(Ui.shows(Ui.root(list), "没有更多了"));
        // The last row is the oldest, yesterday at 10:00.
        assertEquals(LocalDate.now().minusDays(1) + " 10:00:00", list.data.get(23).getCreate_at());
        // The server's total agrees with the 24 rows.
        assertEquals(24, Ui.post("/api/order/lists").getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void searchFiltersByDaysStatusCategoryAndSearchWay() {
        OrderListActivity list = open();
        Ui.click(list.baseRight);
        View popup = Ui.popup(list);
        Ui.click(popup.findViewById(R.id.spinner_date));
        Ui.calendar(list, LocalDate.now().minusDays(1));
        Ui.png(list, Ui.popup(list), "calendar");
        Ui.click(Ui.popup(list), "确定");
        Ui.choose(list, popup.findViewById(R.id.spinner_status), "已支付");
        Ui.png(list, Ui.popup(list), "order-search");
        // Yesterday and 已支付 leave 2 orders.
        search(list, 2);
        for (OrderListBean.DataBean order : list.data) {
            // LocalDate.toString gives yyyy-MM-dd, the prefix of create_at. Status 1 is the paid
            // state.
            assertTrue(order.getStatus() == 1 && order.getCreate_at().startsWith(LocalDate.now().minusDays(1).toString()));
        }
        assertFalse(Ui.shows(Ui.root(list), "未支付"));
        Ui.png(list, "order-search-result");

        // 重置 clears the days and the keyword; the status stays 已支付
        Ui.click(list.baseRight);
        popup = Ui.popup(list);
        Ui.click(popup, "重置");
        // 重置 empties the date field, while the status spinner keeps 已支付.
        assertEquals("", ((TextView) popup.findViewById(R.id.spinner_date)).getText().toString());
        Ui.choose(list, popup.findViewById(R.id.spinner_type_name), "会员");
        Ui.choose(list, popup.findViewById(R.id.spinner_search_way), "联系方式");
        ((KeyEditText) popup.findViewById(R.id.et_search_keyword)).setText("vip");
        // Paid 会员 orders whose contact holds "vip" come down to the one ￥50.00 order.
        search(list, 1);
        assertEquals("[订单：" + list.data.get(0).getTrade_no() + ", 复制, ￥50.00, " + list.data.get(0).getCreate_at() + ", 已支付]",
                Ui.texts(Ui.root(list)).subList(1, 6).toString());
    }

    @Test
    public void copyPutsTheRowsOrderNumberOnTheClipboard() {
        OrderListActivity list = open();
        String tradeNo = list.data.get(1).getTrade_no();
        // Here the label's parent, not its grandparent, holds the copy button.
        View row = (View) Ui.byText(Ui.root(list), "订单：" + tradeNo).getParent();
        Ui.click(row.findViewById(R.id.copy_order_no));
        assertEquals("复制成功", Ui.toast());
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item is exactly the order number, without the "订单：" prefix.
        assertEquals(tradeNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
