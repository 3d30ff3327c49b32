/*
 * Wires the btnRemPassNext view's clicks to the fragment's onClickBtn, throwing
 * IllegalStateException naming that id if the view is missing from source.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class UserPassRemainderFragment$$ViewInjector {
  public static void inject(Finder finder, final com.selrolia.all.ui.fragments.UserPassRemainderFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.btnRemPassNext);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btnRemPassNext + "' for method 'onClickBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickBtn(p0);
        }
      });
  }

  /**
   * Nothing to clear here, because inject binds only a click handler and assigns no fields.
   */
  public static void reset(com.selrolia.all.ui.fragments.UserPassRemainderFragment target) {
  }
}
