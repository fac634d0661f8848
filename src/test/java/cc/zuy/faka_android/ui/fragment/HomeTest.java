/*
 * Exercises the home screen of MainActivity against the test platform server. sellToday seeds a
 * category, a goods item at 10.00, three cards and two paid orders, so today's figures become
 * known values; first reads a field from the first row of a paged list, text reads a TextView by
 * id, and pull drags the pull view and waits out its refreshing label. Several tests set
 * PlatformServer's urgent notice or version before Ui.home, so that the dialog a test expects, or
 * none, is the one that shows.
 */
package cc.zuy.faka_android.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.server.PlatformServer;
import cc.zuy.faka_android.ui.dialog.BindWechatDialog;
import cc.zuy.faka_android.ui.dialog.NoticeDialog;
import cc.zuy.faka_android.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: figures, notices, the function grid, the drawer and the update check. */
public class HomeTest extends AppTest {

    /** A goods item with three cards; a buyer pays for two of them, then for the third. */
    private static void sellToday() {
        Ui.post("/api/category/add", "name", "点卡", "sort", "1");
        // The new item is taken as the first row of the list, and its id feeds the next request.
        String category = first(Ui.post("/api/category/lists").getAsJsonObject(), "category_id");
        Ui.post("/api/goods/add", "cate_id", category, "name", "月卡", "price", "10.00");
        String goods = first(Ui.post("/api/goods/lists").getAsJsonObject(), "goods_id");
        // The three lines of content make the three cards.
        Ui.post("/api/card/add", "goods_id", goods, "split_type", "1", "content", "A1 S1\nA2 S2\nA3 S3");
        // Buying 2 then 1 at 10.00 gives 2 orders worth 30.00 using 3 cards; the balance the test
        // expects, 29.40, is 0.60 below that.
        Ui.post("/shop/buy", "goods_id", goods, "quantity", "2", "channel_id", "1", "contact", "buyer@example.com");
        Ui.post("/shop/buy", "goods_id", goods, "quantity", "1", "channel_id", "1", "contact", "buyer@example.com");
    }

    private static String first(JsonObject page, String key) {
        return page.getAsJsonArray("data").get(0).getAsJsonObject().get(key).getAsString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags Home down from its top and lets go, as a person pulls to refresh. */
    private static void pull(MainActivity main) {
        View view = main.findViewById(R.id.home_pullview);
        Ui.pull(view);
        assertTrue(Ui.shows(view, "正在刷新..."));
        // The label must be seen first and then gone, so a refresh that ended before the check
        // fails the assertion above.
        Ui.waitFor("the refresh to end", () -> !Ui.shows(view, "正在刷新..."));
    }

    @Test
    public void pullToRefreshShowsTodaysFiguresAndYesterdaysOnTap() {
        MainActivity main = Ui.home();
        // Before any sale the balance and order count are zero.
        Ui.waitFor("the balance", () -> Ui.shows(Ui.root(main), "未结余额：0.00元"));
        assertEquals("0", text(main, R.id.order_number));
        sellToday();
        // The sales made through the API appear only after a pull refresh.
        pull(main);
        Ui.waitFor("today's figures", () -> text(main, R.id.order_number).equals("2"));
        assertEquals("30.00", text(main, R.id.order_money));
        assertEquals("3", text(main, R.id.card_number));
        assertEquals("29.40", text(main, R.id.user_money));
        Ui.png(main, "home-figures");
        // Nothing was sold yesterday, so every figure reads zero until 今日 is clicked again.
        Ui.click(Ui.root(main), "昨日");
        assertEquals("0", text(main, R.id.order_number));
        assertEquals("0.00", text(main, R.id.order_money));
        assertEquals("0", text(main, R.id.card_number));
        Ui.click(Ui.root(main), "今日");
        assertEquals("30.00", text(main, R.id.order_money));
    }

    @Test
    public void dayButtonsDoNothingBeforeTheFiguresArrive() {
        Ui.login("merchant", "merchant123");
        Ui.started();
        sellToday();
        MainActivity main;
        // The server answers nothing while the test holds its lock, so Home's calls are still out.
        synchronized (PlatformServer.class) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // One main-looper task at a time until Home's view stands; its replies then wait unread.
        long end = System.currentTimeMillis() + 15000;
        // Polls against a 15-second wall clock, so a screen that never builds fails with a message
        // instead of looping forever.
        while (main.findViewById(R.id.btn_yesterday) == null) {
            assertTrue("Home never came", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The tap comes before any figures exist and must leave order_number at 0; once the queued
        // replies run, today's 2 orders show.
        main.findViewById(R.id.btn_yesterday).performClick();
        assertEquals("0", text(main, R.id.order_number));
        Ui.waitFor("today's figures", () -> text(main, R.id.order_number).equals("2"));
    }

    @Test
    public void noticesScrollAndTheUrgentNoticeOpens() {
        MainActivity main = Ui.home();
        Ui.waitFor("the urgent notice", () -> Ui.dialog(NoticeDialog.class) != null);
        View dialog = Ui.dialog(NoticeDialog.class).getWindow().getDecorView();
        assertTrue(Ui.shows(dialog, "系统维护通知"));
        assertTrue(Ui.shows(dialog, "平台将于本周日凌晨2点至4点进行系统维护，期间暂停提现。"));
        Ui.png(main, "home-urgent-notice");
        Ui.click(dialog, "知道了");
        assertNull(Ui.dialog(NoticeDialog.class));
        View marquee = main.findViewById(R.id.home_notice);
        Ui.waitFor("the notices", () -> Ui.shows(marquee, "平台结算时间调整为每日10点"));
        // Moving the main looper's clock 4 seconds on advances the marquee to its next notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The marquee shows exactly one notice text at that moment.
        assertEquals("[请勿销售违规商品]", Ui.texts(marquee).toString());
    }

    @Test
    public void nothingPopsUpWithoutNoticeContentOrNewVersion() {
        // A notice title with null content must not open the notice dialog, and with no newer
        // version set no update dialog appears either.
        PlatformServer.setPopupNotice("系统维护通知", null);
        MainActivity main = Ui.home();
        Ui.settle();
        assertNull(Ui.dialog(NoticeDialog.class));
        assertNull(Ui.dialog(AlertDialog.class));
    }

    @Test
    public void everyCatalogueEntryOpensItsScreen() {
        MainActivity main = Ui.home();
        JsonArray catalogue = Ui.post("/api/user/getMenu").getAsJsonArray();
        // Builds the menu value as a bracketed comma list of every function id, for example ids 3
        // and 5 give [3,5], so the grid holds the whole catalogue.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < catalogue.size(); i++) {
            all.append(i == 0 ? "[" : ",").append(catalogue.get(i).getAsJsonObject().get("function_id").getAsString());
        }
        Ui.post("/api/user/setMenu", "menu", all + "]");
        pull(main);
        GridView grid = main.findViewById(R.id.home_gridview);
        // One tile more than the catalogue: the last is the fixed 更多功能 tile.
        Ui.waitFor("every tile", () -> Ui.texts(grid).size() == catalogue.size() + 1);
        Ui.png(main, "home-grid");
        for (int i = 0; i <= catalogue.size(); i++) {
            // The extra tile's screen is checked by its title 功能应用, and by no class name.
            String title = i < catalogue.size() ? catalogue.get(i).getAsJsonObject().get("title").getAsString() : "功能应用";
            assertEquals(i < catalogue.size() ? title : "更多功能", Ui.texts(grid).get(i));
            grid.performItemClick(grid.getChildAt(i), i, i);
            Activity screen = Ui.next();
            Ui.waitFor(title, () -> Ui.shows(Ui.root(screen), title));
            if (i < catalogue.size()) {
                assertEquals(catalogue.get(i).getAsJsonObject().get("function_links").getAsString(), screen.getClass().getName());
            }
            // Resets the recorded launches so the next Ui.next returns the screen of the next
            // tile.
            Ui.started();
        }
    }

    @Test
    public void drawerShowsTheAccountAndOpensItsScreens() {
        PlatformServer.setPopupNotice(null, null);
        MainActivity main = Ui.home();
        // The version label sits in the drawer and must not show before the drawer opens.
        assertFalse(Ui.shows(main.findViewById(R.id.main_drawerlayout), "ver.2.5.4"));
        DrawerLayout drawer = Ui.drawer(main);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        Ui.waitFor("the account", () -> Ui.shows(drawer, "13800000001"));
        assertTrue(Ui.texts(drawer).containsAll(java.util.Arrays.asList("merchant", "13800000001", "ver.2.5.4")));
        Ui.png(main, "home-drawer");
        // Each pair is a drawer button and the title its screen must show; the payout-account
        // button also opens shop settings.
        String[][] buttons = {{"商品", "商品列表"}, {"订单", "订单列表"}, {"商家设置", "商家设置"}, {"收款账户", "商家设置"},
                {"申请提现", "申请提现"}, {"修改密码", "修改密码"}, {"联系我们", "联系我们"}};
        for (String[] button : buttons) {
            // Child 1 of the drawer layout is the drawer panel, so only buttons inside it are
            // matched.
            Ui.click(drawer.getChildAt(1), button[0]);
            Activity screen = Ui.next();
            Ui.waitFor(button[1], () -> Ui.shows(Ui.root(screen), button[1]));
            Ui.started();
        }
    }

    @Test
    public void bindWechatOpensItsDialog() {
        MainActivity main = Ui.home();
        Ui.click(Ui.root(main), "绑定微信");
        BindWechatDialog dialog = Ui.dialog(BindWechatDialog.class);
        assertTrue(Ui.shows(dialog.getWindow().getDecorView(), "请在微信中关注平台公众号"));
        Ui.png(main, "home-bind-wechat");
        Ui.click(dialog.getWindow().getDecorView(), "关闭");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNewerVersionOffersItsDownload() {
        PlatformServer.setPopupNotice(null, null);
        // A server version above the app's 2.5.4 makes Home offer the download.
        PlatformServer.setVersion("2.6.0");
        MainActivity main = Ui.home();
        Ui.waitFor("the update dialog", () -> Ui.dialog(AlertDialog.class) != null);
        View dialog = Ui.dialog(AlertDialog.class).getWindow().getDecorView();
        assertTrue(Ui.shows(dialog, "发现新版本 2.6.0"));
        assertTrue(Ui.shows(dialog, "2.优化使用体验"));
        Ui.png(main, "home-update");
        Ui.click(dialog, "立即更新");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:8086/download/app.apk", intent.getDataString());
    }
}
