package com.ralrazo;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * CalendarDate support small set of functions own Date class fails to provide, 
 * without casting/using calendar. 
 */
/* final: immutable class*/
public final class CalendarDate implements Comparable { 
    /* constants */   
    public static final CalendarDate MAX_DATE = new CalendarDate(Integer.MAX_VALUE, Calendar.DECEMBER, 31);   

    /**
     * Day -1 of month 0 in year 0 compares below every date with a non-negative year, month and
     * day.
     */
    public static final CalendarDate MIN_DATE = new CalendarDate(0, 0, -1);   

    private int year; 
    private int month;      // 0 ~ 11
    private int day;        // 1 ~ 31

    /*
    * Constructor. No validation check - it is up to the user to initialise legal values.
    */
    public CalendarDate(int year, int month, int day) {
        this.day = day;
        this.month = month;
        this.year = year;	
    }

    public final int getYear() {
        return year;
    }

    public final int getMonth() { 
        return month;
    }

    public final int getDay() { 
        return day;
    }

    /**
    * Negative if before d, 0 if equal and positive if after. 
    * @param   d   Date
    */
    private int compare (CalendarDate d) {
        // Fields are compared year, then month, then day. The result is the first difference, e.g.
        // months 5 and 2 in the same year give 3.
        if (year == d.year) { 
            if (month == d.month) 
                return day - d.day;
            else
                return (month - d.month);
        } 
        else { 
            return (year -d.year); 
        } 
    }

    public final boolean isSameDay (CalendarDate cd) {
        return compare(cd) == 0; 
    } 

    @Override
    public final int compareTo (Object another) {
        // The cast throws ClassCastException for any argument that is not a CalendarDate.
        return compare ((CalendarDate) another);
    }

    public final boolean isInRange(CalendarDate start, CalendarDate end) {	
        // A null bound leaves that side open. Both bounds are inclusive.
        boolean afterStart = (start == null) || !(compare(start) < 0);
        boolean beforeEnd = (end == null) || !(compare(end) > 0);
        return afterStart && beforeEnd;
    }

    public static CalendarDate today() {
        GregorianCalendar now = (GregorianCalendar) GregorianCalendar.getInstance();
        // Uses the default time zone, and the month stays 0-based as in Calendar.
        return new CalendarDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)); 
    }
}
