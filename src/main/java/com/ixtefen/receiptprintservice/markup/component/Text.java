/*
 * Fields hold the content, alignment, size and style until createView builds a TextView from them.
 * Setters called after that do not change a view that already exists. The text is always black.
 */
package com.ixtefen.receiptprintservice.markup.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A block of text. Sizes are in printer dots; the default size is smaller on narrow paper.
 */
public class Text extends Component {
    /**
     * Each value maps to a gravity in createView: LEFT to start, CENTER to center horizontal,
     * RIGHT to end.
     */
    public enum TextAlignment { LEFT, CENTER, RIGHT }

    private CharSequence content = "";
    private TextAlignment alignment = TextAlignment.LEFT;
    private int textSize;
    private int textStyle = Typeface.NORMAL;

    public Text(boolean narrow) {
        super(narrow);
        // The default is 20 on narrow paper and 24 otherwise; setTextSize replaces it.
        textSize = narrow ? 20 : 24;
    }

    /**
     * Bold is drawn as fake bold on the paint, so it stays when a subclass sets its own typeface.
     */
    @Override
    public View createView(Context context) {
        TextView view = new TextView(context);
        view.setText(content);
        view.setTextColor(Color.BLACK);
        // The size is in raw pixels, so it is not scaled by screen density.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Only the bold bit of textStyle is read, so BOLD and BOLD_ITALIC both give bold and other
        // bits do nothing.
        view.getPaint().setFakeBoldText((textStyle & Typeface.BOLD) != 0);
        view.setGravity(alignment == TextAlignment.CENTER ? Gravity.CENTER_HORIZONTAL
                : alignment == TextAlignment.RIGHT ? Gravity.END : Gravity.START);
        return view;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAlignment(TextAlignment alignment) {
        this.alignment = alignment;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }
}
