/*
 * Drives the add-goods screen as a merchant does and checks both its validation and what the
 * server stores. The seed merchant logs in, a category is made over the API, and the screen opens
 * from the goods list's add button. Each confirm tap expects the toast naming the first missing
 * field, so fields are filled in that order. The stored goods are read back through the API, then
 * the form is reused once per contact type, since it clears after each successful add.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;

import static org.junit.Assert.assertEquals;

/** Adding goods from the list's add button, field by field, with each contact type. */
public class AddGoodsTest extends AppTest {

    /** Types into the discount row's quantity (0) or price (1) field. */
    private static void discount(AddGoodsActivity add, int row, String num, String price) {
        // Rows are the discount layout's children in the order 添加批发价 added them, so row is a
        // zero-based index; an empty string leaves that field blank.
        LinearLayout rows = add.findViewById(R.id.discount_layout);
        ((EditText) rows.getChildAt(row).findViewById(R.id.discount_number)).setText(num);
        ((EditText) rows.getChildAt(row).findViewById(R.id.discount_price)).setText(price);
    }

    /**
     * Asserts on the latest toast shown, so each call expects the text its own tap raises.
     */
    private static void confirm(AddGoodsActivity add, String toast) {
        Ui.click(Ui.root(add), "确认添加");
        assertEquals(toast, Ui.toast());
    }

    @Test
    public void addChecksEachFieldThenStoresTheGoods() {
        Ui.login("merchant", "merchant123");
        Ui.post("/api/category/add", "name", "会员", "sort", "1");
        GoodsListActivity list = Ui.start(GoodsListActivity.class);
        Ui.click(Ui.root(list), "添加商品");
        AddGoodsActivity add = (AddGoodsActivity) Ui.next();
        // One category was added above, so a size of one means the screen's category request has
        // come back and the popup can offer 会员.
        Ui.waitFor("the categories", () -> add.list.size() == 1);
        confirm(add, "请选择分类");
        Ui.click(add.findViewById(R.id.shop_type));
        Ui.pick(add.listPopupWindow.getListView(), "会员");
        int[] fields = {R.id.shop_name, R.id.shop_sort, R.id.shop_price, R.id.shop_cost, R.id.shop_min_number, R.id.shop_lowest_limit};
        String[] hints = {"请输入商品名称", "请输入排序", "请输入商品价格", "请输入成本价格", "请输入最少购买数量", "请输入库存预警数量"};
        String[] values = {"月卡", "2", "30", "12.5", "1", "3"};
        // Each pass confirms with this field still empty and expects its hint, then fills it; the
        // arrays must follow the screen's checking order, or a toast names another field.
        for (int i = 0; i < fields.length; i++) {
            confirm(add, hints[i]);
            Ui.type(add, fields[i], values[i]);
        }
        confirm(add, "请输入商品说明");
        ((EditText) add.findViewById(R.id.shop_explain)).setText("三十天会员");
        confirm(add, "请输入使用说明");
        ((EditText) add.findViewById(R.id.shop_instructions)).setText("在设置中兑换");

        Ui.click(Ui.root(add), "开启");
        for (int i = 0; i < 3; i++) {
            // Three taps give discount rows 0 to 2, which the calls below fill.
            Ui.click(Ui.root(add), "添加批发价");
        }
        discount(add, 0, "10", "28");
        discount(add, 1, "", "25");
        discount(add, 2, "50", "20");
        for (String button : new String[]{"买家承担", "可使用", "选填"}) {
            Ui.click(Ui.root(add), button);
        }
        Ui.click(add.findViewById(R.id.shop_buy_password1));
        Ui.click(add.findViewById(R.id.shop_notice1));
        Ui.type(add, R.id.shop_password_et, "8888");
        Ui.click(add.findViewById(R.id.customer_type));
        Ui.pick(add.customerWindow.getListView(), "qq");
        // Lets animations and delayed posts run, so the PNG shows the settled form.
        Ui.later(300);
        Ui.png(add, "add-goods");
        Ui.click(Ui.root(add), "确认添加");
        Ui.waitFor("the goods to be added", () -> "添加成功".equals(Ui.toast()));
        // A cleared description shows the form resets after a successful add, which the loop below
        // relies on.
        assertEquals("", ((EditText) add.findViewById(R.id.shop_explain)).getText().toString());

        JsonArray rows = Ui.post("/api/goods/lists").getAsJsonObject().getAsJsonArray("data");
        JsonObject g = Ui.post("/api/goods/getInfo", "goods_id", rows.get(0).getAsJsonObject().get("goods_id").getAsString()).getAsJsonObject();
        assertEquals("会员", g.get("cate_name").getAsString());
        // Joining the stored fields checks every value in one assertion; 30 and 12.5 come back as
        // 30.00 and 12.50.
        assertEquals("月卡|2|30.00|12.50|1|1|3|1|1|2|1|8888|三十天会员|在设置中兑换|qq", String.join("|",
                g.get("name").getAsString(), g.get("sort").getAsString(), g.get("price").getAsString(), g.get("cost_price").getAsString(),
                g.get("sms_payer").getAsString(), g.get("limit_quantity").getAsString(), g.get("inventory_notify").getAsString(),
                g.get("coupon_type").getAsString(), g.get("sold_notify").getAsString(), g.get("take_card_type").getAsString(),
                g.get("visit_type").getAsString(), g.get("visit_password").getAsString(), g.get("content").getAsString(),
                g.get("remark").getAsString(), g.get("contact_limit").getAsString()));
        // a discount row with an empty field is left out, and the rows after it are kept
        assertEquals(1, g.get("wholesale_discount").getAsInt());
        // The kept rows' prices come back with two decimals: 28 becomes 28.00 and 20 becomes
        // 20.00.
        assertEquals("[{\"num\":\"10\",\"price\":\"28.00\"},{\"num\":\"50\",\"price\":\"20.00\"}]",
                g.get("wholesale_discount_list").toString());

        String[] types = {"默认", "邮箱", "手机", "任意字符"}, keys = {"default", "email", "mobile", "any"};
        for (int t = 0; t < types.length; t++) {
            // Appending t keeps each pass distinct: for t = 0 the name is 月卡0 and 12.5 becomes
            // 12.50, so the list can be queried by name.
            for (int i = 0; i < fields.length; i++) {
                Ui.type(add, fields[i], values[i] + t);
            }
            ((EditText) add.findViewById(R.id.shop_explain)).setText("说明");
            ((EditText) add.findViewById(R.id.shop_instructions)).setText("使用");
            Ui.click(add.findViewById(R.id.customer_type));
            Ui.pick(add.customerWindow.getListView(), types[t]);
            Ui.click(Ui.root(add), "确认添加");
            // shopName empties once the add succeeds and the form resets, so the goods exist
            // before they are listed.
            Ui.waitFor("the form to clear", add.shopName::isEmpty);
            // The label picked at each index, such as 邮箱, must be stored as the key at the same
            // index, such as email.
            assertEquals(keys[t], Ui.post("/api/goods/lists", "name", "月卡" + t).getAsJsonObject().getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("contact_limit").getAsString());
        }
    }
}
