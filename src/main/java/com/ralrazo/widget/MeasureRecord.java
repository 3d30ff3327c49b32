/*
 * Owns one MeasureCalculator and forwards set-up and measurement calls to it, returning its
 * results directly.
 */
package com.ralrazo.widget;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.protocol.AnswerParser;
import com.selrolia.all.risk.CurveMode;
import com.selrolia.all.risk.MeasureCalculator;

public class MeasureRecord {
    /**
     * A single calculator per record. init, measure and getCalculator all use this same
     * instance.
     */
    private MeasureCalculator calculator = new MeasureCalculator();

    public MeasureCalculator getCalculator() {
        return calculator;
    }

    public void init(int channel, int mode, char[] coefficients, MonthNavigator listener) {
        calculator.init(channel, mode, coefficients, null);
    }

    public CurvePoint[] measure(AnswerParser config, CurveMode curveMode) {
        // Returns the calculator's array as it comes back, with no copy or check made here.
        return calculator.measure(config, curveMode);
    }
}
