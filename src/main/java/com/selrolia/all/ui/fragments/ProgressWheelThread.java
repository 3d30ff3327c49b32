package com.selrolia.all.ui.fragments;

/**
 * Advances the progress wheel one step per sleep until fragment.progress reaches 360 or cancel()
 * is called.
 */
final class ProgressWheelThread extends Thread {

	private RunMeasureFragmentNew fragment;
	/**
	 * Volatile, so a cancel() from another thread is seen by the loop. The loop runs while this
	 * flag is false.
	 */
	private volatile boolean cancelled = false;
	int progress = 0;
	ProgressWheelThread(RunMeasureFragmentNew fragment) {
		this.fragment = fragment;
	}
	public final void cancel() {
		cancelled = true;
	}
	@Override public final void run() {
		while ((!cancelled) && fragment.progress < 360) {
			// Stepping by one, fragment.progress values 1, 5, 9 and 12 leave remainders near 1.0,
			// 1.4, 1.8 and 1.2, so percent rises about once per 3.6 steps, about 100 over 360.
			progress += (int) (fragment.progress % 3.6) == 1 ? 1 : 0;
			if (fragment.isAdded()) {
				fragment.progressWheel.setText(progress + "%");
				fragment.updateProgress(progress);
				fragment.progressWheel.incrementProgress();
			}
			fragment.progress++;
			try {
				// Sleeps fragment.totalSteps milliseconds per step. An interrupt only cuts that
				// sleep short, and the loop continues.
				sleep(fragment.totalSteps);
			} catch (InterruptedException e) {
			}
		}
	}

}
