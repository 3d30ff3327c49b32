package com.selrolia.all.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.ralrazo.month.Reminder;
import com.selrolia.all.db.organ.ReminderContract;
import com.selrolia.all.services.AlarmService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p/>
 * Reminder Alarm Scheduler
 * <p/>
 * This class encapsulates the scheduling logic for the reminder alarms.
 */
public final class AlarmScheduler {

    /**
     * Intent extra key for the ids of the reminded humans.
     */
    public static String humanIdKey = "human_id";

    /**
     * Intent extra key for the names of the reminders.
     */
    public static String reminderNameKey = "reminder_name";

    /**
     * Action that represents and alarm event.
     */
    private static String alarmAction = "ALARM_ACTION";

    /**
     * Schedules the next alarms to be fired for the reminders that have an
     * "active" state running.
     *
     * @param context the context from where to perform the search.
     */
    public static void scheduleNextAlarms(final Context context) {
        // The cursor is closed at the end on every path, including an empty result.
        final Cursor currentAlarms = ReminderContract.queryActive(context);
        if (currentAlarms.getCount() > 0) {
            // 604,800,000 ms still fits in an int. Reminders due later than this are not
            // scheduled.
            long nearestTime = System.currentTimeMillis() + 7 * 24 * 3600 * 1000; // One week from now...
            final List<Long> toTrigger = new ArrayList<Long>();
            final List<String> names = new ArrayList<String>();
            // We go through all reminders...
            currentAlarms.move(-1);
            // The cursor is placed before the first row so that moveToNext visits every row.
            while (currentAlarms.moveToNext()) {
                final Reminder reminder = new Reminder(currentAlarms);
                // The time is expected as "H:mm". Fewer than two parts or non-numeric parts throw.
                final String[] time = reminder.getTime().split(":");
                final int hour = Integer.parseInt(time[0]);
                final int minute = Integer.parseInt(time[1]);
                final WeekdayMask alarmWeekdays = new WeekdayMask(reminder.getDays());
                final Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                int nowHour = cal.get(Calendar.HOUR_OF_DAY);
                int nowMinute = cal.get(Calendar.MINUTE);
                // A time equal to the current minute counts as passed and moves to tomorrow.
                if ((hour < nowHour) || (hour == nowHour && minute <= nowMinute)) {
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                }
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                // This is -1 when no weekday is set, so the alarm stays on the next occurrence of
                // the time.
                final int daysUntilAlarm = alarmWeekdays.daysUntilAlarm(cal);
                if (daysUntilAlarm > 0) {
                    cal.add(Calendar.DAY_OF_WEEK, daysUntilAlarm);
                }
                // Set again so the wall-clock time holds after the day shift.
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                final long nextTime = cal.getTimeInMillis();
                // Only the earliest time is kept. Reminders due at exactly that time fire together
                // in one alarm.
                if (nextTime < nearestTime) {
                    toTrigger.clear();
                    names.clear();
                    toTrigger.add(reminder.getUserId());
                    names.add(reminder.getName());
                    nearestTime = nextTime;
                } else if (nextTime == nearestTime) {
                    toTrigger.add(reminder.getUserId());
                    names.add(reminder.getName());
                }
            }
            if (names.size() > 0) { // Schedule only if there are any valid alarms.
                final Intent intent = new Intent(context, AlarmService.class);
                intent.setAction(alarmAction);
                String[] n = new String[names.size()];
                for (int o = 0; o < names.size(); o++) {
                    n[o] = names.get(o);
                }
                long[] ids = new long[toTrigger.size()];
                for (int o = 0; o < toTrigger.size(); o++) {
                    ids[o] = toTrigger.get(o);
                }
                intent.putExtra(humanIdKey, ids);
                intent.putExtra(reminderNameKey, n);
                // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending alarm, so
                // at most one is pending.
                final PendingIntent service = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                final AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP wakes the device at that wall-clock time.
                manager.set(AlarmManager.RTC_WAKEUP, nearestTime, service);
            }
        }
        currentAlarms.close();
    }

    /**
     * Cancels all scheduled reminder alarms.
     *
     * @param context the context from where to get the system alarm manager service.
     */
    public static void cancelAlarms(final Context context) {
        final Intent intent = new Intent(context, AlarmService.class);
        intent.setAction(alarmAction);
        intent.putExtra(humanIdKey, -1);
        intent.putExtra(reminderNameKey, new String[0]);
        // Extras are ignored when PendingIntents are matched, so this finds the scheduled one by
        // action and component.
        final PendingIntent service = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        final AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(service);
    }

}
