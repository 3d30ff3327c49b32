/*
 * Drives a countdown label on MainActivity toward a deadline twenty minutes after a stored test
 * time for the active user. refreshTimer decides whether the timer shows (enabled false, started
 * true and an active user present), computes the deadline and calls updateCountdown.
 * updateCountdown writes the remaining time, sets expired, refreshes the run button, and through
 * scheduleTick posts this Runnable again one second later. run clears one pending tick and repeats
 * the update while the activity is resumed. pendingTicks, guarded by synchronizing on this, keeps
 * at most one posted tick outstanding.
 */
package com.selrolia.all.ui;

import android.view.View;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.plus.R;

final class TestTimerTask implements Runnable {
    boolean enabled;
    boolean started;
    boolean expired;
    private int pendingTicks;
    private long deadline;
    private boolean visible;
    private MainActivity activity;
    private UserRecord testRecord;

    TestTimerTask(MainActivity activity) {
        this.activity = activity;
        this.enabled = true;
        this.started = false;
        this.visible = false;
        this.expired = false;
        this.pendingTicks = 0;
    }

    private void updateCountdown() {
        long remainingSeconds = (this.deadline - System.currentTimeMillis()) / 1000;
        // Less than one second left counts as expired: the label shows the run text and no further
        // tick is posted, so the chain ends here.
        if (remainingSeconds < 1) {
            this.activity.textHTestTimer.setText(R.string.main_next_time_measure_run);
            this.expired = true;
            this.activity.updateRunButton();
            return;
        }
        this.expired = false;
        String timeStr;
        if (remainingSeconds < 60) {
            timeStr = Integer.toString((int) remainingSeconds);
        } else {
            // Seconds are integer-divided into minutes and remainder, e.g. 125 seconds prints as
            // 02:05; below 60 only the bare count, such as 45, is shown.
            timeStr = String.format("%02d:%02d", (int) remainingSeconds / 60, (int) remainingSeconds % 60);
        }
        this.activity.textHTestTimer.setText(String.format(this.activity.getString(R.string.main_next_time_measure), timeStr));
        this.activity.updateRunButton();
        this.scheduleTick();
    }

    private void scheduleTick() {
        if (!this.activity.resumed) {
            return;
        }
        synchronized (this) {
            // A tick already posted will call back on its own; posting another would start a
            // second chain of one-second updates.
            if (this.pendingTicks > 0) {
                return;
            }
            this.pendingTicks += 1;
            this.activity.textHTestTimer.postDelayed(this, 1000);
        }
    }

    final void refreshTimer() {
        this.visible = !this.enabled && this.started;
        this.testRecord = SelroliaApp.getInstance().getActiveUser();
        if (this.testRecord == null) {
            this.visible = false;
        }
        if (!this.visible) {
            this.expired = false;
            this.activity.iconHTestTimer.setVisibility(View.INVISIBLE);
            this.activity.textHTestTimer.setVisibility(View.INVISIBLE);
            this.activity.updateRunButton();
            return;
        }
        this.activity.iconHTestTimer.setVisibility(View.VISIBLE);
        this.activity.textHTestTimer.setVisibility(View.VISIBLE);
        // 1200000 ms is 20 minutes added to the stored time for this user.
        this.deadline = CurvePoint.getStoredHtsTime(this.testRecord.getUserId()) + 1200000;
        if (this.activity.resumed) {
            this.updateCountdown();
        }
    }

    @Override
    public final void run() {
        synchronized (this) {
            this.pendingTicks -= 1;
        }
        if (this.activity.resumed) {
            this.updateCountdown();
        }
    }
}
