/*
 * Holds child components in order and lays them out through each child's addTo. Since it is itself
 * a Component, groups can nest inside groups or columns. layout takes the orientation as a
 * parameter, so a subclass can stack the children instead.
 */
package com.ixtefen.receiptprintservice.markup.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.receiptprintservice.markup.exception.MarkUpException;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of components side by side, each as wide as its weight's share of the row.
 */
public class ComponentGroup extends Component {
    private final List<Component> components = new ArrayList<>();

    public ComponentGroup(boolean narrow) {
        super(narrow);
    }

    public void addComponent(Component component) throws MarkUpException {
        // Rejecting null here keeps layout from failing later, when it walks the list.
        if (component == null) {
            throw new MarkUpException("Can't add a null component");
        }
        components.add(component);
    }

    public Component getComponent(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
        return components.get(index);
    }

    @Override
    public View createView(Context context) {
        return layout(context, LinearLayout.HORIZONTAL);
    }

    /** The components' views, in order, in a layout of the given orientation. */
    protected LinearLayout layout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        // An empty group gives an empty layout.
        for (Component component : components) {
            component.addTo(layout, context);
        }
        return layout;
    }
}
