/*
 * The first run queries all entries and parks the cursor on the last row for a negative
 * targetTime, or on the row whose first column equals targetTime. When no row fits, the cursor is
 * closed and null is kept. The posted run closes the fragment's old cursor, installs this one and
 * shows the current measure.
 */
package com.selrolia.all.ui.fragments.items;

import android.database.Cursor;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.EntryContract;

/**
 * Runs twice: first it queries the journal and positions the cursor, then it
 * posts itself to hand the cursor over to the fragment.
 */
final class JournalCursorLoader implements Runnable {

    private JournalFragment fragment;
    private boolean started;
    private long targetTime;
    private Cursor cursor;

    JournalCursorLoader(JournalFragment journalFragment, long time) {
        fragment = journalFragment;
        started = false;
        targetTime = time;
    }

    @Override
    public final void run() {
        // started is set only by the first run, so this branch is the posted one.
        if (started) {
            if (fragment.cursor != null) {
                fragment.cursor.close();
            }
            fragment.cursor = cursor;
            fragment.showCurrentMeasure();
        } else {
            started = true;
            cursor = EntryContract.queryAll();
            if (targetTime < 0) {
                if (cursor.moveToLast()) {
                    SelroliaApp.postToMain(this);
                    return;
                }
            } else if (cursor.moveToFirst()) {
			    if (targetTime >= 0) {
				    // Stops on the matching row; running out of rows hands over null.
				    while (cursor.getLong(0) != targetTime) {
					    if (!cursor.moveToNext()) {
                            cursor.close();
                            cursor = null;
                            SelroliaApp.postToMain(this);
						    return;
					    }
				    }
			    }
                SelroliaApp.postToMain(this);
                return;
            }
            // Only an empty result reaches here.
            cursor.close();
            cursor = null;
            SelroliaApp.postToMain(this);
        }
    }
}
