/*
 * Forwards a click on the OK button to EndMeasureDialogFragment.onClickBtnOk, passing the clicked
 * view along.
 */
package com.selrolia.all.ui.fragments.utils;

import android.view.View;

final class EndMeasureClickListener implements View.OnClickListener {
  private EndMeasureDialogFragment target;

  EndMeasureClickListener(EndMeasureDialogFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onClickBtnOk(view);
  }
}
