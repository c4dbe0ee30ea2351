package documentprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;


import com.ixtefen.receiptprintservice.markup.component.ComponentGroup;
import com.ixtefen.receiptprintservice.markup.component.ImageComponent;
import com.ixtefen.receiptprintservice.markup.component.Text;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import document.ReceiptDocument;
import spacer.SpacerComponent;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentPrinterTest {

    /** A logo, a spacer and a label/value row, drawn black on white at each paper width. */
    @Test
    public void drawsDocumentAtPaperWidth() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (boolean narrow : new boolean[] {true, false}) {
            ReceiptDocument doc = new ReceiptDocument();
            doc.setNarrow(narrow);
            Bitmap logo = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            logo.eraseColor(Color.BLACK);
            ImageComponent image = new ImageComponent(narrow);
            image.setBitmap(logo);
            image.setGravity(Gravity.CENTER);
            doc.addComponent(image);
            SpacerComponent spacer = new SpacerComponent();
            spacer.setMarginTop(20);
            doc.addComponent(spacer);
            ComponentGroup row = new ComponentGroup(narrow);
            Text label = new Text(narrow);
            label.setContent("Total");
            label.setTextStyle(Typeface.BOLD);
            row.addComponent(label);
            Text value = new Text(narrow);
            value.setContent("1,250.00");
            value.setAlignment(Text.TextAlignment.RIGHT);
            row.addComponent(value);
            doc.addComponent(row);

            DocumentPrinter printer = DocumentPrinter.from(context);
            Bitmap page = narrow ? printer.renderForNarrowPrinter(doc) : printer.renderForWidePrinter(doc);

            int width = narrow ? 384 : 576;
            assertEquals(width, page.getWidth());
            assertTrue(page.getHeight() > 70);
            assertEquals(Color.BLACK, page.getPixel(width / 2, 25));
            assertEquals(Color.WHITE, page.getPixel(width / 2 - 30, 25));
            assertEquals(Color.WHITE, page.getPixel(width / 2, 60));
            assertTrue(hasInk(page, 0, width / 4, 70));
            assertTrue(hasInk(page, width * 3 / 4, width, 70));
        }
    }

    private static boolean hasInk(Bitmap page, int fromX, int toX, int fromY) {
        for (int y = fromY; y < page.getHeight(); y++) {
            for (int x = fromX; x < toX; x++) {
                if (Color.red(page.getPixel(x, y)) < 128) {
                    return true;
                }
            }
        }
        return false;
    }
}
