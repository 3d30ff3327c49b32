/*
 * Shows up to seven stored measurement entries side by side in a table, with one row per organ
 * type. onCreate reads the active user and the cell sizes. onCreateView builds the seven column
 * holders from the layout's tab strip and header cells, and one row helper per organ type.
 * onActivityCreated then hides the rows of the other sex and draws the table. refreshColumns is
 * the central redraw: it packs the chosen entries to the left, refreshes every column and row, and
 * reports to the activity whether two or more are chosen. The mail action collects the distinct
 * entry ids and the user's addresses and hands them to an EmailList screen.
 */
package com.selrolia.all.ui.fragments.items;

import android.app.FragmentTransaction;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntryLoader;
import com.selrolia.all.db.organ.OrganType;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.ui.EmailList;
import com.selrolia.all.ui.MainActivity;
import com.selrolia.all.ui.fragments.BaseSelroliaFragment;
import com.selrolia.all.ui.fragments.MeasureTabCallback;
import com.selrolia.all.ui.view.popup.CalendarPopup;
import com.selrolia.plus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public final class CompareFragment extends BaseSelroliaFragment implements MeasureTabCallback {
	/**
	 * Created anew on each showCalendar call and passed to the calendar popup; it stays null until
	 * the calendar is first shown.
	 */
	EntryLoader measureDb;

	ViewGroup						calendarContainer;
	CalendarPopup					calendarView;
	private Button					addMeasureButton;
	private LinearLayout			mainTableLayout;

	View							rootView;
	/**
	 * Exactly seven columns: every loop here assumes seven holders, and onCreateView fills them
	 * from the first seven tab layouts and header cells.
	 */
	ItemViewHolder[]				columns									= new ItemViewHolder[7];
	private UserRecord				settings;
	/**
	 * Maps each OrganType ordinal to the layout id of its row root. The array is sized by the
	 * enum, so every ordinal is a valid index, and any type not assigned below keeps id 0.
	 */
	static final int[]	organRowIds	= new int[OrganType.values().length];

	static {
		organRowIds[OrganType.SCORE_SEMAFORE.ordinal()] = R.id.rootSemafor;
		organRowIds[OrganType.PSYCHO_EMOTIONAL_COMPENSATORY_FORCES.ordinal()] = R.id.rootPsy0;
		organRowIds[OrganType.PSYCHO_EMOTIONAL_FATIGUE.ordinal()] = R.id.rootPsy1;
		organRowIds[OrganType.PSYCHO_EMOTIONAL_NEUROSIS.ordinal()] = R.id.rootPsy2;
		organRowIds[OrganType.IMUN_SYSTEM.ordinal()] = R.id.rootImun;
		organRowIds[OrganType.CARDIO_SYSTEM.ordinal()] = R.id.rootCardio;
		organRowIds[OrganType.SPINE_CERVIVAL.ordinal()] = R.id.rootSpineCervical;
		organRowIds[OrganType.SPINE_THARACIC.ordinal()] = R.id.rootSpineThoracic;
		organRowIds[OrganType.SPINE_LUMBOSACRAL.ordinal()] = R.id.rootSpineLubosacral;
		organRowIds[OrganType.BRONCHI.ordinal()] = R.id.rootBronchi;
		organRowIds[OrganType.LUNGS.ordinal()] = R.id.rootLungs;
		organRowIds[OrganType.LIVER.ordinal()] = R.id.rootLiver;
		organRowIds[OrganType.STOMACH.ordinal()] = R.id.rootStomach;
		organRowIds[OrganType.COLON.ordinal()] = R.id.rootColon;
		organRowIds[OrganType.PANCREAS.ordinal()] = R.id.rootPancreas;
		organRowIds[OrganType.THYROID.ordinal()] = R.id.rootThyroid;
		organRowIds[OrganType.ADRENALS.ordinal()] = R.id.rootAdrenals;
		organRowIds[OrganType.KIDNEY.ordinal()] = R.id.rootKidney;
		organRowIds[OrganType.BLADDER.ordinal()] = R.id.rootBlader;
		organRowIds[OrganType.PROSTATE.ordinal()] = R.id.rootProstate;
		organRowIds[OrganType.UTERUS.ordinal()] = R.id.rootUterus;
		organRowIds[OrganType.FALLOPIAN_TUBES.ordinal()] = R.id.rootFallopian;
	}

	int								cellSize;
	int								gapSize;
	/**
	 * Set by showCalendar and cleared by hideCalendar; nothing else in this class changes it.
	 */
	boolean							calendarShown;

	/**
	 * One helper per OrganType, indexed by ordinal and built in onCreateView; refreshColumns walks
	 * all of them.
	 */
	private MeasureRowHelper[]	organRows				= new MeasureRowHelper[OrganType.values().length];
	private boolean					isMale;


	void showCalendar(View view) {
		measureDb = new EntryLoader();
		calendarView = new CalendarPopup(mainActivity, new DaySelectListener(this), measureDb);
		// The popup opens at the current time and is appended to the container, which only
		// hideCalendar empties.
		calendarContainer.addView(calendarView.createView(System.currentTimeMillis()));
		calendarShown = true;
	}

	void hideCalendar() {
		calendarShown = false;
		calendarContainer.removeAllViews();
	}

	// Moves the chosen entries to the leftmost columns and redraws the table.
	final void refreshColumns() {
		// Packing example: if only columns 1 and 4 hold entries, ordered becomes {e1, e4} and
		// index is 2, so columns 0 and 1 receive them and columns 2 to 6 are cleared. After this
		// loop, index is the count of chosen entries.
		Entry[] ordered = new Entry[7];
		int index = 0;
		for (int i = 0; i < 7; i++) {
			if (columns[i].entry != null) {
				ordered[index++] = columns[i].entry;
			}
		}
		for (int i = 0; i < index; i++) {
			columns[i].entry = ordered[i];
		}
		for (int i = index; i < 7; i++) {
			columns[i].entry = null;
		}
		// Every column redraws, including the emptied ones, so their old contents are cleared.
		for (ItemViewHolder column : columns) {
			column.refresh();
		}
        MainActivity activity = ((MainActivity) getActivity());
		// The tab mask call depends on whether two or more entries are chosen, the same minimum
		// the mail action demands; its two arguments are swapped between the cases.
		if (index > 1) {
            activity.updateTabMask(0, 128);
		} else {
            activity.updateTabMask(128, 0);
		}

		// With no entry the table is hidden and the organ rows are not touched.
		if (index <= 0) {
			mainTableLayout.setVisibility(View.GONE);
			return;
		} else {
			mainTableLayout.setVisibility(View.VISIBLE);
			// Every row updates its column count before any row binds values, and both passes get
			// the number of filled columns.
			for (MeasureRowHelper organRow : organRows) {
				organRow.updateColumns(index);
			}
			for (MeasureRowHelper organRow : organRows) {
				organRow.bindValues(index);
			}
		}
	}


	@Override public final void onMeasureItemAction(int itemIndex) {
		if (itemIndex == R.id.btnRightMenuMail) {
			// The TreeSet drops duplicate ids while the list keeps first appearances in column
			// order, so an entry chosen twice counts once toward the minimum of two.
			Set<Long> measIds = new TreeSet<>();
			ArrayList<Long> measIdlist = new ArrayList<>();
			for (ItemViewHolder column : columns) {
				if (column.entry != null) {
					if (measIds.add(column.entry.getEntryId()))
						measIdlist.add(column.entry.getEntryId());
				}
			}
			if (measIds.size() < 2) {
				Toast.makeText(getActivity(), "Выбрать как минимум два результата", Toast.LENGTH_SHORT).show();
				return;
			}
			Bundle sendBundle = new Bundle();
			sendBundle.putSerializable("idsList", measIdlist);

			// The addresses pass through a HashSet to drop duplicates, so the list does not keep
			// the order from settings.
			Set<String> mails = new HashSet<>();

			mails.addAll(Arrays.asList(settings.getMailLists()));
			ArrayList<String> mailList = new ArrayList<String>();
			mailList.addAll(mails);
			sendBundle.putStringArrayList("emailList", mailList);
			EmailList fragment = new EmailList();
			fragment.setArguments(sendBundle);
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// EmailList replaces the content of the comparefragment container and receives the ids
			// under idsList and the addresses under emailList.
			transaction.replace(R.id.comparefragment, fragment);
			transaction.commit();
		}
	}

	/**
	 * This runs after onCreateView, so the button, rows and table it uses already exist.
	 */
	@Override public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		calendarShown = false;
		addMeasureButton.setOnClickListener(new CellClickListener(this));
		// A male user has the female organ rows hidden, and any other user has the male rows
		// hidden.
		OrganType[] sex_organs = isMale ? OrganType.FEMALE_ORGANS : OrganType.MALE_ORGANS;
		for (OrganType type : sex_organs) {
			organRows[type.ordinal()].container.setVisibility(View.GONE);
		}
		refreshColumns();
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources resources = getResources();
		cellSize = (int) resources.getDimension(R.dimen.dp36);
		gapSize = (int) resources.getDimension(R.dimen.dp4);
		settings = SelroliaApp.getInstance().getActiveUser();
		// Gender code 0 counts as male, and every other value as female.
		isMale = settings.getGender() == 0 ? true : false;
	}

	@Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_compare, container, false);
		final ViewGroup tabs = (ViewGroup) rootView.findViewById(R.id.layoutTabs);
		for (int i = 0; i < 7; i++) {
			// Each holder gets its tab layout and uses the third child of that layout as its
			// remove button, with the holder itself as the click listener.
			columns[i] = new ItemViewHolder(this, (byte) 0);
			columns[i].layout = (RelativeLayout) tabs.getChildAt(i);
			Button removeButton = (Button) columns[i].layout.getChildAt(2);
			removeButton.setOnClickListener(columns[i]);
		}
		ViewGroup textTabs = (ViewGroup) rootView.findViewById(R.id.rootTableHeader);

		// The header holds seven date cells starting at tvF1, then seven value cells starting at tvE1.
		int pos = 0;
		// The layout must hold tvF1 followed by six more date cells, because this loop has no end
		// condition of its own.
		while (true) {
			final View child = textTabs.getChildAt(pos);
			if (child.getId() == R.id.tvF1) {
				columns[0].dateText = (TextView) child;
				for (int i = 1; i < 7; i++) {
					columns[i].dateText = (TextView) textTabs.getChildAt(++pos);
				}
				break;
			}
			pos++;
		}
		while (true) {
			// The search for tvE1 resumes after the last date cell, so the value cells must come
			// after the date cells.
			final View child = textTabs.getChildAt(++pos);

			if (child.getId() == R.id.tvE1) {
				columns[0].valueText = (TextView) child;
				for (int i = 1; i < 7; i++) {
					columns[i].valueText = (TextView) textTabs.getChildAt(++pos);
				}
				break;
			}
		}
		// Rows are built only after the header cells are wired, one per OrganType.
		for (OrganType type : OrganType.values()) {
			organRows[type.ordinal()] = new MeasureRowHelper(this, type);
		}
		calendarContainer = (ViewGroup) rootView.findViewById(R.id.customBtCalendar);
		addMeasureButton = (Button) rootView.findViewById(R.id.btnAddMeasure);
		mainTableLayout = (LinearLayout) rootView.findViewById(R.id.mainTableLayout);

		return rootView;
	}

	@Override public final void onDestroyView() {

		columns = null;
		organRows = null;
		rootView = null;
		addMeasureButton = null;
		mainTableLayout = null;
		calendarContainer = null;
		calendarView = null;
		super.onDestroyView();
	}

	@Override public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}
}
