/*
 * Represents a year and a zero-based month, the way Calendar.MONTH counts them, with ordering
 * checks and a localized label.
 */
package com.ralrazo.month;

import com.ralrazo.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class YearMonth {
    private int month;
    private int year;

    public YearMonth(int year, int month) {
        this.month = month;
        this.year = year;
    }

    public static YearMonth fromDateSource(CalendarDate calendarDate) {
        return new YearMonth(calendarDate.getYear(), calendarDate.getMonth());
    }

    public static YearMonth now() {
        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        return new YearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
    }

    public int getMonth() {
        return month;
    }

    public CalendarDate atDay(int day) {
        return new CalendarDate(year, month, day);
    }

    public boolean equalsMonth(YearMonth currentMonth) {
        if (currentMonth == null) return false;
        // A null argument counts as a different month rather than failing.
        return currentMonth.getYear() == year && currentMonth.getMonth() == month;
    }

    public int getYear() {
        return year;
    }

    public boolean isAfter(YearMonth visibleMonth) {
        // Years are compared first, and months only within the same year, so month 0 of Y + 1 is
        // after month 11 of Y.
        return year > visibleMonth.year || (year == visibleMonth.year && month > visibleMonth.month);
    }

    public boolean isBefore(YearMonth visibleMonth) {
        return year < visibleMonth.year || (year == visibleMonth.year && month < visibleMonth.month);
    }

    @Override
    public String toString() {
        // The month is passed to GregorianCalendar unchanged, so it must be zero-based. The label
        // uses the default locale's full month name, then a comma and the year.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault());
        return sdf.format(gregorianCalendar.getTime());
    }
}
