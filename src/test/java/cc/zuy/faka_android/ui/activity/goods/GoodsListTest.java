/*
 * Exercises the goods list screen with a merchant login. Each test posts categories, goods and
 * cards, then opens GoodsListActivity for one category id, or 0 for all goods. It checks the rows,
 * the search popup, the on-sale switch, delete and the 操作 menu against the goods lists read back
 * afterwards. The helpers layer: category and goods build data, and shop combines them with open
 * and waits for one row per name. row finds a row's item view by any text it shows, and menu taps
 * an entry under the row's 操作 through row. names flattens the loaded data into a comma-ended
 * string that several waits and regex checks compare against.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.mvp.model.goods.GoodsListBean;
import cc.zuy.faka_android.ui.activity.menu.CardListActivity;
import cc.zuy.faka_android.ui.dialog.ListDialog;
import cc.zuy.faka_android.ui.dialog.MsgDialog;
import cc.zuy.faka_android.ui.dialog.ShopDelDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods list, its search, on-sale switch, delete and row menu. */
public class GoodsListTest extends AppTest {

    /** Makes a category on the server; its id. */
    private static int category(String name) {
        // Every category here is posted with sort 1.
        Ui.post("/api/category/add", "name", name, "sort", "1");
        // The list is filtered by name and its first row taken, so names must be unique within a
        // test for the right id to come back.
        return Ui.post("/api/category/lists", "name", name).getAsJsonObject().getAsJsonArray("data")
                .get(0).getAsJsonObject().get("category_id").getAsInt();
    }

    private static void goods(int category, String name, String sort, String... more) {
        // Every goods costs 9.90. The pairs in more follow these, as the edit test does with
        // cost_price and the wholesale fields, so more must hold an even number of strings.
        String[] form = {"cate_id", "" + category, "name", name, "sort", sort, "price", "9.90"};
        Ui.post("/api/goods/add", java.util.stream.Stream.concat(Arrays.stream(form), Arrays.stream(more)).toArray(String[]::new));
    }

    /** The goods as the server holds it (the list's row, with stock and sold). */
    private static JsonObject server(String name) {
        // Filters by name and takes the first row. The tests read stock, status, trash, short_link
        // and goods_id from it.
        return Ui.post("/api/goods/lists", "name", name).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static GoodsListActivity open(int category) {
        // Category 0 opens the list of all goods, and any other id opens the list of that category
        // alone.
        return Ui.start(GoodsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("category_id", category));
    }

    /** Logs in, makes these goods in one category and opens the list of all goods. */
    private static GoodsListActivity shop(String... names) {
        Ui.login("merchant", "merchant123");
        int category = category("点卡");
        for (String name : names) {
            // All goods made by shop share sort 1 and the one category 点卡.
            goods(category, name, "1");
        }
        GoodsListActivity list = open(0);
        // Waiting for exactly one row per name assumes they all fit on the first page of 20.
        Ui.waitFor("the goods", () -> list.data.size() == names.length);
        Ui.later(300);
        return list;
    }

    /** The row (a child of the list) that shows this text. */
    private static View row(GoodsListActivity list, String text) {
        // The text is looked up inside the RecyclerView. A missing text fails with the list's
        // texts in the message.
        View recy = list.findViewById(R.id.shop_list_recy), v = Ui.byText(recy, text);
        assertNotNull(text + " in " + Ui.texts(recy), v);
        // Climbs from the matched text view to the RecyclerView's direct child, the row's item
        // view, whose texts and buttons the tests then use.
        while (v.getParent() != recy) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the row's 操作 and this entry of its menu. */
    private static void menu(GoodsListActivity list, String name, String entry) {
        // Both steps go by visible text: first 操作 inside the row, then the entry inside the
        // ListDialog's list.
        Ui.click(row(list, name), "操作");
        Ui.pick((ListView) Ui.dialog(ListDialog.class).findViewById(R.id.dialog_list), entry);
    }

    private static String names(GoodsListActivity list) {
        // Each name is followed by a comma, so two rows read "周卡,月卡,". A regex such as
        // (游戏点卡\d\d,)+ must then match the whole string.
        StringBuilder out = new StringBuilder();
        for (GoodsListBean.DataBean row : list.data) {
            out.append(row.getName()).append(',');
        }
        return out.toString();
    }

    @Test
    public void listsPagesRefreshesAndOpensCards() {
        Ui.login("merchant", "merchant123");
        // Twenty-one goods, 游戏点卡10 to 游戏点卡30 in 点卡, plus 月卡 in 会员 make 22 goods: a first page of
        // 20 and a second of 2.
        int cards = category("点卡"), vip = category("会员");
        for (int i = 10; i < 31; i++) {
            goods(cards, "游戏点卡" + i, "5");
        }
        goods(vip, "月卡", "5");
        String first = server("游戏点卡10").get("goods_id").getAsString();
        // Three cards, one of them bought, give the row 库存：2 and 已售：1.
        Ui.post("/api/card/add", "goods_id", first, "split_type", "1", "content", "a 1\nb 2\nc 3");
        Ui.post("/shop/buy", "goods_id", first, "quantity", "1", "channel_id", "1", "contact", "buyer@example.com");

        GoodsListActivity list = open(0);
        RecyclerView recy = list.findViewById(R.id.shop_list_recy);
        Ui.waitFor("the first page", () -> list.data.size() == 20);
        Ui.later(500);
        Ui.png(list, "goods-list");
        // The row's texts in order are name, currency sign, price, stock, sold, the 上架 switch, and
        // the 操作 and 删除 buttons.
        assertEquals(Arrays.asList("游戏点卡10", "￥", "9.90", "库存：2", "已售：1", "上架", "操作", "删除"),
                Ui.texts(row(list, "游戏点卡10")));
        recy.scrollBy(0, 100000);
        Ui.waitFor("the second page", () -> list.data.size() == 22);
        Ui.later(100);
        recy.scrollBy(0, 100000);
        assertTrue(Ui.shows(recy, "没有更多了"));

        // 周卡 is added with sort 0 after the list has loaded, so it is not on screen until a
        // refresh.
        goods(vip, "周卡", "0");
        recy.scrollBy(0, -100000);
        Ui.pull(recy);
        // The refresh must reload only the first page: 周卡 leads with sort 0, and the count drops
        // back from 22 to 20.
        Ui.waitFor("the refreshed first page", () -> "周卡".equals(list.data.get(0).getName()));
        assertEquals(20, list.data.size());
        Ui.later(300);
        // Tapping the row itself, not a button, must start CardListActivity with the goods id as a
        // string extra.
        Ui.click(row(list, "周卡"));
        Intent cardsOf = shadowOf(list).getNextStartedActivity();
        assertEquals(CardListActivity.class.getName(), cardsOf.getComponent().getClassName());
        assertEquals("" + list.data.get(0).getGoods_id(), cardsOf.getStringExtra("goods_id"));

        GoodsListActivity one = open(vip);
        // The 会员 list holds only 周卡 and 月卡, with sort 0 before sort 5.
        Ui.waitFor("the category's goods", () -> "周卡,月卡,".equals(names(one)));
    }

    /** Opens the search popup from the title bar, picks the category (null: leaves it) and types. */
    private static View search(GoodsListActivity list, String category, String keyword) {
        // The test waits for the popup to be built before tapping the title bar's right icon. The
        // popup holds the category spinner and the keyword field.
        Ui.waitFor("the categories", () -> list.popupWindow != null);
        Ui.click(list.findViewById(R.id.base_right));
        View popup = list.popupWindow.getContentView();
        if (category != null) {
            android.widget.Spinner spinner = popup.findViewById(R.id.genre_name);
            // Selects the spinner item whose text equals the category name. With no match, the
            // selection is left as it was.
            for (int i = 0; i < spinner.getCount(); i++) {
                if (category.equals(spinner.getItemAtPosition(i).toString())) spinner.setSelection(i);
            }
            Ui.later(100);
        }
        ((KeyEditText) popup.findViewById(R.id.searh_name)).setText(keyword);
        return popup;
    }

    @Test
    public void searchKeepsCategoryAndKeywordWhilePaging() {
        Ui.login("merchant", "merchant123");
        // 月卡 with sort 1 and 会员点卡 with sort 9 in 会员, plus 21 游戏点卡 in 点卡, make 23 goods. 会员点卡
        // matches the keyword but not the category, so the search must leave it out.
        int cards = category("点卡"), vip = category("会员");
        goods(vip, "月卡", "1");
        for (int i = 10; i < 31; i++) {
            goods(cards, "游戏点卡" + i, "5");
        }
        goods(vip, "会员点卡", "9");
        GoodsListActivity list = open(0);
        Ui.waitFor("the list", () -> list.data.size() == 20);
        RecyclerView recy = list.findViewById(R.id.shop_list_recy);
        Ui.later(300);
        recy.scrollBy(0, 100000);
        // Reaching 23 rows means the list hit its last page before the search.
        Ui.waitFor("the end of the list", () -> list.data.size() == 23);
        // a search after the end was reached pages again
        Ui.click(search(list, "点卡", "点卡"), "搜索");
        assertFalse(list.popupWindow.isShowing());
        // Matching both category 点卡 and keyword 点卡 gives the 21 游戏点卡 goods, with 游戏点卡10 first.
        Ui.waitFor("the matches", () -> "游戏点卡10".equals(list.data.get(0).getName()));
        Ui.later(300);
        Ui.scrollOn(recy);
        Ui.waitFor("the second page", () -> list.data.size() > 20);
        Ui.settle();
        // The 21 matches are 20 on the first page and one on the second. This shows the search
        // terms are kept when paging after an earlier end of list.
        assertEquals(21, list.data.size());
        assertTrue(names(list), names(list).matches("(游戏点卡\\d\\d,)+"));
        recy.scrollBy(0, -100000);
        // The pull refresh must keep the search too: 20 rows, still only 游戏点卡.
        Ui.pull(recy);
        Ui.waitFor("the refresh", () -> list.data.size() == 20);
        assertTrue(names(list), names(list).matches("(游戏点卡\\d\\d,)+"));
        Ui.png(list, "searched");

        // in one category's list the category row is hidden and the search stays in that category
        GoodsListActivity one = open(vip);
        Ui.waitFor("the category's goods", () -> one.data.size() == 2);
        View popup = search(one, null, "点卡");
        // In a single-category list the popup hides the 商品分类 row and the search stays in 会员, so 点卡
        // matches only 会员点卡.
        assertFalse(Ui.shows(popup, "商品分类"));
        Ui.click(popup, "搜索");
        Ui.waitFor("the match", () -> "会员点卡,".equals(names(one)));
        // The keyword is typed into the same popup view as before, and 重置 must clear it.
        search(one, null, "卡");
        Ui.click(popup, "重置");
        assertEquals("", ((KeyEditText) popup.findViewById(R.id.searh_name)).getText());
    }

    @Test
    public void switchPutsOnAndOffSale() {
        GoodsListActivity list = shop("月卡");
        // Goods are on sale with the switch checked, which the server holds as status 1; off sale
        // is status 0.
        Switch toggle = row(list, "月卡").findViewById(R.id.toggle_status);
        assertTrue(toggle.isChecked());
        Ui.click(toggle);
        Ui.waitFor("off sale on the server", () -> server("月卡").get("status").getAsInt() == 0);
        assertFalse(toggle.isChecked());
        // A fresh list must show the saved off-sale state, and switching it on there must set
        // status back to 1.
        GoodsListActivity again = open(0);
        Ui.waitFor("the list", () -> again.data.size() == 1);
        Ui.later(300);
        Ui.png(again, "off-sale");
        Switch shown = row(again, "月卡").findViewById(R.id.toggle_status);
        assertFalse(shown.isChecked());
        Ui.click(shown);
        Ui.waitFor("on sale on the server", () -> server("月卡").get("status").getAsInt() == 1);
    }

    @Test
    public void deleteAsksFirst() {
        GoodsListActivity list = shop("月卡", "周卡");
        Ui.click(row(list, "月卡"), "删除");
        View dialog = Ui.dialog(ShopDelDialog.class).getWindow().getDecorView();
        // The confirm dialog names the goods inside 【】.
        assertTrue(Ui.shows(dialog, "您确定要删除【月卡】吗？"));
        Ui.png(list, "delete");
        Ui.click(dialog, "取消");
        Ui.settle();
        // Cancel must leave trash at 0.
        assertEquals(0, server("月卡").get("trash").getAsInt());
        Ui.click(row(list, "月卡"), "删除");
        Ui.click(Ui.dialog(ShopDelDialog.class).getWindow().getDecorView(), "确定");
        Ui.waitFor("the list without it", () -> "周卡,".equals(names(list)));
        // Confirming must move 月卡 into the trash list, queried with trash 1, and leave only 周卡 in
        // the screen's list.
        assertEquals("月卡", Ui.post("/api/goods/lists", "trash", "1").getAsJsonObject().getAsJsonArray("data")
                .get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void copyLinkPutsItOnTheClipboard() {
        GoodsListActivity list = shop("月卡");
        menu(list, "月卡", "商品链接");
        assertEquals("复制成功", Ui.toast());
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the goods' short_link as the server returns it.
        assertEquals(server("月卡").get("short_link").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void resetLinkGivesANewOne() {
        GoodsListActivity list = shop("月卡");
        String old = server("月卡").get("short_link").getAsString();
        Ui.click(row(list, "月卡"), "操作");
        Ui.png(list, "row-menu");
        Ui.pick((ListView) Ui.dialog(ListDialog.class).findViewById(R.id.dialog_list), "重置商品链接");
        Ui.waitFor("the reset", () -> "重置成功".equals(Ui.toast()));
        String now = server("月卡").get("short_link").getAsString();
        assertNotEquals(old, now);
        // The list's row must then carry the new link as well.
        Ui.waitFor("the new link in the list", () -> now.equals(list.data.get(0).getShort_link()));
    }

    @Test
    public void clearCardsAsksThenEmptiesTheStock() {
        GoodsListActivity list = shop("月卡");
        // Cards added after the list loaded appear only after the pull refresh, as 库存：2.
        Ui.post("/api/card/add", "goods_id", server("月卡").get("goods_id").getAsString(), "split_type", "1", "content", "a 1\nb 2");
        Ui.pull(list.findViewById(R.id.shop_list_recy));
        Ui.waitFor("the stock", () -> Ui.shows(row(list, "月卡"), "库存：2"));
        menu(list, "月卡", "清空卡密");
        View dialog = Ui.dialog(MsgDialog.class).getWindow().getDecorView();
        assertTrue(Ui.shows(dialog, "确定清空该商品的所有卡密吗？"));
        Ui.png(list, "clear-cards");
        // Cancel must keep both cards; only confirming empties the stock to 0.
        Ui.click(dialog, "取消");
        Ui.settle();
        assertEquals(2, server("月卡").get("stock").getAsInt());
        menu(list, "月卡", "清空卡密");
        Ui.click(Ui.dialog(MsgDialog.class).getWindow().getDecorView(), "确定");
        Ui.waitFor("the clearing", () -> "清空成功！".equals(Ui.toast()));
        assertEquals(0, server("月卡").get("stock").getAsInt());
    }

    @Test
    public void editFillsTheFormAndSaves() {
        Ui.login("merchant", "merchant123");
        // The extra fields set cost 5, one wholesale tier of 10 at 9, and take_card_type 2, so the
        // edit form has non-default values to show.
        goods(category("会员"), "月卡", "3", "cost_price", "5", "wholesale_discount", "1",
                "wholesale_discount_list", "[{\"num\":\"10\",\"price\":\"9\"}]", "limit_quantity", "1", "inventory_notify", "2",
                "take_card_type", "2", "content", "三十天", "remark", "兑换", "contact_limit", "qq");
        GoodsListActivity list = open(0);
        Ui.waitFor("the goods", () -> list.data.size() == 1);
        Ui.later(300);
        menu(list, "月卡", "编辑内容");
        AddGoodsActivity edit = (AddGoodsActivity) Ui.next();
        Ui.waitFor("the form", () -> Ui.shows(Ui.root(edit), "月卡"));
        Ui.later(300);
        Ui.png(edit, "edit-goods");
        // The form must show them formatted: cost as 5.00 and the tier price as 9.00, along with
        // price 9.90 and the category name 会员.
        assertTrue(Ui.texts(Ui.root(edit)).containsAll(Arrays.asList("修改商品信息", "会员", "9.90", "5.00", "10", "9.00",
                "三十天", "兑换", "qq", "确认修改")));
        // An empty price must be refused before anything is saved.
        Ui.type(edit, R.id.shop_price, "");
        Ui.click(Ui.root(edit), "确认修改");
        assertEquals("请输入商品价格", Ui.toast());
        Ui.type(edit, R.id.shop_price, "12.5");
        Ui.type(edit, R.id.shop_name, "月卡(新)");
        Ui.click(Ui.root(edit), "确认修改");
        Ui.waitFor("the screen to close", edit::isFinishing);
        Ui.returnResult(edit, list);
        Ui.waitFor("the list to show it", () -> "月卡(新),".equals(names(list)));
        JsonObject saved = Ui.post("/api/goods/getInfo", "goods_id", "" + list.data.get(0).getGoods_id()).getAsJsonObject();
        // Only the price and name change. A price of 12.5 comes back as 12.50, and the other
        // fields keep their values, with the tier price as 9.00.
        assertEquals("12.50", saved.get("price").getAsString());
        assertEquals("[{\"num\":\"10\",\"price\":\"9.00\"}]", saved.get("wholesale_discount_list").toString());
        assertEquals("qq", saved.get("contact_limit").getAsString());
        assertEquals(2, saved.get("take_card_type").getAsInt());
    }

    @Test
    public void searchIconDoesNothingWithoutTheCategories() {
        assertNull(Ui.searchWithoutCategories(GoodsListActivity.class));
    }
}
