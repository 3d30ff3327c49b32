package com.selrolia.all.risk;

import static java.lang.Math.PI;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.protocol.AnswerParser;

/**
 * Analyzer for the frequency spectrum of a sampled track. It applies a
 * radix-2 Cooley-Tukey FFT, and computes a frequency spectrum magnitude
 * curve from a frequency spectrum.
 */
public final class SpectrumAnalyzer {
    public MonthNavigator listener;

    /**
     * Scans forward from center+1 up to length-2 for the step-th point whose slope matches p
     * (positive means slope > 0, negative means slope <= 0). Returns 0 when fewer than step points
     * match, so callers then read curve[0].
     */
    private static int findNeighbor(CurvePoint[] data, int center, int step, Polarity p) {
        int count = 0;
        for(int i = center+1; i < data.length-1; i++) {
            if(p == Polarity.POSITIVE && data[i].getSlope() > 0) { count++; if(count == step) return i; }
            else if(p == Polarity.NEGATIVE && data[i].getSlope() <= 0) { count++; if(count == step) return i; }
        }
        return 0;
    }

    private double binStep = 0.09999206462975099;
    /**
     * 100/binStep is just over 1000, so binCount is 1001.
     */
    private int binCount = (int) (100.0/binStep) + 1;
    /**
     * 65536 doubles, read as 32768 interleaved real/imaginary pairs.
     */
    private static int curveSize = 1<<16;
    private double magnitudes[];
    private double frequencies[];

    /**
     * ecgTrack must hold at least curveSize chars or the copy throws. Every call replaces
     * magnitudes and frequencies.
     */
    public final void computeSpectrum(final char[] ecgTrack,MonthNavigator listener) {
        this.listener = listener;

        // Copy ECG Track portion in the data structure the algorithm uses.
        double[] data = new double[curveSize];
        magnitudes = new double[binCount];
        frequencies = new double[binCount];
        for(int i = 0; i < curveSize; i++)
            data[i] = ecgTrack[i];

        // The second step in the processing is the input sample
        // sequence permutation and therefore the computation of the
        // curve frequency spectrum should start with a call to the
        // permutation method. To enable the in-place replacements it
        // is advisable to apply a bit-reversal permutation on the
        // input set of time samples. That is, the value on the k-th
        // position begins to occupy, after permutation, the position
        // R(k).
        for(int i = 1, r = 1; i <= curveSize/2; i++) {
            // Each pair is swapped once, only when its bit-reversed index is the higher one.
            if (r > (2*i-1)) {
                double reg = data[r-1];
                double imag = data[r];
                data[r-1] = data[2*i-2];
                data[r] = data[2*i-1];
                data[2*i-2] = reg;
                data[2*i-1] = imag;
            }

            // If the value is lower than the middle of the current range, then is enough to add half of
            // the current range to the previous bit reversed number in the sequence to get the new one,
            // otherwise is necessary to subtract the halved ranges first.
            int s = curveSize/2;
            // r walks the bit-reversed sequence of pair positions, 1-based and in steps of 2.
            for(; s >= 2 && r > s; s /= 2) {
                r -= s;
            }
            r += s;
        }

        // Butterflies, doubling the length of the combined sub-transforms on each pass.
        int istep;
        // Each pass merges sub-transforms of mmax/2 pairs into mmax pairs and stops once mmax
        // reaches curveSize.
        for(int mmax = 2; curveSize > mmax; mmax = istep) {
            istep = mmax * 2;
            double theta = 2 * PI / (mmax * 1);
            // wpr equals cos(theta)-1, written as -2 sin²(theta/2) to keep precision at small
            // angles.
            double wpr = -2.0 * pow(sin(0.5 * theta), 2);
            double wpi = sin(theta);
            double wi = 0.0;
            double wr = 1.0;
            for (int m = 1; m <= (int) (mmax / 2.0); m++) {
                int mi = 2*m - 1;
                for (int k = 0; k <= (int) ((double) (curveSize - mi) / istep); k++) {
                    int i = k*istep + mi;
                    int j = i + mmax;
                    double tempr = data[j-1] * wr - data[j] * wi;
                    double tempi = data[j] * wr + data[j-1] * wi;
                    data[j-1] = data[i-1] - tempr;
                    data[j] = data[i] - tempi;
                    data[i-1] += tempr;
                    data[i] += tempi;
                }
                // Rotates the twiddle factor by theta with a recurrence instead of calling sin and
                // cos at every step.
                double wtemp = wr*wpr - wi*wpi + wr;
                wi += wi*wpr + wr*wpi;
                wr = wtemp;
            }
        }

        // Separate the interleaved transforms into the spectrum of the real input.
        double theta = (2 * PI)/curveSize;
        double sintH = sin(theta/2);
        double beta = -2.0 * pow(sintH, 2);
        double sinT = sin(theta);
        double wr = 1.0 + beta;
        double wi = sinT;
        for(int i = 2; i <= 13107; i++) {
            int a = 2*i - 2;
            int b = 2*i - 1;
            int c = curveSize + 1 - b;
            int d = c + 1;
            double hr1 = (data[a] + data[c])*0.5;
            double hi1 = (data[b] - data[d])*0.5;
            double hr2 = (data[b] + data[d])*0.5;
            double hi2 = (data[a] - data[c])*-0.5;
            data[a] = hr1 + wr*hr2 - wi*hi2;
            data[b] = hi1 + wr*hi2 + wi*hr2;
            data[c] = hr1 - wr*hr2 + wi*hi2;
            data[d] = -hi1 + wr*hi2 + wi*hr2;
            double c1 = (wr * beta) - (wi * sinT) + wr;
            wi = wi * beta + wr * sinT + wi;
            wr = c1;
        }

        // Puts the zero-frequency term in data[0] and the highest-frequency term in data[1].
        double oldR = data[0];
        data[0] = oldR+data[1];
        data[1] = oldR-data[1];

        // Only the first binCount coefficient pairs are kept.
        for(int i = 2, j = 0; i < curveSize; i++) {
            // Only even i start a pair. magnitudes[0] comes from data[2..3], so the packed pair at
            // 0 and 1 is skipped.
            if(i % 2 == 0) {
                if(j == binCount) break;
                magnitudes[j] = sqrt((data[i]*data[i])+(data[i+1]*data[i+1])) / curveSize;
                j++;
            }
        }

        for(int i = 0; i < binCount; i++) {
            // The last entry is 1000*binStep, about 99.99.
            frequencies[i] = binStep * i;
        }

    }

    /**
     * Builds a curve of the given method of {@link CurvePoint}s from this {@link SpectrumAnalyzer}.
     * @param parser the source of the corridor tolerance.
     * @param method the method with which to build the curve.
     * @return an array with the calculated curve.
     */
    public final CurvePoint[] buildCurve(final AnswerParser parser, CurveMode method) {
        // computeSpectrum must run first, because magnitudes is null before that. Entries 0, 1 and
        // binCount-1 keep zero slope and curvature.
        CurvePoint[] curve = new CurvePoint[binCount];
        curve[0] = new CurvePoint();
        curve[1] = new CurvePoint();
        curve[binCount-1] = new CurvePoint();
        for(int i = 2; i < binCount-1; i++) {
            if (method == CurveMode.Absolut || method == CurveMode.AbsCoridor) {
                curve[i] = new CurvePoint();
                curve[i].setSlope(magnitudes[i - 1] - magnitudes[i - 2]);
            }
            else {
                curve[i] = new CurvePoint();
                // A zero magnitude gives an infinite or NaN slope, not an exception.
                curve[i].setSlope((magnitudes[i-1] - magnitudes[i-2])/magnitudes[i-1]);
            }
            // Curvature is always relative to magnitudes[i-2], whatever the method.
            curve[i].setCurvature((magnitudes[i-1] - magnitudes[i-2]) / magnitudes[i-2]);
        }

        if (method == CurveMode.RelCoridor || method == CurveMode.AbsCoridor) {
            // Slopes are overwritten in place with 1.0 or 0, so later iterations read polarity and
            // averages from points already rewritten.
            for (int i = 2; i < curve.length - 1; i++) {
                Polarity tP = curve[i].getSlope() > 0 ? Polarity.POSITIVE : Polarity.NEGATIVE;
                int previousPeak = findNeighbor(curve,i,1,tP);
                int bePreviousPeak = findNeighbor(curve,i,2,tP);
                double average1 = (curve[i].getSlope() + curve[previousPeak].getSlope())/2;
                double average2 = (curve[previousPeak].getSlope() + curve[bePreviousPeak].getSlope())/2;
                double average = (average1+average2)/2;
                // parser.corridorPercent sets a percentage band around average. For example,
                // corridorPercent 10 and average 2 give 1.8 to 2.2, and average -2 gives -2.2 to
                // -1.8.
                double confinePositive = average + ((parser.corridorPercent * Math.abs(average)) / 100);
                double confineNegative = average - ((parser.corridorPercent * Math.abs(average))/100);
                if (curve[previousPeak].getSlope() > confinePositive || curve[previousPeak].getSlope() < confineNegative) {
                    curve[previousPeak].setSlope(1.0);
                } else {
                    curve[previousPeak].setSlope(0);
                }
            }
        }
        return curve;
    }
}
