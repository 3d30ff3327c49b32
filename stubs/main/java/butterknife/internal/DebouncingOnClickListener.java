// Stand-in for butterknife.internal.DebouncingOnClickListener (ButterKnife 5+), which the served
// ButterKnife 4.0.1 lacks. A click listener that hands clicks to doClick and drops any click that
// comes before the main thread has handled the previous one (a quick repeat or double tap).
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {

  private static boolean enabled = true;

  private static final Runnable ENABLE_AGAIN = new Runnable() {
    @Override public void run() {
      enabled = true;
    }
  };

  @Override public final void onClick(View v) {
    if (enabled) {
      enabled = false;
      v.post(ENABLE_AGAIN);
      doClick(v);
    }
  }

  public abstract void doClick(View v);
}
