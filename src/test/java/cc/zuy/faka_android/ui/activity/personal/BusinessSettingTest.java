/*
 * Checks that the shop settings screen shows what the server holds and writes edited fields back
 * to it. open starts the screen and waits until the theme spinner shows the expected theme label,
 * which marks the shop data as applied; shop reads the saved values from /api/user/getShopInfo.
 * The first test seeds the shop and a bank-card payout account through the API before opening the
 * screen, so each value shown comes from those posts, then edits every field and compares the
 * saved record.
 */
package cc.zuy.faka_android.ui.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Shop settings: the form, the account and payout details, and saving every field. */
public class BusinessSettingTest extends AppTest {

    private static BusinessSettingActivity open(String theme) {
        BusinessSettingActivity settings = Ui.start(BusinessSettingActivity.class);
        Spinner spinner = settings.findViewById(R.id.style_spinner);
        // getSelectedItem is null until the spinner has items and a selection, hence the null
        // check before comparing.
        Ui.waitFor("the theme " + theme, () -> spinner.getSelectedItem() != null && theme.equals(spinner.getSelectedItem().toString()));
        return settings;
    }

    private static JsonObject shop() {
        return Ui.post("/api/user/getShopInfo").getAsJsonObject();
    }

    @Test
    public void showsTheShopAndItsPayoutAccountAndSavesEveryField() {
        Ui.login("merchant", "merchant123");
        // pay_theme dark must appear as the 暗色主题 label and stock_display 2 as radio_inventory2
        // checked.
        Ui.post("/api/user/setShopInfo", "qq", "123456", "website", "https://a.example.com", "subdomain", "demo",
                "shop_name", "演示小店", "shop_notice", "欢迎光临", "pay_theme", "dark", "stock_display", "2");
        Ui.post("/api/user/setCollect", "type", "3", "bank_card", "6222020200112233445", "bank_name", "招商银行",
                "bank_branch", "深圳分行", "realname", "李四", "idcard_number", "11010119900101123X");
        BusinessSettingActivity settings = open("暗色主题");
        View screen = Ui.root(settings);
        // The card number is waited for on its own, as the theme wait does not cover the payout
        // details.
        Ui.waitFor("the payout account", () -> Ui.shows(screen, "6222020200112233445"));
        assertTrue(Ui.texts(screen).containsAll(Arrays.asList("123456", "https://a.example.com", "demo", "演示小店", "欢迎光临",
                shop().get("user_id").getAsString(), "merchant", "merchant@example.com", "13800000001",
                "银行卡", "李四", "11010119900101123X")));
        assertEquals(R.id.radio_inventory2, ((RadioGroup) settings.findViewById(R.id.radio_inventory)).getCheckedRadioButtonId());
        // With an account saved the add-payout button is not shown.
        assertNull(Ui.byText(screen, "添加收款信息"));
        Ui.later(500);
        Ui.png(settings, "business-setting");
        ((ScrollView) settings.findViewById(R.id.btn_save).getParent().getParent()).scrollTo(0, 10000);
        Ui.png(settings, "business-setting-account");

        Ui.type(settings, R.id.shop_qq, "654321");
        Ui.type(settings, R.id.shop_web, "https://b.example.com");
        Ui.type(settings, R.id.shop_url, "demo2");
        Ui.type(settings, R.id.shop_name, "新店");
        ((EditText) settings.findViewById(R.id.shop_notice)).setText("新公告");
        // Clicking 显示 switches stock display, which the check below expects saved as 1.
        Ui.click(screen, "显示");
        ((Spinner) settings.findViewById(R.id.style_spinner)).setSelection(1);
        Ui.click(screen, "保存");
        Ui.waitFor("the save", () -> "保存成功！".equals(Ui.toast()));
        JsonObject shop = shop();
        for (String[] field : new String[][]{{"qq", "654321"}, {"website", "https://b.example.com"}, {"subdomain", "demo2"},
                {"shop_name", "新店"}, {"shop_notice", "新公告"}, {"pay_theme", "simple"}, {"stock_display", "1"}}) {
            // The field name is the assertion message, so a failure names the field that did not
            // save.
            assertEquals(field[0], field[1], shop.get(field[0]).getAsString());
        }
    }

    @Test
    public void anUntouchedFormSavesTheShopsStockDisplay() {
        Ui.login("merchant", "merchant123");
        BusinessSettingActivity settings = open("默认主题");
        View screen = Ui.root(settings);
        Ui.waitFor("the form", () -> Ui.shows(screen, "13800000001"));
        // With no stored choice the first radio is checked, and saving the untouched form stores
        // stock_display 1.
        assertEquals(R.id.radio_inventory1, ((RadioGroup) settings.findViewById(R.id.radio_inventory)).getCheckedRadioButtonId());
        Ui.click(screen, "保存");
        Ui.waitFor("the save", () -> "保存成功！".equals(Ui.toast()));
        assertEquals(1, shop().get("stock_display").getAsInt());
    }
}
