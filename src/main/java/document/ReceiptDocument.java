/*
 * Builds the receipt's root view as a vertical LinearLayout through the group's layout helper. The
 * layout is padded at the top and bottom by the inherited margins and at the sides by 12, or by 4
 * after setNarrow(true).
 */
package document;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.receiptprintservice.markup.component.ComponentGroup;

/**
 * A whole receipt: components stacked top to bottom. Its margins pad the top and bottom of the
 * paper; narrow paper gets a smaller side padding.
 */
public class ReceiptDocument extends ComponentGroup {
    public ReceiptDocument() {
        super(false);
    }

    public void setNarrow(boolean narrow) {
        this.narrow = narrow;
    }

    @Override
    public View createView(Context context) {
        LinearLayout column = layout(context, LinearLayout.VERTICAL);
        // The flag is read when the view is created, so setNarrow must be called before createView
        // to take effect. The values are raw pixels, as setPadding takes them.
        int side = narrow ? 4 : 12;
        column.setPadding(side, marginTop, side, marginBottom);
        return column;
    }
}
