/*
 * Forwards a click on the close button to InfoDialogFragment.onClickCloseBtn, passing the clicked
 * view along.
 */
package com.selrolia.all.ui.fragments.utils;

import android.view.View;

final class InfoDialogClickListener implements View.OnClickListener {
  private InfoDialogFragment target;

  InfoDialogClickListener(InfoDialogFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onClickCloseBtn(view);
  }
}
