/*
 * Checks the shop link screen, StoreLinksActivity. Each test first opens Home and waits until the
 * shop's short_link is cached, then opens the screen. It compares the two link texts, the QR
 * image, the clipboard and the open switch with the shop info the server returns. The QR image is
 * decoded with ZXing, so the encoded text is checked rather than the picture. Saved pictures are
 * counted in the public Pictures directory, and storage grants and denials are set through
 * Robolectric's shadows.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cc.zuy.core.utils.SPUtil;
import cc.zuy.faka_android.AppTest;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop link screen: links and QR, saving the QR, link reset, shop switch. */
public class StoreLinksTest extends AppTest {

    /**
     * These are the two storage permissions involved; the deny test expects both in a single
     * request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Home caches the shop's link and is_close; then the screen opens as from the grid. */
    private static StoreLinksActivity open() {
        Ui.home();
        // the screen shows the link that Home caches once the shop's details come
        Ui.waitFor("the cached link", () -> !SPUtil.getInstance().getString("short_link").isEmpty());
        return Ui.start(StoreLinksActivity.class);
    }

    private static String shop(String key) {
        // Every shop field is read as a string, so is_close compares as "0" or "1".
        return Ui.post("/api/user/getShopInfo").getAsJsonObject().get(key).getAsString();
    }

    private static String text(StoreLinksActivity links, int id) {
        return ((TextView) links.findViewById(id)).getText().toString();
    }

    /** The text the QR image encodes, read back as a phone's scanner would. */
    private static String qr(StoreLinksActivity links) throws Exception {
        // Assumes the QR is set as a BitmapDrawable; any other drawable fails the cast.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) links.findViewById(R.id.store_img)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies all pixels as ARGB ints, with a row stride equal to the width, into an array
        // sized width × height.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white for QRCodeReader. An image without
        // a readable code throws, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static String clip(StoreLinksActivity links, int copy) {
        // Each copy must show the 复制成功 toast before the clipboard is read.
        Ui.click(links.findViewById(copy));
        assertEquals("复制成功", Ui.toast());
        ClipboardManager clipboard = (ClipboardManager) links.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static int saved() {
        String[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        // File.list() returns null when the directory does not exist, which counts as 0 saved
        // files.
        return files == null ? 0 : files.length;
    }

    @Test
    public void showsBothLinksAndTheirQrAndCopiesThem() throws Exception {
        StoreLinksActivity links = open();
        String link = shop("short_link");
        Ui.png(links, "store-links");
        // Both link texts and the QR must carry the same shop link, and both copy buttons must
        // copy it.
        assertEquals(link, text(links, R.id.pay_url));
        assertEquals(link, text(links, R.id.share_url));
        assertEquals(link, qr(links));
        assertEquals(link, clip(links, R.id.copy_pay_url));
        assertEquals(link, clip(links, R.id.copy_url));
    }

    @Test
    public void longPressSavesTheQrWhenStorageIsGranted() {
        StoreLinksActivity links = open();
        // Permissions are granted after the screen opens but before the long press.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The count must start at 0, so any file found afterwards comes from this long press.
        assertEquals(0, saved());
        links.findViewById(R.id.store_img).performLongClick();
        Ui.later(10);
        assertEquals("保存收款码成功", Ui.toast());
        assertTrue(saved() > 0);
    }

    @Test
    public void longPressAsksForStorageAndSavesNothingWhenDenied() {
        StoreLinksActivity links = open();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        links.findViewById(R.id.store_img).performLongClick();
        Ui.later(10);
        // the system's permission dialog: the person answers no to both
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(links).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        links.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Ui.later(10);
        assertEquals("请允许存储权限", Ui.toast());
        assertEquals(0, saved());
    }

    @Test
    public void resetGivesTheNewLinkToBothTextsTheQrAndTheNextVisit() throws Exception {
        StoreLinksActivity links = open();
        String old = shop("short_link");
        Ui.click(Ui.root(links), "重置链接");
        Ui.waitFor("the reset", () -> "重置成功".equals(Ui.toast()));
        String link = shop("short_link");
        assertFalse(link.equals(old));
        assertEquals(link, text(links, R.id.pay_url));
        assertEquals(link, text(links, R.id.share_url));
        assertEquals(link, qr(links));
        assertEquals(link, clip(links, R.id.copy_url));
        Ui.later(400);
        Ui.png(links, "store-links-reset");
        // A fresh screen must show the new link, not the old cached one.
        assertEquals(link, text(Ui.start(StoreLinksActivity.class), R.id.share_url));
    }

    @Test
    public void switchClosesAndOpensTheShopAndTheNextVisitAgrees() {
        StoreLinksActivity links = open();
        Switch open = links.findViewById(R.id.store_toggle);
        assertTrue(open.isChecked());
        Ui.click(open);
        // Closing must set both the cached is_close and the server's value to 1.
        Ui.waitFor("the shop closed", () -> SPUtil.getInstance().getInt("is_close") == 1);
        assertEquals("1", shop("is_close"));
        StoreLinksActivity next = Ui.start(StoreLinksActivity.class);
        Switch again = next.findViewById(R.id.store_toggle);
        assertFalse(again.isChecked());
        Ui.png(next, "shop-closed");
        Ui.click(again);
        Ui.waitFor("the shop open", () -> SPUtil.getInstance().getInt("is_close") == 0);
        assertEquals("0", shop("is_close"));
        // After the shop is opened again, a fresh screen must show the switch checked.
        assertTrue(Ui.start(StoreLinksActivity.class).<Switch>findViewById(R.id.store_toggle).isChecked());
    }
}
