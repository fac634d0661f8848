/*
 * Drives the menu editor from Home's last tile: it removes a shown tile, adds one from the hidden
 * grid, drags a tile with a long press and saves. It then checks that the server's menu, the Home
 * grid after the result and a freshly started Home all show the same new order. The tile order is
 * compared as one bracketed string, so any shift, addition or loss fails a single equals.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import org.junit.Test;

import java.time.Duration;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Menu editing: remove, add, drag to reorder, save; Home follows, now and at the next start. */
public class EditMenuTest extends AppTest {

    /**
     * Joins Home's tile labels into the list's toString form, for example "[商品列表, 商品分类, ...]", so
     * a whole grid compares with one equals.
     */
    private static String tiles(MainActivity main) {
        return Ui.texts(main.findViewById(R.id.home_gridview)).toString();
    }

    @Test
    public void removeAddDragAndSaveReorderHome() {
        MainActivity main = Ui.home();
        GridView homeGrid = main.findViewById(R.id.home_gridview);
        Ui.waitFor("the grid", () -> tiles(main).equals("[商品列表, 商品分类, 虚拟卡列表, 订单列表, 申请提现, 投诉中心, 支付方式, 更多功能]"));
        // Position 7 is the eighth and last tile, 更多功能, which opens the editor as the next
        // activity.
        homeGrid.performItemClick(homeGrid.getChildAt(7), 7, 7);
        EditMenuActivity edit = (EditMenuActivity) Ui.next();
        GridView shown = edit.findViewById(R.id.menu_show_gridview);
        GridView hidden = edit.findViewById(R.id.menu_hint_gridview);
        // The editor fills its grids after it opens, so the test waits for all 16 hidden menus
        // before 排序 turns on the edit buttons.
        Ui.waitFor("the menus", () -> Ui.texts(hidden).size() == 16);
        Ui.click(Ui.root(edit), "排序");
        // Removing the second shown tile appends it to the hidden grid, after the 16 already
        // there, so it lands at index 16.
        Ui.click(shown.getChildAt(1).findViewById(R.id.btn_edit));
        assertEquals("商品分类", Ui.texts(hidden).get(16));
        assertEquals(12, Ui.texts(hidden).indexOf("登录日记"));
        // Index 12 was checked on the line above, so this taps 登录日记's own button, which appends it
        // to the shown grid.
        Ui.click(hidden.getChildAt(12).findViewById(R.id.btn_edit));
        assertEquals("[商品列表, 虚拟卡列表, 订单列表, 申请提现, 投诉中心, 支付方式, 登录日记]", Ui.texts(shown).toString());

        // a long press picks 商品列表 up, moving onto 订单列表 puts it there
        View from = shown.getChildAt(0), to = shown.getChildAt(2);
        Ui.touch(shown, MotionEvent.ACTION_DOWN, from.getLeft() + from.getWidth() / 2f, from.getTop() + from.getHeight() / 2f);
        // Idles past the tap and long-press timeouts plus a 100 ms margin, so the press counts as
        // a long press before the move and the grid picks the tile up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        Ui.touch(shown, MotionEvent.ACTION_MOVE, to.getLeft() + to.getWidth() / 2f, to.getTop() + to.getHeight() / 2f);
        Ui.touch(shown, MotionEvent.ACTION_UP, to.getLeft() + to.getWidth() / 2f, to.getTop() + to.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        // Dropping the tile at index 0 onto index 2 shifts the two tiles between up by one, so
        // 商品列表 ends third, behind 虚拟卡列表 and 订单列表.
        String saved = "[虚拟卡列表, 订单列表, 商品列表, 申请提现, 投诉中心, 支付方式, 登录日记]";
        assertEquals(saved, Ui.texts(shown).toString());
        Ui.png(edit, "edit-menu");

        Ui.click(Ui.root(edit), "保存");
        Ui.waitFor("the save", edit::isFinishing);
        assertEquals("保存成功！", Ui.toast());
        // The server returns the seven saved menu ids in the shown order.
        assertEquals("[5,8,1,11,15,16,20]", Ui.post("/api/user/getCustomMenu").getAsString());
        // Hands the finished editor's result to the existing Home, which must rebuild its grid
        // without a restart.
        Ui.returnResult(edit, main);
        // Home always ends with 更多功能 after the saved tiles, so it is appended before the closing
        // bracket.
        String home = saved.replace("]", ", 更多功能]");
        assertEquals(home, tiles(main));
        // A new MainActivity has only the server's copy to read, so matching here shows that the
        // order persists.
        MainActivity next = Ui.start(MainActivity.class);
        Ui.waitFor("the saved grid at the next start", () -> tiles(next).equals(home));
        Ui.png(next, "edit-menu-home");
    }
}
