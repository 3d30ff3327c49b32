package com.selrolia.all.ui.fragments;

/**
 * Advances the progress wheel one step per sleep until f.progress reaches 360 or cancel() is
 * called.
 */
final class ProgressWheelThread extends Thread {

	private RunMeasureFragmentNew f;
	/**
	 * Volatile, so a cancel() from another thread is seen by the loop. The loop runs while this
	 * flag is false.
	 */
	private volatile boolean running = false;
	int progress = 0;
	ProgressWheelThread(RunMeasureFragmentNew f) {
		this.f = f;
	}
	public final void cancel() {
		running = true;
	}
	@Override public final void run() {
		while ((!running) && f.progress < 360) {
			// Stepping by one, f.progress values 1, 5, 9 and 12 leave remainders near 1.0, 1.4,
			// 1.8 and 1.2, so percent rises about once per 3.6 steps, about 100 over 360.
			progress += (int) (f.progress % 3.6) == 1 ? 1 : 0;
			if (f.isAdded()) {
				f.progressWheel.setText(progress + "%");
				f.updateProgress(progress);
				f.progressWheel.incrementProgress();
			}
			f.progress++;
			try {
				// Sleeps f.totalSteps milliseconds per step. An interrupt only cuts that sleep
				// short, and the loop continues.
				sleep(f.totalSteps);
			} catch (InterruptedException e) {
			}
		}
	}

}
