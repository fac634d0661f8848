/*
 * Drives the card import screen through the shared Ui helpers and checks each result against the
 * server's card list, not the screen. One test imports a pair in each of six formats. It then
 * repeats a pair the goods already holds, first with the duplicate check on and then after tapping
 * 不检测, comparing the server's holding after each round. The other test checks the toast given when
 * no format is chosen and the one given when no goods can be chosen. Both tests log in as the
 * merchant first.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.ui.activity.goods.GoodsListActivity;
import cc.zuy.faka_android.ui.dialog.ListDialog;

import static org.junit.Assert.assertEquals;

/** Importing cards: goods, format and duplicate check; the server holds them split as chosen. */
public class CardAddTest extends AppTest {

    private static String goodsChoice(CardAddActivity screen) {
        // The label serves two checks: which goods is chosen, and whether the form went back to
        // 请选择 after a successful import.
        return ((TextView) screen.findViewById(R.id.btn_goods)).getText().toString();
    }

    private static void importCards(CardAddActivity screen, String format, String content) {
        // The format is picked before the goods. The wait below expects the goods label to return
        // to 请选择, so the goods must be picked again on every call.
        Ui.click(screen.findViewById(R.id.btn_format));
        Ui.pick(screen.formatPopupWindow.getListView(), format);
        Ui.click(screen.findViewById(R.id.btn_goods));
        Ui.pick(screen.listPopupWindow.getListView(), "月卡");
        ((EditText) screen.findViewById(R.id.card_content)).setText(content);
        Ui.click(Ui.root(screen), "确认添加");
        // Both conditions must hold, so a round only counts once the form has reset and the 添加成功
        // toast is showing.
        Ui.waitFor("添加成功", () -> goodsChoice(screen).equals("请选择") && "添加成功".equals(Ui.toast()));
    }

    /** 月卡's cards on the server, oldest first, as number/secret. */
    private static String held(String goods) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Each card is put at index 0, which reverses the server's order; the space-joined result
        // then matches the expected strings.
        for (com.google.gson.JsonElement e : Ui.post("/api/card/lists", "goods_id", goods).getAsJsonObject().getAsJsonArray("data")) {
            out.add(0, e.getAsJsonObject().get("number").getAsString() + "/" + e.getAsJsonObject().get("secret").getAsString());
        }
        return String.join(" ", out);
    }

    @Test
    public void importsCardsSplitAsChosenWithAndWithoutTheDuplicateCheck() {
        Ui.login("merchant", "merchant123");
        // The third id returned is the goods the imports go to, and it already holds A1/SA1 before
        // any import, as the first assert shows.
        String goods = Ui.cards(1)[2];
        CardListActivity list = Ui.start(CardListActivity.class);
        Ui.click(Ui.root(list), "添加卡密");
        CardAddActivity screen = (CardAddActivity) Ui.next();
        Ui.waitFor("the first goods item", () -> goodsChoice(screen).equals("月卡"));
        // Each entry is a format label and the content to import. 用“-”分隔 turns C5-D5 into C5/D5,
        // while 不分隔 keeps C6-D6 whole as the secret with an empty number, which held() prints as
        // /C6-D6.
        String[][] formats = {{"自动识别", "C1|D1"}, {"用“ ”分隔", "C2 D2"}, {"用“,”分隔", "C3,D3"},
                {"用“|”分隔", "C4|D4"}, {"用“-”分隔", "C5-D5"}, {"不分隔", "C6-D6"}};
        for (String[] format : formats) {
            importCards(screen, format[0], format[1]);
        }
        assertEquals("A1/SA1 C1/D1 C2/D2 C3/D3 C4/D4 C5/D5 /C6-D6", held(goods));

        Ui.click(screen.findViewById(R.id.btn_format));
        Ui.png(screen, screen.formatPopupWindow, "card-add-formats");
        Ui.pick(screen.formatPopupWindow.getListView(), "用“ ”分隔");
        Ui.click(screen.findViewById(R.id.btn_goods));
        Ui.pick(screen.listPopupWindow.getListView(), "月卡");
        ((EditText) screen.findViewById(R.id.card_content)).setText("A1 SA1\nC7 D7");
        Ui.later(500);
        Ui.png(screen, "card-add");
        Ui.click(Ui.root(screen), "确认添加");
        Ui.waitFor("添加成功", () -> goodsChoice(screen).equals("请选择"));
        assertEquals("A1/SA1 C1/D1 C2/D2 C3/D3 C4/D4 C5/D5 /C6-D6 C7/D7", held(goods));

        // After 不检测 is tapped, the held pair A1 SA1 is accepted again and appears twice, the
        // second time as the newest card.
        Ui.click(Ui.root(screen), "不检测");
        importCards(screen, "用“ ”分隔", "A1 SA1");
        assertEquals("A1/SA1 C1/D1 C2/D2 C3/D3 C4/D4 C5/D5 /C6-D6 C7/D7 A1/SA1", held(goods));
    }

    @Test
    public void asksForAFormatAndForGoodsWhichACategoryWithoutGoodsLacks() {
        Ui.login("merchant", "merchant123");
        Ui.cards(1);
        // Adds a category with no goods; picking it below brings the goods label to 没有可选项.
        Ui.post("/api/category/add", "name", "空分类", "sort", "9");
        GoodsListActivity goods = Ui.start(GoodsListActivity.class);
        // The screen is reached from the 金币 row's 添加卡 entry, yet the wait below still expects 月卡
        // as the first goods chosen.
        Ui.click(Ui.row(goods.findViewById(R.id.shop_list_recy), "金币").findViewById(R.id.btn_shop_action));
        Ui.pick((ListView) Ui.dialog(ListDialog.class).findViewById(R.id.dialog_list), "添加卡");
        CardAddActivity screen = (CardAddActivity) Ui.next();
        Ui.waitFor("the first goods item", () -> goodsChoice(screen).equals("月卡"));
        // Goods is chosen here but no format, so confirming must give 请选择导入格式.
        Ui.click(Ui.root(screen), "确认添加");
        assertEquals("请选择导入格式", Ui.toast());

        Ui.click(screen.findViewById(R.id.shop_type));
        Ui.pick(screen.catePopupWindow.getListView(), "空分类");
        // Picking the empty category must replace the goods label. The later confirm then fails on
        // the goods even though a format is chosen by then.
        Ui.waitFor("no goods to choose", () -> goodsChoice(screen).equals("没有可选项"));
        Ui.click(screen.findViewById(R.id.btn_format));
        Ui.pick(screen.formatPopupWindow.getListView(), "不分隔");
        Ui.later(500);
        Ui.png(screen, "card-add-no-goods");
        Ui.click(Ui.root(screen), "确认添加");
        assertEquals("请选择商品", Ui.toast());
    }
}
