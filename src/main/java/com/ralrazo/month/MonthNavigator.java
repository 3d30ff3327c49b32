/*
 * Keeps the month currently shown as a YearMonth with zero-based months, and steps it forward or
 * back across year boundaries. nextMonth and previousMonth only compute the neighbouring month;
 * goToNextMonth and goToPreviousMonth also store it through setCurrentMonth. The static methods
 * are standalone helpers that share no state with the navigator.
 */
package com.ralrazo.month;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.selrolia.all.SelroliaApp;
import com.selrolia.plus.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * <p>Помощник для переключения текущего отображаемого месяца.
 * </p>
 *
 */
public class MonthNavigator {
    private YearMonth currentMonth;

    /**
     * Стандартный конструктор, для навигации будет сохранен текущий месяц
     */
    public MonthNavigator() {
        setCurrentMonth(YearMonth.now());
    }

    /**
     * Конструктор
     *
     * @param startMonth месяц, с которого начнется навигация
     */
    public MonthNavigator(YearMonth startMonth) {
        setCurrentMonth(startMonth);
    }

    /**
     * The int cast truncates toward zero, so -2.75 gives |-2.75 - (-2)| = 0.75.
     */
    public static double fraction(double value) {
        return Math.abs(value - (int) value);
    }

    // Границы фиксированы: 0..5, параметры begin и end не используются.
    public static int clamp(int value, int begin, int end) {
        if (value < 0) {
            return 0;
        }
        if (value > 5) {
            return 5;
        }
        return value;
    }

    /**
     * Scales by screen density and rounds: 10 dp at density 1.5 gives 15 px.
     */
    public static int dpToPx(Resources resources, float dp) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    public static String toTrimmedString(CharSequence seq) {
        return seq == null ? "" : seq.toString().trim();
    }

    /**
     * Changes the given Calendar in place and returns it; the date fields stay as they were.
     */
    public static Calendar clearTime(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public static void setVisibilityAll(int visibility, View... views) {
        for (View v : views) {
            v.setVisibility(visibility);
        }
    }

    public static void showToast(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    public static byte[] intsToBytes(int[] ints) {
        // A null array gives an empty result. Only -127..127 is accepted; -128 or 200, for
        // example, throws IllegalArgumentException.
        byte[] b = new byte[ints == null ? 0 : ints.length];
        for (int i = 0; i < b.length; ++i) {
            int x = ints[i];
            if (x < -127 || x > Byte.MAX_VALUE) {
                throw new IllegalArgumentException("x=" + x);
            }
            b[i] = (byte) x;
        }
        return b;
    }

    public static int[] bytesToInts(byte[] b) {
        int[] ints = new int[b == null ? 0 : b.length];
        for (int i = 0; i < ints.length; ++i) {
            // Widening keeps the byte's sign, so byte -1 becomes -1, not 255.
            ints[i] = b[i];
        }
        return ints;
    }

    public static double roundToTwoDecimals(double x) {
        // Rounds half up at the second decimal: 1.234 becomes 123.4, which rounds to 123, giving
        // 1.23.
        return Math.round(x * 100) / 100.0;
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers cannot add or remove items.
     */
    public static List getNosologyList() {
        return Arrays.asList(SelroliaApp.getInstance().getApplicationContext().getResources().
        getStringArray(R.array.nosology_list));
    }

    public YearMonth getCurrentMonth() {
        return currentMonth;
    }

    public YearMonth selectMonth(int year, int month) {
        return setCurrentMonth(new YearMonth(year, month));
    }

    public YearMonth setCurrentMonth(YearMonth currentMonth) {
        this.currentMonth = currentMonth;
        return this.currentMonth;
    }

    /**
     * month / 11 is 1 only for month 11, so month 11 of year Y gives month 0 of Y + 1, while month
     * 5 gives month 6 of Y.
     */
    public YearMonth nextMonth() {
        return new YearMonth(
                currentMonth.getYear() + currentMonth.getMonth() / 11,
                (currentMonth.getMonth() + 1) % 12);
    }

    public YearMonth previousMonth() {
        // Month 0 wraps to month 11 of the previous year.
        if (currentMonth.getMonth() == 0) {
            return new YearMonth(currentMonth.getYear() - 1, 11);
        }
        return new YearMonth(currentMonth.getYear(), currentMonth.getMonth() - 1);
    }

    public YearMonth goToNextMonth() {
        return setCurrentMonth(nextMonth());
    }

    public YearMonth goToPreviousMonth() {
        return setCurrentMonth(previousMonth());
    }

    public int getYear() {
        return currentMonth.getYear();
    }
}
