/*
 * TextView subclass offering only the constructor that layout inflation calls, which takes a
 * context and XML attributes.
 */
package com.ixtefen.android.ocha.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, used by the receipt layouts.
 */
public class OcTextView extends TextView {
    public OcTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
