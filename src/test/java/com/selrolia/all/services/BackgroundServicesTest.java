/*
 * Drives the background pieces through broadcasts and direct calls, reading scheduled alarms from
 * the shadow AlarmManager. alarmsFor filters those alarms by the component class of the intent
 * saved in each PendingIntent, so a test can count the alarms of one service. The reminder test
 * goes from a stored reminder through the boot broadcast to an alarm, then feeds that alarm's
 * intent to AlarmService by hand. The mail test sends the run broadcast twice, and the crash test
 * calls the default uncaught exception handler directly and reads the files it writes.
 */
package com.selrolia.all.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralrazo.month.Reminder;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.ReminderContract;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.receivers.MailStartReseiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reminder alarms, the mail scheduler and the crash file, as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {
    private SelroliaApp app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = (SelroliaApp) RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Alarms whose intent has no explicit component are skipped; matching is by the service's
     * fully qualified class name.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarmsFor(Class<?> service) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName()))
                found.add(alarm);
        }
        return found;
    }

    @Test
    public void reminderLaterTodaySetsAlarmWhoseServicePostsTheUsersName() {
        // The user is saved first because the reminder is stored against its id.
        UserRecord user = new UserRecord().setName("Olga").setGender(1).setBirthDate(1975, 2, 3).save();
        // The reminder is 90 minutes ahead, with seconds and milliseconds cleared so that the
        // alarm's trigger time can be compared exactly. The text has an unpadded hour and a
        // two-digit minute, such as 9:05.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 90);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        String time = at.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", at.get(Calendar.MINUTE));
        ReminderContract.insert(app, new Reminder(user.getUserId(), "pills", 0x7f, time, true));

        // The boot broadcast makes the app set the reminder alarms; idling the main looper lets
        // the receiver run.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> set = alarmsFor(AlarmService.class);
        assertEquals(1, set.size());
        assertEquals(AlarmManager.RTC_WAKEUP, set.get(0).type);
        // The trigger must equal the reminder time to the millisecond, and the intent must carry
        // the user id as a one-element long array under human_id.
        assertEquals(at.getTimeInMillis(), set.get(0).triggerAtTime);
        Intent fired = shadowOf(set.get(0).operation).getSavedIntent();
        assertArrayEquals(new long[]{user.getUserId()}, fired.getLongArrayExtra("human_id"));

        // The service is built and onHandleIntent is called directly, so the notification and the
        // rescheduling happen before the next line. The notification is looked up by the user id
        // cast to int.
        AlarmService service = Robolectric.setupService(AlarmService.class);
        service.onHandleIntent(fired);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getNotification((int) user.getUserId());
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Olga"));
        // the service sets the next alarm again
        assertEquals(1, alarmsFor(AlarmService.class).size());

        // the user (and so the reminder) was deleted after the alarm was set: no notification, and
        // the alarms are set anew, here none
        manager.cancelAll();
        // After the user is deleted, the same old intent points at a user that no longer exists.
        user.delete();
        service.onHandleIntent(fired);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertEquals(0, alarmsFor(AlarmService.class).size());
    }

    @Test
    public void runBroadcastSchedulesMailServiceHourlyOnlyOnce() {
        // Two run broadcasts must still leave exactly one alarm, repeating every hour.
        app.sendBroadcast(MailStartReseiver.createRunIntent());
        app.sendBroadcast(MailStartReseiver.createRunIntent());
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> set = alarmsFor(MailService.class);
        assertEquals(1, set.size());
        assertEquals(AlarmManager.INTERVAL_HOUR, set.get(0).interval);
        // The first trigger lies 30 minutes after the broadcast; measuring the delay only now
        // leaves up to a minute of slack for the time spent since the alarm was scheduled.
        long delay = set.get(0).triggerAtTime - System.currentTimeMillis();
        assertTrue(delay > 29 * 60_000L && delay <= 30 * 60_000L);
    }

    @Test
    public void uncaughtErrorsGoToTheFirstFreeCrashFile() throws Exception {
        // Calling the installed default handler directly simulates a crash without ending the test
        // thread.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        handler.uncaughtException(new Thread("worker"), new IllegalStateException("boom"));
        handler.uncaughtException(new Thread("other"), new IllegalStateException("again"));
        // Each crash takes the first unused crd-N file in the external cache directory. The first
        // crash writes crd-0.txt, starting with @ and the thread name; the second finds crd-0
        // taken and writes crd-1.txt.
        File first = new File(app.getExternalCacheDir(), "crd-0.txt");
        String report = new String(Files.readAllBytes(first.toPath()));
        assertTrue(report.startsWith("@ worker"));
        assertTrue(report.contains("boom"));
        assertTrue(new String(Files.readAllBytes(new File(app.getExternalCacheDir(), "crd-1.txt").toPath())).contains("again"));
    }
}
