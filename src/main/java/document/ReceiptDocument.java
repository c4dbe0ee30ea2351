package document;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.receiptprintservice.markup.component.Component;
import com.ixtefen.receiptprintservice.markup.exception.MarkUpException;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole receipt: components stacked top to bottom. Its margins pad the top and bottom of the
 * paper; narrow paper gets a smaller side padding.
 */
public class ReceiptDocument extends Component {
    private final List<Component> components = new ArrayList<>();

    public ReceiptDocument() {
        super(false);
    }

    public void setNarrow(boolean narrow) {
        this.narrow = narrow;
    }

    public void addComponent(Component component) throws MarkUpException {
        if (component == null) {
            throw new MarkUpException("Can't add a null component to a document");
        }
        components.add(component);
    }

    @Override
    public View createView(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int side = narrow ? 4 : 12;
        column.setPadding(side, marginTop, side, marginBottom);
        for (Component component : components) {
            component.addTo(column, context);
        }
        return column;
    }
}
