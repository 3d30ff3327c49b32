package com.ralrazo;

import android.view.View;

/**
 * flipping of the page and jumping to the next/prev calendar item. 
 */
final class NavClickListener implements View.OnClickListener {

    private CalendarView view;

    NavClickListener (CalendarView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // hide the options of a previously selected day
        if(view.optionsLayout != null){
            // This runs for every control, including the title tap that opens the month list.
            view.optionsLayout.removeAllViews();
        }

        // Dispatch is by view id, so the three controls need distinct ids.
        if (v.getId() == view.nextButton.getId())
            view.showNextMonth();
        else if (v.getId() == view.prevButton.getId()) 
            view.showPrevMonth();
        else if (v.getId() == view.titleView.getId()) 
            view.showGridPage();
    }
}
