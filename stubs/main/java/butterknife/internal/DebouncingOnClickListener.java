// Stand-in for butterknife.internal.DebouncingOnClickListener (ButterKnife 5+), which the served
// ButterKnife 4.0.1 lacks. A click listener that hands clicks to doClick and drops a repeat click
// that comes before the main thread has handled the previous one (a quick double tap).
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {

  /**
   * The flag is kept per instance here, unlike ButterKnife, where one static flag is shared by all
   * listeners.
   */
  private boolean enabled = true;

  private final Runnable enableAgain = new Runnable() {
    @Override public void run() {
      enabled = true;
    }
  };

  @Override public final void onClick(View v) {
    if (enabled) {
      enabled = false;
      v.post(enableAgain);
      doClick(v);
    }
  }

  public abstract void doClick(View v);
}
