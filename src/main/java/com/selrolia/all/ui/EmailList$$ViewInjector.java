/*
 * Binds an EmailList fragment's four widget fields to views found in a source by resource id, and
 * wires its two buttons to the fragment's click methods. reset nulls the same fields so the
 * fragment no longer holds those views.
 */
package com.selrolia.all.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class EmailList$$ViewInjector {
  public static void inject(Finder finder, final com.selrolia.all.ui.EmailList target, Object source) {
    View view;
    // Every lookup is required: a missing view throws at once, so later fields stay unbound and no
    // later listener is attached.
    view = finder.findById(source, R.id.btnUserEmailsAdd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099701' for field 'btnUserEmailsAdd' and method 'onClickAdd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnUserEmailsAdd = (android.widget.Button) view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onClickAdd on the
    // captured final target.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickAdd();
      }
    });
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099788' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (android.widget.ListView) view;
    view = finder.findById(source, R.id.autocomplete);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099653' for field 'autoCompleteTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.autoCompleteTextView = (android.widget.AutoCompleteTextView) view;
    view = finder.findById(source, R.id.sendmail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099832' for field 'sendEmail' and method 'onClickSend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sendEmail = (android.widget.Button) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickSend();
      }
    });
  }

  /**
   * Clears exactly the four fields that inject sets; the listeners remain on the views themselves.
   */
  public static void reset(com.selrolia.all.ui.EmailList target) {
    target.btnUserEmailsAdd = null;
    target.listView = null;
    target.autoCompleteTextView = null;
    target.sendEmail = null;
  }
}
