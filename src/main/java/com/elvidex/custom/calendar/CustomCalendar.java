/*
 * Shows one Monday-to-Sunday week as seven clickable day blocks plus a calendar button, and
 * reports clicks to a CalendarListener. today is the midnight reference date that both selectDay
 * and populateWeek copy from. populateWeek fills weekDays starting from that week's Monday and
 * selects today's block. selectDay marks the selected block and writes a date tag that onClick
 * then reads.
 */
package com.elvidex.custom.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.widget.IconIds;
import com.selrolia.plus.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CustomCalendar extends LinearLayout implements View.OnClickListener {
    /**
     * Array position is the block index: selectDay maps index i to DAY_OF_WEEK i + 2, and
     * populateWeek maps it to the i-th day after Monday, so this order must hold, with the button
     * at 7.
     */
    private static final int[] dayBlockIds = {
            R.id.mondeyBlock, R.id.tuesdayBlock, R.id.wednesdeyBlock,
            R.id.thurdeyBlock, R.id.fridayBlock, R.id.saturdayBlock,
            R.id.sundeyBlock, R.id.btnCalendar};

    private CalendarListener listener;
    private Calendar[] weekDays;
    private View[] dayViews = new TextView[7];
    /**
     * -1 means no block is selected.
     */
    private int selectedIndex = -1;

    // Опорный день, время сбрасывается на полночь.
    private Calendar today = Calendar.getInstance();

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);

        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, IconIds.iconIds, 0, 0);

        typedArray.recycle();

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.view_custom_calendar_options, this, true);

        ViewGroup dayBlock;
        for (int i = 0; i < 8; ++i) {
            dayBlock = (ViewGroup) findViewById(dayBlockIds[i]);
            dayBlock.setOnClickListener(this);
            dayBlock.setTag(R.id.KEY_TAG_ID, i);
            if (dayBlock.findViewById(R.id.count) != null) {
                dayViews[i] = dayBlock.findViewById(R.id.count);
            }
        }

        findViewById(R.id.btnCalendar).setOnClickListener(this);

        // DAY_OF_WEEK counts Sunday as 1, so Monday (2) becomes 0, and Sunday's -1 is moved to 6,
        // the last day block.
        int toSelect = today.get(Calendar.DAY_OF_WEEK) - 2;
        if (toSelect < 0) toSelect = 6;
        selectDay(toSelect);
        populateWeek();
    }

    private void selectDay(int index) {
        if (index < 0 || index > 7) return;
        // Index 7, the button, passes the range check but leaves all seven day blocks unselected.
        for (int i = 0; i < 7; ++i) {
            Calendar calendar = Calendar.getInstance();
            // Works on a copy so that today is not changed. Weeks start on Monday in any locale.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setTimeInMillis(today.getTimeInMillis());
            // Every block gets the same tag: the date of the selected index's weekday in today's
            // week. Index 2, for example, tags all blocks with that week's Wednesday.
            calendar.set(Calendar.DAY_OF_WEEK, index + 2);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            View selected = findViewById(dayBlockIds[i]);
            selected.setSelected(i == index);
            selected.setTag(R.id.KEY_TAG_DAY_WEEK, calendar);
        }
        selectedIndex = index;
    }

    private void populateWeek() {
        Calendar calendar = Calendar.getInstance();
        // With weeks starting on Monday, a Sunday's Monday is the day six days before it.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(today.getTimeInMillis());
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        weekDays = new Calendar[7];
        for (int i = 0; i < 7; ++i) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(calendar.getTimeInMillis());
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            weekDays[i] = day;

            // Both sides are midnight values, so when today is a Thursday, i = 3 matches exactly
            // and selectDay(3) runs.
            if (today.getTimeInMillis() == day.getTimeInMillis()) {
                selectDay(i);
            }

            calendar.add(Calendar.DAY_OF_WEEK, 1);

            SimpleDateFormat s = new SimpleDateFormat("dd MM yyyy");
            System.out.println(s.format(day.getTime()));
        }
    }

    public final void setListener(CalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the passed Calendar itself and zeroes its time fields, so the caller's object changes
     * too; the week and the selection are then rebuilt.
     */
    public final void setToday(Calendar today) {
        this.today = today;
        this.today.set(Calendar.HOUR_OF_DAY, 0);
        this.today.set(Calendar.MINUTE, 0);
        this.today.set(Calendar.SECOND, 0);
        this.today.set(Calendar.MILLISECOND, 0);
        populateWeek();
    }

    public final void setDayLabels(String[] labels) {
        // Fewer than seven labels are ignored without error.
        if (labels.length < dayViews.length) return;
        for (int i = 0; i < dayViews.length; ++i) {
            ((TextView) dayViews[i]).setText(labels[i]);
        }
    }

    /**
     * populateWeek assigns a new array each time, so a held reference keeps the earlier week.
     */
    public final Calendar[] getWeekDays() {
        return weekDays;
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag(R.id.KEY_TAG_ID);
        // Without a listener a click changes nothing, not even the selection.
        if (listener != null) {
            // A second click on the selected block clears it and returns before any click
            // callback.
            if (selectedIndex == index) {
                v.setSelected(false);
                listener.onDaySelectionCleared();
                selectedIndex = -1;
                return;
            } else {
                // selectDay runs first because it rewrites the date tag that onDayClick reads
                // below; otherwise the tag would still hold the previously selected day's date.
                selectDay(index);
            }

            if (v.getId() == R.id.btnCalendar) {
                listener.onCalendarButtonClick(v);
            } else {
                listener.onDayClick(v, (Calendar) v.getTag(R.id.KEY_TAG_DAY_WEEK));
            }
        }
    }
}
