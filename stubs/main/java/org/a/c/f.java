// Stand-in for the series-renderer class of the obfuscated chart library imported as org.a.*
// (an AChartEngine-like library that no registry serves): colour, point style, point fill and
// line width of one series.
package org.a.c;

import org.a.a.e;

public class f {
    private int color = 0xFF0000FF;
    private e pointStyle = e.CIRCLE;
    private boolean fillPoints;
    private float lineWidth = 1f;

    public f() {
    }

    /** Line and point colour. */
    public void a(int color) {
        this.color = color;
    }

    /** Point style. */
    public void a(e style) {
        this.pointStyle = style;
    }

    /** Whether points are drawn filled. */
    public void a(boolean fill) {
        this.fillPoints = fill;
    }

    /** Line width in pixels. */
    public void a(float width) {
        this.lineWidth = width;
    }

    public int getColor() {
        return color;
    }

    public e getPointStyle() {
        return pointStyle;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
