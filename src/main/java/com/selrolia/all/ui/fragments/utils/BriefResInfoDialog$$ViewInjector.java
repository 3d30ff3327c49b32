/*
 * Binds the dialog's views by id from source into the fields of a BriefResInfoDialog and wires its
 * close button to onClickCloseBtn, while reset clears those fields again.
 */
package com.selrolia.all.ui.fragments.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class BriefResInfoDialog$$ViewInjector {
  public static void inject(Finder finder, final BriefResInfoDialog target, Object source) {
    View view;
    view = finder.findById(source, R.id.ivOran);
    // Every view here is required: a missing id stops binding with an IllegalStateException,
    // leaving the later fields unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099768" + "' for field 'ivOran' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivOran = (ImageView) view;

    view = finder.findById(source, R.id.tvOrganName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099959" + "' for field 'tvOrganName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrganName = (TextView) view;

    view = finder.findById(source, R.id.tvInfoText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099891" + "' for field 'tvInfoText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvInfoText = (TextView) view;

    view = finder.findById(source, R.id.btnClose);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099668" + "' for method 'onClickCloseBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Clicks go through BriefResInfoDialogCloseListener, which holds the target and calls its
    // onClickCloseBtn.
    view.setOnClickListener(
      new BriefResInfoDialogCloseListener(target)
    );
  }

    /**
     * Clears only the three view fields; the click listener set on the close button stays attached
     * to that view.
     */
    public static void reset(BriefResInfoDialog target) {
    target.ivOran = null;
    target.tvOrganName = null;
    target.tvInfoText = null;
  }
}
