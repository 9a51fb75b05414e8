/*
 * Turns a string into a QR code Bitmap using ZXing. createQrCode fixes the options and calls
 * encodeQrCode. encodeQrCode builds hints from its non-empty optional arguments, gets a bit matrix
 * of the requested size from QRCodeWriter, maps set bits to the dark color and clear bits to the
 * light color, and copies the pixels into an ARGB_8888 bitmap.
 */
package com.u17173.challenge.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具类。
 */
public class QrCodeUtil {

    // 二维码图片较大时，生成图片的时间可能较长，因此需放在新线程中
    public static Bitmap createQrCode(String url, int width, int height) {
        // Uses UTF-8 text encoding, error correction level H and a margin of 2, and draws black
        // modules on white.
        return encodeQrCode(url, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    @Nullable
    public static Bitmap encodeQrCode(String url, int widthPix, int heightPix,
                                      @Nullable String character, @Nullable String level,
                                      @Nullable String margin, @ColorInt int colorDark, @ColorInt int colorLight) {
        // A null or empty url, or a negative width or height, returns null. A null or empty
        // optional argument only leaves its hint unset.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (widthPix < 0 || heightPix < 0) {
            return null;
        }
        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            //字符转码格式设置
            if (!TextUtils.isEmpty(character)) {
                hints.put(EncodeHintType.CHARACTER_SET, character);
            }
            //容错级别设置
            if (!TextUtils.isEmpty(level)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, level);
            }
            //空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入到com.google.zxing.qrcode.QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE,
                    widthPix, heightPix, hints);
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthPix * heightPix];
            // Pixels are stored row by row, so point (x, y) goes to index y * widthPix + x. In a
            // 200-pixel-wide code, (5, 3) goes to index 605.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        //颜色设置
                        pixels[y * widthPix + x] = colorDark;
                    } else {
                        pixels[y * widthPix + x] = colorLight;
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
            Bitmap bitmap;
            bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
