/*
 * Wires the OK button found by id in source to the fragment's onClickBtnOk through
 * EndMeasureClickListener; reset has no fields to clear.
 */
package com.selrolia.all.ui.fragments.utils;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class EndMeasureDialogFragment$$ViewInjector {
  public static void inject(Finder finder, final EndMeasureDialogFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.btnOk);
    // A missing button stops binding with an IllegalStateException.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099677" + "' for method 'onClickBtnOk' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new EndMeasureClickListener(target)
    );
  }

    public static void reset(EndMeasureDialogFragment target) {
  }
}
