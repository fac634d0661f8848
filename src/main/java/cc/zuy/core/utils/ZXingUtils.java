/*
 * Renders a string as a QR code bitmap of exactly the requested width and height, one int per
 * pixel.
 */
package cc.zuy.core.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * QR code bitmaps, black on white.
 */
public class ZXingUtils {

    /**
     * Returns null when the content cannot be encoded (for example when it is empty).
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        BitMatrix matrix;
        try {
            // QRCodeWriter scales the code to fill the given size, including its quiet margin, and
            // it throws IllegalArgumentException for empty content.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // Row-major ARGB array: pixel (x, y) sits at y * width + x, so a 200×200 code needs 40000
        // ints.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A set module becomes opaque black, and anything else becomes opaque white.
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
