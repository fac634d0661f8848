/*
 * Checks the complaints screen and the complaint details screen against the server. The data comes
 * from complaints(count): one category, a 月卡 goods priced 10, count cards, and one bought order
 * per card, each with a complaint from its buyer. A complaint that has a merchant reply sent
 * through sendTxt shows in the second list as 已处理; the others show in the first list as 未处理. The
 * details tests send a text or a picked image, then read the thread back from the server, where
 * the newest message comes first.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complaints: the two tabs, a complaint's thread, and replies with text and an image. */
public class ComplainTest extends AppTest {

    /** Paid orders of the merchant's goods, each complained about by its buyer; their trade numbers, oldest first. */
    private static List<String> complaints(int count) {
        Ui.post("/api/category/add", "name", "点卡", "sort", "1");
        String category = Ui.post("/api/category/lists").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("category_id").getAsString();
        Ui.post("/api/goods/add", "cate_id", category, "name", "月卡", "price", "10");
        String goods = Ui.post("/api/goods/lists").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("goods_id").getAsString();
        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // One card per line, as C<i> S<i>; count 2 gives "C0 S0\nC1 S1\n", posted with
            // split_type 1.
            cards.append("C").append(i).append(" S").append(i).append('\n');
        }
        Ui.post("/api/card/add", "goods_id", goods, "content", cards.toString(), "split_type", "1");
        List<String> trades = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String trade = Ui.post("/shop/buy", "goods_id", goods, "quantity", "1", "channel_id", "1", "contact", "b" + i + "@example.com")
                    .getAsJsonObject().get("trade_no").getAsString();
            // Mobile is 1370000000 followed by i % 10, and QQ is 3000 followed by i. For i = 21
            // that gives 13700000001 and 300021, the values the list test asserts.
            Ui.post("/shop/complain", "trade_no", trade, "type", "卡密无效", "mobile", "1370000000" + i % 10, "qq", "3000" + i, "desc", "第" + i + "张卡无法使用");
            trades.add(trade);
        }
        return trades;
    }

    /** The complaint's messages on the server, newest first. */
    private static JsonArray thread(String trade) {
        return Ui.post("/api/complaint/detail", "trade_no", trade).getAsJsonObject().getAsJsonArray("messages");
    }

    /** Taps the list's row that shows this text. */
    private static void tapRow(RecyclerView list, String text) {
        // Climbs from the view showing the text up to the list's direct child, the row itself, and
        // clicks that row.
        View row = Ui.byText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        Ui.click(row);
    }

    @Test
    public void listsUntreatedAndTreatedComplaintsInTabs() {
        Ui.login("merchant", "merchant123");
        // 22 complaints, and the oldest gets a reply: 21 stay untreated, so the first list shows a
        // page of 20 and the second list shows one.
        List<String> trades = complaints(22);
        Ui.post("/api/complaint/sendTxt", "trade_no", trades.get(0), "content", "已补发");
        ComplainActivity screen = Ui.start(ComplainActivity.class);
        Ui.waitFor("both lists", () -> screen.dataBeans1.size() == 20 && screen.dataBeans2.size() == 1);
        Ui.later(500);
        Ui.png(screen, "complaints");
        for (String text : new String[]{"投诉订单：" + trades.get(21), "类型：卡密无效", "手机：13700000001", "QQ：300021",
                "说明：第21张卡无法使用", "时间：20", "未处理"}) {
            assertTrue(text, Ui.shows(screen.complainRecy1, text));
        }
        screen.complainRecy1.scrollBy(0, 100000);
        // The 21st untreated row is trades.get(1), the oldest unreplied complaint, which confirms
        // the newest-first order.
        Ui.waitFor("the second page", () -> screen.dataBeans1.size() == 21);
        assertEquals(trades.get(1), screen.dataBeans1.get(20).getTrade_no());

        // Despite its name, this button switches to the treated tab: complainRecy1 goes GONE and
        // complainRecy2 shows the replied trade.
        Ui.click(screen.btnComplainUntreated);
        assertEquals(View.GONE, screen.complainRecy1.getVisibility());
        assertTrue(Ui.shows(screen.complainRecy2, "投诉订单：" + trades.get(0)));
        assertTrue(Ui.shows(screen.complainRecy2, "已处理"));
        Ui.png(screen, "complaints-treated");
    }

    @Test
    public void opensAComplaintWithItsConversationFromEitherTab() {
        Ui.login("merchant", "merchant123");
        // Two complaints, and the first gets a reply, so each list holds one.
        List<String> trades = complaints(2);
        Ui.post("/api/complaint/sendTxt", "trade_no", trades.get(0), "content", "已补发卡密");
        ComplainActivity screen = Ui.start(ComplainActivity.class);
        Ui.waitFor("both lists", () -> screen.dataBeans1.size() == 1 && screen.dataBeans2.size() == 1);
        tapRow(screen.complainRecy1, "投诉订单：" + trades.get(1));
        ComplainDetailsActivity untreated = (ComplainDetailsActivity) Ui.next();
        Ui.waitFor("the thread", () -> untreated.list.size() == 1);
        assertTrue(Ui.shows(Ui.root(untreated), "说明：第1张卡无法使用"));

        Ui.click(screen.btnComplainUntreated);
        tapRow(screen.complainRecy2, "投诉订单：" + trades.get(0));
        ComplainDetailsActivity details = (ComplainDetailsActivity) Ui.next();
        Ui.waitFor("the thread", () -> details.list.size() == 2);
        Ui.later(500);
        Ui.png(details, "complaint-details");
        for (String text : new String[]{"投诉订单：" + trades.get(0), "类型：卡密无效", "手机：13700000000", "QQ：30000", "说明：第0张卡无法使用"}) {
            assertTrue(text, Ui.shows(Ui.root(details), text));
        }
        List<String> chat = Ui.texts(details.chatRecy);
        // In the chat texts, the message body sits two places after the sender label 买家 or 商家.
        assertTrue(chat.toString(), chat.indexOf("买家") >= 0 && chat.get(chat.indexOf("买家") + 2).equals("第0张卡无法使用"));
        assertTrue(chat.toString(), chat.indexOf("商家") >= 0 && chat.get(chat.indexOf("商家") + 2).equals("已补发卡密"));
    }

    @Test
    public void repliesWithTextButNotWithNothing() {
        Ui.login("merchant", "merchant123");
        String trade = complaints(1).get(0);
        ComplainDetailsActivity details = Ui.start(ComplainDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplainDetailsActivity.class).putExtra("trade_no", trade));
        Ui.waitFor("the thread", () -> details.list.size() == 1);
        // An empty send shows 请输入内容. After settling, the server thread must still hold only the
        // buyer's complaint.
        Ui.click(details.chatSend);
        assertEquals("请输入内容", Ui.toast());
        Ui.settle();
        assertEquals(1, thread(trade).size());

        details.chatEt.setText("已为您补发，请查收");
        Ui.click(details.chatSend);
        Ui.waitFor("the reply in the thread", () -> details.list.size() == 2);
        // The input box is emptied after a successful send.
        assertEquals("", details.chatEt.getText().toString());
        Ui.later(500);
        Ui.png(details, "complaint-reply");
        assertTrue(Ui.shows(details.chatRecy, "已为您补发，请查收"));
        JsonObject reply = thread(trade).get(0).getAsJsonObject();
        assertEquals("已为您补发，请查收", reply.get("content").getAsString());
        // The newest message, at index 0, is the reply, and it carries from 0.
        assertEquals(0, reply.get("from").getAsInt());
    }

    @Test
    public void repliesWithAPickedImageAndIgnoresACancelledPick() throws Exception {
        Ui.login("merchant", "merchant123");
        String trade = complaints(1).get(0);
        ComplainDetailsActivity details = Ui.start(ComplainDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplainDetailsActivity.class).putExtra("trade_no", trade));
        Ui.waitFor("the thread", () -> details.list.size() == 1);
        // Writes a 64 by 48 red PNG into the app's files dir to serve as the picked image.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "receipt.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A cancelled pick with null data must send nothing.
        pick(details, Activity.RESULT_CANCELED, null);
        Ui.settle();
        assertEquals(1, thread(trade).size());

        pick(details, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Ui.waitFor("the image in the thread", () -> details.list.size() == 2);
        JsonObject sent = thread(trade).get(0).getAsJsonObject();
        // content_type "1" marks the image message, whose content is a URL. The stored image is
        // fetched from it and must keep its 64-pixel width.
        assertEquals("1", sent.get("content_type").getAsString());
        Bitmap stored = android.graphics.BitmapFactory.decodeStream(new java.net.URL(sent.get("content").getAsString()).openStream());
        assertEquals(64, stored.getWidth());
        // The test expects the image in the chat list's first adapter position, with its drawable
        // loaded.
        ImageView shown = details.chatRecy.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_iv);
        Ui.waitFor("the image", () -> shown.getDrawable() != null);
        assertEquals(View.VISIBLE, shown.getVisibility());
        Ui.later(500);
        Ui.png(details, "complaint-image");
    }

    /** Opens the picker through the image button and hands back the system picker's result. */
    private static void pick(ComplainDetailsActivity details, int result, Intent data) {
        Ui.click(details.chatImg);
        // The chooser is the latest popup window; its 相册 entry must start an ACTION_GET_CONTENT
        // request with request code 200.
        View chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.click(chooser, "相册");
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(200, request.requestCode);
        // Robolectric's shadow delivers the given result to the screen as the picker's answer to
        // that request.
        shadowOf(details).receiveResult(request.intent, result, data);
        // No second request may follow, so one pick started exactly one activity.
        assertNull(shadowOf(details).getNextStartedActivityForResult());
    }
}
