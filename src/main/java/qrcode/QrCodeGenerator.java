/*
 * Turns text into a QR bitmap and stores it in a QrCode holder. The four-argument generate encodes
 * with ZXing, copies the module matrix into a pixel array, builds the bitmap and optionally pastes
 * a logo. The one-argument generate reuses it lazily, filling a holder's bitmap only the first
 * time an image is asked for.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixtefen.android.ocha.domain.interactor.order.model.QrCode;

import java.util.EnumMap;
import java.util.Map;

/**
 * Makes QR code images with ZXing.
 */
public final class QrCodeGenerator {
    private QrCodeGenerator() {
    }

    /**
     * Encodes text as a side x side image, with the logo (if any) drawn at its centre; high error
     * correction keeps the code readable under it. The result is written into options when given.
     */
    public static QrCode generate(String text, int side, QrCode options, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 1 keeps a one-module quiet zone around the code inside the side x side area.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, hints);
        // One int per pixel, row-major at y * side + x; for a side of 200, pixel (3, 1) sits at
        // index 203.
        int[] pixels = new int[side * side];
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                pixels[y * side + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // A bitmap built from an int array is immutable, hence the mutable copy before the logo is
        // drawn onto it.
        Bitmap bitmap = Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo takes a fifth of the side, centred: for a side of 200 it is 40 px wide and
            // drawn at (200 - 40) / 2 = 80 on both axes.
            int logoSide = side / 5;
            Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSide, logoSide, true);
            new Canvas(bitmap).drawBitmap(scaled, (side - logoSide) / 2f, (side - logoSide) / 2f, null);
        }
        // Writing into options lets the caller's own QrCode carry the result, and generate(QrCode)
        // relies on this to fill its holder.
        QrCode qrCode = options != null ? options : new QrCode();
        qrCode.content = text;
        qrCode.side = side;
        qrCode.bitmap = bitmap;
        return qrCode;
    }

    /** The image of qrCode, made from its text and side when it has none yet; null without a text. */
    public static Bitmap generate(QrCode qrCode) throws WriterException {
        // A holder that already has a bitmap is returned as it is, even if its content or side has
        // changed since.
        if (qrCode.bitmap == null && qrCode.content != null) {
            generate(qrCode.content, qrCode.side, qrCode, null);
        }
        return qrCode.bitmap;
    }
}
