/*
 * Adds one two-column row per merged item to the document, with the label text given weight 4 and
 * the amount text weight 2. The paper's narrow flag goes to every row and every text. Item order
 * in the document follows the list order.
 */
package receiptitem;

import com.ixtefen.android.ocha.domain.interactor.order.model.MergedItem;
import com.ixtefen.receiptprintservice.markup.component.ComponentGroup;
import com.ixtefen.receiptprintservice.markup.component.Text;
import com.ixtefen.receiptprintservice.markup.exception.MarkUpException;

import java.util.List;

import bill.PaperData;
import document.ReceiptDocument;
import formatter.PriceFormatter;
import formatter.QuantityFormatter;
import receipt.ReceiptRenderer;

/**
 * Writes a bill's item lines: the quantity, or the weight for a weight item, and the name on the
 * left, and the line's amount on the right.
 */
public final class ReceiptItemWriter {
    private ReceiptItemWriter() {
    }

    public static void writeItems(ReceiptDocument doc, PaperData paperData, List<MergedItem> items) throws MarkUpException {
        boolean narrow = paperData.isNarrow();
        for (MergedItem merged : items) {
            // A non-null totalWeight marks a weight item, and its formatted weight replaces the
            // count; an item counted as 3 gives "3 x " followed by its name.
            String quantity = merged.totalWeight != null ? QuantityFormatter.formatWeight(merged.totalWeight)
                    : String.valueOf(merged.quantity);
            ComponentGroup row = new ComponentGroup(narrow);
            row.addComponent(text(narrow, quantity + " x " + merged.item.itemName, Text.TextAlignment.LEFT, 4));
            // The amount comes from merged.subtotal(), formatted by PriceFormatter and
            // right-aligned.
            row.addComponent(text(narrow, PriceFormatter.prettyPrice(merged.subtotal()), Text.TextAlignment.RIGHT, 2));
            doc.addComponent(row);
        }
    }

    private static Text text(boolean narrow, String content, Text.TextAlignment alignment, int weight) {
        // Every cell uses the same RobotoLightText, built with the paper's narrow flag.
        Text text = new ReceiptRenderer.RobotoLightText(narrow);
        text.setContent(content);
        text.setAlignment(alignment);
        text.setWeight(weight);
        return text;
    }
}
