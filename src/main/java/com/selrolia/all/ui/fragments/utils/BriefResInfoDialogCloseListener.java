/*
 * Forwards a click on the dialog's close button to BriefResInfoDialog.onClickCloseBtn, passing the
 * clicked view along.
 */
package com.selrolia.all.ui.fragments.utils;

import android.view.View;

final class BriefResInfoDialogCloseListener implements View.OnClickListener {
  private BriefResInfoDialog target;

  BriefResInfoDialogCloseListener(BriefResInfoDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onClickCloseBtn(view);
  }
}
