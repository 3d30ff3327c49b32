/*
 * Moves focus to the timePicker of the fragment held by an AlarmsEditorActionListener when run.
 */
package com.selrolia.all.ui.fragments;

final class FocusRequestRunnable implements Runnable {

    private AlarmsEditorActionListener holder;

    FocusRequestRunnable(AlarmsEditorActionListener holder) {

        this.holder = holder;
    }

    @Override
    public void run() {

        this.holder.fragment.timePicker.requestFocus();
    }
}
