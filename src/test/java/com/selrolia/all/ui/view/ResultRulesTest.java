/*
 * Unit checks of the rules behind the result screens. They cover how InfoFactory maps a score to a
 * level and texts, how formatSummary builds pair texts from state and energy colours and the
 * grade, and what ColumnQuery reads from an entry. They also cover MonthNavigator's helpers and
 * month stepping, and where ChartSet places points on a 100 by 100 area.
 */
package com.selrolia.all.ui.view;

import android.content.res.Resources;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.ralrazo.month.ColumnQuery;
import com.ralrazo.month.MonthNavigator;
import com.ralrazo.month.YearMonth;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.OrganType;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.ui.view.chart.ChartSet;
import com.selrolia.plus.R;
import com.selrolia.scores.Scores;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** The rules the result screens rest on: levels, pair texts, column queries, month helpers, chart scale. */
@RunWith(RobolectricTestRunner.class)
public class ResultRulesTest {

    private static Resources res() {
        return RuntimeEnvironment.getApplication().getResources();
    }

    /**
     * Each string is followed by a newline, which matches formatSummary's output, including its
     * trailing newline.
     */
    private static String lines(int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) text.append(res().getString(id)).append("\n");
        return text.toString();
    }

    @Test
    public void scoresOneToFiveKeepTheirLevelAndTextsOthersFallToTheLowest() {
        int[] single = {R.string.cSingleRes_1, R.string.cSingleRes_2, R.string.cSingleRes_3, R.string.cSingleRes_4, R.string.cSingleRes_5};
        int[] top = {R.string.cTopInfo_1, R.string.cTopInfo_2, R.string.cTopInfo_3, R.string.cTopInfo_4, R.string.cTopInfo_5};
        for (int score = -1; score <= 6; score++) {
            Scores s = InfoFactory.build(score, 4);
            // Scores 1 to 5 keep their own level, and anything else falls to level 1. For example,
            // score 0 gives level 1, cSingleRes_1 and cTopInfo_1, while the second argument, 4,
            // always comes back from getFirst.
            int level = score >= 1 && score <= 5 ? score : 1;
            assertEquals("score " + score, level, s.getSecond());
            assertEquals(single[level - 1], s.getThird());
            assertEquals(top[level - 1], s.getFourth());
            assertEquals(4, s.getFirst());
        }
    }

    @Test
    public void pairTextFollowsStateAndEnergyColoursAndTheGradeLadder() {
        // state 5 (green) with energy 5 (yellow): opening line, then one line per grade group
        int[] tierLine = {0, R.string.cFinRes_25_1, R.string.cFinRes_25_1, R.string.cFinRes_25_2,
                R.string.cFinRes_25_3, R.string.cFinRes_25_4, R.string.cFinRes_25_5, R.string.cFinRes_25_5};
        for (int grade = 1; grade <= 7; grade++) {
            assertEquals("grade " + grade, lines(R.string.cFinRes_25_0, tierLine[grade]),
                    InfoFactory.formatSummary(InfoFactory.build(5, grade), "", 5, 5, res()));
        }
        // a grade outside 1..7 picks no tier line
        assertEquals(lines(R.string.cFinRes_25_0), InfoFactory.formatSummary(InfoFactory.build(5, 0), "", 5, 5, res()));
        // red state with brown energy: the red/brown pair has a closing line
        assertEquals(lines(R.string.cFinRes_1_01, R.string.cFinRes_1_2, R.string.cFinRes_1_02),
                InfoFactory.formatSummary(InfoFactory.build(1, 3), "", 1, 1, res()));
        // state 2 is orange, read as brown; energy 5 is yellow
        assertEquals(lines(R.string.cFinRes_5_01, R.string.cFinRes_5_5, R.string.cFinRes_5_02),
                InfoFactory.formatSummary(InfoFactory.build(2, 7), "", 2, 5, res()));
        // the state colour comes first: green state with brown energy
        assertEquals(lines(R.string.cFinRes_21_0, R.string.cFinRes_21_4),
                InfoFactory.formatSummary(InfoFactory.build(5, 5), "", 5, 1, res()));
    }

    @Test
    public void columnQueryReadsStateEnergyOrTheLowerOfThem() {
        Entry entry = new Entry();
        entry.setValues(OrganType.LIVER, 4, 2);
        // With no mode the query reads the state (4), and mode 1 reads the energy (2). Mode 2
        // reads the lower of the two, min(4, 2) = 2, and mode 3 gives -1.
        assertEquals(4, new ColumnQuery(OrganType.LIVER).query(entry));
        assertEquals(2, new ColumnQuery(OrganType.LIVER, 1).query(entry));
        assertEquals(2, new ColumnQuery(OrganType.LIVER, 2).query(entry));
        assertEquals(-1, new ColumnQuery(OrganType.LIVER, 3).query(entry));
    }

    @Test
    public void monthNavigatorHelpers() {
        assertEquals(0, MonthNavigator.clamp(-3, 0, 5));
        assertEquals(5, MonthNavigator.clamp(9, 0, 5));
        assertEquals(3, MonthNavigator.clamp(3, 0, 5));
        // Values from -127 to 127 survive the round trip through bytes. 128 lies outside the byte
        // range and must throw, while null gives an empty array.
        assertArrayEquals(new int[]{-127, 127, -1}, MonthNavigator.bytesToInts(
                MonthNavigator.intsToBytes(new int[]{-127, 127, -1})));
        try {
            MonthNavigator.intsToBytes(new int[]{128});
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(0, MonthNavigator.intsToBytes(null).length);
        // Rounds 3.14159 to exactly 3.14, and fraction keeps only the part after the point, 0.75.
        assertEquals(3.14, MonthNavigator.roundToTwoDecimals(3.14159), 0);
        assertEquals(0.75, MonthNavigator.fraction(2.75), 1e-9);
        // Months are 0-based, so month 11 is December and the next month is month 0 of the next
        // year.
        MonthNavigator december = new MonthNavigator(new YearMonth(2014, 11));
        assertEquals(2015, december.nextMonth().getYear());
        assertEquals(0, december.nextMonth().getMonth());
        MonthNavigator january = new MonthNavigator(new YearMonth(2015, 0));
        // goToPreviousMonth also moves the navigator itself, as getCurrentMonth then shows month
        // 11.
        assertEquals(2014, january.goToPreviousMonth().getYear());
        assertEquals(11, january.getCurrentMonth().getMonth());
    }

    @Test
    public void oneEntryIsDrawnInTheMiddleAndTwoSpanTheXRangeWithTwoPercentMargins() {
        SelroliaApp app = SelroliaApp.getInstance();
        app.setActiveUser(new UserRecord().setName("Chart").save());
        Entry entry = new Entry();
        entry.setValues(OrganType.LIVER, 3, 1);
        ChartSet charts = new ChartSet(app, true);
        FrameLayout parent = new FrameLayout(app);
        charts.attachChart(parent, 1);
        GraphicalView chart = (GraphicalView) parent.getChildAt(0);
        // A 100 by 100 drawing area, so screen coordinates read as percentages.
        RectF area = new RectF(0, 0, 100, 100);

        charts.updateChart(1, "LIVER0", new ColumnQuery(OrganType.LIVER), new Entry[]{entry});
        float[] point = chart.toScreen(entry.getTimestamp(), 3, area);
        assertEquals(50f, point[0], 1e-3f);
        // y runs from 0.2 at the bottom to 5.8 at the top
        assertEquals(50f, point[1], 1e-3f);
        assertNotNull(chart.getBitmap());

        // Saving first lets duplicateAt and findBetween return two stored entries 5000 ms apart.
        entry.save();
        entry.duplicateAt(entry.getTimestamp() + 5000);
        Entry[] two = Entry.findBetween(0, Long.MAX_VALUE);
        charts.updateChart(1, "LIVER0", new ColumnQuery(OrganType.LIVER), two);
        long t = entry.getTimestamp();
        // The x range is padded by 2% of the span on each side, so the width is 104 parts. The
        // first point sits at 2/104 of 100, about 1.92, and the second at 102/104 of 100, about
        // 98.08.
        assertEquals(100f * 2 / 104, chart.toScreen(t, 3, area)[0], 1e-3f);
        assertEquals(100f * 102 / 104, chart.toScreen(t + 5000, 3, area)[0], 1e-3f);
    }
}
