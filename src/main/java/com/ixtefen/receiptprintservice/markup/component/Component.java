/*
 * Subclasses build their views in createView. addTo wraps each view in layout params that take the
 * margins and, inside a horizontal row, the weight. The narrow flag is kept for subclasses to size
 * themselves by.
 */
package com.ixtefen.receiptprintservice.markup.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One block of a receipt. A component makes its own view; the container that holds it sets the
 * margins and the weight on that view's layout params.
 */
public abstract class Component {
    protected boolean narrow;
    protected int marginTop;
    protected int marginBottom;
    /**
     * Used only in a horizontal parent. The default of 1 gives equal shares.
     */
    private int weight = 1;

    protected Component(boolean narrow) {
        this.narrow = narrow;
    }

    public abstract View createView(Context context);

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /** Adds this component's view to a row (weighted width) or a column (full width). */
    public void addTo(LinearLayout parent, Context context) {
        // In a row, width 0 plus weight splits the free space: weights 1 and 2 give one third and
        // two thirds. In a column, the view fills the width and the weight is ignored.
        LinearLayout.LayoutParams params = parent.getOrientation() == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are LayoutParams pixels.
        params.topMargin = marginTop;
        params.bottomMargin = marginBottom;
        // Each call makes a fresh view, so a component added twice appears twice.
        parent.addView(createView(context), params);
    }
}
