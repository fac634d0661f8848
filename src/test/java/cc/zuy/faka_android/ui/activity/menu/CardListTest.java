/*
 * Checks the card list screen against cards seeded on the server: paging, the filter popup, and
 * lists limited to one goods or one category. It also checks copying a card to the clipboard and
 * deleting one card, or the ticked cards, into the recycle bin. A filter is applied in three
 * steps: search() opens the popup, select() sets its spinners, then a tap on 搜索 runs it. The
 * screen's data list is what each wait observes. numbers() reads the server's cards in or out of
 * the bin, so deletions are checked on the server as well as on screen.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import org.junit.Test;

import java.util.function.Supplier;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.ui.activity.goods.GoodsGenreActivity;
import cc.zuy.faka_android.ui.activity.goods.GoodsListActivity;
import cc.zuy.faka_android.ui.dialog.ListDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The card list: reached from the grid, a goods row and a category; filter, copy, delete. */
public class CardListTest extends AppTest {

    /** The list as the grid opens it (no extras), with 12 cards of 月卡 and 12 of 金币. */
    private static CardListActivity cards() {
        Ui.login("merchant", "merchant123");
        Ui.cards(12);
        CardListActivity screen = Ui.start(CardListActivity.class);
        // With 24 cards seeded, the first page stops at 20 rows and a scroll would load the other
        // 4.
        Ui.waitFor("the first page", () -> screen.data.size() == 20);
        return screen;
    }

    /** Opens the filter popup with the title bar's search icon. */
    static View search(Activity screen, Supplier<PopupWindow> window) {
        // Polls the supplier until the screen's window exists; tapping the icon earlier would
        // leave window.get() null at the return.
        Ui.waitFor("the categories", () -> window.get() != null);
        Ui.click(screen.findViewById(R.id.base_right));
        Ui.later(300);
        return window.get().getContentView();
    }

    /**
     * Positions count from the spinner's first entry: below, goods_type 1 is 点卡, goods_type 2 is
     * 游戏, card_status 1 keeps unsold cards and card_status 2 keeps sold ones (已售).
     */
    static void select(View popup, int spinner, int position) {
        ((Spinner) popup.findViewById(spinner)).setSelection(position);
        Ui.later(300);
    }

    static void sell(String goods) {
        // Buys one card of this goods on channel 1, so each call leaves one more sold card under
        // it.
        Ui.post("/shop/buy", "goods_id", goods, "quantity", "1", "channel_id", "1", "contact", "buyer@example.com");
    }

    @Test
    public void listsAllCardsByPagesAndFiltersByCategoryGoodsAndStatus() {
        Ui.login("merchant", "merchant123");
        // The third id is sold, and the sold card found later is A1 of 月卡, so that id is 月卡's
        // goods.
        sell(Ui.cards(12)[2]);
        CardListActivity screen = Ui.start(CardListActivity.class);
        Ui.waitFor("the first page", () -> screen.data.size() == 20);
        ViewGroup list = screen.findViewById(R.id.card_recy);
        View top = Ui.row(list, "卡号：B12(未售)");
        Ui.waitFor("the categories", () -> screen.window != null);
        Ui.later(500);
        // A row's first five texts are goods, category, number with status, secret and price. The
        // sixth, a timestamp, is checked only against its pattern because its value depends on
        // when the cards were made.
        assertEquals("[金币, 分类：游戏, 卡号：B12(未售), 卡密：SB12, 商品价格：5.00]", Ui.texts(top).subList(0, 5).toString());
        assertTrue(Ui.texts(top).get(5).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        Ui.png(screen, "card-list");
        // Scrolling far past the end loads the second page, taking data from 20 to all 24 cards.
        list.scrollBy(0, 100000);
        Ui.waitFor("the second page", () -> screen.data.size() == 24);

        View popup = search(screen, () -> screen.window);
        select(popup, R.id.goods_type, 1);
        // The goods spinner is refilled after a category is picked; a count of 2 is 点卡's one goods
        // plus the first entry.
        Ui.waitFor("点卡's goods", () -> ((Spinner) popup.findViewById(R.id.goods_name)).getCount() == 2);
        select(popup, R.id.goods_name, 1);
        select(popup, R.id.card_status, 2);
        assertEquals("[商品分类, 点卡, 商品名称, 月卡, 卡密状态, 已售, 重置, 搜索]", Ui.texts(popup).toString());
        Ui.png(screen, screen.window, "card-search");
        Ui.click(popup, "搜索");
        Ui.waitFor("the sold card", () -> screen.data.size() == 1);
        assertTrue(Ui.shows(list, "卡号：A1(已售)"));

        // 重置 clears the spinners. The test then taps 搜索 on the popup view captured earlier,
        // relying on it being the same content view.
        Ui.click(search(screen, () -> screen.window), "重置");
        Ui.click(popup, "搜索");
        Ui.waitFor("every card again", () -> screen.data.size() == 20);

        // a goods picked in one category is let go when another category is picked
        search(screen, () -> screen.window);
        select(popup, R.id.goods_type, 1);
        Spinner goods = popup.findViewById(R.id.goods_name);
        Ui.waitFor("点卡's goods", () -> goods.getCount() == 2 && "月卡".equals(goods.getItemAtPosition(1).toString()));
        select(popup, R.id.goods_name, 1);
        // Switching to 游戏 must reload the goods spinner. The search then returns only 游戏's 12
        // cards, so the 月卡 picked before is not in the query.
        select(popup, R.id.goods_type, 2);
        Ui.waitFor("游戏's goods", () -> "金币".equals(goods.getItemAtPosition(1).toString()));
        Ui.later(300);
        Ui.click(popup, "搜索");
        Ui.waitFor("游戏's cards", () -> screen.data.size() == 12);
        assertFalse(Ui.shows(list, "月卡"));
    }

    @Test
    public void aGoodsRowOrACategoryOpensItsOwnCardsAndSearchKeepsThem() {
        Ui.login("merchant", "merchant123");
        String[] ids = Ui.cards(12);
        // ids[2] (月卡) and ids[3] each lose one card to a sale. That is why 金币's unsold count below
        // is 11 of its 12.
        sell(ids[2]);
        sell(ids[3]);
        GoodsListActivity goods = Ui.start(GoodsListActivity.class);
        // Tapping the 金币 row opens a list limited to that goods: 12 rows and no 月卡.
        Ui.click(Ui.row(goods.findViewById(R.id.shop_list_recy), "金币"));
        CardListActivity one = (CardListActivity) Ui.next();
        Ui.waitFor("金币's cards", () -> one.data.size() == 12);
        assertFalse(Ui.shows(Ui.root(one), "月卡"));
        select(search(one, () -> one.window), R.id.card_status, 1);
        Ui.click(one.window.getContentView(), "搜索");
        // Getting 11 shows that the goods limit survives a status search.
        Ui.waitFor("金币's unsold cards", () -> one.data.size() == 11);

        GoodsGenreActivity genres = Ui.start(GoodsGenreActivity.class);
        Ui.click(Ui.row(genres.findViewById(R.id.shop_genre_recy), "点卡").findViewById(R.id.btn_genre_action));
        // The 库存卡 entry of 点卡's row menu opens a list limited to that category, whose popup must
        // lack the 商品分类 spinner.
        Ui.pick((ListView) Ui.dialog(ListDialog.class).findViewById(R.id.dialog_list), "库存卡");
        CardListActivity category = (CardListActivity) Ui.next();
        Ui.waitFor("点卡's cards", () -> category.data.size() == 12);
        View popup = search(category, () -> category.window);
        assertFalse(Ui.shows(popup, "商品分类"));
        select(popup, R.id.card_status, 2);
        Ui.click(popup, "搜索");
        Ui.waitFor("点卡's sold card", () -> category.data.size() == 1);
        Ui.click(search(category, () -> category.window), "重置");
        Ui.click(popup, "搜索");
        // After 重置 the list still holds only 点卡's 12 cards, with no 金币 among them.
        Ui.waitFor("点卡's cards again", () -> category.data.size() == 12);
        assertFalse(Ui.shows(Ui.root(category), "金币"));
    }

    @Test
    public void copiesACardsNumberAndSecret() {
        CardListActivity screen = cards();
        Ui.click(Ui.row(screen.findViewById(R.id.card_recy), "卡号：B12"), "复制");
        assertEquals("复制成功", Ui.toast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the number and the secret on two lines, as the row shows them.
        assertEquals("卡号：B12\n卡密：SB12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deletesOneCardIntoTheRecycleBin() {
        CardListActivity screen = cards();
        // Deleting one row asks first and names the card number. 确定 moves the card into the
        // recycle bin, as numbers("1") and the bin screen then show.
        Ui.click(Ui.row(screen.findViewById(R.id.card_recy), "卡号：B12"), "删除");
        assertTrue(Ui.shows(Ui.dialogRoot(screen), "确定要删除卡号为【B12】的虚拟卡吗？请您慎重操作！"));
        Ui.png(screen, "card-delete");
        Ui.click(Ui.dialogRoot(screen), "确定");
        // B11 at position 0 shows the list was reloaded without B12.
        Ui.waitFor("the list without B12", () -> "删除成功".equals(Ui.toast()) && screen.data.get(0).getNumber().equals("B11"));
        assertEquals("[B12]", numbers("1"));
        RecycleBinActivity bin = Ui.start(RecycleBinActivity.class);
        Ui.row(bin.findViewById(R.id.recycle_recy), "卡号：B12");
        assertEquals(1, bin.data.size());
    }

    @Test
    public void deletesTheTickedCardsAfterAConfirmAndForgetsTheTicks() {
        CardListActivity screen = cards();
        Ui.click(Ui.root(screen), "批量删除");
        // With no row ticked, 批量删除 only shows this toast.
        assertEquals("请勾选需要删除的商品", Ui.toast());
        ViewGroup list = screen.findViewById(R.id.card_recy);
        Ui.click(Ui.row(list, "卡号：B12").findViewById(R.id.card_checkbox));
        Ui.click(Ui.row(list, "卡号：B11").findViewById(R.id.card_checkbox));
        Ui.click(Ui.root(screen), "批量删除");
        assertTrue(Ui.shows(Ui.dialogRoot(screen), "确定要批量删除选中的卡密吗？删除后可在回收站中找回！"));
        Ui.png(screen, "card-delete-ticked");
        Ui.click(Ui.dialogRoot(screen), "确定");
        Ui.waitFor("the list without them", () -> screen.data.get(0).getNumber().equals("B10"));
        // Both ticked cards are now in the bin, oldest first.
        assertEquals("[B11, B12]", numbers("1"));
        // the reloaded rows are not ticked, so nothing is sent again
        Ui.click(Ui.root(screen), "批量删除");
        assertEquals("请勾选需要删除的商品", Ui.toast());
        // No ShopDelDialog may be open after the second tap.
        assertEquals(null, Ui.dialog(cc.zuy.faka_android.ui.dialog.ShopDelDialog.class));
    }

    /** The numbers of the server's cards in (trash "1") or out of the recycle bin, oldest first. */
    static String numbers(String trash) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // With trash "1" the server lists the recycle bin. Putting each number at index 0 reverses
        // the server's order, and toString gives the [B11, B12] form the asserts compare.
        for (com.google.gson.JsonElement card : Ui.post("/api/card/lists", "trash", trash).getAsJsonObject().getAsJsonArray("data")) {
            out.add(0, card.getAsJsonObject().get("number").getAsString());
        }
        return out.toString();
    }
}
