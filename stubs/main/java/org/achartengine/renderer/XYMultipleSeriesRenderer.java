// Stand-in for org.achartengine.renderer.XYMultipleSeriesRenderer of the AChartEngine chart library
// (not served by any registry): axis ranges, colours, text sizes, margins, label counts and the
// series renderers. Only the setters ChartFactory and ChartHolder call exist; the chart view
// (org.achartengine.GraphicalView) reads the values through the getters.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();

    /**
     * Unset ranges stay 0 here. In AChartEngine they start as a marker meaning unset, and the
     * chart then fits the axis to the data.
     */
    private double xMin, xMax, yMin, yMax;
    private int axesColor, labelsColor, xLabelsColor, yLabelsColor, backgroundColor, marginsColor,
            gridColor;
    /**
     * The grid shows by default here, while AChartEngine draws none until setShowGrid(true).
     */
    private boolean applyBackground, showGrid = true, showAxes = true, showLabels = true;
    private float labelsTextSize = 12f, pointSize = 3f, yLabelsPadding;
    private int[] margins = {20, 30, 10, 20};
    private int xLabelsOffset, yLabelsWidth, xLabels = 5, yLabels = 5;

    public XYMultipleSeriesRenderer() {
    }

    // Axis ranges, per scale (only scale 0 is used).
    public void setXAxisMin(double min, int scale) { xMin = min; }
    public void setXAxisMax(double max, int scale) { xMax = max; }
    public void setYAxisMin(double min, int scale) { yMin = min; }
    public void setYAxisMax(double max, int scale) { yMax = max; }

    /** Adds a series renderer. */
    public void addSeriesRenderer(XYSeriesRenderer renderer) { renderers.add(renderer); }
    /** Removes all series renderers. */
    public void removeAllRenderers() { renderers.clear(); }

    public void setAxesColor(int color) { axesColor = color; }
    public void setLabelsColor(int color) { labelsColor = color; }
    public void setXLabelsColor(int color) { xLabelsColor = color; }
    /**
     * The scale is ignored, so one colour serves every scale, where AChartEngine keeps one per
     * scale.
     */
    public void setYLabelsColor(int scale, int color) { yLabelsColor = color; }
    public void setApplyBackgroundColor(boolean apply) { applyBackground = apply; }
    public void setBackgroundColor(int color) { backgroundColor = color; }
    // This stand-in draws no titles, legend, zoom buttons, pan or zoom and no bars: the next
    // setters accept their values and ignore them.
    public void setAxisTitleTextSize(float size) { }
    public void setChartTitleTextSize(float size) { }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }
    /** Margins: top, left, bottom, right. */
    public void setMargins(int[] margins) { this.margins = margins; }
    public void setLegendTextSize(float size) { }
    public void setShowLegend(boolean show) { }
    public void setPointSize(float size) { pointSize = size; }
    public void setMarginsColor(int color) { marginsColor = color; }
    public void setShowGrid(boolean show) { showGrid = show; }
    public void setXLabelsOffset(int offset) { xLabelsOffset = offset; }
    public void setYLabelsPadding(float padding) { yLabelsPadding = padding; }
    public void setZoomButtonsVisible(boolean visible) { }
    public void setYLabelsWidth(int width) { yLabelsWidth = width; }
    public void setShowAxes(boolean show) { showAxes = show; }
    public void setShowLabels(boolean show) { showLabels = show; }
    public void setGridColor(int color) { gridColor = color; }
    public void setPanEnabled(boolean x, boolean y) { }
    public void setZoomRate(float rate) { }
    public void setZoomEnabled(boolean x, boolean y) { }
    public void setXLabels(int count) { xLabels = count; }
    public void setYLabels(int count) { yLabels = count; }
    public void setBarSpacing(double spacing) { }

    /**
     * This hands out the live list, while AChartEngine's getSeriesRenderers returns a new array.
     */
    public List<XYSeriesRenderer> getSeriesRenderers() { return renderers; }
    public double getXAxisMin() { return xMin; }
    public double getXAxisMax() { return xMax; }
    public double getYAxisMin() { return yMin; }
    public double getYAxisMax() { return yMax; }
    public int getAxesColor() { return axesColor; }
    public int getLabelsColor() { return labelsColor; }
    public float getYLabelsPadding() { return yLabelsPadding; }
    public int getXLabelsColor() { return xLabelsColor; }
    public int getYLabelsColor() { return yLabelsColor; }
    public boolean isApplyBackground() { return applyBackground; }
    public int getBackgroundColor() { return backgroundColor; }
    public int getMarginsColor() { return marginsColor; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public int[] getMargins() { return margins; }
    public float getPointSize() { return pointSize; }
    public boolean isShowGrid() { return showGrid; }
    public int getGridColor() { return gridColor; }
    public boolean isShowAxes() { return showAxes; }
    public boolean isShowLabels() { return showLabels; }
    public int getXLabels() { return xLabels; }
    public int getYLabels() { return yLabels; }
    public int getXLabelsOffset() { return xLabelsOffset; }
    public int getYLabelsWidth() { return yLabelsWidth; }
}
