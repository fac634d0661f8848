/*
 * Checks the coupon list, its delete dialog and the add screen against coupons made through the
 * server API. The list test makes 21 type-1 coupons in 点卡 and one type-100 coupon in 游戏, then
 * spends one on a purchase. It checks paging by 20, the filter's category and status spinners, and
 * that the server holds exactly one used coupon. The add test fills the form twice, once per radio
 * button, then reads the five coupons it made back from the server.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.mvp.model.menu.CouponsListBean;
import cc.zuy.faka_android.ui.dialog.ShopDelDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: the list with its filter and paging, deleting one, and the add screen. */
public class CouponsTest extends AppTest {

    /** Adds a category; its id. */
    private static String category(String name) {
        Ui.post("/api/category/add", "name", name, "sort", "1");
        JsonArray rows = Ui.post("/api/category/lists").getAsJsonObject().getAsJsonArray("data");
        // Returns the last row's id, so it relies on the new category being listed last.
        return rows.get(rows.size() - 1).getAsJsonObject().get("category_id").getAsString();
    }

    /** The server's coupons, newest first. */
    private static JsonArray coupons(String... filter) {
        // The filter is passed on as name and value pairs, such as "status", "2"; with none, every
        // coupon is listed.
        return Ui.post("/api/coupon/lists", filter).getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void listsCouponsByCategoryAndStatusPagedBy20() {
        Ui.login("merchant", "merchant123");
        String cards = category("点卡"), games = category("游戏");
        // As the list asserts show, a type 1 coupon reads as 5.00元 and a type 100 coupon as
        // 10.00%.
        Ui.post("/api/coupon/add", "category_id", cards, "type", "1", "amount", "5", "expire", "7", "count", "21", "remark", "满减");
        Ui.post("/api/coupon/add", "category_id", games, "type", "100", "amount", "10", "expire", "30", "count", "1", "remark", "九折");
        Ui.post("/api/goods/add", "cate_id", cards, "name", "月卡", "price", "20", "coupon_type", "1");
        String goods = Ui.post("/api/goods/lists").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("goods_id").getAsString();
        Ui.post("/api/card/add", "goods_id", goods, "content", "A1 S1", "split_type", "1");
        // Spends the coupon at index 3 of 点卡's newest-first list, so exactly one coupon becomes
        // used.
        String used = coupons("category_id", cards).get(3).getAsJsonObject().get("code").getAsString();
        Ui.post("/shop/buy", "goods_id", goods, "quantity", "1", "channel_id", "1", "contact", "buyer@example.com", "coupon_code", used);

        CouponsActivity list = Ui.start(CouponsActivity.class);
        // There are 22 coupons: the first page holds 20 and the second page the other 2.
        Ui.waitFor("the first page", () -> list.data.size() == 20);
        JsonObject newest = coupons().get(0).getAsJsonObject();
        Ui.later(500);
        Ui.png(list, "coupons");
        for (String text : new String[]{"优惠券码：" + newest.get("code").getAsString(), "优惠券面额：10.00%", "分类：游戏", "备注：九折",
                newest.get("create_at").getAsString(), newest.get("expire_at").getAsString(), "优惠券面额：5.00元", "分类：点卡"}) {
            assertTrue(text, Ui.shows(Ui.root(list), text));
        }
        ((RecyclerView) list.findViewById(R.id.oupons_recy)).scrollBy(0, 100000);
        Ui.waitFor("the second page", () -> list.data.size() == 22);

        Ui.click(list.findViewById(R.id.base_right));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The status filter is the spinner_date spinner: position 2 gives the used coupon and
        // position 1 the unused ones. Genre position 2 is 游戏.
        Spinner genre = popup.findViewById(R.id.spinner_genre), status = popup.findViewById(R.id.spinner_date);
        Ui.later(100);
        genre.setSelection(2);
        Ui.later(100);
        Ui.click(popup, "搜索");
        Ui.waitFor("the 游戏 coupon", () -> list.data.size() == 1 && list.data.get(0).getType() == 100);
        // Setting genre back to 0 drops the category filter, so status alone selects the one used
        // coupon.
        genre.setSelection(0);
        status.setSelection(2);
        Ui.later(100);
        Ui.click(popup, "搜索");
        Ui.waitFor("the used coupon", () -> list.data.size() == 1 && list.data.get(0).getCode().equals(used));
        status.setSelection(1);
        Ui.later(100);
        Ui.click(popup, "搜索");
        // 21 coupons are unused: a page of 20 with the 游戏 coupon first, and one more after paging.
        Ui.waitFor("the unused coupons", () -> list.data.size() == 20 && list.data.get(0).getType() == 100);
        // the list had reached its end, and this search pages again once a tap outside closes the popup
        list.popupWindow.dismiss();
        Ui.later(300);
        Ui.scrollOn(list.findViewById(R.id.oupons_recy));
        Ui.waitFor("the last unused coupon", () -> list.data.size() == 21);
        for (CouponsListBean.DataBean c : list.data) {
            assertNotEquals(used, c.getCode());
        }
        Ui.later(500);
        Ui.png(list, "coupons-unused");
        // The server agrees that status 2 holds exactly the spent code.
        assertEquals(1, coupons("status", "2").size());
        assertEquals(used, coupons("status", "2").get(0).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void deletesACouponOnlyWhenConfirmed() {
        Ui.login("merchant", "merchant123");
        Ui.post("/api/coupon/add", "category_id", category("点卡"), "type", "1", "amount", "5", "expire", "7", "count", "2", "remark", "");
        CouponsActivity list = Ui.start(CouponsActivity.class);
        Ui.waitFor("the coupons", () -> list.data.size() == 2);
        String code = list.data.get(0).getCode();
        View rows = list.findViewById(R.id.oupons_recy);
        Ui.click(rows, "删除");
        View dialog = Ui.dialog(ShopDelDialog.class).getWindow().getDecorView();
        assertTrue(Ui.shows(dialog, "确定要删除优惠券码为【" + code + "】的优惠券吗？"));
        Ui.png(list, "coupon-delete");
        // 取消 must leave both coupons on the server.
        Ui.click(dialog, "取消");
        Ui.settle();
        assertEquals(2, coupons().size());

        Ui.click(rows, "删除");
        Ui.click(Ui.dialog(ShopDelDialog.class).getWindow().getDecorView(), "确定");
        Ui.waitFor("the list without it", () -> list.data.size() == 1);
        assertEquals(1, coupons().size());
        assertNotEquals(code, coupons().get(0).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void addsCouponsOfBothTypesFromTheList() {
        Ui.login("merchant", "merchant123");
        category("点卡");
        String games = category("游戏");
        CouponsActivity list = Ui.start(CouponsActivity.class);
        Ui.click(list.findViewById(R.id.btn_add_coupons));
        CouponsAddActivity add = (CouponsAddActivity) Ui.next();
        // Round 0 uses coupons_radio2 with 15, 30 days, 2 coupons; round 1 uses coupons_radio1
        // with 5, 7 days, 3 coupons. The server later shows them as type 100 and type 1.
        int[] radios = {R.id.coupons_radio2, R.id.coupons_radio1};
        String[][] forms = {{"15", "30", "2", "八五折"}, {"5", "7", "3", "立减"}};
        for (int f = 0; f < 2; f++) {
            String[] form = forms[f];
            Ui.click(add.findViewById(R.id.shop_type));
            ListView genres = add.listPopupWindow.getListView();
            Ui.waitFor("the categories", () -> genres.getChildCount() == 2);
            // Once both categories are listed, picks the second entry, 游戏, through
            // performItemClick.
            genres.performItemClick(genres.getChildAt(1), 1, 1);
            assertEquals("游戏", add.shopType.getText().toString());
            Ui.click(add.findViewById(radios[f]));
            add.amountEt.setText(form[0]);
            add.validityDay.setText(form[1]);
            add.couponsNumber.setText(form[2]);
            add.couponsRemarks.setText(form[3]);
            if (f == 0) {
                Ui.settle();
                Ui.png(add, "coupon-add");
            }
            Ui.click(Ui.root(add), "确认添加");
            Ui.waitFor("the cleared form", () -> add.amountEt.length() == 0);
            assertEquals("添加成功！", Ui.toast());
            // Every field is cleared after an add, the category label included, so each round must
            // pick the category again.
            assertEquals("", "" + add.validityDay.getText() + add.couponsNumber.getText() + add.couponsRemarks.getText() + add.shopType.getText());
        }
        Ui.settle();
        Ui.png(add, "coupon-added");
        JsonArray made = coupons("category_id", games);
        assertEquals(5, made.size());
        for (int i = 0; i < 5; i++) {
            JsonObject c = made.get(i).getAsJsonObject();
            // Newest first: i from 0 to 2 are the three type-1 coupons of round 1, and i 3 and 4
            // are the two of round 0. Each expire_at starts with today plus 7 or 30 days.
            assertEquals(i < 3 ? 1 : 100, c.get("type").getAsInt());
            assertEquals(i < 3 ? "5.00" : "15.00", c.get("amount").getAsString());
            assertEquals(i < 3 ? "立减" : "八五折", c.get("remark").getAsString());
            assertTrue(c.get("expire_at").getAsString().startsWith(LocalDate.now().plusDays(i < 3 ? 7 : 30).toString()));
        }
    }

    @Test
    public void searchIconDoesNothingWithoutTheCategories() {
        // A null result from the shared helper is this screen's pass condition.
        assertNull(Ui.searchWithoutCategories(CouponsActivity.class));
    }
}
