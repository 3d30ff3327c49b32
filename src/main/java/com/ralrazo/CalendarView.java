/*
 * Builds the calendar widget: a header with a title and previous/next buttons over a ViewSwitcher
 * that holds the day page as child 0 and the month list as child 1, with a MonthNavigator tracking
 * the shown month. Clicks in day mode go through NavClickListener to showNextMonth, showPrevMonth
 * or showGridPage. In month mode the same three views are wired to YearStepListener, which calls
 * selectYear. Month changes end in updateCalendar, which syncs the navigator, both pages and the
 * buttons in turn. Day taps reach onItemSelected through the page listener and are passed on to
 * selectionListener.
 */
package com.ralrazo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ralrazo.month.MonthNavigator;
import com.ralrazo.month.YearMonth;
import com.selrolia.all.ui.fragments.dialogs.ItemDialogBase;
import com.selrolia.plus.R;

/**
 * CalendarView is the main class for displaying a calendar. It extends 
 * LinearLayout so that we can do customization.
 */
public class CalendarView extends LinearLayout implements SelectionListener {

    /**
     * Package-visible so NavClickListener can compare the clicked view's id with these views.
     */
    TextView titleView;
    ImageButton prevButton;
    ImageButton nextButton;  

    // switches between the day list (child 0) and the month list (child 1)
    private ViewSwitcher contentSwitcher;
    /**
     * Also cleared by NavClickListener on every navigation click, so options for a selected day
     * never stay on screen after the month changes.
     */
    LinearLayout optionsLayout;

    // listeners in charge of calendar page changes.
    private View.OnClickListener navListener;
    /**
     * Used while the month list is shown, where the title and both buttons change years instead of
     * months.
     */
    private View.OnClickListener pageSwitchListener;
    /**
     * Set from outside; when it is null, onItemSelected does nothing at all.
     */
    public SelectionListener selectionListener; // receives day selections

    // Calendar model
    protected MonthNavigator calendar;

    // Calendar pages: the month list and the day list.
    private ItemDialogBase monthPage;
    private CalendarPage page;

    /**
     * Defaults to CalendarDate.MIN_DATE and MAX_DATE, and is only read to enable or disable the
     * navigation buttons.
     */
    private CalendarDate minDate;

    private CalendarDate maxDate;     

    public CalendarView(Context context) {
        this(context, null);
    }

    private CalendarView(Context context, AttributeSet attrs) {
        super(context, null);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // this layout.
        View calendarView = LayoutInflater.from(context).inflate(
                R.layout.calendar_main_layout, this, true);
        YearMonth currentEntry;
        this.maxDate = CalendarDate.MAX_DATE;
        this.minDate = CalendarDate.MIN_DATE;
        currentEntry = YearMonth.now();
        this.calendar = new MonthNavigator(currentEntry);
        prevButton = (ImageButton) calendarView.findViewById(
                R.id.calendario_botao_prev);
        nextButton = (ImageButton) calendarView.findViewById(
                R.id.calendario_botao_next);
        titleView = (TextView) calendarView.findViewById(R.id.calendario_titulo);
        contentSwitcher = (ViewSwitcher) calendarView.findViewById(
                R.id.calendar_content_container);
        optionsLayout = (LinearLayout) calendarView.findViewById(
                R.id.optionsLayout);
        // Both pages must exist before updateCalendar runs, because it calls monthPage.setValue
        // and page.setModel.
        this.setPage (new DayListPage(context,currentEntry));
        this.setMonthPage(new MonthListPage(currentEntry.getYear()));
        // listeners
        this.navListener = new NavClickListener(this);
        this.pageSwitchListener = new YearStepListener(this);
        this.updateCalendar(currentEntry);
        // Wires the day-mode listeners and shows child 0; until this call the buttons have no
        // click listener.
        showListPage();
    }

    private void setPage(CalendarPage page) {
        this.page = page;
        // Registering this view is what routes day taps from the page into onItemSelected.
        page.setListener(this);
    }

    private void setMonthPage (ItemDialogBase page) {
        this.monthPage = page;
        // MonthListPage reads this reference back through getCalendar to inflate its view and to
        // hand a chosen month to setCalendar.
        this.monthPage.setCalendar(this);
    }

    // show the title of the currently displayed page. 
    private void updateTitle() {
        // The switcher's displayed child decides the title, so callers must switch children before
        // calling this.
        titleView.setText((contentSwitcher.getDisplayedChild() == 0) ? 
                page.getTitle() : monthPage.getValueString());
    }

    // enable month navigation only while the neighbouring month is within range. 
    private void updateButtonsForList() {
        // Bounds are compared as months here, while updateButtonsForGrid compares only years.
        prevButton.setEnabled(calendar.getCurrentMonth().isAfter(
                YearMonth.fromDateSource(minDate)));
        nextButton.setEnabled(calendar.getCurrentMonth().isBefore(
                YearMonth.fromDateSource(maxDate)));
        updateTitle();
    }

    private void updateButtonsForGrid(){ 
        // With the default MIN_DATE year 0 and MAX_DATE year Integer.MAX_VALUE, both buttons stay
        // enabled for any year between them.
        prevButton.setEnabled(calendar.getYear() > minDate.getYear()); 
        nextButton.setEnabled(calendar.getYear() < maxDate.getYear());
        updateTitle(); 
    } 

    public final CalendarDate getMaxDate() { 
        return maxDate;
    } 

    public final CalendarDate getMinDate() { 
        return minDate;
    } 

    // moves the calendar to the given year, keeping its month. 
    protected final void selectYear(int year) {
        // year is the target year itself, not a step. YearStepListener passes the current year
        // plus or minus one.
        calendar.selectMonth(year, calendar.getCurrentMonth().getMonth());
        // The navigator is updated first because page.setModel reads its current month; the view
        // stays in month-list mode, so grid buttons are updated.
        monthPage.setValue(year);
        page.setModel(calendar.getCurrentMonth());	
        updateButtonsForGrid();
    }

    // shows the given month on both pages.
    protected void updateCalendar(YearMonth entry) { 
        // Every month change, from the buttons, the month list or setCalendar, ends here; the
        // navigator must be set before page.setModel reads it back.
        calendar.setCurrentMonth(entry);
        monthPage.setValue(entry.getYear());
        page.setModel(calendar.getCurrentMonth());
        updateButtonsForList(); 
    } 

    protected final void showNextMonth() {
        // The month returned by the navigator is set again as current in updateCalendar, which
        // also refreshes both pages.
        updateCalendar(calendar.goToNextMonth()); 
    } 

    protected final void showPrevMonth() { 
        updateCalendar(calendar.goToPreviousMonth());
    }

    /**
     * All three click targets switch to the day-mode listener, so the title tap opens the month
     * list.
     */
    protected final void showListPage() {
        titleView.setOnClickListener(navListener);
        nextButton.setOnClickListener(navListener);
        prevButton.setOnClickListener(navListener);
        page.refresh();
        contentSwitcher.setDisplayedChild(0);
        // Runs after setDisplayedChild(0) so updateTitle picks the day page title.
        updateButtonsForList();
    }

    protected final void showGridPage() {
        titleView.setOnClickListener(pageSwitchListener);
        nextButton.setOnClickListener(pageSwitchListener);
        prevButton.setOnClickListener(pageSwitchListener);
        // Refreshes the month list rows; before its view exists this does nothing.
        monthPage.onValueChanged();
        contentSwitcher.setDisplayedChild(1);
        // Runs after setDisplayedChild(1) so the title shows the year value.
        updateButtonsForGrid();
    }

    @Override
    public void onItemSelected(View view, ViewGroup eventList, int year,
            int month, int day, int offset) {
        if (selectionListener != null) {
            if(optionsLayout != null){
                // Drops options added for an earlier selection before adding a new spacer.
                optionsLayout.removeAllViews();
                // An empty layout used only as a spacer; its top margin pushes later content down
                // to the selected row.
                LinearLayout tmpll = new LinearLayout(getContext());
                LinearLayout.LayoutParams ll = new LinearLayout.
                        LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // push the options below the row of the selected day
                switch (offset) {
                    case 1: ll.setMargins(0, MonthNavigator.dpToPx(
                            getResources(), 125f), 0, 0); break; 
                    case 2: ll.setMargins(0, MonthNavigator.dpToPx(
                            getResources(), 170f), 0, 0); break; 
                    case 3: ll.setMargins(0, MonthNavigator.dpToPx(
                            getResources(), 215f), 0, 0); break; 
                    case 4: ll.setMargins(0, MonthNavigator.dpToPx(
                            getResources(), 260f), 0, 0); break; 
                    case 5: ll.setMargins(0, MonthNavigator.dpToPx(
                            getResources(), 305f), 0, 0); break;
                    default: ll.setMargins(0, MonthNavigator.dpToPx(
                            getResources(), 80f), 0, 0);
                }
                optionsLayout.addView(tmpll, ll);
            }
            // The options container is passed as listParent so the listener can fill it; it may be
            // null if the layout lacks that id.
            selectionListener.onItemSelected(view, optionsLayout, year,month,day,offset);
        }
    }

    /**
     * Called by MonthListClickListener after a month is picked, so the view always returns to day
     * mode.
     */
    public final void setCalendar(YearMonth e) { 
        updateCalendar(e);
        showListPage();
    }

    /**
     * The day page view is added first so it becomes child 0, the index that updateTitle and the
     * show methods rely on.
     */
    public final void setPages(CalendarPage listPage, ItemDialogBase monthListPage) {
        setPage(listPage);
        setMonthPage(monthListPage);
        contentSwitcher.addView(this.page.createView());
        contentSwitcher.addView(this.monthPage.createView());
    }
}
