/*
 * Screen for listing, creating and editing a user's reminders, switching between four layouts
 * according to the static mode field. A loader queries the current user's reminders into
 * AlarmsListAdapter, and onActivityCreated wires click listeners to the buttons and day views.
 * Static helpers reach the fragment through an argument and route to updateLayoutForMode, which
 * shows the list, edit-list, create or edit views. Day views hold their on or off state as the tag
 * strings "1" and "0"; saveAlarm reads those tags into a WeekdayMask, formats the picker time as
 * HH:MM, inserts or updates the reminder, returns to list mode and reschedules alarms.
 */
package com.selrolia.all.ui.fragments;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralrazo.month.Reminder;
import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.alarm.AlarmScheduler;
import com.selrolia.all.alarm.WeekdayMask;
import com.selrolia.all.db.organ.ReminderContract;
import com.selrolia.all.db.organ.RowIdCursor;
import com.selrolia.plus.R;

import java.util.Calendar;

/**
 * Implements the loader callbacks itself: onCreateLoader builds the query, while onLoadFinished
 * and onLoaderReset swap the adapter's cursor.
 */
public class AlarmsFragment extends BaseSelroliaFragment implements LoaderManager.LoaderCallbacks {
    /**
     * Current layout, one of the AlarmsMode constants. Being static it is shared by every
     * instance; onCreate resets it to LIST, and editAlarm and saveAlarm change it before or after
     * updateLayoutForMode reads it.
     */
    static int mode;
    /**
     * Package-visible so static helpers such as saveAlarm can read the form through their fragment
     * argument.
     */
    EditText nameEditText;
    TimePicker timePicker;
    /**
     * Day toggles first to seventh match WeekdayMask indices 0 to 6, and each keeps its state in
     * its tag, "1" for on and "0" for off.
     */
    TextView firstDayText;
    TextView secondDayText;
    TextView thirdDayText;
    TextView fourthDayText;
    TextView fifthDayText;
    TextView sixthDayText;
    TextView seventhDayText;
    ListView alarmsList;
    /**
     * Reminder being edited, or null when the form should create a new one; saveAlarm picks update
     * or insert from this.
     */
    Reminder alarm;
    private Button editButton;
    private LinearLayout bottomButtons;
    private LinearLayout mainHeader;
    private LinearLayout secondHeader;
    private Button createButton;
    private Button completeButton;
    private Button cancelButton;
    private Button saveButton;
    private ScrollView scrollView;
    /**
     * Bound to alarmsList in onActivityCreated and given its cursor by the loader callbacks.
     */
    private AlarmsListAdapter alarmsAdapter;

    /**
     * Updates UI elements for new layout mode
     */
    private void updateLayoutForMode(Reminder alarm) {
        // The alarm argument is used only in EDIT mode; every other mode clears this.alarm so a
        // later save inserts instead of updating. A mode matching no case leaves the layout as it
        // was.
        switch (mode) {
            case AlarmsMode.EDIT_LIST:
                this.alarm = null;
                this.editButton.setVisibility(View.GONE);
                this.completeButton.setVisibility(View.VISIBLE);
                this.mainHeader.setVisibility(View.VISIBLE);
                this.secondHeader.setVisibility(View.GONE);
                this.scrollView.setVisibility(View.GONE);
                this.alarmsList.setVisibility(View.VISIBLE);
                this.createButton.setVisibility(View.GONE);
                // Invalidating makes the list rebind its rows after the mode change.
                this.alarmsAdapter.notifyDataSetInvalidated();
                this.bottomButtons.setVisibility(View.GONE);
                break;
            case AlarmsMode.LIST:
                this.alarm = null;
                this.completeButton.setVisibility(View.GONE);
                this.editButton.setVisibility(View.VISIBLE);
                this.mainHeader.setVisibility(View.VISIBLE);
                this.secondHeader.setVisibility(View.GONE);
                this.scrollView.setVisibility(View.GONE);
                this.bottomButtons.setVisibility(View.GONE);
                this.alarmsList.setVisibility(View.VISIBLE);
                this.createButton.setVisibility(View.VISIBLE);
                this.alarmsAdapter.notifyDataSetInvalidated();
                break;
            case AlarmsMode.EDIT:
                this.mainHeader.setVisibility(View.GONE);
                this.secondHeader.setVisibility(View.VISIBLE);
                this.alarmsList.setVisibility(View.GONE);
                this.createButton.setVisibility(View.GONE);
                this.bottomButtons.setVisibility(View.VISIBLE);
                this.scrollView.setVisibility(View.VISIBLE);
                // With a null alarm, EDIT only swaps the panels, leaving the form fields and
                // this.alarm as they were.
                if (alarm != null) {
                    this.alarm = alarm;
                    this.nameEditText.setText(alarm.getName());
                    // The stored time is "HH:MM", e.g. "07:30" gives hour 7 and minute 30; a value
                    // without a colon throws ArrayIndexOutOfBoundsException at t[1], and a
                    // non-number throws NumberFormatException.
                    String[] t = alarm.getTime().split(":");
                    this.timePicker.setCurrentHour(Integer.parseInt(t[0]));
                    this.timePicker.setCurrentMinute(Integer.parseInt(t[1]));
                    // WeekdayMask turns the stored day bits into flags whose index 0 maps to
                    // firstDayText.
                    setDayStates(new WeekdayMask(alarm.getDays()).getDayFlags());
                }
                break;
            case AlarmsMode.CREATE:
                this.alarm = null;
                this.mainHeader.setVisibility(View.GONE);
                this.secondHeader.setVisibility(View.VISIBLE);
                this.alarmsList.setVisibility(View.GONE);
                this.createButton.setVisibility(View.GONE);
                this.scrollView.setVisibility(View.VISIBLE);
                this.bottomButtons.setVisibility(View.VISIBLE);
                // A new reminder starts at the current wall-clock hour and minute, with an empty
                // name and every day off.
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                this.timePicker.setCurrentHour(hour);
                this.timePicker.setCurrentMinute(minute);
                this.nameEditText.setText("");
                setDayStates(new WeekdayMask(0).getDayFlags());
                break;
        }
    }

    /**
     * Switches the tapped day of week between active and inactive
     */
    static void toggleDay(AlarmsFragment fragment, View view) {
        // The tag is the state saveAlarm reads later; any tag other than "0" counts as on and is
        // switched off, and a view without a tag throws NullPointerException. Turning on uses
        // btn_add_time_pressed, a different drawable from the bg_day_active that setDayStates
        // uses. The fragment argument is not used.
        if (view.getTag().equals("0")) {
            view.setTag("1");
            view.setBackgroundResource(R.drawable.btn_add_time_pressed);
            ((TextView) view).setTextColor(SelroliaApp.getInstance().getApplicationContext().getResources().getColor(R.color.white));
        } else {
            view.setTag("0");
            view.setBackgroundResource(R.drawable.bg_day_deactive);
            ((TextView) view).setTextColor(SelroliaApp.getInstance().getApplicationContext().getResources().getColor(R.color.btn_normal));
        }
    }

    /**
     * The alarm argument is ignored and null is passed, so in EDIT mode only the panels change
     * while the form keeps its content.
     */
    static void refreshLayout(AlarmsFragment fragment, Reminder alarm) {
        fragment.updateLayoutForMode(null);
    }

    /**
     * Sets interface for active and inactive necessary days of week
     */
    private void setDayStates(boolean[] daysActive) {
        // Needs at least seven flags, in the order first to seventh day view; each sets the tag
        // saveAlarm reads plus the matching background and text color.
        if (daysActive[0]) {
            this.firstDayText.setTag("1");
            this.firstDayText.setBackgroundResource(R.drawable.bg_day_active);
            this.firstDayText.setTextColor(mainActivity.getResources().getColor(R.color.white));
        } else {
            this.firstDayText.setTag("0");
            this.firstDayText.setBackgroundResource(R.drawable.bg_day_deactive);
            this.firstDayText.setTextColor(mainActivity.getResources().getColor(R.color.btn_normal));
        }

        if (daysActive[1]) {
            this.secondDayText.setTag("1");
            this.secondDayText.setBackgroundResource(R.drawable.bg_day_active);
            this.secondDayText.setTextColor(mainActivity.getResources().getColor(R.color.white));
        } else {
            this.secondDayText.setTag("0");
            this.secondDayText.setBackgroundResource(R.drawable.bg_day_deactive);
            this.secondDayText.setTextColor(mainActivity.getResources().getColor(R.color.btn_normal));
        }

        if (daysActive[2]) {
            this.thirdDayText.setTag("1");
            this.thirdDayText.setBackgroundResource(R.drawable.bg_day_active);
            this.thirdDayText.setTextColor(mainActivity.getResources().getColor(R.color.white));
        } else {
            this.thirdDayText.setTag("0");
            this.thirdDayText.setBackgroundResource(R.drawable.bg_day_deactive);
            this.thirdDayText.setTextColor(mainActivity.getResources().getColor(R.color.btn_normal));
        }

        if (daysActive[3]) {
            this.fourthDayText.setTag("1");
            this.fourthDayText.setBackgroundResource(R.drawable.bg_day_active);
            this.fourthDayText.setTextColor(mainActivity.getResources().getColor(R.color.white));
        } else {
            this.fourthDayText.setTag("0");
            this.fourthDayText.setBackgroundResource(R.drawable.bg_day_deactive);
            this.fourthDayText.setTextColor(mainActivity.getResources().getColor(R.color.btn_normal));
        }

        if (daysActive[4]) {
            this.fifthDayText.setTag("1");
            this.fifthDayText.setBackgroundResource(R.drawable.bg_day_active);
            this.fifthDayText.setTextColor(mainActivity.getResources().getColor(R.color.white));
        } else {
            this.fifthDayText.setTag("0");
            this.fifthDayText.setBackgroundResource(R.drawable.bg_day_deactive);
            this.fifthDayText.setTextColor(mainActivity.getResources().getColor(R.color.btn_normal));
        }

        if (daysActive[5]) {
            this.sixthDayText.setTag("1");
            this.sixthDayText.setBackgroundResource(R.drawable.bg_day_active);
            this.sixthDayText.setTextColor(mainActivity.getResources().getColor(R.color.white));
        } else {
            this.sixthDayText.setTag("0");
            this.sixthDayText.setBackgroundResource(R.drawable.bg_day_deactive);
            this.sixthDayText.setTextColor(mainActivity.getResources().getColor(R.color.btn_normal));
        }

        if (daysActive[6]) {
            this.seventhDayText.setTag("1");
            this.seventhDayText.setBackgroundResource(R.drawable.bg_day_active);
            this.seventhDayText.setTextColor(mainActivity.getResources().getColor(R.color.white));
        } else {
            this.seventhDayText.setTag("0");
            this.seventhDayText.setBackgroundResource(R.drawable.bg_day_deactive);
            this.seventhDayText.setTextColor(mainActivity.getResources().getColor(R.color.btn_normal));
        }
    }

    /**
     * Mode must be set first because updateLayoutForMode branches on the static field; the alarm
     * fills the form and becomes the one saveAlarm updates.
     */
    static void editAlarm(AlarmsFragment fragment, Reminder alarm) {
        mode = AlarmsMode.EDIT;
        fragment.updateLayoutForMode(alarm);
    }

    /**
     * Stores the alarm from the form as a new one or over the edited one
     */
    static void saveAlarm(AlarmsFragment fragment) {
        // Starts from an empty mask and sets one bit per day view whose tag is "1", using the same
        // index order as setDayStates.
        WeekdayMask days = new WeekdayMask(0);
        if (fragment.firstDayText.getTag().equals("1")) {
            days.setDay(0, true);
        }
        if (fragment.secondDayText.getTag().equals("1")) {
            days.setDay(1, true);
        }
        if (fragment.thirdDayText.getTag().equals("1")) {
            days.setDay(2, true);
        }
        if (fragment.fourthDayText.getTag().equals("1")) {
            days.setDay(3, true);
        }
        if (fragment.fifthDayText.getTag().equals("1")) {
            days.setDay(4, true);
        }
        if (fragment.sixthDayText.getTag().equals("1")) {
            days.setDay(5, true);
        }
        if (fragment.seventhDayText.getTag().equals("1")) {
            days.setDay(6, true);
        }
        // With no day chosen, nothing is saved, mode stays as it was and only a toast is shown.
        if (days.getDays() == 0) {
            MonthNavigator.showToast(fragment.mainActivity, R.string.days_alarms);
            return;
        }
        int minute = fragment.timePicker.getCurrentMinute();
        int hour = fragment.timePicker.getCurrentHour();
        // Single digits get a leading zero, e.g. hour 7 and minute 5 give "07:05", the HH:MM form
        // updateLayoutForMode later splits on the colon.
        String minuteText = minute >= 0 && minute <= 9 ? "0".concat(String.valueOf(minute)) : String.valueOf(minute);
        String hourText = hour >= 0 && hour <= 9 ? "0".concat(String.valueOf(hour)) : String.valueOf(hour);
        String time = hourText + ":" + minuteText;
        String name = fragment.nameEditText.getText().toString();
        // A null alarm (create mode, or any mode that cleared it) inserts a new active reminder
        // for the current user; otherwise the edited reminder is changed in place, forced active
        // and written back.
        if (fragment.alarm == null) {
            Reminder reminder = new Reminder(fragment.user.getUserId(), name, days.getDays(), time, true);
            ReminderContract.insert(fragment.mainActivity, reminder);
        } else {
            fragment.alarm.setName(name);
            fragment.alarm.setDays(days.getDays());
            fragment.alarm.setTime(time);
            fragment.alarm.setActive(true);
            ReminderContract.updateReminder(fragment.mainActivity, fragment.alarm);
        }
        // Only the mode changes here; this method does not call updateLayoutForMode itself.
        mode = AlarmsMode.LIST;
        // Runs after the insert or update so the rescheduling sees the saved change.
        fragment.rescheduleAlarms();
    }

    /**
     * Cancels the alarms and schedules them again
     */
    final void rescheduleAlarms() {
        // Cancel runs before schedule, so the next alarms are set after the previous ones have
        // been cancelled.
        AlarmScheduler.cancelAlarms(mainActivity);
        AlarmScheduler.scheduleNextAlarms(mainActivity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts with no cursor; onLoadFinished supplies one once the loader started
        // at the end of this method delivers.
        this.alarmsAdapter = new AlarmsListAdapter(this, mainActivity, null, 0);

        // getView() is available here because onCreateView has already returned the inflated
        // fragment_alarms layout.
        this.mainHeader = this.getView().findViewById(R.id.mainHeader);
        this.secondHeader = this.getView().findViewById(R.id.secondHeader);
        this.scrollView = this.getView().findViewById(R.id.scrollAlarmCreate);
        this.createButton = this.getView().findViewById(R.id.btnCreateReminder);
        this.completeButton = this.getView().findViewById(R.id.btnAlarmsComplete);
        this.timePicker = this.getView().findViewById(R.id.timePickerAlarms);
        // Shows hours as 0 to 23, the same range getCurrentHour returns and saveAlarm stores.
        this.timePicker.setIs24HourView(Boolean.TRUE);
        this.nameEditText = this.getView().findViewById(R.id.editAlarmsName);
        this.nameEditText.setOnEditorActionListener(new AlarmsEditorActionListener(this));
        this.editButton = this.getView().findViewById(R.id.btnAlarmsEdit);
        this.editButton.setOnClickListener(new AlarmsEditClickListener(this));
        this.firstDayText = this.getView().findViewById(R.id.textAlarmFirstDayActive);
        this.firstDayText.setOnClickListener(new FirstDayToggleListener(this));
        this.secondDayText = this.getView().findViewById(R.id.textAlarmSecondDayActive);
        this.secondDayText.setOnClickListener(new SecondDayToggleListener(this));
        this.thirdDayText = this.getView().findViewById(R.id.textAlarmThirdDayActive);
        this.thirdDayText.setOnClickListener(new ThirdDayToggleListener(this));
        this.fourthDayText = this.getView().findViewById(R.id.textAlarmFourthDayActive);
        this.fourthDayText.setOnClickListener(new FourthDayToggleListener(this));
        this.fifthDayText = this.getView().findViewById(R.id.textAlarmFifthDayActive);
        this.fifthDayText.setOnClickListener(new FifthDayToggleListener(this));
        this.sixthDayText = this.getView().findViewById(R.id.textAlarmSixthDayActive);
        this.sixthDayText.setOnClickListener(new SixthDayToggleListener(this));
        this.seventhDayText = this.getView().findViewById(R.id.textAlarmSeventhDayActive);
        this.seventhDayText.setOnClickListener(new SeventhDayToggleListener(this));
        this.completeButton.setOnClickListener(new AlarmsCompleteClickListener(this));
        this.createButton.setOnClickListener(new AlarmsCreateClickListener(this));
        this.cancelButton = this.getView().findViewById(R.id.btnCancelReminder);
        this.cancelButton.setOnClickListener(new AlarmsCancelClickListener(this));
        this.saveButton = this.getView().findViewById(R.id.btnSaveReminder);
        this.saveButton.setOnClickListener(new AlarmsExpandClickListener(this));
        this.bottomButtons = this.getView().findViewById(R.id.bottomButtons);
        this.alarmsList = this.getView().findViewById(R.id.alarmsList);
        this.alarmsList.setAdapter(this.alarmsAdapter);

        // Applies the current mode, LIST after onCreate, only once every view above has been
        // looked up; calling it earlier would hit null fields.
        this.updateLayoutForMode(null);

        // restartLoader with id 0 discards any earlier loader under that id, so a fresh query runs
        // each time the activity is created.
        getActivity().getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every new fragment starts in list mode, overriding whatever the static field held from
        // an earlier instance.
        mode = AlarmsMode.LIST;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Queries only the current user's reminders; user comes from the base fragment, and a null
        // user throws here.
        return ReminderContract.queryLoader(getActivity(), user.getUserId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alarms, container, false);
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        // When inflated from a layout, the fragment removes itself from its manager if one is
        // attached, then continues with the normal inflate handling.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.beginTransaction().remove(this).commit();
        }
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Each delivered cursor is wrapped in RowIdCursor before the adapter sees it.
        this.alarmsAdapter.swapCursor(new RowIdCursor((Cursor) data));
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Null drops the adapter's cursor when the loader's data is reset, leaving the list empty.
        this.alarmsAdapter.swapCursor(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing of the form is written to outState; after recreation onCreate resets mode to
        // LIST, so an unsaved edit is not restored.
        super.onSaveInstanceState(outState);
    }
}
