// Stand-in for org.achartengine.renderer.XYSeriesRenderer of the AChartEngine chart library (not
// served by any registry): colour, point style, point fill and line width of one series.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
    private int color = 0xFF0000FF;
    /**
     * CIRCLE is the default here, while AChartEngine's XYSeriesRenderer starts with
     * PointStyle.POINT, which the enum here lacks.
     */
    private PointStyle pointStyle = PointStyle.CIRCLE;
    private boolean fillPoints;
    private float lineWidth = 1f;

    public XYSeriesRenderer() {
    }

    /** Line and point colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Point style. */
    public void setPointStyle(PointStyle style) {
        this.pointStyle = style;
    }

    /** Whether points are drawn filled. */
    public void setFillPoints(boolean fill) {
        this.fillPoints = fill;
    }

    /** Line width in pixels. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public int getColor() {
        return color;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
