/*
 * USB listener for a risk calculation: on data it stores bytes 7 and 6 of the reply, in that
 * order, as the calculator's two coefficients; errors are only logged under the calculator's class
 * name.
 */
package com.selrolia.all.risk;

import android.util.Log;

import com.selrolia.all.usb.listener.UsbDataListener;

final class MeasureErrorCallback implements UsbDataListener {
    private RiskCalculator calculator;

    MeasureErrorCallback(RiskCalculator calculator){
        this.calculator =calculator;
    }

    @Override
    public final void onError(Exception e) {
        Log.e(RiskCalculator.class.getSimpleName(), e.getMessage(), e);
    }

    @Override
    public final void onData(byte[] data) {
        calculator.coefficients = new byte[2];
        calculator.coefficients[1] = data[6];
        calculator.coefficients[0] = data[7];
    }
}
