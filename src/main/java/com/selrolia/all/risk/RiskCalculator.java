/*
 * Scores a fixed catalogue of measure results for one subject and turns the scores into numeric
 * rows with colour bands, or into a string table. initMeasures fills the 76-slot measures array
 * from a nosology list and threshold tables, then computeRelativeValues feeds every record's
 * curves into each measure. After that, calculate, buildTable, aggregateRisk, estimateValue and
 * countRiskLevels all read that shared array. calculate also runs a USB task on its own executor
 * thread, sends one frame of estimated codes, gender, age and per-measure bytes, waits one second,
 * and then relies on the coefficients field. The three public outputs pick measures with the same
 * filter: level equal to gender or 2, age in range, width 0, and in two of them membership in the
 * caller's selected list.
 */
package com.selrolia.all.risk;

import android.util.Log;

import com.ralrazo.month.MonthNavigator;
import com.ralrazo.widget.MeasureRecord;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.protocol.AnswerParser;
import com.selrolia.all.protocol.Thresholds;
import com.selrolia.all.protocol.command.WorkFunctionReadCommand;
import com.selrolia.all.usb.driver.UsbDriver;
import com.selrolia.all.usb.listener.UsbTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance holds one record list, one AnswerParser and one subject's gender and age, so
 * results from different subjects need separate instances.
 */
public class RiskCalculator {

    /**
     * Raw list whose elements are cast to MeasureRecord wherever they are read; its size is the
     * divisor for the average count in estimateValue.
     */
    private ArrayList records;
    /**
     * computeRelativeValues overwrites its status and reads halfWindow, curvatureBands, limit and
     * enabled from it.
     */
    private AnswerParser settings;
    private int gender;
    private int age;
    /**
     * Slots are positions, not codes: codes 1 to 68 sit at index code-1, slots 42 and 43 stay
     * null, and codes 71 to 73 and 100 to 104 fill indices 68 to 75, so lookups by code go through
     * findMeasureById.
     */
    private MeasureResult[] measures = new MeasureResult[76];
    private List labelNames;
    /**
     * Created anew by every calculate call, which stops the task and sets this back to null before
     * returning.
     */
    private UsbTask usbTask;
    private ExecutorService executor;
    /**
     * Starts null; calculate passes this instance to MeasureErrorCallback and, after its wait,
     * treats a non-null array as the reply, adding element 0 to the risk score and element 1 to
     * the quality score.
     */
    byte[] coefficients;

    /**
     * Only stores the inputs; the measures array stays empty until initMeasures runs.
     */
    public RiskCalculator(ArrayList records, AnswerParser answer, int gender, int age) {
        this.records = records;
        settings = answer;
        this.gender = gender;
        this.age = age;
        coefficients = null;
    }

    /**
     * Forces a score into 1..5: clamp(0) and clamp(-3) give 1, clamp(7) gives 5, and 1 to 5 pass
     * through unchanged.
     */
    public static int clamp(int val) {
        if (val > 5) return 5;
        if (val <= 0) return 1;
        return val;
    }


    /**
     * Maps a band to a score from 1 (ooRed) to 5 (ooGreen); both orange variants score 2, and any
     * constant not listed scores 0.
     */
    private static int riskLevelToScore(OoColor level) {
        switch (level) {
            case ooOrange:
                return 2;
            case ooRed:
                return 1;
            case ooYellow:
                return 3;
            case ooLime:
                return 4;
            case ooGreen:
                return 5;
            case ooOrange1:
                return 2;
        }
        return 0;
    }

    /**
     * Same 1-to-5 scale for OColor; oRed and oRed1 both score 1.
     */
    public static int colorToScore(OColor level) {
        switch (level) {
            case oOrange:
                return 2;
            case oRed:
                return 1;
            case oYellow:
                return 3;
            case oLime:
                return 4;
            case oGreen:
                return 5;
            case oRed1:
                return 1;
        }
        return 0;
    }

    /**
     * Integer average of the values whose valueToLevel equals level. Because sum is an int, each
     * compound addition truncates, so {40, 45.5, 70} at level 1 gives sum 40 then 85 and returns
     * 85/2 = 42. An empty array returns -1. Callers must pass a level that at least one value maps
     * to, or the integer division by a zero counter throws ArithmeticException.
     */
    private static int averageForLevel(double[] measures, int level) {
        if (measures.length == 0)
            return -1;
        int sum = 0;
        int counter = 0;
        for (int i = 0; i < measures.length; i++) {
            if (valueToLevel(measures[i]) == level) {
                counter++;
                sum += measures[i];
            }
        }
        return sum / counter;
    }

    /**
     * Returns the highest level, except that two or more 4s return 75 and three or more 3s return
     * 65. So {4,2,4} gives 75, {3,3,3} gives 65 and {3,3,1} gives 3. An empty array returns -1.
     */
    private static int maxLevelAdjusted(int[] measures) {
        if (measures.length == 0)
            return -1;
        int max = measures[0];

        for (int i = 0; i < measures.length; i++) {
            if (measures[i] > max)
                max = measures[i];
        }
        // 75 and 65 lie above 5, so aggregateRisk returns them directly instead of averaging.
        if (max == 4) {
            int sum = 0;
            for (int i = 0; i < measures.length; i++) {
                if (measures[i] == 4)
                    sum++;
            }
            if (sum > 1)
                return 75;
        } else if (max == 3) {
            int sum = 0;
            for (int i = 0; i < measures.length; i++) {
                if (measures[i] == 3)
                    sum++;
            }
            if (sum > 2)
                return 65;
        }
        return max;
    }

    /**
     * Only exact 2, 3, 4 and 5 get their own colour; 1, 0, negatives and fractions such as 2.5 all
     * fall through to oRed.
     */
    public static OColor scoreToColor(double score) {
        if (score == 2)
            return OColor.oOrange;
        if (score == 5)
            return OColor.oGreen;
        if (score == 4)
            return OColor.oLime;
        if (score == 3)
            return OColor.oYellow;
        return OColor.oRed;
    }

    /**
     * Builds an n-by-7 matrix with the inputs in column 0; columns 1 to 6 keep Java's default 0.0.
     */
    private static double[][] toMatrix(double[] measures) {
        double[][] matrix = new double[measures.length][7];
        for (int i = 0; i < measures.length; i++) {
            matrix[i][0] = measures[i];
        }
        return matrix;
    }

    /**
     * The first test matches only 0, which gives ooOrange. Then 1 to 50 is ooGreen, 51 to 65
     * ooLime, 66 to 75 ooYellow and 76 to 90 ooOrange1, and negatives or anything above 90 give
     * ooRed. For example, 70 gives ooYellow, which riskLevelToScore turns into 3.
     */
    public static OoColor levelOfValue(int level) {
        if ((level >= 0) && (level <= 0))
            return OoColor.ooOrange;
        if ((level > 0) && (level <= 50))
            return OoColor.ooGreen;
        if ((level > 50) && (level <= 65))
            return OoColor.ooLime;
        if ((level > 65) && (level <= 75))
            return OoColor.ooYellow;
        if ((level > 75) && (level <= 90))
            return OoColor.ooOrange1;
        return OoColor.ooRed;
    }

    /**
     * Bands are closed on the upper end: 0 to 33 is oGreen, then up to 50 oLime, 65 oYellow, 75
     * oOrange and 90 oRed. Negatives and values above 90 give oRed1, and 33.5 already counts as
     * oLime.
     */
    public static OColor rangeToColor(double level) {
        if ((level >= 0) && (level <= 33))
            return OColor.oGreen;
        if ((level > 33) && (level <= 50))
            return OColor.oLime;
        if ((level > 50) && (level <= 65))
            return OColor.oYellow;
        if ((level > 65) && (level <= 75))
            return OColor.oOrange;
        if ((level > 75) && (level <= 90))
            return OColor.oRed;
        return OColor.oRed1;
    }

    /**
     * Linear scan that skips null slots and returns the first measure with that code, or null if
     * there is none. estimateValue and aggregateRisk dereference the result at once, so the code
     * must exist.
     */
    private MeasureResult findMeasureById(int i) {
        for (int j = 0; j < measures.length; ++j) {
            if (measures[j] == null)
                continue;
            if (measures[j].code == i) {
                return measures[j];
            }
        }
        return null;
    }

    /**
     * Counterpart of scoreToColor for OoColor: exact 2 to 5 map to their band, and every other
     * value gives ooRed.
     */
    public static OoColor rangeToRiskLevel(double level) {
        if (level == 2)
            return OoColor.ooOrange;
        if (level == 5)
            return OoColor.ooGreen;
        if (level == 4)
            return OoColor.ooLime;
        if (level == 3)
            return OoColor.ooYellow;
        return OoColor.ooRed;
    }

    /**
     * Buckets a ratio around 1.0. Bucket 1 covers 0.92 to 1.08, bucket 2 from 0.75, bucket 3 from
     * 0.5, and bucket 7 anything below 0.5. Above the middle band come 4 (up to 1.25), 5 (up to
     * 1.5) and 6. For example, 0.8 gives 2. NaN fails every test and gives 6.
     */
    private static int ratioToBucket(double ratio) {
        if (ratio < 0.5)
            return 7;
        if ((ratio >= 0.5) && (ratio < 0.75))
            return 3;
        if ((ratio >= 0.75) && (ratio < 0.92))
            return 2;
        if ((ratio >= 0.92) && (ratio <= 1.08))
            return 1;
        if ((ratio > 1.08) && (ratio <= 1.25))
            return 4;
        if ((ratio > 1.25) && (ratio <= 1.5))
            return 5;
        return 6;
    }

    /**
     * aggregateRisk passes a measure code as width, so this gathers the codes of measures whose
     * width equals that code and whose age range admits the subject.
     */
    private ArrayList activeIdsInGroup(int width) {
        ArrayList ids = new ArrayList();
        for (int code = 0; code < measures.length; ++code) {
            if ((measures[code] != null) &&
                    (measures[code].width == width) && (isInRange(measures[code])))
                ids.add(measures[code].code);
        }
        return ids;
    }

    /**
     * Buckets 14..28, then upper bounds 41, 50, 56, 62 and 80 give buckets 1 to 6. Anything below
     * 14 or above 80 is bucket 7, so 45 gives 3 and 10 gives 7.
     */
    private static int valueToBucket(double i) {
        if ((i >= 14) && (i <= 28))
            return 1;
        if ((i > 28) && (i <= 41))
            return 2;
        if ((i > 41) && (i <= 50))
            return 3;
        if ((i > 50) && (i <= 56))
            return 4;
        if ((i > 56) && (i <= 62))
            return 5;
        if ((i > 62) && (i <= 80))
            return 6;
        return 7;
    }

    /**
     * Levels 0 to 5 use the same cut points as rangeToColor. Negatives, values above 1000 and NaN
     * all give 0.
     */
    private static int valueToLevel(double value) {
        if ((value <= 33))
            return 0;
        if ((value > 33) && (value <= 50))
            return 1;
        if ((value > 50) && (value <= 65))
            return 2;
        if ((value > 65) && (value <= 75))
            return 3;
        if ((value > 75) && (value <= 90))
            return 4;
        if ((value > 90) && (value <= 1000))
            return 5;
        return 0;
    }

    /**
     * The status is set twice on the same object, so the surviving value is RelCoridor. answer is
     * an alias of settings, not a copy, so the later measure calls with CurveMode.Relative go
     * through the same AnswerParser.
     */
    private void computeRelativeValues() {
        settings.status = CurveMode.Relative;
        AnswerParser answer = settings;
        answer.status = CurveMode.RelCoridor;
        // Every record feeds every non-null measure, so hits build up in computeHits across the
        // whole record list.
        for (int recordIndex = 0; recordIndex < records.size(); ++recordIndex) {
            if (records.get(recordIndex) == null) {
                // These two log calls only record the index and the list size when an entry is
                // null; the loop body still runs for that index.
                Log.v("i= ",""+recordIndex);
                Log.v("FMeases count ", "" + records.size());
            }
            // Computed once per record and shared by every ordinary measure and by code 100 when
            // settings.enabled is false.
            CurvePoint[] curveAbs = ((MeasureRecord) records.get(recordIndex)).measure(settings, CurveMode.RelCoridor);
            for (int i = 0; i < measures.length; ++i) {
                if (measures[i] == null)
                    continue;
                // Codes 100 to 104 are scored on separate curves. 101, 103 and 104 use the
                // Relative curve with fixed limits 0.004, 0.001 and 0.002. Code 100 uses 0.004
                // only when settings.enabled is true.
                if (measures[i].code == 100)
                {
                    if(settings.enabled == false)
                    {
                        measures[i].computeHits(curveAbs, settings.halfWindow, settings.curvatureBands, settings.limit);
                        continue;
                    }
                    CurvePoint[] curveRel = ((MeasureRecord)records.get(recordIndex)).measure(answer, CurveMode.Relative);
                    measures[i].computeHits(curveRel, settings.halfWindow, settings.curvatureBands, 0.004);
                    continue;
                }
                if (measures[i].code == 101)
                {
                    CurvePoint[] curveRel = ((MeasureRecord)records.get(recordIndex)).measure(answer, CurveMode.Relative);
                    measures[i].computeHits(curveRel, settings.halfWindow, settings.curvatureBands, 0.004);
                    continue;
                }
                if (measures[i].code == 102){
                   // Code 102 recomputes the RelCoridor curve rather than reusing curveAbs, but
                   // passes the same settings.limit.
                   CurvePoint[] curvedRel = ((MeasureRecord)records.get(recordIndex)).measure(answer, CurveMode.RelCoridor);
                    measures[i].computeHits(curvedRel, settings.halfWindow, settings.curvatureBands, settings.limit);
                    continue;
                }
                if (measures[i].code == 103)
                {
                    CurvePoint[] curveRel = ((MeasureRecord)records.get(recordIndex)).measure(answer, CurveMode.Relative);
                    measures[i].computeHits(curveRel, settings.halfWindow, settings.curvatureBands, 0.001);
                    continue;
                }
                if (measures[i].code == 104)
                {
                    CurvePoint[] curveRel = ((MeasureRecord)records.get(recordIndex)).measure(answer, CurveMode.Relative);
                    measures[i].computeHits(curveRel, settings.halfWindow, settings.curvatureBands, 0.002);
                    continue;
                }
                // Every measure outside 100 to 104 uses the shared RelCoridor curve and
                // settings.limit.
                measures[i].computeHits(curveAbs, settings.halfWindow, settings.curvatureBands, settings.limit);
            }
        }
    }

    /**
     * Shifts a measure's percent by a table keyed on its value bucket and a count-ratio bucket,
     * then re-buckets it. Trace: percent 45 is bucket 3, and an average count of 47 gives ratio
     * 1.0, bucket 1. That case subtracts 5, leaving 40, which valueToBucket returns as 2. Bucket 5
     * has no branch, so its value is returned unshifted.
     */
    public final byte estimateValue(int code, int parent) {
        double value = (findMeasureById(code)).percent;
        int valueBucket = valueToBucket(value);
        int sum = 0;
        for (int i = 0; i < records.size(); ++i)
        {
            // Sums each record's calculator count; the average taken next is the input to the
            // ratio bucket.
            sum+=((MeasureRecord) records.get(i)).getCalculator().count ;
        }
        // The average is truncated to an int before the ratio is formed, so counts 47 and 48 over
        // two records give 47, and ratio 1.0.
        int j = (int) ((double)sum / records.size());
        int normalVelocityBlockID = ratioToBucket(j / 47.0);

        // Each bucket has its own row of shifts plus a trailing constant. Trace for bucket 1 with
        // ratio 0.42 (bucket 7): 20 + 10 + 5 = 35, which is bucket 2.
        if (valueBucket == 1) {
            switch (normalVelocityBlockID) {
                case 1:
                    value += 0;
                    break;
                case 2:
                    value += 2;
                    break;
                case 3:
                    value += 5;
                    break;
                case 4:
                    value += 3;
                    break;
                case 5:
                    value += 8;
                    break;
                case 6:
                    value += 12;
                    break;
                case 7:
                    value += 10;
                    break;
            }
            value += 5;
        } else if (valueBucket == 2) {
            switch (normalVelocityBlockID) {
                case 1:
                    value -= 2;
                    break;
                case 2:
                    value += 0;
                    break;
                case 3:
                    value += 3;
                    break;
                case 4:
                    value += 2;
                    break;
                case 5:
                    value += 5;
                    break;
                case 6:
                    value += 10;
                    break;
                case 7:
                    value += 8;
                    break;
            }
            value += 3;
        } else if (valueBucket == 3) {
            switch (normalVelocityBlockID) {
                case 1:
                    value -= 5;
                    break;
                case 2:
                    value -= 2;
                    break;
                case 3:
                    value += 2;
                    break;
                case 4:
                    value += 0;
                    break;
                case 5:
                    value += 5;
                    break;
                case 6:
                    value += 8;
                    break;
                case 7:
                    value += 5;
                    break;
            }
        } else if (valueBucket == 4) {
            switch (normalVelocityBlockID) {
                case 1:
                    value -= 8;
                    break;
                case 2:
                    value -= 5;
                    break;
                case 3:
                    value += 0;
                    break;
                case 4:
                    value -= 2;
                    break;
                case 5:
                    value += 2;
                    break;
                case 6:
                    value += 5;
                    break;
                case 7:
                    value += 3;
                    break;
            }
            value -= 2;
        } else if (valueBucket == 7) {
            switch (normalVelocityBlockID) {
                case 1:
                    value -= 12;
                    break;
                case 2:
                    value -= 10;
                    break;
                case 3:
                    value -= 5;
                    break;
                case 4:
                    value -= 8;
                    break;
                case 5:
                    value -= 2;
                    break;
                case 6:
                    value += 2;
                    break;
                case 7:
                    value += 0;
                    break;
            }
            value -= 5;
        } else if (valueBucket == 6) {
            switch (normalVelocityBlockID) {
                case 1:
                    value -= 10;
                    break;
                case 2:
                    value -= 8;
                    break;
                case 3:
                    value -= 2;
                    break;
                case 4:
                    value -= 5;
                    break;
                case 5:
                    value += 0;
                    break;
                case 6:
                    value += 3;
                    break;
                case 7:
                    value += 2;
                    break;
            }
            value -= 3;
        }
        // The adjusted value goes back through valueToBucket, so the byte is always between 1 and
        // 7.
        return (byte) valueToBucket(value);
    }

    public final int getGender() {
        return gender;
    }

    /**
     * Returns one row per measures slot: column 0 the code, column 1 a risk score or the truncated
     * percent, column 2 a quality value, plus one OoColor and one OColor per slot. Returns null
     * when no coefficients arrived during the wait. initMeasures must have run, because the
     * estimates look up codes 101 to 104.
     */
    public final MeasureBuffer calculate(byte[] serial, ArrayList selected, boolean isSet) {
        // Slots that fail the gender, age, width or selected filters are never written here, so
        // they keep whatever MeasureBuffer set up.
        MeasureBuffer result = new MeasureBuffer(measures.length, 3);

        UsbDriver driver = SelroliaApp.getInstance().getUsbHelper().getDriver();
        // The task runs on the executor's single thread while this method builds and sends the
        // frame on the caller's thread.
        usbTask = new UsbTask(driver, new MeasureErrorCallback(this));
        executor = Executors.newSingleThreadExecutor();
        executor.submit(usbTask);

        byte code1 = estimateValue(101, 1_000);
        byte code2 = estimateValue(102, 1_000);
        byte code3 = estimateValue(103, 1_000);
        byte code4 = estimateValue(104, 1_000);

        // Payload layout: bytes 0 to 9 hold the four estimates, with code3 repeated at 2 to 5 and
        // code4 at 6 to 9. Byte 10 holds gender and byte 11 age, then 6 bytes follow per non-null
        // measure. 74 filled slots times 6 plus 12 gives exactly 456.
        byte args[] = new byte[456];
        args[0] = code1;
        args[1] = code2;
        args[2] = code3;
        args[3] = code3;
        args[4] = code3;
        args[5] = code3;
        args[6] = code4;
        args[7] = code4;
        args[8] = code4;
        args[9] = code4;
        args[10] = (byte) gender;
        args[11] = (byte) age;
        // Pre-increment moves the first write to index 12, right after age.
        int pos = 11;
        for (int i = 0; i < measures.length; ++i) {
            if (measures[i] == null) continue;
            args[++pos] = (byte) measures[i].code;
            // The byte cast keeps the low eight bits, so a threshold of 150 is sent as -106.
            args[++pos] = (byte) measures[i].threshold;
            args[++pos] = (byte) measures[i].level;
            args[++pos] = (byte) measures[i].width;
            args[++pos] = (byte) (isInRange(measures[i]) ? 1 : 0);
            // Group aggregate over stage 0 values, the same quantity countRiskLevels scores.
            args[++pos] = (byte) aggregateRisk(measures[i].code, 0);
        }
        WorkFunctionReadCommand cmd = new WorkFunctionReadCommand(serial, args);
        usbTask.send(cmd.getFrame());
        // ожидаем ответа в течение секунды
        long startTime = System.currentTimeMillis();
        while (true) {
            // The loop compares wall-clock milliseconds and exits once at least 1000 have passed;
            // it neither sleeps nor checks coefficients early, so the method always spends about a
            // second here.
            if (System.currentTimeMillis() - startTime >= 1000) break;
        }
        // coefficients is read only after the one-second wait. If it is still null, the method
        // marks the app loaded and returns null. The USB task is stopped either way.
        usbTask.stop();
        usbTask = null;
        executor.shutdown();
        if (coefficients!=null) {
            SelroliaApp.getInstance().setLoaded(false);
            for (int i = 0; i < measures.length; ++i) {
                // Empty slots get zero samples and the worst colour of each enum.
                if (measures[i] == null) {
                    result.samples[i][0] = 0;
                    result.ooColors[i] = OoColor.ooRed;
                    result.samples[i][1] = 0;
                    result.oColors[i] = OColor.oRed1;
                    result.samples[i][2] = 0;
                }
                else
                if (measures[i].level == gender || measures[i].level == 2)            // filter by gender, age and group
                    if (isInRange(measures[i]))
                        if (measures[i].width == 0) {
                            // Only codes present in selected are filled in; each element is
                            // unboxed to int for the comparison.
                            boolean ok=false;
                            for (int j=0; j<selected.size();++j)
                            {
                                if((int)selected.get(j) == measures[i].code)
                                {
                                    ok=true;
                                    break;
                                }
                            }
                            if (!ok) continue;
                            result.samples[i][0] = measures[i].code;
                            // percentList holds comma-separated integers; any entry
                            // Integer.parseInt rejects, such as one with a leading space, throws
                            // NumberFormatException here.
                            String[] fixedResults = measures[i].percentList.split(",");
                            int[] fixedLevels = new int[fixedResults.length];
                            int[] fixedQuality = new int[fixedResults.length];
                            int[] qualityLevels = new int[fixedResults.length];
                            int rangeInt;
                            // The ready flag lives on the application object and ends up true only
                            // when the first three entries form a peak or a dip at the middle one.
                            // So "40,60,45" sets it, while "40,50,60" and lists shorter than three
                            // leave it false.
                            SelroliaApp.getInstance().setReady(false);
                            if(fixedResults.length >= 3)
                                if((Integer.parseInt(fixedResults[0]) > Integer.parseInt(fixedResults[1])
                                        && Integer.parseInt(fixedResults[2]) > Integer.parseInt(fixedResults[1]))
                                        ||(Integer.parseInt(fixedResults[0]) < Integer.parseInt(fixedResults[1])
                                        && Integer.parseInt(fixedResults[2]) < Integer.parseInt(fixedResults[1])))
                                    SelroliaApp.getInstance().setReady(true);
                            for (int j=0; j<fixedResults.length;++j) {
                                // Only an entry of exactly 100 becomes 99; both land in ooRed, but
                                // later parses of that entry see 99.
                                if(Integer.parseInt(fixedResults[j]) == 100)
                                    fixedResults[j] = "99";
                                // Per-entry risk score: an entry of 60 gives ooLime, which scores
                                // 4.
                                fixedLevels[j] = riskLevelToScore(levelOfValue(Integer.parseInt(fixedResults[j])));
                                qualityLevels[j] = aggregateRisk(measures[i].code, j);
                            }
                            // Base score from the truncated percent, plus the signed byte
                            // coefficients[0], minus 1 when the ready flag is set, then clamped.
                            // Trace: percent 70 scores 3; with ready set and a coefficient of 1, 3
                            // - 1 + 1 = 3, which gives ooYellow.
                            if (SelroliaApp.getInstance().isReady())
                                rangeInt = clamp(riskLevelToScore(levelOfValue((int)measures[i].percent)) - 1 + coefficients[0]);
                            else
                                rangeInt = clamp(riskLevelToScore(levelOfValue((int)measures[i].percent)) + coefficients[0]);
                            result.ooColors[i] = rangeToRiskLevel(rangeInt);
                            // Overwritten at 591 when isSet is true.
                            result.samples[i][1] = (int) measures [i].percent;
                            for (int j=0; j<qualityLevels.length;++j)
                                fixedQuality[j] = colorToScore(rangeToColor(qualityLevels[j]));

                            // Finds the lowest entry score. realSP carries the raw value of the
                            // current pick so that equal scores move to the larger raw entry.
                            int fixedValue = fixedLevels[0];
                            int realSP = Integer.parseInt(fixedResults[0]);
                            for (int j=0; j<fixedLevels.length;++j)
                                if (fixedLevels[j] < fixedValue) {
                                    fixedValue = fixedLevels[j];
                                    realSP = Integer.parseInt(fixedResults[j]);
                                } else if (fixedLevels[j] == fixedValue) {
                                    if (realSP < Integer.parseInt(fixedResults[j])) {
                                        fixedValue = fixedLevels[j];
                                        realSP = Integer.parseInt(fixedResults[j]);
                                    }
                                }
                            // With isSet, the row reports the worst entry score instead of the
                            // percent. A peak or dip shape raises it by one: fixedValue 2 with
                            // "40,80,50" becomes clamp(3) = 3.
                            if (isSet)
                            {
                                result.samples[i][1] = fixedValue;
                                result.ooColors[i] = rangeToRiskLevel(fixedValue);
                                if(fixedResults.length >= 3) {
                                    if (Integer.parseInt(fixedResults[0]) > Integer.parseInt(fixedResults[1])
                                            && Integer.parseInt(fixedResults[2]) > Integer.parseInt(fixedResults[1]))
                                    {
                                        result.samples[i][1]= clamp(fixedValue + 1);
                                        result.ooColors[i] = rangeToRiskLevel(clamp(fixedValue + 1));
                                    }
                                    else if(Integer.parseInt(fixedResults[0]) < Integer.parseInt(fixedResults[1])
                                            && Integer.parseInt(fixedResults[2]) < Integer.parseInt(fixedResults[1]))
                                    {
                                        result.samples[i][1]= clamp(fixedValue + 1);
                                        result.ooColors[i] = rangeToRiskLevel(clamp(fixedValue + 1));
                                    }
                                }
                            }
                            // lowest quality score wins, ties go to the highest raw value
                            int qualityValue = fixedQuality[0];
                            int qualityValueMax = qualityLevels[0];
                            for (int j=1; j<fixedQuality.length;++j)
                                if (fixedQuality[j] < qualityValue) {
                                    qualityValue = fixedQuality[j];
                                    qualityValueMax = qualityLevels[j];
                                } else if (fixedQuality[j] == qualityValue) {
                                    qualityValue = fixedQuality[j];
                                    if (qualityValueMax < qualityLevels[j]) {
                                        qualityValueMax = qualityLevels[j];
                                    }
                                }
                            // Caps the chosen quality value at 99.
                            if (qualityValueMax > 99) qualityValueMax=99;
                            // aggregateRisk returns -1 only when no measure belongs to the group,
                            // and then the row gets no quality colour.
                            if (qualityValueMax == -1)
                            {
                                result.oColors[i] = null;
                                result.samples[i][2] = 0;
                                continue;
                            }
                            // Quality colour: the value's band score plus the signed
                            // coefficients[1], clamped. Trace: 60 gives oYellow, scoring 3; a
                            // coefficient of -1 gives 2, which becomes oOrange.
                            int correctedValue = clamp(colorToScore(rangeToColor(qualityValueMax)) + coefficients[1]);
                            result.oColors[i] = scoreToColor(correctedValue);
                            result.samples[i][2] = qualityValueMax;
                        }
            }
        } else {
            SelroliaApp.getInstance().setLoaded(true);
            return null;
        }
        return result;
    }

    /**
     * Both bounds are inclusive: dimension 19 with threshold 150 admits age 19 but not 18.
     */
    public final boolean isInRange(MeasureResult mr) {
        // age must lie within the measure's age range
        return (mr.dimension <= age) && (mr.threshold >= age);
    }

    /**
     * Builds display rows starting at row 2, so rows 0 and 1 and every row past the last match
     * stay null. Column 0 is the label, 1 the truncated percent, 2 and 3 score text, and 4 the
     * stage -1 group aggregate. Columns 5 and 6 hold the capped quality value, and 7 the raw list
     * when isSet is false.
     */
    public final String[][] buildTable(ArrayList selected, boolean isSet) {
        // фильтруем результаты
        int counter = 2;

        String[][] gresult = new String[measures.length + 1][8];

        // The shared ready flag is reset per row, so after the loop it reflects only the last
        // emitted row.
        SelroliaApp.getInstance().setReady(false);
        for (int i = 0; i < measures.length; ++i) {
            if (measures[i] == null)
                continue;
            if (measures[i].level == gender || measures[i].level == 2)            // filter by gender, age and group
                if (isInRange(measures[i]))
                    if (measures[i].width == 0) {
                        boolean ok=false;
                        for (int j=0; j<selected.size();++j)
                        {
                            if((int)selected.get(j) == measures[i].code)
                            {
                                ok=true;
                                break;
                            }
                        }
                        if (!ok) continue;
                        gresult[counter][0] = "" + measures[i].label;
                        gresult[counter][1] = String.valueOf((int) measures[i].percent);
                        gresult[counter][4] = String.valueOf(aggregateRisk(measures[i].code, -1));
                        String[] fixedResults = measures[i].percentList.split(",");
                        // A mutable list lets entries of 100 be replaced with "99" in place before
                        // scoring.
                        List fixedResultsList = new ArrayList(Arrays.asList(fixedResults));
                        int[] fixedLevels = new int[fixedResultsList.size()];
                        int[] fixedQuality = new int[fixedResultsList.size()];
                        int[] qualityLevels = new int[fixedResultsList.size()];
                        SelroliaApp.getInstance().setReady(false);
                        if(fixedResultsList.size() >= 3)
                            if((Integer.parseInt((String)fixedResultsList.get(0)) > Integer.parseInt((String)fixedResultsList.get(1))
                                    && Integer.parseInt((String)fixedResultsList.get(2)) > Integer.parseInt((String)fixedResultsList.get(1)))
                                    ||(Integer.parseInt((String)fixedResultsList.get(0)) < Integer.parseInt((String)fixedResultsList.get(1))
                                    && Integer.parseInt((String)fixedResultsList.get(2)) < Integer.parseInt((String)fixedResultsList.get(1))))
                                SelroliaApp.getInstance().setReady(true);
                        for (int j=0; j<fixedResultsList.size();++j) {
                            if(Integer.parseInt((String)fixedResultsList.get(j)) == 100)
                                fixedResultsList.set(j,"99");
                            fixedLevels[j] = riskLevelToScore(levelOfValue(Integer.parseInt((String)fixedResultsList.get(j))));
                            qualityLevels[j] = aggregateRisk(measures[i].code, j);
                        }
                        // Addition is left-associative, so the score minus 1 is computed before
                        // the string join. Percent 60 scores 4, and with list "40,70,50" the cell
                        // reads "3(70)". Otherwise it reads the score followed by column 1 in
                        // parentheses.
                        if(SelroliaApp.getInstance().isReady())
                            gresult[counter][2] = riskLevelToScore(levelOfValue((int)measures[i].percent)) - 1 + "("+fixedResultsList.get(1)+")";
                        else
                            gresult[counter][2] = riskLevelToScore(levelOfValue((int)measures[i].percent))  + "("+gresult[counter][1]+")";
                        gresult[counter][3] = gresult[counter][2];
                        for (int j=0; j<qualityLevels.length;++j)
                            fixedQuality[j] = colorToScore(rangeToColor(qualityLevels[j]));
                        int fixedValue = fixedLevels[0];
                        int realSP = Integer.parseInt((String)fixedResultsList.get(0));
                        // Starts at 1 because entry 0 already seeds the pick; ties go to the
                        // larger raw entry.
                        for (int j=1; j<fixedLevels.length;++j)
                            if (fixedLevels[j] < fixedValue) {
                                fixedValue = fixedLevels[j];
                                realSP = Integer.parseInt((String)fixedResultsList.get(j));
                            } else if (fixedLevels[j] == fixedValue) {
                                if (realSP < Integer.parseInt((String)fixedResultsList.get(j))) {
                                    fixedValue = fixedLevels[j];
                                    realSP = Integer.parseInt((String)fixedResultsList.get(j));
                                }
                            }
                        // Column 2 shows the worst score with its raw entry, and column 3 the bare
                        // score. Here the peak or dip bump is not passed through clamp, so a
                        // fixedValue of 5 becomes 6.
                        if (isSet) {
                            gresult[counter][2] = String.valueOf(fixedValue) + "("+realSP+ ")";
                            gresult[counter][3] = String.valueOf(fixedValue);
                            if(fixedResultsList.size() >= 3) {
                                if (Integer.parseInt((String)fixedResultsList.get(0)) > Integer.parseInt((String)fixedResultsList.get(1))
                                        && Integer.parseInt((String)fixedResultsList.get(2)) > Integer.parseInt((String)fixedResultsList.get(1)))
                                    gresult[counter][3] = String.valueOf(fixedValue + 1);
                                else if (Integer.parseInt((String)fixedResultsList.get(0)) < Integer.parseInt((String)fixedResultsList.get(1))
                                        && Integer.parseInt((String)fixedResultsList.get(2)) < Integer.parseInt((String)fixedResultsList.get(1)))
                                    gresult[counter][3] = String.valueOf(fixedValue + 1);
                            }
                        }
                        // lowest quality score wins, ties go to the highest raw value
                        int qualityValue = fixedQuality[0];
                        int qualityValueMax = qualityLevels[0];
                        for (int j=1; j<fixedQuality.length;++j)
                            if (fixedQuality[j] < qualityValue) {
                                qualityValue = fixedQuality[j];
                                qualityValueMax = qualityLevels[j];
                            } else if (fixedQuality[j] == qualityValue) {
                                qualityValue = fixedQuality[j];
                                if (qualityValueMax < qualityLevels[j]) {
                                    qualityValueMax = qualityLevels[j];
                                }
                            }
                        if (qualityValueMax > 99) qualityValueMax=99;
                        // Unlike calculate, a -1 from an empty group is written as "-1" rather
                        // than cleared.
                        gresult[counter][5] = String.valueOf(qualityValueMax);
                        gresult[counter][6] = String.valueOf(qualityValueMax);
                        if (!isSet) gresult[counter][7] = measures[i].percentList;
                        // Advances only for emitted rows, keeping the output packed from row 2.
                        counter++;
                    }
        }


        return gresult;
    }

    public final int getAge() {
        return age;
    }

    /**
     * Aggregates the age-eligible measures whose width equals code. stage -1 uses each truncated
     * percent; any other stage uses getValueAt(stage) classified by MeasureResult. For percents
     * 40, 45 and 70, the levels are 1, 1 and 3, so the result is the level-3 average, 70. For 80
     * and 85, the levels are 4 and 4, so 75 comes back directly. An empty group gives -1.
     */
    public final int aggregateRisk(int code, int stage) {
        ArrayList subset = activeIdsInGroup(code);
        int[] levels = new int[subset.size()];
        double[] values = new double[subset.size()];
        int index = 0;
        int value = 0;
        for (int i = 0; i < subset.size(); ++i) {
            MeasureResult mr = findMeasureById((int) subset.get(i));
            if (stage == -1) {
                levels[index] = valueToLevel((int) mr.percent);
                values[index] = (int) mr.percent;
            } else {
                levels[index] = MeasureResult.classify(mr.getValueAt(stage));
                values[index] = mr.getValueAt(stage);
            }
            ++index;
        }
        value = maxLevelAdjusted(levels);
        // Levels above 5 are the 65 and 75 markers from maxLevelAdjusted; only real levels are
        // replaced by the average of their members.
        if (value <= 5) {
            value = averageForLevel(values, value);
        }
        return value;
    }

    /**
     * Returns the live array, not a copy, so writes by callers change this calculator's state.
     */
    public final MeasureResult[] getMeasures() {
        return measures;
    }

    /**
     * This must run before calculate, buildTable or estimateValue. The nosology list needs at
     * least 21 entries, and every threshold table passes through toMatrix into column 0.
     */
    public final void initMeasures() {
        // Label indices 0 to 20 are read below, in the same order as the measure groups.
        labelNames = MonthNavigator.getNosologyList();
        measures[0] = new MeasureResult(1, (String) labelNames.get(0), toMatrix(Thresholds.tableCode1), 2, 0, 150, 0);
        measures[1] = new MeasureResult(2, "Риск" + labelNames.get(0), toMatrix(Thresholds.tableCode2) , 2, 0, 150, 1);
        measures[2] = new MeasureResult(3, "Риск" + labelNames.get(0), toMatrix(Thresholds.tableCode3), 2, 9, 150, 1);
        measures[3] = new MeasureResult(4, (String) labelNames.get(1), toMatrix(Thresholds.tableCode4), 2, 0, 150, 0);
        measures[4] = new MeasureResult(5, "Риск" + labelNames.get(1), toMatrix(Thresholds.tableCode5), 2, 12, 150, 4);
        measures[5] = new MeasureResult(6, "Риск" + labelNames.get(1), toMatrix(Thresholds.tableCode6), 2, 10, 150, 4);
        measures[6] = new MeasureResult(7, "Риск" + labelNames.get(1), toMatrix(Thresholds.tableCode7), 2, 3, 150, 4);
        measures[7] = new MeasureResult(8, "Риск" + labelNames.get(1), toMatrix(Thresholds.tableCode8), 2, 35, 150, 4);
        measures[8] = new MeasureResult(9, "Риск" + labelNames.get(1), toMatrix(Thresholds.tableCode9), 2, 50, 150, 4);
        measures[9] = new MeasureResult(10, "Риск" + labelNames.get(1), toMatrix(Thresholds.tableCode10), 2, 20, 150, 4);
        measures[10] = new MeasureResult(11, (String) labelNames.get(2), toMatrix(Thresholds.tableCode11) , 2, 0, 150, 0);
        measures[11] = new MeasureResult(12, "Риск" + labelNames.get(2), toMatrix(Thresholds.tableCode12), 2, 19, 150, 11);
        measures[12] = new MeasureResult(13, "Риск" + labelNames.get(2), toMatrix(Thresholds.tableCode13), 2, 30, 150, 11);
        measures[13] = new MeasureResult(14, (String) labelNames.get(3), toMatrix(Thresholds.tableCode14), 2, 0, 150, 0);
        measures[14] = new MeasureResult(15, "Риск" + labelNames.get(3), toMatrix(Thresholds.tableCode15), 2, 30, 150, 14);
        measures[15] = new MeasureResult(16, "Риск" + labelNames.get(3), toMatrix(Thresholds.tableCode16), 2, 25, 150, 14);
        measures[16] = new MeasureResult(17, "Риск" + labelNames.get(3), toMatrix(Thresholds.tableCode17), 2, 10, 150, 14);
        measures[17] = new MeasureResult(18, (String) labelNames.get(4), toMatrix(Thresholds.tableCode18), 2, 0, 150, 0);
        measures[18] = new MeasureResult(19, "Риск" + labelNames.get(4), toMatrix(Thresholds.tableCode19), 2, 19, 150, 18);
        measures[19] = new MeasureResult(20, "Риск" + labelNames.get(4), toMatrix(Thresholds.tableCode20), 2, 30, 150, 18);
        measures[20] = new MeasureResult(21, "Риск" + labelNames.get(4), toMatrix(Thresholds.tableCode21), 2, 25, 150, 18);
        measures[21] = new MeasureResult(22, "Риск" + labelNames.get(4), toMatrix(Thresholds.tableCode22), 2, 10, 150, 18);
        measures[22] = new MeasureResult(23, "Риск" + labelNames.get(4), toMatrix(Thresholds.tableCode23), 2, 19, 150, 18);
        measures[23] = new MeasureResult(24, (String) labelNames.get(5), toMatrix(Thresholds.tableCode24), 2, 0, 150, 0);
        measures[24] = new MeasureResult(25, "Риск" + labelNames.get(5), toMatrix(Thresholds.tableCode25), 2, 3, 150, 24);
        measures[25] = new MeasureResult(26, "Риск" + labelNames.get(5), toMatrix(Thresholds.tableCode26), 2, 2, 150, 24);
        measures[26] = new MeasureResult(27, (String) labelNames.get(6), toMatrix(Thresholds.tableCode27), 2, 0, 150, 0);
        measures[27] = new MeasureResult(28, "Риск" + labelNames.get(6), toMatrix(Thresholds.tableCode28), 2, 0, 150, 27);
        measures[28] = new MeasureResult(29, (String) labelNames.get(7), toMatrix(Thresholds.tableCode29), 2, 0, 150, 0);
        measures[29] = new MeasureResult(30, "Риск" + labelNames.get(7), toMatrix(Thresholds.tableCode30), 2, 0, 150, 29);
        measures[30] = new MeasureResult(31, "Риск" + labelNames.get(7), toMatrix(Thresholds.tableCode31), 2, 12, 150, 29);
        measures[31] = new MeasureResult(32, "Риск" + labelNames.get(7), toMatrix(Thresholds.tableCode32), 2, 0, 150, 29);
        measures[32] = new MeasureResult(33, (String) labelNames.get(8), toMatrix(Thresholds.tableCode33), 2, 0, 150, 0);
        measures[33] = new MeasureResult(34, "Риск" + labelNames.get(8), toMatrix(Thresholds.tableCode34), 2, 14, 150, 33);
        measures[34] = new MeasureResult(35, (String) labelNames.get(9), toMatrix(Thresholds.tableCode35), 2, 0, 150, 0);
        measures[35] = new MeasureResult(36, "Риск" + labelNames.get(9), toMatrix(Thresholds.tableCode36), 2, 0, 150, 35);
        measures[36] = new MeasureResult(37, "Риск" + labelNames.get(9), toMatrix(Thresholds.tableCode37), 2, 3, 150, 35);
        measures[37] = new MeasureResult(38, "Риск" + labelNames.get(9), toMatrix(Thresholds.tableCode38), 2, 4, 150, 35);
        measures[38] = new MeasureResult(39, (String) labelNames.get(10), toMatrix(Thresholds.tableCode39), 2, 0, 150, 0);
        measures[39] = new MeasureResult(40, "Риск" + labelNames.get(10), toMatrix(Thresholds.tableCode40), 2, 4, 150, 39);
        measures[40] = new MeasureResult(41, "Риск" + labelNames.get(10), toMatrix(Thresholds.tableCode41), 2, 7, 150, 39);
        measures[41] = new MeasureResult(42, "Риск" + labelNames.get(10), toMatrix(Thresholds.tableCode42), 2, 30, 150, 39);
        // These two slots stay empty; every loop in this class skips null slots.
        measures[42] = null;
        measures[43] = null;
        measures[44] = new MeasureResult(45, (String) labelNames.get(11), toMatrix(Thresholds.tableCode45), 2, 0, 150, 0);
        measures[45] = new MeasureResult(46, "Риск" + labelNames.get(11), toMatrix(Thresholds.tableCode46), 2, 12, 150, 45);
        measures[46] = new MeasureResult(47, "Риск" + labelNames.get(11), toMatrix(Thresholds.tableCode47), 2, 5, 150, 45);
        measures[47] = new MeasureResult(48, (String) labelNames.get(12), toMatrix(Thresholds.tableCode48), 2, 0, 150, 0);
        measures[48] = new MeasureResult(49, "Риск" + labelNames.get(12), toMatrix(Thresholds.tableCode49), 2, 0, 150, 48);
        measures[49] = new MeasureResult(50, (String) labelNames.get(13), toMatrix(Thresholds.tableCode50), 2, 0, 150, 0);
        measures[50] = new MeasureResult(51, "Риск" + labelNames.get(13), toMatrix(Thresholds.tableCode51), 2, 5, 150, 50);
        measures[51] = new MeasureResult(52, "Риск" + labelNames.get(13), toMatrix(Thresholds.tableCode52), 2, 0, 150, 50);
        measures[52] = new MeasureResult(53, "Риск" + labelNames.get(13), toMatrix(Thresholds.tableCode53), 2, 18, 150, 50);
        measures[53] = new MeasureResult(54, (String) labelNames.get(14), toMatrix(Thresholds.tableCode54), 2, 0, 150, 0);
        measures[54] = new MeasureResult(55, "Риск" + labelNames.get(14), toMatrix(Thresholds.tableCode55), 2, 1, 150, 54);
        measures[55] = new MeasureResult(56, "Риск" + labelNames.get(14), toMatrix(Thresholds.tableCode56), 2, 3, 150, 54);
        // Level 0 and level 1 entries pass the gender filter only when gender equals that value;
        // level 2 entries pass for any gender.
        measures[56] = new MeasureResult(57, (String) labelNames.get(15), toMatrix(Thresholds.tableCode57), 0, 0, 150, 0);
        measures[57] = new MeasureResult(58, "Риск" + labelNames.get(15), toMatrix(Thresholds.tableCode58), 0, 19, 150, 57);
        measures[58] = new MeasureResult(59, "Риск" + labelNames.get(15), toMatrix(Thresholds.tableCode59), 0, 25, 150, 57);
        measures[59] = new MeasureResult(60, (String) labelNames.get(16), toMatrix(Thresholds.tableCode60), 1, 0, 150, 0);
        measures[60] = new MeasureResult(61, "Риск" + labelNames.get(16), toMatrix(Thresholds.tableCode61), 1, 14, 150, 60);
        measures[61] = new MeasureResult(62, "Риск" + labelNames.get(16), toMatrix(Thresholds.tableCode62), 1, 14, 150, 60);
        measures[62] = new MeasureResult(63, "Риск" + labelNames.get(16), toMatrix(Thresholds.tableCode63), 1, 19, 150, 60);
        measures[63] = new MeasureResult(64, "Риск" + labelNames.get(16), toMatrix(Thresholds.tableCode64), 1, 19, 150, 60);
        measures[64] = new MeasureResult(65, "Риск" + labelNames.get(16), toMatrix(Thresholds.tableCode65), 1, 13, 150, 60);
        measures[65] = new MeasureResult(66, (String) labelNames.get(17), toMatrix(Thresholds.tableCode66), 1, 0, 150, 0);
        measures[66] = new MeasureResult(67, "Риск" + labelNames.get(17), toMatrix(Thresholds.tableCode67), 1, 11, 150, 66);
        measures[67] = new MeasureResult(68, "Риск" + labelNames.get(17), toMatrix(Thresholds.tableCode68), 1, 19, 150, 66);
        measures[68] = new MeasureResult(71, (String) labelNames.get(18), toMatrix(Thresholds.tableCode71), 2, 3, 150, 0);
        measures[69] = new MeasureResult(72, (String) labelNames.get(19), toMatrix(Thresholds.tableCode72), 2, 10, 150, 0);
        measures[70] = new MeasureResult(73, (String) labelNames.get(20), toMatrix(Thresholds.tableCode73), 2, 7, 150, 0);
        // Codes 100 to 104 share one threshold table and are the codes computeRelativeValues
        // scores on separate curves; calculate estimates 101 to 104.
        measures[71] = new MeasureResult(100, "Semaphore", toMatrix(Thresholds.tableSemaphore), 2, 0, 150, 0);
        measures[72] = new MeasureResult(101, "Semaphore1", toMatrix(Thresholds.tableSemaphore), 2, 0, 150, 0);
        measures[73] = new MeasureResult(102, "Semaphore2", toMatrix(Thresholds.tableSemaphore), 2, 0, 150, 0);
        measures[74] = new MeasureResult(103, "Semaphore3", toMatrix(Thresholds.tableSemaphore), 2, 0, 150, 0);
        measures[75] = new MeasureResult(104, "Semaphore4", toMatrix(Thresholds.tableSemaphore), 2, 0, 150, 0);

        // Runs last because it only feeds slots that are already filled.
        computeRelativeValues();
    }

    /**
     * Counts width-0 measures that pass the gender and age filters, skipping codes 71 to 76 and
     * 100 to 104, whose stage 0 group aggregate scores 1 or 2. That means an aggregate above 65:
     * 70 gives oOrange and is counted, while 60 gives oYellow and is not. Unlike calculate and
     * buildTable, it applies no selected list.
     */
    public final int countRiskLevels() {
        int counter = 0;
        int counterHigh =0;
        for (int i = 0; i < measures.length; ++i) {
            if (measures[i] == null)
                continue;
            int code = measures[i].code;
            if (measures[i].level == gender || measures[i].level == 2)            // filter by gender, age and group
                if (isInRange(measures[i]))
                    if (measures[i].width == 0) {
                        // Codes 74 to 76 are not assigned by initMeasures, so only 71 to 73 and
                        // 100 to 104 are actually excluded here.
                        if (code != 71) if (code != 72) if (code != 73) if (code != 74) if (code != 75)
                            if (code != 76) if(code != 100) if(code != 101)
                                if(code != 102) if(code != 103)
                                if(code != 104) {
                                    // Same quantity calculate writes into the frame at byte offset
                                    // 5 of each measure.
                                    int level = colorToScore(rangeToColor(aggregateRisk(measures[i].code, 0)));
                                    if (level == 1)
                                        counter++;
                                    if (level == 2)
                                        counterHigh++;
                                }
                    }
        }
        return counter + counterHigh;
    }
}
