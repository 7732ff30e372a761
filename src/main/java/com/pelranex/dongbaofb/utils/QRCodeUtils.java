/*
 * Encodes a string with ZXing as a 70 by 70 pixel QR code bitmap, returning null when encoding
 * fails.
 */
package com.pelranex.dongbaofb.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class QRCodeUtils {


    public static Bitmap createQRCodeAsBitmap(String content) {
        MultiFormatWriter barcodeWriter = new MultiFormatWriter();
        BitMatrix bitMatrix = null;
        Bitmap bitmap = null;
        try {
            bitMatrix = barcodeWriter.encode(content, BarcodeFormat.QR_CODE, 70, 70);
            bitmap = new BarcodeEncoder().createBitmap(bitMatrix);

        } catch (WriterException e) {
            // A WriterException is only logged and bitmap stays null, so both failure paths return
            // null.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return bitmap;
    }

}
