// Stand-in for org.views.ThumbnailView, a View of an outside library (not served by any registry)
// whose getBitmap() returns a picture of what the view draws. The chart view extends it, so the
// graph mail can attach its charts as images.
package org.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ThumbnailView extends View {

    /** Size used when the view has not been laid out yet. */
    private static final int DEFAULT_WIDTH = 480;
    private static final int DEFAULT_HEIGHT = 240;

    public ThumbnailView(Context context) {
        super(context);
    }

    /** Draws the view into a new bitmap of its size (laying it out first if it has no size). */
    public Bitmap getBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            measure(MeasureSpec.makeMeasureSpec(DEFAULT_WIDTH, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(DEFAULT_HEIGHT, MeasureSpec.EXACTLY));
            layout(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT);
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
