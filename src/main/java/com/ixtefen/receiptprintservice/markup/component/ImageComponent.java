/*
 * The bitmap is shown at its pixel size inside a LinearLayout box. The box takes the full width
 * the parent gives it, and its gravity sets where the image sits in that width.
 */
package com.ixtefen.receiptprintservice.markup.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A bitmap at its own size, placed across the paper by its gravity.
 */
public class ImageComponent extends Component {
    private Bitmap bitmap;
    /**
     * Starts at the leading edge until setGravity changes it.
     */
    private int gravity = Gravity.START;

    public ImageComponent(boolean narrow) {
        super(narrow);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public View createView(Context context) {
        ImageView image = new ImageView(context);
        image.setImageBitmap(bitmap);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(gravity);
        // Reads the bitmap's size, so setBitmap must be called before createView.
        box.addView(image, new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        return box;
    }
}
