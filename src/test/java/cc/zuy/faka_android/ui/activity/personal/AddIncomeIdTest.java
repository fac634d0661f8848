/*
 * Drives the screen for adding a payout account through its three forms and checks what the server
 * stores afterwards. open starts the screen and waits for the first form; type picks a row in the
 * type list and returns that row's form view; fill writes into a form field; pickImage goes
 * through the source chooser and feeds a generated PNG back as the picker's result. confirm then
 * submits, waits for the screen to finish and the success toast, and reads the saved account back
 * from /api/user/getCollect, so each test ends by comparing the server's record with what was
 * typed.
 */
package cc.zuy.faka_android.ui.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.ui.dialog.ListDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a payout account: Alipay, WeChat (with a proof image or without) and bank card. */
public class AddIncomeIdTest extends AppTest {

    /**
     * Returns only once the Alipay upload label is visible, so callers can read the fragments'
     * views straight away.
     */
    private static AddIncomeIdActivity open() {
        AddIncomeIdActivity add = Ui.start(AddIncomeIdActivity.class);
        Ui.waitFor("the forms", () -> Ui.shows(Ui.root(add), "支付宝收款码（点击上传）"));
        return add;
    }

    /** Picks the type in the type list; only that form shows. */
    private static View type(AddIncomeIdActivity add, int row) {
        // The button is looked up on the activity; the bank form holds its own view with this id,
        // which the bank test reaches through the form instead.
        Ui.click(add.findViewById(R.id.btn_sel_type));
        ListView list = Ui.dialog(ListDialog.class).findViewById(R.id.dialog_list);
        // getChildAt counts visible children only, so passing row as child index, position and id
        // holds while the short list has not scrolled.
        list.performItemClick(list.getChildAt(row), row, row);
        // A short pause lets the click's fragment switch run before the view is read.
        Ui.later(100);
        // The array order matches the list rows: 0 is Alipay, 1 WeChat, 2 bank card, and a row
        // outside 0..2 throws ArrayIndexOutOfBoundsException. getView returns null for a fragment
        // that has not created its view, but only the chosen element is returned.
        return new View[]{add.alipayFragment.getView(), add.wechatFragment.getView(), add.bankFragment.getView()}[row];
    }

    /**
     * The text goes into the EditText that KeyEditText wraps; the cast fails if id names another
     * kind of view.
     */
    private static void fill(View form, int id, String text) {
        ((KeyEditText) form.findViewById(id)).getEditText().setText(text);
    }

    /** Picks a proof image, a 40x30 red PNG made here, through the system picker. */
    private static void pickImage(AddIncomeIdActivity add, View form) throws Exception {
        Ui.click(form.findViewById(R.id.btn_sel_img));
        // The source choice opens as a popup window, so it is taken as the newest popup recorded
        // for the application rather than from the activity's views.
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the album entry is what starts the system picker, which the next two lines
        // check was started for a result with GET_CONTENT.
        Ui.click(chooser.getContentView(), "相册");
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A 40x30 image filled with pure red gives a known width and centre colour to compare with
        // the stored copy later.
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        // The file lives in the activity's cache directory, and try-with-resources closes the
        // stream, so the PNG is fully written before its file URI is delivered.
        File file = new File(add.getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the recorded request as if the picker returned RESULT_OK with the file's URI as
        // data.
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * The toast is checked only after the screen finishes, and the server is queried last, so the
     * record read is the one this save produced.
     */
    private static JsonObject confirm(AddIncomeIdActivity add, View form) {
        Ui.click(form.findViewById(R.id.btn_confirm_add));
        Ui.waitFor("the screen to close", add::isFinishing);
        assertEquals("添加成功", Ui.toast());
        return Ui.post("/api/user/getCollect").getAsJsonObject();
    }

    @Test
    public void addsAnAlipayAccountWithProofImageFromShopSettings() throws Exception {
        // Starts from shop settings because the add button lives there; BusinessSettingTest shows
        // that button absent once a payout account exists.
        Ui.login("merchant", "merchant123");
        BusinessSettingActivity settings = Ui.start(BusinessSettingActivity.class);
        Ui.waitFor("the shop", () -> Ui.shows(Ui.root(settings), "13800000001"));
        // Taken before the click so that the launch Ui.next hands back is the one the button
        // started.
        Ui.started();
        Ui.click(Ui.root(settings), "添加收款信息");
        AddIncomeIdActivity add = (AddIncomeIdActivity) Ui.next();
        Ui.waitFor("the forms", () -> Ui.shows(Ui.root(add), "支付宝收款码（点击上传）"));
        // Alipay is the form shown by default: neither the WeChat upload label nor the bank field
        // label may be on screen.
        assertFalse(Ui.shows(Ui.root(add), "微信收款码（点击上传）") || Ui.shows(Ui.root(add), "开户银行"));
        View form = add.alipayFragment.getView();
        fill(form, R.id.alipay_id, "pay@example.com");
        fill(form, R.id.auth_name, "张三");
        fill(form, R.id.auth_id, "110101199001011234");
        pickImage(add, form);
        assertNotNull(((ImageView) form.findViewById(R.id.auth_img)).getDrawable());
        Ui.later(500);
        Ui.png(add, "add-income-alipay");

        JsonObject collect = confirm(add, form), info = collect.getAsJsonObject("info");
        // Type 1 is Alipay; the other tests expect 2 for WeChat and 3 for bank card.
        assertEquals(1, collect.get("type").getAsInt());
        // Joining the three fields lets one assertion compare them all and show the whole string
        // on a mismatch.
        assertEquals("pay@example.com张三110101199001011234", info.get("account").getAsString()
                + info.get("realname").getAsString() + info.get("idcard_number").getAsString());
        // Downloads the stored proof from the returned URL: width 40 and a near-pure red centre
        // pixel at (20, 15), with slack in each channel for re-encoding, show it is the picked
        // image.
        try (InputStream in = new URL(info.get("collect_img").getAsString()).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertEquals(40, stored.getWidth());
            int pixel = stored.getPixel(20, 15);
            assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
        }
    }

    /**
     * Two WeChat accounts are added in turn, the second on a fresh screen and without an image.
     */
    @Test
    public void wechatWithAndWithoutProofImage() throws Exception {
        Ui.login("merchant", "merchant123");
        AddIncomeIdActivity add = open();
        // Opens the type list here only for the screenshot below.
        Ui.click(add.findViewById(R.id.btn_sel_type));
        Ui.later(500);
        Ui.png(add, "add-income-types");
        View form = type(add, 1);
        assertTrue(Ui.shows(Ui.root(add), "微信收款码（点击上传）"));
        assertFalse(Ui.shows(Ui.root(add), "支付宝收款码（点击上传）"));
        fill(form, R.id.wechat_id, "wx_zhang");
        fill(form, R.id.auth_name, "张三");
        fill(form, R.id.auth_id, "110101199001011234");
        pickImage(add, form);
        assertNotNull(((ImageView) form.findViewById(R.id.auth_img)).getDrawable());
        JsonObject collect = confirm(add, form);
        assertEquals(2, collect.get("type").getAsInt());
        // The stored image name ends in .jpg even though a PNG was picked.
        assertTrue(collect.getAsJsonObject("info").get("collect_img").getAsString().endsWith(".jpg"));

        // After the second save getCollect returns this account, so account reads wx_li.
        add = open();
        form = type(add, 1);
        fill(form, R.id.wechat_id, "wx_li");
        fill(form, R.id.auth_name, "李四");
        fill(form, R.id.auth_id, "11010119900101123X");
        JsonObject info = confirm(add, form).getAsJsonObject("info");
        assertEquals("wx_li", info.get("account").getAsString());
        // Without a picked image the server stores an empty image string rather than leaving the
        // field out.
        assertEquals("", info.get("collect_img").getAsString());
    }

    @Test
    public void bankCardWithTheBankFromTheBankList() {
        Ui.login("merchant", "merchant123");
        AddIncomeIdActivity add = open();
        View form = type(add, 2);
        // Inside the bank form this button id opens the bank popup, not the type list.
        Ui.click(form.findViewById(R.id.btn_sel_type));
        ListView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_list);
        // Seven banks are listed, with 招商银行 at index 5, which the click then selects.
        assertEquals(7, banks.getCount());
        assertEquals("招商银行", Ui.texts(banks).get(5));
        banks.performItemClick(banks.getChildAt(5), 5, 5);
        fill(form, R.id.bank_id, "6222020200112233445");
        fill(form, R.id.bank_branch, "深圳分行");
        fill(form, R.id.auth_name, "李四");
        fill(form, R.id.auth_id, "11010119900101123X");
        Ui.later(500);
        Ui.png(add, "add-income-bank");
        JsonObject collect = confirm(add, form), info = collect.getAsJsonObject("info");
        assertEquals(3, collect.get("type").getAsInt());
        assertEquals("6222020200112233445|招商银行|深圳分行|李四", info.get("bank_card").getAsString() + "|"
                + info.get("bank_name").getAsString() + "|" + info.get("bank_branch").getAsString() + "|"
                + info.get("realname").getAsString());
    }
}
