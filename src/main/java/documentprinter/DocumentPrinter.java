/*
 * Turns a receipt document into a bitmap. It builds the document's view, measures it at the
 * paper's dot width with unbounded height, lays it out and draws it over a white fill. The two
 * public render methods differ only in the width they pass.
 */
package documentprinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import document.ReceiptDocument;

/**
 * Draws a receipt document, black on white, into a bitmap as wide as the printer's paper: 384
 * dots for 58 mm paper, 576 for 80 mm, and as tall as the document.
 */
public class DocumentPrinter {
    private static final int NARROW_WIDTH = 384;
    private static final int WIDE_WIDTH = 576;

    private final Context context;

    private DocumentPrinter(Context context) {
        this.context = context;
    }

    public static DocumentPrinter from(Context context) {
        return new DocumentPrinter(context);
    }

    public Bitmap renderForNarrowPrinter(ReceiptDocument document) {
        return render(document, NARROW_WIDTH);
    }

    public Bitmap renderForWidePrinter(ReceiptDocument document) {
        return render(document, WIDE_WIDTH);
    }

    private Bitmap render(ReceiptDocument document, int width) {
        View view = document.createView(context);
        // EXACTLY fixes the width to the paper. UNSPECIFIED lets the document grow as tall as its
        // content needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Bitmap.createBitmap rejects a zero height, so an empty document still yields a strip one
        // dot tall.
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent; filling it white first gives the paper
        // background under the drawn view.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
