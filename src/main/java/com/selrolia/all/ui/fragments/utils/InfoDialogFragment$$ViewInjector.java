/*
 * Binds the title and text views found by id in source into an InfoDialogFragment and wires the
 * close button to its onClickCloseBtn; reset clears the two view fields.
 */
package com.selrolia.all.ui.fragments.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class InfoDialogFragment$$ViewInjector {
  public static void inject(Finder finder, final InfoDialogFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tvInfoTitle);
    // Each lookup is required: a missing view stops binding with an IllegalStateException, so the
    // fields after it stay unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099892" + "' for field 'tvInfoTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvInfoTitle = (TextView) view;

    view = finder.findById(source, R.id.tvInfoText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099891" + "' for field 'tvInfoText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvInfoText = (TextView) view;

    view = finder.findById(source, R.id.btnClose);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099668" + "' for method 'onClickCloseBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener keeps a reference to the target fragment and calls onClickCloseBtn on each
    // click.
    view.setOnClickListener(
      new InfoDialogClickListener(target)
    );
  }

    public static void reset(InfoDialogFragment target) {
    target.tvInfoTitle = null;
    target.tvInfoText = null;
  }
}
