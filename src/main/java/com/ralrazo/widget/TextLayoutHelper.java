package com.ralrazo.widget;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.protocol.AnswerParser;
import com.selrolia.all.risk.CurveMode;
import com.selrolia.all.risk.MeasureCalculator;

public class TextLayoutHelper {
    /**
     * A single calculator per helper. layoutText, splitLines and getLayout all use this same
     * instance.
     */
    private MeasureCalculator layout = new MeasureCalculator();

    public MeasureCalculator getLayout() {
        return layout;
    }

    public void layoutText(int width, int height, char[] toLayout, MonthNavigator monthNavigator) {
        layout.init(width, height, toLayout, null);
    }

    public CurvePoint[] splitLines(AnswerParser monodrama, CurveMode blocks) {
        return layout.measure(monodrama, blocks);
    }
}
