/*
 * Draws a circular progress indicator with three layers: a light grey full ring, a blue arc over
 * it that starts at the top, and a centred label. The arc's sweep in degrees equals the step
 * count, capped at 360. count and text are volatile, so incrementProgress and setText can run on a
 * worker thread while onDraw reads them on the UI thread. resetCount calls invalidate itself, so
 * it belongs on the UI thread.
 */
package com.selrolia.all.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wheel whose arc grows one degree per step, out of 360, with a text in its middle. The worker
 * thread steps it, so the redraw goes through a ProgressHandler made on the UI thread.
 */
public class ProgressWheel extends View
{

    private final ProgressHandler handler = new ProgressHandler( this );
    private final Paint rimPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
    private final Paint barPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
    private final Paint textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
    private final RectF bounds = new RectF();
    private volatile int count = 0;
    private volatile String text = "";

    public ProgressWheel( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        // The stroke is 8 dp converted to pixels, so a display density of 2.0 gives a 16 px ring.
        float width = 8 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle( Paint.Style.STROKE );
        rimPaint.setStrokeWidth( width );
        rimPaint.setColor( Color.LTGRAY );
        barPaint.setStyle( Paint.Style.STROKE );
        barPaint.setStrokeWidth( width );
        barPaint.setColor( 0xFF096691 );
        textPaint.setColor( Color.BLACK );
        textPaint.setTextAlign( Paint.Align.CENTER );
        // The label size is 20 dp in pixels, so a density of 2.0 gives 40 px.
        textPaint.setTextSize( 20 * getResources().getDisplayMetrics().density );
    }

    /** Sets the text shown in the middle of the wheel. */
    public void setText( String text )
    {
        this.text = text;
    }

    /** Advances the arc one step and asks the UI thread to redraw. */
    public void incrementProgress( )
    {
        count++;
        handler.sendEmptyMessage( 0 );
    }

    public void resetCount( )
    {
        count = 0;
        text = "";
        // This redraws directly instead of going through the handler, unlike incrementProgress.
        invalidate();
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        // The oval is inset by a full stroke width so the stroke, which is centred on the oval's
        // edge, never spills past the view. For example, a 16 px stroke in a 200 px view gives an
        // oval spanning 16 to 184.
        float inset = rimPaint.getStrokeWidth();
        bounds.set( inset, inset, getWidth() - inset, getHeight() - inset );
        canvas.drawArc( bounds, 0, 360, false, rimPaint );
        // -90 degrees is twelve o'clock. Because the sweep is clamped, 400 steps still draw
        // exactly one full circle.
        canvas.drawArc( bounds, -90, Math.min( count, 360 ), false, barPaint );
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
        // until the glyphs sit centred. For example, ascent -15 and descent 5 in a 100 px view
        // give y = 50 + 5 = 55.
        float y = getHeight() / 2f - ( textPaint.descent() + textPaint.ascent() ) / 2f;
        canvas.drawText( text, getWidth() / 2f, y, textPaint );
    }
}
