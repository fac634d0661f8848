/*
 * Drives the category screens with a merchant login. Each test posts setup data, opens
 * GoodsGenreActivity, and acts through its rows and their 操作 menus. It then checks both the screen
 * and the category, goods and card lists read back afterwards. The helpers build on each other:
 * categories supplies the ids that goods needs, open waits for a given first-page size, and menu
 * reaches a row through row before tapping an entry by its text. Screens opened from a row are
 * cast from the activity that follows the tap, and their results are handed back before the list
 * is checked.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.ui.activity.menu.CardListActivity;
import cc.zuy.faka_android.ui.dialog.ListDialog;
import cc.zuy.faka_android.ui.dialog.ShopDelDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The category list and the static order-link page. */
public class GoodsGenreTest extends AppTest {

    /** Logs in and adds categories 分类1.. with sort 1..; returns the server's category rows. */
    private static JsonArray categories(int count) {
        Ui.login("merchant", "merchant123");
        // Each category is posted with its loop index as both name suffix and sort. With count 25
        // the rows run from 分类1 with sort 1 to 分类25 with sort 25.
        for (int i = 1; i <= count; i++) {
            Ui.post("/api/category/add", "name", "分类" + i, "sort", "" + i);
        }
        // The rows are read only after all adds. The tests index them expecting sort order, with
        // index 0 being 分类1, which matches the row order on screen.
        return list("/api/category/lists");
    }

    private static JsonArray list(String path, String... keyValues) {
        // Takes the response's "data" array. With Gson, a response without that key yields null,
        // not an empty array.
        return Ui.post(path, keyValues).getAsJsonObject().getAsJsonArray("data");
    }

    private static String get(JsonArray rows, int index, String key) {
        // Every field is read as a string, so numeric ids such as category_id come back as decimal
        // text, ready to send again as form values.
        return rows.get(index).getAsJsonObject().get(key).getAsString();
    }

    /** A goods item in the category with these cards ("number secret" lines). */
    private static void goods(String category, String name, String cards) {
        // Every goods here costs 10.00. Its id is found by listing the category afterwards, not
        // from this post's result.
        Ui.post("/api/goods/add", "cate_id", category, "name", name, "price", "10.00");
        JsonArray goods = list("/api/goods/lists", "category", category);
        // The last row is taken as the goods just added; the tests here add at most one goods per
        // category. Content such as "A1 S1\nA2 S2" holds two "number secret" lines, which the
        // tests later expect as 库存：2 and as cards A1 and A2.
        Ui.post("/api/card/add", "goods_id", get(goods, goods.size() - 1, "goods_id"), "split_type", "1", "content", cards);
    }

    private static GoodsGenreActivity open(int rows) {
        GoodsGenreActivity genres = Ui.start(GoodsGenreActivity.class);
        // The expected count must equal the first page the screen loads: 20 out of 25 categories,
        // or the full count when it is below that.
        Ui.waitFor(rows + " rows", () -> genres.data.size() == rows);
        Ui.later(300);
        return genres;
    }

    private static View row(GoodsGenreActivity genres, int index) {
        RecyclerView list = genres.findViewById(R.id.shop_genre_recy);
        // Adapter positions run one ahead of data indexes, so data row 0 is adapter position 1.
        // RecyclerView returns a holder only for a row that is laid out, which is why the paging
        // test scrolls back to the top before using the menu.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** Opens the row's 操作 menu and taps the entry. */
    private static void menu(GoodsGenreActivity genres, int index, String entry) {
        Ui.click(row(genres, index).findViewById(R.id.btn_genre_action));
        ListView menu = Ui.dialog(ListDialog.class).findViewById(R.id.dialog_list);
        // The entry is found by its displayed text, so i serves as child index, position and id
        // for performItemClick.
        int i = Ui.texts(menu).indexOf(entry);
        menu.performItemClick(menu.getChildAt(i), i, i);
        Ui.later(10);
    }

    private static String field(android.app.Activity activity, int id) {
        return ((KeyEditText) activity.findViewById(id)).getText();
    }

    @Test
    public void pagesCategoriesAndOpensTheirGoodsAndCards() {
        // Twenty-five categories give a first page of 20 and a second of 5. Category 0 gets card
        // B1 and category 1 gets A1 and A2, so each menu target can be told apart by what it must
        // not show.
        JsonArray categories = categories(25);
        goods(get(categories, 0, "category_id"), "周卡", "B1 T1");
        goods(get(categories, 1, "category_id"), "月卡", "A1 S1\nA2 S2");
        GoodsGenreActivity genres = open(20);
        Ui.png(genres, "genres");
        assertTrue(Ui.shows(Ui.root(genres), "分类2"));
        RecyclerView list = genres.findViewById(R.id.shop_genre_recy);
        // The test expects a scroll far past the end to append the next page, giving 20 + 5 = 25
        // rows. A second scroll then reaches the 没有更多了 footer.
        list.scrollBy(0, 100000);
        Ui.waitFor("the second page", () -> genres.data.size() == 25);
        Ui.later(100);
        list.scrollBy(0, 100000);
        assertTrue(Ui.shows(Ui.root(genres), "没有更多了"));
        // Row 1 must be laid out again so that row() can find its view holder.
        list.scrollToPosition(0);
        Ui.later(100);

        menu(genres, 1, "商品列表");
        GoodsListActivity goods = (GoodsListActivity) Ui.next();
        // The goods screen must receive category 1's id as the category_id extra; the fallback 0
        // would fail this check.
        assertEquals(categories.get(1).getAsJsonObject().get("category_id").getAsInt(), goods.getIntent().getIntExtra("category_id", 0));
        // Stock 2 belongs only to 月卡, so seeing it shows that category 1's goods loaded, and 周卡
        // from category 0 must be absent.
        Ui.waitFor("the category's goods", () -> Ui.shows(Ui.root(goods), "库存：2"));
        assertTrue(Ui.shows(Ui.root(goods), "月卡"));
        assertFalse(Ui.shows(Ui.root(goods), "周卡"));

        menu(genres, 1, "库存卡");
        CardListActivity cards = (CardListActivity) Ui.next();
        // The card list for category 1 must show A1 and A2 but not category 0's B1.
        Ui.waitFor("the category's cards", () -> Ui.shows(Ui.root(cards), "卡号：A1"));
        assertTrue(Ui.shows(Ui.root(cards), "卡号：A2"));
        assertFalse(Ui.shows(Ui.root(cards), "B1"));
        Ui.png(cards, "cards");
    }

    @Test
    public void addChecksNameThenOrderAndListShowsIt() {
        // 分类1 has sort 1, so the new category with order 0 must sort ahead of it, becoming server
        // row 0 and screen row 0.
        categories(1);
        GoodsGenreActivity genres = open(1);
        Ui.click(Ui.root(genres), "添加分类");
        AddGoodsGenreActivity add = (AddGoodsGenreActivity) Ui.next();
        // Validation goes in field order: an empty form reports the missing name first, and the
        // missing order shows only once a name is set.
        Ui.click(Ui.root(add), "确认添加");
        assertEquals("请输入分类名称", Ui.toast());
        Ui.type(add, R.id.genre_name, "点卡");
        Ui.click(Ui.root(add), "确认添加");
        assertEquals("请输入顺序", Ui.toast());
        Ui.type(add, R.id.genre_order, "0");
        Ui.png(add, "add-genre");
        Ui.click(Ui.root(add), "确认添加");
        Ui.waitFor("the add", add::isFinishing);
        assertEquals("添加成功！", Ui.toast());
        assertEquals("点卡", get(list("/api/category/lists"), 0, "name"));
        Ui.returnResult(add, genres);
        Ui.waitFor("the new row", () -> genres.data.size() == 2);
        Ui.later(300);
        // The row's texts in order are the name, the 排序： label, the sort value, and the two
        // buttons.
        assertEquals("[点卡, 排序：, 0, 操作, 删除]", Ui.texts(row(genres, 0)).toString());
    }

    @Test
    public void editFillsTheFormSavesAndListShowsIt() {
        JsonArray categories = categories(2);
        GoodsGenreActivity genres = open(2);
        // Row 1 is 分类2, so the form must load its name and sort 2 before anything is edited.
        menu(genres, 1, "分类编辑");
        GenreChangeActivity change = (GenreChangeActivity) Ui.next();
        Ui.waitFor("the form", () -> field(change, R.id.genre_name).equals("分类2"));
        assertEquals("2", field(change, R.id.genre_order));
        Ui.later(400);
        Ui.png(change, "change-genre");
        // Each field is cleared in turn to reach its own message, name before order.
        Ui.type(change, R.id.genre_name, "");
        Ui.click(Ui.root(change), "确认修改");
        assertEquals("请输入分类名称", Ui.toast());
        Ui.type(change, R.id.genre_name, "季卡");
        Ui.type(change, R.id.genre_order, "");
        Ui.click(Ui.root(change), "确认修改");
        assertEquals("请输入顺序", Ui.toast());
        Ui.type(change, R.id.genre_order, "0");
        Ui.click(Ui.root(change), "确认修改");
        Ui.waitFor("the save", change::isFinishing);
        JsonObject saved = list("/api/category/lists").get(0).getAsJsonObject();
        // The first server row after the save must carry 分类2's original id, which shows the row
        // was changed in place, not added. Order 0 moves it ahead of 分类1.
        assertEquals(get(categories, 1, "category_id"), saved.get("category_id").getAsString());
        assertEquals("季卡", saved.get("name").getAsString());
        Ui.returnResult(change, genres);
        // The list is checked only after the result is handed back, when its first row must read
        // 季卡.
        Ui.waitFor("the changed row first", () -> genres.data.get(0).getName().equals("季卡"));
        Ui.later(300);
        assertTrue(Ui.shows(row(genres, 0), "季卡"));
    }

    @Test
    public void deleteWarnsThenRemovesTheCategoryWithItsGoodsAndCards() {
        JsonArray categories = categories(2);
        goods(get(categories, 0, "category_id"), "周卡", "B1 T1");
        goods(get(categories, 1, "category_id"), "月卡", "A1 S1");
        GoodsGenreActivity genres = open(2);
        // The delete button sits on the row itself, not in the 操作 menu.
        Ui.click(row(genres, 0).findViewById(R.id.btn_genre_del));
        assertTrue(Ui.shows(Ui.dialogRoot(genres), "【分类1】分类吗？此分类下的商品及卡密将会被删除、无法恢复"));
        Ui.png(genres, "delete-genre");
        // Cancel must close the dialog without deleting, so both categories remain on the server.
        Ui.click(Ui.dialogRoot(genres), "取消");
        assertNull(Ui.dialog(ShopDelDialog.class));
        Ui.settle();
        assertEquals(2, list("/api/category/lists").size());

        Ui.click(row(genres, 0).findViewById(R.id.btn_genre_del));
        // Confirming must delete 分类1 together with its goods 周卡 and card B1, leaving only category
        // 1's 月卡 and A1.
        Ui.click(Ui.dialogRoot(genres), "确定");
        Ui.waitFor("the reload", () -> genres.data.size() == 1);
        assertEquals("删除成功", Ui.toast());
        assertEquals("分类2", genres.data.get(0).getName());
        assertEquals(1, list("/api/category/lists").size());
        JsonArray goods = list("/api/goods/lists");
        assertEquals(1, goods.size());
        assertEquals("月卡", get(goods, 0, "name"));
        JsonArray cards = list("/api/card/lists");
        assertEquals(1, cards.size());
        assertEquals("A1", get(cards, 0, "number"));
    }

    @Test
    public void copiesTheOrderLinkAndResetsIt() {
        // The link is read from the server before the screen opens so that the copied text can be
        // compared with it.
        String old = get(categories(1), 0, "short_link");
        GoodsGenreActivity genres = open(1);
        ClipboardManager clipboard = (ClipboardManager) genres.getSystemService(Context.CLIPBOARD_SERVICE);
        menu(genres, 0, "下单链接");
        assertEquals("复制成功", Ui.toast());
        assertEquals(old, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(genres, 0, "重置分类链接");
        Ui.waitFor("the reset", () -> "重置成功".equals(Ui.toast()));
        String link = get(list("/api/category/lists"), 0, "short_link");
        // A reset must issue a short_link different from the old one.
        assertFalse(link.equals(old));
        // The next copy is compared only after the row holds the new link.
        Ui.waitFor("the reloaded link", () -> genres.data.get(0).getShort_link().equals(link));
        menu(genres, 0, "下单链接");
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void orderLinkPageShowsItsHelp() {
        // The page opens without a login or setup data; only its static help text is checked.
        GenreLinksActivity links = Ui.start(GenreLinksActivity.class);
        assertTrue(Ui.texts(Ui.root(links)).contains("下单链接"));
        assertTrue(Ui.shows(Ui.root(links), "选择「下单链接」即可复制该分类的下单链接"));
        Ui.png(links, "genre-links");
    }
}
