/*
 * Covers withdrawals: the apply screen's cash info, its amount checks and submit, and the redirect
 * to shop settings when cash info is refused. It also covers the paged withdrawal records with
 * their review states. earn sets a payout account and a 3 x 100.00 purchase so both screens have a
 * balance to use. shop reads the merchant's money fields back to check what each submit did.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.view.View;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.Test;

import java.util.Arrays;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.server.PlatformServer;
import cc.zuy.faka_android.ui.activity.personal.BusinessSettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Applying for a withdrawal and the withdrawal records; the balance comes from a buyer's orders. */
public class ApplyMoneyTest extends AppTest {

    /** Signs in with a payout account; a buyer pays 3 x 100.00 by Alipay (rate 2%): balance 294.00. */
    private static void earn() {
        Ui.login("merchant", "merchant123");
        // Setting the payout account comes first; without it the apply screen must close and open
        // the shop settings, as the second test expects.
        Ui.post("/api/user/setCollect", "type", "1", "account", "pay@example.com", "realname", "张三",
                "idcard_number", "110101199001011234");
        Ui.post("/shop/buy", "goods_id", Ui.goods("100.00", 3), "quantity", "3", "channel_id", "1", "contact", "b@example.com");
    }

    private static String shop(String key) {
        return Ui.post("/api/user/getShopInfo").getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void appliesForAWithdrawal() {
        earn();
        ApplyMoneyActivity apply = Ui.start(ApplyMoneyActivity.class);
        View screen = Ui.root(apply);
        Ui.waitFor("the cash info", () -> Ui.shows(screen, "可提现余额:294.00元"));
        assertTrue(Ui.texts(screen).containsAll(Arrays.asList("申请提现", "30次", "2%", "注：最低提现金额10.00元")));
        Ui.click(screen, "全部提现");
        EditText amount = apply.findViewById(R.id.et_cash);
        // 全部提现 must fill in the whole balance, 294.00.
        assertEquals("294.00", amount.getText().toString());
        Ui.later(500);
        Ui.png(apply, "apply-money");

        // 9.99 falls under the 10.00 minimum, and 294.01 exceeds the 294.00 balance by 0.01. Each
        // must be refused with its own toast.
        for (String[] refused : new String[][]{{"9.99", "最低提现金额10.00元"}, {"294.01", "可提现余额不足"}}) {
            amount.setText(refused[0]);
            Ui.click(screen, "提交");
            Ui.waitFor(refused[1], () -> refused[1].equals(Ui.toast()));
        }
        amount.setText("100");
        Ui.click(screen, "提交");
        Ui.waitFor("the submit", () -> "提交成功！请等待审核".equals(Ui.toast()));
        // A submit of 100 must clear the field and move 100.00 from money into freeze_money:
        // 294.00 becomes 194.00.
        assertEquals("", amount.getText().toString());
        assertEquals("194.00", shop("money"));
        assertEquals("100.00", shop("freeze_money"));
    }

    @Test
    public void refusedCashInfoOpensShopSettingsInstead() {
        Ui.login("merchant", "merchant123");
        Ui.started();
        ApplyMoneyActivity apply = Ui.start(ApplyMoneyActivity.class);
        Ui.waitFor("the screen to close", apply::isFinishing);
        assertEquals("请先设置收款信息", Ui.toast());
        assertEquals(Arrays.asList(BusinessSettingActivity.class.getName()), Ui.started());
    }

    @Test
    public void listsRecordsWithTheirReviewPagedBy20() {
        earn();
        for (int i = 0; i < 20; i++) {
            // Twenty applications of 10 fill exactly the first page of 20.
            Ui.post("/api/cash/apply", "money", "10");
        }
        ApplyMoneyListActivity list = Ui.start(ApplyMoneyListActivity.class);
        LRecyclerView rows = list.findViewById(R.id.apply_recy);
        Ui.waitFor("the first page", () -> list.data.size() == 20);
        // Each record starts with these eight texts. A request of 10.00 at the 2% rate gives a
        // 0.20 fee and 9.80 received.
        assertEquals(Arrays.asList("商户ID：" + shop("user_id"), "审核中", "10.00", "提现金额", "9.80", "实际到账", "0.20", "手续费"),
                Ui.texts(rows).subList(0, 8));
        assertTrue(Ui.texts(rows).contains("结算完成时间：审核中"));

        PlatformServer.reviewPendingCash(true);
        // Two more records bring the total to 22. After the refresh, one must show 审核通过 and one
        // 审核不通过.
        Ui.post("/api/cash/apply", "money", "10");
        PlatformServer.reviewPendingCash(false);
        Ui.post("/api/cash/apply", "money", "10");
        Ui.pull(rows);
        Ui.waitFor("the reviewed records", () -> Ui.shows(rows, "审核不通过"));
        Ui.later(500);
        Ui.png(list, "apply-money-list");
        // The settle-time text sits eight texts after a record's status. For the approved record
        // it must be a date and time instead of 审核中.
        String approved = Ui.texts(rows).get(Ui.texts(rows).indexOf("审核通过") + 8);
        assertTrue(approved, approved.matches("结算完成时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(Ui.texts(rows).indexOf("审核中") < Ui.texts(rows).indexOf("审核不通过"));

        rows.scrollBy(0, 100000);
        // The 22 records are 20 on the first page and 2 on the second.
        Ui.waitFor("the second page", () -> list.data.size() == 22);
        assertEquals(1, list.data.get(21).getStatus());
        // The expected 84.00 equals 294.00 less 21 of the 22 applications of 10.00.
        assertEquals("84.00", shop("money"));
        Ui.click(list.findViewById(R.id.btn_apply));
        assertEquals(Arrays.asList(ApplyMoneyActivity.class.getName()), Ui.started());
    }
}
