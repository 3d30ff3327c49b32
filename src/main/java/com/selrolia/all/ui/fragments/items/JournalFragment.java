/*
 * Shows one stored measurement at a time, with its score, comment, date and a week calendar, and
 * lets the user step through, delete or mail it. Views are bound through ButterKnife in
 * onCreateView. onActivityCreated creates the EntryLoader and starts a background load with id -1.
 * showCurrentMeasure builds an Entry from the cursor's current row, and the previous, next and
 * delete actions move or close that cursor. The comment field is written back to the entry in
 * onPause and before mailing.
 */
package com.selrolia.all.ui.fragments.items;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.elvidex.custom.calendar.CustomCalendar;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntryLoader;
import com.selrolia.all.ui.EntryHolder;
import com.selrolia.all.ui.EmailList;
import com.selrolia.all.ui.MainActivity;
import com.selrolia.all.ui.fragments.BaseSelroliaFragment;
import com.selrolia.all.ui.fragments.MeasureTabCallback;
import com.selrolia.all.ui.fragments.utils.InfoDialogFragment;
import com.selrolia.all.ui.view.ResultViewBinder;
import com.selrolia.all.ui.view.popup.CalendarPopup;
import com.selrolia.all.ui.view.popup.OptionPopup;
import com.selrolia.plus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class JournalFragment extends BaseSelroliaFragment implements MeasureTabCallback {

	@InjectView(R.id.tvMainFuncStatus)
	TextView tvMainFuncStatus;
	@InjectView(R.id.tvMainFuncStatusValue)
	TextView tvMainFuncStatusValue;
	@InjectView(R.id.etMainComment)
	@Optional
	EditText etMainComment;

	@InjectView(R.id.tvJournalMeasureFullDate)
	TextView tvJournalMeasureFullDate;

	@InjectView(R.id.customCalendarJournal)
	CustomCalendar customCalendarJournal;
	@InjectView(R.id.customBtCalendar)
	ViewGroup customBtCalendar;

	/**
	 * The open date popup, kept so that clearCalendarViews can dismiss it.
	 */
	PopupWindow popup;
	CalendarPopup calendarView;
	/**
	 * Created on first use in showDatePopup and reused afterwards.
	 */
	OptionPopup datePicker;

	Entry measure;
	EntryLoader measureDb;
	/**
	 * Positioned on the row being shown; it is closed and nulled when the view is destroyed or the
	 * measure is removed.
	 */
	Cursor cursor;

	/**
	 * Reused for every shown measure; its time is reset from the measure's timestamp before the
	 * week is loaded.
	 */
	private Calendar calendar = Calendar.getInstance();

	public JournalFragment() {}

	public static JournalFragment newInstance() {
		return new JournalFragment();
	}

	@InjectView(R.id.vgOrgansMan)
	View vgOrgansMan;
	@InjectView(R.id.vgOrgansWoman)
	View vgOrgansWoman;

	void loadMeasure(long id) {
		// The load runs on a new thread; callers pass -1 when they have no particular id.
		new Thread(new JournalCursorLoader(this, id), "ht_loader_J").start();
	}

	void showCalendar(View view) {
		calendarView = new CalendarPopup(mainActivity, new JournalCalendarSelectListener(this), measureDb);
		clearCalendarViews();
		customBtCalendar.addView(calendarView.createView(System.currentTimeMillis()));
	}

	void showDatePopup(View anchor, Calendar day) {
		if (datePicker == null) {
			// Needs measureDb, which onActivityCreated creates.
			datePicker = new OptionPopup(mainActivity, measureDb);
		}
		clearCalendarViews();
		// The current measure's id is passed, or -1 when nothing is shown.
		popup = datePicker.show(day, measure != null ? measure.getEntryId() : -1L, new JournalDateListener(this));
		popup.setBackgroundDrawable(null);
		// The x offset is half the anchor width minus the dimension: an anchor 200 px wide with a
		// 60 px dimension drops the popup 40 px right of the anchor's left edge.
		popup.showAsDropDown(anchor,
				anchor.getWidth() / 2 - getResources().getDimensionPixelOffset(R.dimen.dp48), 0);
	}

	void loadCalendar(Calendar today) {
		customCalendarJournal.setToday(today);
		// The dates are read after setToday, so the loader thread receives the dates the calendar
		// reports for the new day.
		Calendar[] dates = customCalendarJournal.getWeekDays();
		new Thread(new DayCountLoader(this, dates), "vic_loader_J").start();
	}

	// Deletes the shown measure and loads its neighbour (or the latest one if none is left).
	void removeCurrentMeasure() {
		long nextId = -1L;
		if (cursor != null) {
			// The neighbour's id is read before the delete: the next row normally, the previous
			// row when on the last one. On the last of five rows it moves to row four; with a
			// single row both moves fail and nextId stays -1.
			if (cursor.isLast() ? cursor.moveToPrevious() : cursor.moveToNext()) {
				nextId = cursor.getLong(0);
			}
			// The cursor is closed before the delete, and loadMeasure then starts over from the
			// neighbour's id.
			cursor.close();
			cursor = null;
		}
		if (measure != null) {
			measure.deleteEntry();
		}
		loadMeasure(nextId);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		customCalendarJournal.setListener(new JournalCalendarListener(this));
		// measureDb is created here, so the calendar and date popups can only open after this
		// point.
		measureDb = new EntryLoader();
		loadMeasure(-1);
	}
	
	@OnClick(value = { R.id.btnJornalNextMeasure, R.id.btnJornalPrevMeasure }) public void onClickBtnPrefOrNext(View button) {
		clearCalendarViews();
		switch (button.getId()) {
		case R.id.btnJornalNextMeasure:
			// A failed moveToNext leaves the cursor after the last row, so moveToPrevious returns
			// it to the row still shown; the previous button mirrors this with moveToNext.
			if (!cursor.moveToNext()) {
				cursor.moveToPrevious();
			} else {
				showCurrentMeasure();
			}
			break;
		case R.id.btnJornalPrevMeasure:
			if (!cursor.moveToPrevious()) {
				cursor.moveToNext();
			} else {
				showCurrentMeasure();
			}
			break;
		default:
			break;
		}
	}


	final void showCurrentMeasure() {
		View rootView = getView();
		MainActivity activity = (MainActivity) getActivity();
		// Once the fragment has lost its view or activity, the cursor is closed and nothing is
		// drawn.
		if (rootView == null || activity == null) {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			return;
		}

		// Without a cursor there is no measure: the message block is shown, and the tab mask gets
		// the reverse of the arguments used when a measure is shown.
		if (cursor == null) {
			measure = null;
			showMessageBlock();
			activity.updateTabMask(640, 0);
			return;
		}

		// The Entry is read from the cursor's current row, so the cursor must sit on a valid row
		// here.
		measure = new Entry(cursor);
		ResultViewBinder binder = new ResultViewBinder(rootView, measure, getFragmentManager());
		tvMainFuncStatus.setText(binder.getSummary().getFourth());
		binder.bindScoreView(tvMainFuncStatusValue);
		etMainComment.setText(measure.getComment());
		tvJournalMeasureFullDate.setText(measure.formatFullDate());

		// Gender code 0 shows the man's organ group; any other value shows the woman's.
		if (user.getGender() == 0) {
			vgOrgansMan.setVisibility(View.VISIBLE);
			vgOrgansWoman.setVisibility(View.GONE);
		} else {
			vgOrgansMan.setVisibility(View.GONE);
			vgOrgansWoman.setVisibility(View.VISIBLE);
		}
		calendar.setTimeInMillis(measure.getTimestamp());
		loadCalendar(calendar);
		hideLoading();
		activity.updateTabMask(0, 640);
	}


	final void clearCalendarViews() {
		// Nulled after dismissing so that a later call skips it; the calendar container is emptied
		// as well, leaving at most one popup visible.
		if (popup != null) {
			popup.dismiss();
			popup = null;
		}
		customBtCalendar.removeAllViews();
	}

	private void applyComment() {
		if (measure == null) {
			return;
		}
		String comment = etMainComment.getText().toString();
		// Debug hook: "$CPY[n" copies the measure n times (at most 100) in 3-hour steps, backwards if n < 0.
		if (comment.startsWith("$CPY[")) {
			int step = 3 * 3600 * 1000;
			try {
				// The count is whatever follows the five-character prefix. Text that is not a
				// number throws NumberFormatException, which is caught below and shown in a toast.
				// For example, "$CPY[-4" makes four copies at 3, 6, 9 and 12 hours before the
				// measure.
				int copies = Integer.parseInt(comment.substring(5));
				if (copies < 0) {
					copies = -copies;
					step = -step;
				}

				Toast.makeText(getActivity(), "trapdoor:debugCopyToDate " + copies + " / " + step, Toast.LENGTH_LONG).show();
				long timestamp = measure.getTimestamp();
				if (copies > 100) {
					copies = 100;
				}
				for (int i = 0; i < copies; i++) {
					timestamp += step;
					measure.duplicateAt(timestamp);
				}
			} catch (Exception e) {
				Toast.makeText(getActivity(), e.getClass().getSimpleName() + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
			}
		} else {
			// Only text without the prefix is saved as the comment.
			measure.setComment(comment);
		}
	}



	@Override public final void onMeasureItemAction(int itemIndex) {
		if (itemIndex == R.id.btnRightMenuDel) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
			// The dialog cannot be cancelled with back or an outside touch; one of its two buttons
			// must close it.
			builder.setMessage(getString(R.string.msg_dialog_confirm_measure_remove)).setCancelable(false)
					.setPositiveButton(getString(R.string.btn_ok), new ConfirmDialogListener(this))
					.setNegativeButton(getString(R.string.btn_cancel), new DismissDialogListener(this));
			builder.create().show();
		} else if (itemIndex == R.id.btnRightMenuMail && measure != null && user != null) {
			// The comment is saved first, so the mailed entry carries the text currently in the
			// field.
			applyComment();
			EntryHolder alarm = new EntryHolder();
			Bundle args = new Bundle();
			alarm.setEntry(measure);
			// The entry is wrapped in an EntryHolder under htresult. The addresses go under
			// emailList after a HashSet removes duplicates, so they lose the settings order.
			args.putSerializable("htresult", alarm);
			Set<String> mails = new HashSet<>();
			mails.addAll(Arrays.asList(user.getMailLists()));
			ArrayList<String> list = new ArrayList<>();
			list.addAll(mails);
			args.putStringArrayList("emailList", list);
			EmailList fragment = new EmailList();
			fragment.setArguments(args);
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// EmailList replaces the content of the journalfragment container.
			transaction.replace(R.id.journalfragment, fragment);
			transaction.commit();
		}

	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_journal, container, false);
		// Binds the annotated fields and click handlers; a missing required view throws
		// IllegalStateException here.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@OnClick(value = { R.id.icHuman, R.id.icEnergy })
	public void onClickInfoIcons(View view) {
		switch (view.getId()) {
			case R.id.icHuman:
				InfoDialogFragment.newInstance(R.string.app_name,R.string.info_icon_man).show(getFragmentManager(),"tag_dialog_info");
				break;
			case R.id.icEnergy:
				InfoDialogFragment.newInstance(R.string.app_name,R.string.info_icon_energy).show(getFragmentManager(),"tag_dialog_info");
				break;
		}
	}

	@Override public void onDestroyView() {
		measure = null;
		measureDb = null;
		// The cursor is closed and the popup views removed before the base class tears the view
		// down; clearCalendarViews still needs customBtCalendar at this point.
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		clearCalendarViews();
		super.onDestroyView();
	}

	@Override public void onPause() {
		super.onPause();
		// Each pause writes the comment field back to the current measure.
		applyComment();
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}

}
