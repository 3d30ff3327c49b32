package com.selrolia.all.ui.view.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.ralrazo.month.ColumnQuery;
import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.plus.R;

import org.a.a.e;
import org.a.a_2;
import org.a.b_2;
import org.a.c.d;
import org.a.c.f;

/**
 * Only static helpers; it is never instantiated.
 */
public abstract class ChartFactory {
    // @formatter:off
    private static final e[] shapes = {e.CIRCLE, e.CIRCLE, e.CIRCLE, e.CIRCLE};
    private static final int[] colors = {0xFF096691};
    /**
     * Filled once from the first context's dp4 size and reused by every later renderer, even one
     * created from a context with another density.
     */
    private static int[] paddings;
    // @formatter:on

    public static ChartHolder create(Context context, boolean useTime) {
        d renderer = new d();
        Resources res = context.getResources();
        // dp is the pixel size of R.dimen.dp4; the sizes below multiply it and cast to int before
        // float, so 2.75 * 3 = 8.25 becomes 8.
        float dp = res.getDimension(R.dimen.dp4);

        // With dp = 8 this yields {0, 4, -16, 0}.
        if (paddings == null)
            paddings = new int[]{0, 4, (int) (dp * -2), 0};

        renderer.c(0.2, 0);
        renderer.d(5.8, 0);

        renderer.c(Color.BLACK);
        renderer.d(Color.BLACK);
        renderer.x(Color.BLACK);
        renderer.a(0, Color.BLACK);
        renderer.a(true);

        renderer.b(Color.WHITE);
        renderer.f((float) (int) (dp * 4));
        renderer.a((float) (int) (dp * 5));
        renderer.b((float) (int) (dp * 3));
        renderer.a(paddings);

        renderer.h((float) (int) (dp * 3));

        renderer.e(false);
        renderer.g((float) (int) (dp * 1));
        renderer.s(Color.WHITE);
        renderer.d(false);
        renderer.f(MonthNavigator.dpToPx(res, -10));
        renderer.c((float) MonthNavigator.dpToPx(res, 15));
        renderer.f(false);
        renderer.e(MonthNavigator.dpToPx(res, 22));
        renderer.b(true);
        renderer.c(true);
        renderer.t(Color.GRAY);

        renderer.a(false, false);
        renderer.e(0.2f);

        renderer.b(false, false);
        renderer.p(useTime ? 12 : 10);
        renderer.r(6);
        renderer.a(1.0);

        org.a.b.c dataset = new org.a.b.c();
        // The label pattern follows useTime: "HH:mm" for times, "dd/MM" for days.
        b_2 chartView = a_2.a(context, dataset, renderer, useTime ? "HH:mm" : "dd/MM");
        return new ChartHolder(chartView, dataset, renderer);
    }

    /**
     * One point per entry in array order, x from getTimestamp() and y from the query; an empty
     * array gives an empty series.
     */
    public static org.a.b.d buildDataset(String lineName, ColumnQuery query, Entry[] entries) {
        org.a.b.b series = new org.a.b.b(lineName);
        for (Entry entry : entries) {
            series.a(entry.getTimestamp(), query.query(entry));
        }
        return series;
    }

    public static f buildSeriesStyle(int index, int lineCount) {
        f style = new f();
        // Every series gets the single colour, whatever the index.
        style.a(colors[0]);
        // Index wraps every four; a negative index gives a negative remainder and throws.
        style.a(shapes[index % 4]);
        style.a(true);
        style.a((float) lineCount);
        return style;
    }
}
