/*
 * Gathers a title, a subtitle, three labels and up to three bitmaps from views into public fields;
 * each setter returns the builder.
 */
package com.ralrazo.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.views.ThumbnailView;

public class CardBuilder {
    public String[] labels;
    public Bitmap[] images;
    public String title;
    public String subtitle;

    public CardBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CardBuilder setImages(ViewGroup... v) {
        images = new Bitmap[3];

        int j = 0;
        // Only the first three groups are read, so passing fewer than three throws. In each group,
        // the first ThumbnailView child supplies a bitmap. j advances only when one is found, so
        // found bitmaps pack to the front and unused slots stay null.
        for (int i = 0; i < 3; ++i) {
            ViewGroup col = v[i];
            int n = col.getChildCount();
            for (int k = 0; k < n; ++k) {
                View child = col.getChildAt(k);
                if (child instanceof ThumbnailView) {
                    images[j++] = ((ThumbnailView) child).getBitmap();
                    break;
                }
            }
        }
        return this;
    }

    public CardBuilder setLabels(TextView... v) {
        labels = new String[3];

        for (int i = 0, j = 0; i < 3; ++i) {
            labels[j++] = v[i].getText().toString().trim();
        }
        return this;
    }

    public CardBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }
}
