/*
 * Tests the recycle bin on 24 cards that are all deleted through the API. The bin pages them as 20
 * plus 4 and filters them by category and goods in the search popup. Single restore and permanent
 * delete go through a confirm dialog, and batch restore or delete apply to the ticked rows. bin()
 * seeds the cards and opens the screen, row() finds a card's row by its number, and reloaded()
 * waits for the reload after each action. The search popup and the card-number lists come from
 * CardListTest's helpers.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.google.gson.JsonElement;

import org.junit.Test;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The recycle bin: deleted cards by pages and filtered; restore or delete for good. */
public class RecycleBinTest extends AppTest {

    /** 12 cards of 月卡 and 12 of 金币, all deleted, and the bin as the grid opens it. */
    private static RecycleBinActivity bin() {
        Ui.login("merchant", "merchant123");
        // Two goods with 12 cards each, 24 in all.
        Ui.cards(12);
        StringBuilder ids = new StringBuilder();
        // trash "0" lists the live cards. Their ids are joined with commas, and a comma is added
        // only before the second and later ids.
        for (JsonElement card : Ui.post("/api/card/lists", "trash", "0").getAsJsonObject().getAsJsonArray("data")) {
            ids.append(ids.length() == 0 ? "" : ",").append(card.getAsJsonObject().get("card_id").getAsString());
        }
        // A single delete call moves every id in the list to the bin.
        Ui.post("/api/card/del", "card_id", ids.toString());
        RecycleBinActivity screen = Ui.start(RecycleBinActivity.class);
        // The bin opens on its first page, 20 of the 24 cards.
        Ui.waitFor("the first page", () -> screen.data.size() == 20);
        return screen;
    }

    private static View row(RecycleBinActivity screen, String number) {
        // Each row is found by its card-number label, such as "卡号：B12".
        return Ui.row(screen.findViewById(R.id.recycle_recy), "卡号：" + number);
    }

    /** Waits until the bin's first row is this card, after a restore or delete reloads it. */
    private static void reloaded(RecycleBinActivity screen, String toast, String first) {
        // Waits for both the toast and a new first row. Waiting for the toast alone could pass
        // while the list still shows the removed card on top.
        Ui.waitFor(first + " on top", () -> toast.equals(Ui.toast()) && screen.data.get(0).getNumber().equals(first));
    }

    @Test
    public void listsDeletedCardsByPagesAndFiltersThem() {
        RecycleBinActivity screen = bin();
        // The first five labels of B12's row: goods, category, number, secret and price.
        assertEquals("[商品名称：金币, 分类：游戏, 卡号：B12, 卡密：SB12, 商品价格：5.00]", Ui.texts(row(screen, "B12")).subList(0, 5).toString());
        ViewGroup list = screen.findViewById(R.id.recycle_recy);
        list.scrollBy(0, 100000);
        // The second page adds the last 4 cards, 24 in all.
        Ui.waitFor("the second page", () -> screen.data.size() == 24);
        View popup = CardListTest.search(screen, () -> screen.window);
        CardListTest.select(popup, R.id.goods_type, 2);
        // The goods spinner fills only after the category changes, so the test waits for its 2
        // entries before picking index 1.
        Ui.waitFor("游戏's goods", () -> ((Spinner) popup.findViewById(R.id.goods_name)).getCount() == 2);
        CardListTest.select(popup, R.id.goods_name, 1);
        Ui.png(screen, screen.window, "recycle-bin-search");
        Ui.click(popup, "搜索");
        Ui.waitFor("金币's cards", () -> screen.data.size() == 12);
        // Scrolls back to the top for the screenshot.
        list.scrollBy(0, -100000);
        Ui.later(500);
        Ui.png(screen, "recycle-bin");
        // The filter leaves only 金币's 12 cards, so no 月卡 row remains.
        assertFalse(Ui.shows(list, "月卡"));
    }

    @Test
    public void restoresOneCardAfterAConfirm() {
        RecycleBinActivity screen = bin();
        Ui.click(row(screen, "B12"), "还原");
        assertEquals("[确定要还原卡号为【B12】的虚拟卡吗？, 我再想想, 确定还原]", Ui.texts(Ui.dialogRoot(screen)).toString());
        Ui.png(screen, "recycle-restore");
        Ui.click(Ui.dialogRoot(screen), "确定还原");
        // The top row becomes B11, so B12 has left the bin.
        reloaded(screen, "还原成功！", "B11");
        // B12 is now the only live card.
        assertEquals("[B12]", CardListTest.numbers("0"));
        CardListActivity cards = Ui.start(CardListActivity.class);
        // Ui.row serves as an existence check: the restored card is listed as unsold.
        Ui.row(cards.findViewById(R.id.card_recy), "卡号：B12(未售)");
        assertEquals(1, cards.data.size());
    }

    @Test
    public void deletesOneCardForGoodAfterAConfirm() {
        RecycleBinActivity screen = bin();
        Ui.click(row(screen, "B12"), "删除");
        assertTrue(Ui.shows(Ui.dialogRoot(screen), "确定要删除卡号为【B12】的虚拟卡吗？删除后将无法恢复，请您慎重操作！"));
        Ui.png(screen, "recycle-delete");
        Ui.click(Ui.dialogRoot(screen), "确定");
        reloaded(screen, "删除成功", "B11");
        assertEquals("[]", CardListTest.numbers("0"));
        // 23 of the 24 cards remain in the trash.
        assertEquals(23, Ui.post("/api/card/lists", "trash", "1").getAsJsonObject().get("total").getAsInt());
        // B12 is in neither list, so it is deleted for good.
        assertFalse(CardListTest.numbers("1").contains("B12"));
    }

    @Test
    public void restoresTheTickedCards() {
        RecycleBinActivity screen = bin();
        Ui.click(row(screen, "B12").findViewById(R.id.card_checkbox));
        Ui.click(row(screen, "B11").findViewById(R.id.card_checkbox));
        Ui.later(500);
        Ui.png(screen, "recycle-ticked");
        Ui.click(Ui.root(screen), "批量还原");
        // Two cards are restored, so B10 becomes the top row.
        reloaded(screen, "还原成功！", "B10");
        assertEquals("[B11, B12]", CardListTest.numbers("0"));
        CardListActivity cards = Ui.start(CardListActivity.class);
        Ui.waitFor("the restored cards", () -> cards.data.size() == 2);
        assertTrue(Ui.shows(cards.findViewById(R.id.card_recy), "卡号：B11(未售)"));
    }

    @Test
    public void deletesTheTickedCardsForGoodAndNotTicksOfRowsGone() {
        RecycleBinActivity screen = bin();
        Ui.click(row(screen, "B12").findViewById(R.id.card_checkbox));
        Ui.click(Ui.root(screen), "批量还原");
        reloaded(screen, "还原成功！", "B11");
        Ui.click(row(screen, "B11").findViewById(R.id.card_checkbox));
        Ui.click(row(screen, "B10").findViewById(R.id.card_checkbox));
        Ui.click(Ui.root(screen), "彻底删除");
        reloaded(screen, "删除成功", "B9");
        assertEquals("[B12]", CardListTest.numbers("0"));
        assertEquals(21, Ui.post("/api/card/lists", "trash", "1").getAsJsonObject().get("total").getAsInt());
        // The regex matches B10 or B11 as whole tokens, so neither may remain in the trash.
        assertFalse(CardListTest.numbers("1").matches(".*B1[01]\\b.*"));
    }

    @Test
    public void searchIconDoesNothingWithoutTheCategories() {
        assertNull(Ui.searchWithoutCategories(RecycleBinActivity.class));
    }
}
