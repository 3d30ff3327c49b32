/*
 * Wraps one SpectrumAnalyzer: init stores mode and channel, attaches the listener and has the
 * analyzer compute a spectrum from the samples, while measure passes the config and curve mode to
 * the same analyzer's buildCurve.
 */
package com.selrolia.all.risk;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.protocol.AnswerParser;

public final class MeasureCalculator {
    int mode;
    int count;

    /**
     * спектрометр
     */
    SpectrumAnalyzer processor = new SpectrumAnalyzer();


    public final void init(int channel, int mode, char[] samples, MonthNavigator listener){
        this.mode = mode;
        // count takes the channel argument.
        this.count = channel;
        this.processor.listener = listener;
        this.processor.computeSpectrum(samples, null);
    }

    public final CurvePoint[] measure(AnswerParser config, CurveMode curveMode) {
        /**
         * результат из спектрометра
         */
        return processor.buildCurve(config, curveMode);
    }
}
