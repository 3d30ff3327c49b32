// Stand-in for org.achartengine.GraphicalView of the AChartEngine chart library (not served by any
// registry): a time line chart that draws each series of its dataset scaled to the renderer's
// axis ranges, with grid, axes and labels, and repaints on repaint(). It extends ThumbnailView, so
// its picture can be taken with getBitmap().
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.views.ThumbnailView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GraphicalView extends ThumbnailView {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final SimpleDateFormat dateFormat;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF plot = new RectF();

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
            String datePattern) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.dateFormat = new SimpleDateFormat(datePattern);
    }

    /** Repaints after the data or the renderer changed; may be called from any thread. */
    public void repaint() {
        postInvalidate();
    }

    /**
     * Maps a data point to view pixels inside the plot area {left, top, right, bottom}. An empty
     * range (one x or one y value) puts the point in the middle of that axis.
     */
    public float[] toScreen(double x, double y, RectF area) {
        double xMin = renderer.getXAxisMin(), xMax = renderer.getXAxisMax();
        double yMin = renderer.getYAxisMin(), yMax = renderer.getYAxisMax();
        float sx = xMax == xMin ? area.centerX()
                : (float) (area.left + (x - xMin) / (xMax - xMin) * area.width());
        float sy = yMax == yMin ? area.centerY()
                : (float) (area.bottom - (y - yMin) / (yMax - yMin) * area.height());
        return new float[]{sx, sy};
    }

    /** The plot area for a view of the given size, inside the margins and the label space. */
    public RectF plotArea(int width, int height) {
        int[] m = renderer.getMargins();
        float labels = renderer.isShowLabels() ? renderer.getLabelsTextSize() * 1.5f : 0;
        float left = m[1] + (renderer.isShowLabels() ? renderer.getYLabelsWidth() : 0);
        float bottom = height - Math.max(0, m[2]) - labels;
        return new RectF(left, m[0], width - m[3], Math.max(m[0], bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        plot.set(plotArea(getWidth(), getHeight()));
        paint.setStyle(Paint.Style.FILL);
        if (renderer.isApplyBackground()) {
            canvas.drawColor(renderer.getMarginsColor());
            paint.setColor(renderer.getBackgroundColor());
            canvas.drawRect(plot, paint);
        }
        drawGridAndLabels(canvas);
        for (int i = 0; i < dataset.getSeriesCount() && i < renderer.getSeriesRenderers().size(); i++) {
            drawSeries(canvas, dataset.getSeriesAt(i), renderer.getSeriesRenderers().get(i));
        }
    }

    private void drawGridAndLabels(Canvas canvas) {
        paint.setStrokeWidth(1f);
        paint.setTextSize(renderer.getLabelsTextSize());
        double yMin = renderer.getYAxisMin(), yMax = renderer.getYAxisMax();
        // y labels at whole values, about getYLabels() of them
        double step = Math.max(1, Math.ceil((yMax - yMin) / Math.max(1, renderer.getYLabels())));
        for (double y = Math.ceil(yMin); y <= yMax; y += step) {
            float sy = toScreen(renderer.getXAxisMin(), y, plot)[1];
            if (renderer.isShowGrid()) {
                paint.setColor(renderer.getGridColor());
                canvas.drawLine(plot.left, sy, plot.right, sy, paint);
            }
            if (renderer.isShowLabels()) {
                paint.setColor(renderer.getYLabelsColor());
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(String.valueOf((long) y), plot.left - renderer.getYLabelsPadding(),
                        sy + renderer.getLabelsTextSize() / 3, paint);
            }
        }
        double xMin = renderer.getXAxisMin(), xMax = renderer.getXAxisMax();
        int count = xMax == xMin ? 1 : Math.max(1, renderer.getXLabels());
        for (int i = 0; i < count; i++) {
            double x = count == 1 ? xMin : xMin + (xMax - xMin) * i / (count - 1);
            float sx = toScreen(x, yMin, plot)[0];
            if (renderer.isShowGrid()) {
                paint.setColor(renderer.getGridColor());
                canvas.drawLine(sx, plot.top, sx, plot.bottom, paint);
            }
            if (renderer.isShowLabels()) {
                paint.setColor(renderer.getXLabelsColor());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(dateFormat.format(new Date((long) x)), sx,
                        plot.bottom + renderer.getLabelsTextSize() - renderer.getXLabelsOffset() / 4f, paint);
            }
        }
        if (renderer.isShowAxes()) {
            paint.setColor(renderer.getAxesColor());
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        }
    }

    private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer style) {
        paint.setColor(style.getColor());
        paint.setStrokeWidth(style.getLineWidth());
        paint.setStyle(Paint.Style.STROKE);
        Path line = new Path();
        for (int k = 0; k < series.getItemCount(); k++) {
            float[] p = toScreen(series.getX(k), series.getY(k), plot);
            if (k == 0) {
                line.moveTo(p[0], p[1]);
            } else {
                line.lineTo(p[0], p[1]);
            }
        }
        canvas.drawPath(line, paint);
        paint.setStyle(style.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
        for (int k = 0; k < series.getItemCount(); k++) {
            float[] p = toScreen(series.getX(k), series.getY(k), plot);
            // Draws a circle on every point whatever the series' point style, unlike AChartEngine,
            // which draws markers only for a PointStyle other than POINT, and in that shape.
            canvas.drawCircle(p[0], p[1], renderer.getPointSize(), paint);
        }
    }
}
