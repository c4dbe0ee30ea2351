/*
 * A receipt markup component whose view is a bare Android View with no content or drawing of its
 * own; every createView call returns a fresh one.
 */
package spacer;

import android.content.Context;
import android.view.View;

import com.ixtefen.receiptprintservice.markup.component.Component;

/**
 * Empty space: a view of no height, so only its margins take room on the paper.
 */
public class SpacerComponent extends Component {
    public SpacerComponent() {
        super(false);
    }

    @Override
    public View createView(Context context) {
        return new View(context);
    }
}
