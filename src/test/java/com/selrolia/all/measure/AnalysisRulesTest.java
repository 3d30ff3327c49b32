/*
 * Checks two pieces of the measurement analysis apart from any device or screen:
 * SpectrumAnalyzer's curve built in the relative corridor mode, and MeasureProcessor's static
 * correction of fourth results from a hand-built result table. Both inputs are built in code, so
 * the expected outcome follows directly from the values written here.
 */
package com.selrolia.all.measure;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.protocol.AnswerParser;
import com.selrolia.all.risk.CurveMode;
import com.selrolia.all.risk.SpectrumAnalyzer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** Rules of the analysis a measuring session runs: the corridor of the curve, the fourth-result correction. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisRulesTest {

    /** A falling spectrum has negative slopes; a slope in the middle of its neighbours lies inside the corridor. */
    @Test
    public void corridorAroundNegativeSlopesKeepsTheMiddleSlope() {
        // 65536 samples that decay geometrically by a factor of 0.999 per sample, from 31000
        // toward 1000; sample 1000, for example, is about 1000 + 30000 × 0.368 ≈ 12030.
        char[] track = new char[1 << 16];
        for (int n = 0; n < track.length; n++)
            track[n] = (char) Math.round(1000 + 30000 * Math.pow(0.999, n));
        SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
        analyzer.computeSpectrum(track, null);
        AnswerParser settings = new AnswerParser();
        // With a 35 percent corridor, the fourth curve point's slope must come out as exactly 0.
        settings.corridorPercent = 35.0;
        CurvePoint[] curve = analyzer.buildCurve(settings, CurveMode.RelCoridor);
        assertEquals(0.0, curve[3].getSlope(), 0.0);
    }

    /**
     * Builds one result row of four columns, each a one-element list: the value, the
     * comma-separated points, the name and a constant "1".
     */
    private static ArrayList row(String value, String points, String name) {
        ArrayList columns = new ArrayList();
        for (String cell : new String[]{value, points, name, "1"})
            columns.add(new ArrayList(Arrays.asList(cell)));
        return columns;
    }

    /** Falling values with rise-fall patterns 1, 3, 1 lower a high fourth result of the listed names to 1. */
    @Test
    public void aReducingPatternLowersTheFourthResult() {
        // All three rows use the name at index 5 of the nosology list; the values fall 5, 3, 3
        // across the rows, and the single fourth result starts at 4 and must drop to 1.
        List names = MonthNavigator.getNosologyList();
        MeasureProcessor processor = new MeasureProcessor(null);
        processor.resultTable = new ArrayList();
        processor.resultTable.add(row("5", "1,3,2,2", (String) names.get(5)));
        processor.resultTable.add(row("3", "1,3,2,4", (String) names.get(5)));
        processor.resultTable.add(row("3", "1,3,2,2", (String) names.get(5)));
        processor.fourthResults = new int[]{4};
        processor.thirdResults = new int[]{0, 0, 0, 0};
        MeasureProcessor.correctFourthResults(processor);
        assertEquals(1, processor.fourthResults[0]);
    }
}
