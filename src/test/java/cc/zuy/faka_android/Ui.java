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
        View screen = root(activity);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // no frames run the drawables' state animations (a radio button just checked)
        screen.jumpDrawablesToCurrentState();
        screen.draw(canvas);
        View dialog = dialogRoot(activity);
        if (dialog != null) {
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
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
        touch(view, android.view.MotionEvent.ACTION_DOWN, 100, 20);
        touch(view, android.view.MotionEvent.ACTION_MOVE, 100, 60);
        touch(view, android.view.MotionEvent.ACTION_MOVE, 100, 400);
        touch(view, android.view.MotionEvent.ACTION_UP, 100, 400);
    }

    /** Opens Home's drawer with the user icon; Robolectric draws no frames, so its slide is stepped. */
    public static android.support.v4.widget.DrawerLayout drawer(MainActivity main) {
        android.support.v4.widget.DrawerLayout drawer = main.findViewById(R.id.main_drawerlayout);
        click(main.findViewById(R.id.main_content).findViewById(R.id.base_right));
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

    /** Taps the row of a shown list (a ListView in a dialog or popup) that shows this text. */
    public static void pick(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no \"" + text + "\" in the list: " + texts(list));
    }
}
