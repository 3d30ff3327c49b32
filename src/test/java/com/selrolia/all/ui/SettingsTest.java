/*
 * Opens each settings entry by logging in, tapping the settings button and then the entry whose id
 * is looked up by resource name, and checks what each editor stores. Reminders are checked against
 * the rows in ReminderContract's provider and against the alarms AlarmManager holds for
 * AlarmService. Profile, addresses and removal are checked by reloading UserRecord or counting
 * users, and language by the default shared preferences and the resource configuration. List rows
 * exist only after frame(), so each change to a list is followed by frame() before its rows are
 * read.
 */
package com.selrolia.all.ui;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.ReminderContract;
import com.selrolia.all.db.organ.UserContract;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.services.AlarmService;
import com.selrolia.all.ui.fragments.UserLoginFragment;
import com.selrolia.all.ui.fragments.UserNewFragment;
import com.selrolia.all.usb.NewUserEditFragment;
import com.selrolia.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static com.selrolia.all.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings menu: reminders, profile, mailing addresses and language.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * entry is an id name in the app's package, such as editalarms; getIdentifier turns it into
     * the view id to tap.
     */
    private static MainActivity settings(String entry) {
        user("Ann", "a1", 1);
        MainActivity activity = start();
        login(activity, "Ann", "a1");
        tap(activity, R.id.imBtnScreenUsersEdit);
        assertTrue(screen(activity) instanceof NewUserEditFragment);
        tap(activity, activity.getResources().getIdentifier(entry, "id", activity.getPackageName()));
        return activity;
    }

    /** Lays the screen out, as the next frame would, so that list rows exist. */
    private static void frame() {
        // Plain idle() runs only what is due at the current time, so the clock is moved on to
        // reach the pending frame.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Cursor reminders() {
        // Returns every stored reminder row, with no selection or order.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .query(ReminderContract.CONTENT_URI, null, null, null, null);
    }

    /** Alarms set for the reminder service (the mail service has its own). */
    private static int scheduledAlarms(MainActivity activity) {
        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        int reminders = 0;
        // Each scheduled alarm is matched by the class name in the component of its
        // PendingIntent's saved intent, so alarms aimed at any other component are not counted.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            if (AlarmService.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()))
                reminders++;
        }
        return reminders;
    }

    @Test
    public void remindersAreCreatedToggledEditedAndRemovedAndScheduleAlarms() {
        MainActivity activity = settings("editalarms");
        tap(activity, R.id.btnCreateReminder);
        // Saving a blank reminder is refused because no day is chosen, and nothing reaches the
        // provider.
        tap(activity, R.id.btnSaveReminder);
        assertEquals("Choose at least one day", toast());
        assertEquals(0, reminders().getCount());

        type(activity, R.id.editAlarmsName, "Morning");
        TimePicker time = activity.findViewById(R.id.timePickerAlarms);
        time.setCurrentHour(23);
        time.setCurrentMinute(59);
        // Each of the seven day labels is tapped once to turn it on.
        for (int id : new int[]{R.id.textAlarmFirstDayActive, R.id.textAlarmSecondDayActive, R.id.textAlarmThirdDayActive,
                R.id.textAlarmFourthDayActive, R.id.textAlarmFifthDayActive, R.id.textAlarmSixthDayActive, R.id.textAlarmSeventhDayActive})
            tap(activity, id);
        tap(activity, R.id.btnSaveReminder);
        Cursor stored = reminders();
        assertEquals(1, stored.getCount());
        stored.moveToFirst();
        // The picker's 23 and 59 are stored as the text 23:59, and the new reminder is active with
        // one alarm set.
        assertEquals("23:59", stored.getString(stored.getColumnIndex(ReminderContract.TIME)));
        assertEquals(1, stored.getInt(stored.getColumnIndex(ReminderContract.IS_ACTIVE)));
        assertEquals(1, scheduledAlarms(activity));

        frame();
        ListView list = activity.findViewById(R.id.alarmsList);
        assertEquals(1, list.getCount());
        assertEquals("Morning", ((TextView) list.getChildAt(0).findViewById(R.id.tvAlarmsName)).getText().toString());
        // Tapping the row icon turns the reminder off: no active rows remain and its alarm is
        // cancelled, while the row itself stays.
        list.getChildAt(0).findViewById(R.id.ivAlarmsIcon).performClick();
        idle();
        assertEquals(0, ReminderContract.queryActive(activity).getCount());
        assertEquals(0, scheduledAlarms(activity));

        frame();
        // Tapping the row's info area opens the editor filled from the stored reminder; saving a
        // new name updates that row instead of adding one, and leaves it active with its alarm set
        // again.
        list.getChildAt(0).findViewById(R.id.infoLinear).performClick();
        idle();
        assertEquals("Morning", text(activity, R.id.editAlarmsName));
        type(activity, R.id.editAlarmsName, "Evening");
        tap(activity, R.id.btnSaveReminder);
        stored = reminders();
        stored.moveToFirst();
        assertEquals("Evening", stored.getString(stored.getColumnIndex(ReminderContract.NAME)));
        assertEquals(1, ReminderContract.queryActive(activity).getCount());
        assertEquals(1, scheduledAlarms(activity));

        // Edit mode shows a remove button on each row; removal deletes the row and cancels its
        // alarm.
        tap(activity, R.id.btnAlarmsEdit);
        frame();
        list.getChildAt(0).findViewById(R.id.btnRemoveReminder).performClick();
        idle();
        assertEquals(0, reminders().getCount());
        assertEquals(0, scheduledAlarms(activity));
    }

    @Test
    public void profileEditorSavesNamePasswordRecoveryAddressBirthdayAndGender() {
        MainActivity activity = settings("editprofile");
        assertEquals("Ann", text(activity, R.id.etSettingsUserName));
        type(activity, R.id.etSettingsUserName, "Anna");
        // An invalid address shows the error block as soon as it is typed, with no tap needed.
        type(activity, R.id.etDeviderEmail, "bad");
        assertTrue(activity.findViewById(R.id.vgDeviderEmailError).isShown());
        type(activity, R.id.etSettingsUserPassword, "n3w");
        // While the address is invalid, the password change is not confirmed.
        tap(activity, R.id.btnSettingsUserPasswordChange);
        assertNotEquals("Password saved", toast());
        type(activity, R.id.etDeviderEmail, "anna@example.org");
        type(activity, R.id.etSettingsUserPassword, "n3w");
        assertFalse(activity.findViewById(R.id.vgDeviderEmailError).isShown());
        tap(activity, R.id.btnSettingsUserPasswordChange);
        assertEquals("Password saved", toast());
        tap(activity, R.id.etSettingsUserBirthDay);
        ((DatePickerDialog) dialog()).updateDate(1990, 0, 2);
        // Month 0 is January in DatePickerDialog, so the date picked here is 2 January 1990.
        press(DialogInterface.BUTTON_POSITIVE);
        ((Spinner) activity.findViewById(R.id.spinnerSettingsUserGender)).setSelection(0);
        idle();
        // After leaving for the main screen, the record under the new name holds the password,
        // address, gender and birthday.
        tap(activity, R.id.imBtnScreenMain);

        UserRecord saved = new UserRecord();
        assertTrue(saved.load(UserContract.findIdByName("Anna")));
        assertEquals("n3w", saved.getPassword());
        assertEquals("anna@example.org", saved.getEmail());
        assertEquals(0, saved.getGender());
        // Birthdays are compared through getFormattedBirthDate of a record set to the same date,
        // so the check does not depend on the format.
        assertEquals(saved.getFormattedBirthDate(), new UserRecord().setBirthDate(1990, 0, 2).getFormattedBirthDate());
    }

    @Test
    public void removingTheUserAsksFirstThenLogsOut() {
        MainActivity activity = settings("editprofile");
        tap(activity, R.id.btnSettingsUserRemove);
        // Cancelling keeps the user; confirming deletes it, clears the active user and, with no
        // users left, shows the new-user screen.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, UserContract.count());
        tap(activity, R.id.btnSettingsUserRemove);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, UserContract.count());
        assertNull(SelroliaApp.getInstance().getActiveUser());
        assertTrue(screen(activity) instanceof UserNewFragment);
    }

    @Test
    public void mailingAddressesRefuseEmptyInvalidAndDuplicateAndAreDeleted() {
        MainActivity activity = settings("editemail");
        TextView input = activity.findViewById(R.id.autocomplete);
        // An empty field is refused with a field error, then a malformed address with another.
        tap(activity, R.id.btnUserEmailsAdd);
        assertEquals("Cannot be empty", input.getError().toString());
        type(activity, R.id.autocomplete, "nope");
        tap(activity, R.id.btnUserEmailsAdd);
        assertEquals("Invalid email", input.getError().toString());
        type(activity, R.id.autocomplete, "a@example.org");
        tap(activity, R.id.btnUserEmailsAdd);
        type(activity, R.id.autocomplete, "b@example.org");
        tap(activity, R.id.btnUserEmailsAdd);
        // Adding an address already in the list sets an error and leaves the list unchanged, still
        // in the order the addresses were added.
        type(activity, R.id.autocomplete, "a@example.org");
        tap(activity, R.id.btnUserEmailsAdd);
        assertNotNull(input.getError());
        UserRecord user = SelroliaApp.getInstance().getActiveUser();
        assertArrayEquals(new String[]{"a@example.org", "b@example.org"}, user.getMailLists());

        frame();
        ListView list = activity.findViewById(R.id.listviewfragment);
        // Row 0 holds the first address added; the user is reloaded by id, so the check reads what
        // was saved rather than the in-memory record.
        list.getChildAt(0).findViewById(R.id.btnItemEmalDelete).performClick();
        idle();
        UserRecord saved = new UserRecord();
        assertTrue(saved.load(user.getUserId()));
        assertArrayEquals(new String[]{"b@example.org"}, saved.getMailLists());
    }

    @Test
    public void aChosenLanguageIsStoredAndApplied() {
        // Locale.getDefault is JVM-wide, so it is saved here and put back at the end.
        Locale before = Locale.getDefault();
        MainActivity activity = settings("editlang");
        frame();
        ListView list = activity.findViewById(R.id.listviewfragment);
        // The adapter holds 15 languages, but the loop reaches only the rows laid out on screen,
        // since getChildCount counts those.
        assertEquals(15, list.getCount());
        TextView german = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tvItemLanguage);
            if ("Deutsch".equals(row.getText().toString()))
                german = row;
        }
        german.performClick();
        idle();
        // The choice is stored under the Locale.Helper.Selected.Language key and applied to the
        // activity's configuration, while the settings screen stays open.
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(activity).getString("Locale.Helper.Selected.Language", null));
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(screen(activity) instanceof NewUserEditFragment);
        Locale.setDefault(before);
    }
}
