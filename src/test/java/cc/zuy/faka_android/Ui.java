package cc.zuy.faka_android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.ui.main.LoginActivity;
import cc.zuy.faka_android.ui.main.MainActivity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens the way a person does: starts activities, waits for the server's replies
 * on the main looper, reads the visible texts, clicks and types, and draws the screen to a PNG.
 */
public final class Ui {

    private Ui() {
    }

    /** Idles the main looper until the condition holds (OkGo replies arrive there), or fails. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // the looper's clock moves with real time, so delayed posts (hiding the loading dialog,
            // countdowns) run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the looper and the running requests settle for a moment. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        waitFor("settle", () -> System.currentTimeMillis() > end);
    }

    public static <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity that the app asked for last (startActivity), as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        try {
            return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Class names of the activities started since the last call, in order. */
    public static List<String> started() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    /** Hands a finished activity's result back to the activity that started it for a result. */
    public static void returnResult(Activity from, Activity to) {
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the dialog this activity shows on top, or null. */
    public static View dialogRoot(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        android.content.Context owner = dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return owner == activity ? dialog.getWindow().getDecorView() : null;
    }

    /** The texts a person sees: TextViews (and their subclasses) that are shown, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static boolean shows(View root, String text) {
        for (String s : texts(root)) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The shown view whose own text is exactly this, e.g. a button. */
    public static View byText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, String text) {
        View view = byText(root, text);
        if (view == null) {
            fail("no \"" + text + "\" on the screen: " + texts(root));
        }
        click(view);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int keyEditTextId, String text) {
        ((KeyEditText) activity.findViewById(keyEditTextId)).getEditText().setText(text);
    }

    public static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Draws the activity's window (and a dialog on top, if one shows) to target/screens/NAME.png. */
    public static File png(Activity activity, String name) {
        return png(activity, (View) null, name);
    }

    /** Logs in through the login screen, as a person does; the screen closes on success. */
    public static void login(String username, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_username, username);
        type(login, R.id.login_password, password);
        click(root(login), "登录");
        waitFor("the login screen to close", login::isFinishing);
    }

    /** Logs the seed merchant in and opens the main screen once Home shows its figures. */
    public static MainActivity home() {
        login("merchant", "merchant123");
        started();
        MainActivity main = start(MainActivity.class);
        waitFor("Home", () -> shows(root(main), "今日"));
        return main;
    }

    /** Lets this much main-looper time pass (animations, delayed posts such as the loading dialog's hide). */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags the view down from near its top and lets go, as a person pulls to refresh. */
    public static void pull(View view) {
        // Robolectric is not in touch mode, so a grid that takes focus can scroll a ScrollView down;
        // a person's screen stays at its top
        if (view instanceof android.widget.ScrollView) view.scrollTo(0, 0);
        touch(view, android.view.MotionEvent.ACTION_DOWN, 100, 20);
        touch(view, android.view.MotionEvent.ACTION_MOVE, 100, 60);
        touch(view, android.view.MotionEvent.ACTION_MOVE, 100, 400);
        touch(view, android.view.MotionEvent.ACTION_UP, 100, 400);
    }

    /** Opens Home's drawer with the user icon; Robolectric draws no frames, so its slide is stepped. */
    public static android.support.v4.widget.DrawerLayout drawer(MainActivity main) {
        android.support.v4.widget.DrawerLayout drawer = main.findViewById(R.id.main_drawerlayout);
        // Home comes in once the token refresh has come back
        View content = main.findViewById(R.id.main_content);
        waitFor("Home", () -> content.findViewById(R.id.base_right) != null);
        click(content.findViewById(R.id.base_right));
        for (int frame = 0; frame < 30 && !drawer.isDrawerOpen(android.view.Gravity.RIGHT); frame++) {
            later(20);
            drawer.computeScroll();
        }
        return drawer;
    }

    /** Calls the server as another client would: POSTs the form (GET when null) with the token; the body. */
    public static String api(String url, String token, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            if (token != null) {
                c.setRequestProperty("zuy-token", token);
            }
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes("UTF-8"));
            }
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Posts a form to the server as another client would (the buyer's shop pages, or the merchant's
     * own calls with the token the app holds) and returns the reply's data; fails on a failure code.
     */
    public static com.google.gson.JsonElement post(String path, String... keyValues) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(java.net.URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        String reply = api(RuntimeEnvironment.getApplication().getString(R.string.app_url) + path,
                cc.zuy.core.utils.SPUtil.getInstance().getString("token"), form.toString());
        com.google.gson.JsonObject body = com.google.gson.JsonParser.parseString(reply).getAsJsonObject();
        if (body.get("code").getAsInt() != 1) {
            fail(path + ": " + body.get("msg").getAsString());
        }
        return body.get("data");
    }

    /** The newest dialog of this class that shows, made the one png draws; null if none shows. */
    public static <D extends Dialog> D dialog(Class<D> cls) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (cls.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                ShadowDialog.setLatestDialog(shadowOf(dialogs.get(i)));
                return cls.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /** Sends one touch event (a MotionEvent action) at x, y in the view's own coordinates. */
    public static void touch(View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Cards to work on, made through the server's API as the app's screens make them: categories
     * 点卡 and 游戏, a goods item in each (月卡 10.00, 金币 5.00) and n cards in each ("A1 SA1"...,
     * "B1 SB1"...). The ids {点卡, 游戏, 月卡, 金币}.
     */
    public static String[] cards(int n) {
        String[] ids = new String[4];
        String[][] made = {{"点卡", "月卡", "10.00", "A"}, {"游戏", "金币", "5.00", "B"}};
        for (int k = 0; k < 2; k++) {
            post("/api/category/add", "name", made[k][0], "sort", String.valueOf(k));
            com.google.gson.JsonArray rows = post("/api/category/lists").getAsJsonObject().getAsJsonArray("data");
            ids[k] = rows.get(k).getAsJsonObject().get("category_id").getAsString();
            post("/api/goods/add", "cate_id", ids[k], "name", made[k][1], "price", made[k][2]);
            rows = post("/api/goods/lists").getAsJsonObject().getAsJsonArray("data");
            ids[k + 2] = rows.get(k).getAsJsonObject().get("goods_id").getAsString();
            StringBuilder content = new StringBuilder();
            for (int i = 1; i <= n; i++) {
                content.append(made[k][3]).append(i).append(" S").append(made[k][3]).append(i).append('\n');
            }
            post("/api/card/add", "goods_id", ids[k + 2], "split_type", "1", "content", content.toString());
        }
        return ids;
    }

    /** The row (child) of the list that shows this text, once the list has laid it out. */
    public static View row(ViewGroup list, String text) {
        View[] found = new View[1];
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                found[0] = shows(list.getChildAt(i), text) ? list.getChildAt(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the row of a list (a dialog's or a popup's) that shows this text. */
    public static void pick(android.widget.ListView list, String text) {
        View row = row(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window with the popup window on top, where it shows, to target/screens/NAME.png. */
    public static File png(Activity activity, android.widget.PopupWindow popup, String name) {
        return png(activity, popup.getContentView().getRootView(), name);
    }

    /**
     * Draws the activity's window with this window (a popup's root, see popup) on top, where it
     * shows, or with the dialog on top if one shows and this is null, to target/screens/NAME.png.
     */
    public static File png(Activity activity, View shown, String name) {
        View screen = root(activity);
        // checked radios and switches show their end state, as once their animation has run
        screen.jumpDrawablesToCurrentState();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        View dialog = shown == null ? dialogRoot(activity) : null;
        if (dialog != null) {
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        } else if (shown != null) {
            // Robolectric places no window, so the popup's own gravity and offset say where it shows
            android.view.WindowManager.LayoutParams at = (android.view.WindowManager.LayoutParams) shown.getLayoutParams();
            boolean bottom = (at.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM;
            canvas.translate(at.x, bottom ? screen.getHeight() - shown.getHeight() - at.y : at.y);
            shown.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * Buyers' orders over two days, two channels and two categories: 点卡/月卡 (10.00, cost 6.00) and
     * 会员/季卡 (25.00, cost 15.00), 20 cards each. Yesterday: two paid 月卡 by 支付宝, an unpaid 季卡
     * by 微信支付. Today: 18 paid 月卡 by 支付宝, a paid pair of 季卡 by 微信支付 (contact
     * vip@example.com), an unpaid 月卡 by 微信支付 that the platform closes, an unpaid 季卡 by 支付宝.
     */
    public static void sales() {
        String[] goods = new String[2];
        for (int i = 0; i < 2; i++) {
            post("/api/category/add", "name", i == 0 ? "点卡" : "会员", "sort", "" + i);
            String category = post("/api/category/lists").getAsJsonObject().getAsJsonArray("data").get(i)
                    .getAsJsonObject().get("category_id").getAsString();
            post("/api/goods/add", "cate_id", category, "name", i == 0 ? "月卡" : "季卡", "price", i == 0 ? "10" : "25",
                    "cost_price", i == 0 ? "6" : "15");
            goods[i] = post("/api/goods/lists").getAsJsonObject().getAsJsonArray("data").get(i)
                    .getAsJsonObject().get("goods_id").getAsString();
            StringBuilder cards = new StringBuilder();
            for (int n = 1; n <= 20; n++) {
                cards.append(i == 0 ? "M" : "J").append(n).append(" S").append(n).append('\n');
            }
            post("/api/card/add", "goods_id", goods[i], "split_type", "1", "content", cards.toString());
        }
        String yesterday = java.time.LocalDate.now().minusDays(1) + " 10:00:00";
        for (String tradeNo : new String[]{buy(goods[0], "1", "1"), buy(goods[0], "1", "1"), buy(goods[1], "2", "0")}) {
            cc.zuy.faka_android.server.PlatformServer.setOrderTime(tradeNo, yesterday);
        }
        for (int n = 0; n < 18; n++) {
            buy(goods[0], "1", "1");
        }
        post("/shop/buy", "goods_id", goods[1], "quantity", "2", "channel_id", "2", "contact", "vip@example.com");
        cc.zuy.faka_android.server.PlatformServer.closeOrder(buy(goods[0], "2", "0"));
        buy(goods[1], "1", "0");
    }

    private static String buy(String goods, String channel, String paid) {
        return post("/shop/buy", "goods_id", goods, "quantity", "1", "channel_id", channel, "contact", "buyer@example.com",
                "paid", paid).getAsJsonObject().get("trade_no").getAsString();
    }

    /** The root view of the newest popup window over this activity, or null. */
    public static View popup(Activity activity) {
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow
                .extract(activity.getWindowManager())).getViews();
        View top = windows.get(windows.size() - 1);
        return top == root(activity) ? null : top;
    }

    /** A new category with one goods item at this price and that many unsold cards; its goods_id. */
    public static String goods(String price, int cards) {
        post("/api/category/add", "name", "点卡", "sort", "1");
        String category = post("/api/category/lists").getAsJsonObject().getAsJsonArray("data").get(0)
                .getAsJsonObject().get("category_id").getAsString();
        post("/api/goods/add", "cate_id", category, "name", "月卡", "price", price);
        String goods = post("/api/goods/lists").getAsJsonObject().getAsJsonArray("data").get(0)
                .getAsJsonObject().get("goods_id").getAsString();
        StringBuilder content = new StringBuilder();
        for (int i = 1; i <= cards; i++) {
            content.append("A").append(i).append(" S").append(i).append('\n');
        }
        post("/api/card/add", "goods_id", goods, "split_type", "1", "content", content.toString());
        return goods;
    }

    /** In the calendar popup that shows over the screen, taps these days, paging to their months and back. */
    public static void calendar(Activity activity, java.time.LocalDate... days) {
        View calendar = popup(activity);
        for (java.time.LocalDate day : days) {
            java.time.YearMonth month = java.time.YearMonth.now();
            for (; month.isAfter(java.time.YearMonth.from(day)); month = month.minusMonths(1)) {
                click(calendar.findViewById(R.id.last_month));
                later(100);
            }
            click(byText(calendar.findViewById(R.id.calendar_recy), "" + day.getDayOfMonth()));
            for (; month.isBefore(java.time.YearMonth.now()); month = month.plusMonths(1)) {
                click(calendar.findViewById(R.id.next_month));
                later(100);
            }
        }
    }

    /** Opens the spinner's drop-down and taps the entry with this label. */
    public static void choose(Activity activity, View spinner, String label) {
        click(spinner);
        View item = byText(popup(activity), label);
        while (!(item.getParent() instanceof android.widget.ListView)) {
            item = (View) item.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list up and lets go, as a person scrolls on, also when it already shows its end. */
    public static void scrollOn(View list) {
        touch(list, android.view.MotionEvent.ACTION_DOWN, 100, 400);
        touch(list, android.view.MotionEvent.ACTION_MOVE, 100, 360);
        touch(list, android.view.MotionEvent.ACTION_MOVE, 100, 40);
        touch(list, android.view.MotionEvent.ACTION_UP, 100, 40);
    }

    /** Opens the screen with no session, so that its category request fails, taps its search icon and returns what pops up. */
    public static View searchWithoutCategories(Class<? extends Activity> cls) {
        Activity screen = start(cls);
        waitFor("the requests to fail", () -> toast() != null
                && com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        settle();
        click(screen.findViewById(R.id.base_right));
        return popup(screen);
    }
}
