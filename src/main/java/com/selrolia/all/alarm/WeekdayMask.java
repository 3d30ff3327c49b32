package com.selrolia.all.alarm;

import java.util.Calendar;

/**
 * Auxiliary class for calculations with weekdays.
 */
public final class WeekdayMask {

    /**
     * An integer that represents the selected days by the user, with the bit
     * 1 shl day set for each selected day.
     */
    private int days;

    /**
     * Constructs a mask with the given number of days.
     *
     * @param d the selected days by the user.
     */
    public WeekdayMask(final int d) {
        days = d;
    }

    /**
     * Checks whether the day is set.
     *
     * @param day the day number
     * @return true or false depending on whether the day is set or not.
     */
    private boolean isDaySet(final int day) {
        // Shift binds tighter than &, so this tests bit "day" of the mask.
        return (1 << day & days) > 0;
    }

    /**
     * @return the days.
     */
    public final int getDays() {
        return days;
    }

    /**
     * Returns the number of days until the alarm.
     *
     * @param cal the day to count from.
     * @return the number of days until the next selected day, or -1 if none
     *         selected.
     */
    public final int daysUntilAlarm(final Calendar cal) {
        if (days == 0) {
            return -1;
        }
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Adding 5 mod 7 maps Monday (2) to 0 and
        // Sunday (1) to 6.
        int weekDay = ((cal.get(Calendar.DAY_OF_WEEK)) + 5) % 7; // Mo=0, ... So=6
        int i = 0;
        do {
            // Returns 0 when the day in cal is itself selected.
            if (isDaySet((weekDay + i) % 7)) {
                return i;
            }
            i++;
        } while (i < 7);
        // Reached only when every set bit lies outside 0..6, and then returns 7.
        return i;
    }

    /**
     * Sets the given day flag.
     *
     * @param day    position in a week beginning with 0 for Monday
     * @param enable not used, the day is always set
     */
    public final void setDay(final int day, final boolean enable) {
        days |= 1 << day;
    }

    /**
     * @return an array with the enabled values in the weekday mask, starting
     *         with Monday.
     */
    public final boolean[] getDayFlags() {
        // Index 0 is Monday, matching the bit order used by daysUntilAlarm.
        final boolean[] result = new boolean[7];
        for (int i = 0; i < result.length; i++) {
            result[i] = isDaySet(i);
        }
        return result;
    }

}
