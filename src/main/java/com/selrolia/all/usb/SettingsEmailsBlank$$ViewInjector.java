/*
 * Connects SettingsEmailsBlank to its email screen views. inject resolves each id in the source,
 * casts the view to the field's type and assigns it; at the first missing view it throws
 * IllegalStateException, leaving later fields unassigned. reset nulls the same three fields so the
 * fragment holds no views once its view is gone.
 */
package com.selrolia.all.usb;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

/**
 * Binds the add button, the list and the input field; all are required. The add button forwards to
 * onClickAdd.
 */
public class SettingsEmailsBlank$$ViewInjector {
  public static void inject(Finder finder, final com.selrolia.all.usb.SettingsEmailsBlank target, Object source) {
    View view;
    view = finder.findById(source, R.id.btnUserEmailsAdd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btnUserEmailsAdd + "' for field 'btnUserEmailsAdd' and method 'onClickAdd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnUserEmailsAdd = (Button) view;
    // Forwards clicks to the fragment's onClickAdd.
    view.setOnClickListener(new AddEmailClickListener(target));
    view = finder.findById(source, R.id.listviewfragment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.listviewfragment + "' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
    // This is the input whose text onClickAdd validates, checks for duplicates and adds.
    view = finder.findById(source, R.id.autocomplete);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.autocomplete + "' for field 'autoCompleteTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.autoCompleteTextView = (AutoCompleteTextView) view;
  }

  /**
   * The add button keeps its listener; only the fragment's references are cleared.
   */
  public static void reset(SettingsEmailsBlank target) {
    target.btnUserEmailsAdd = null;
    target.listView = null;
    target.autoCompleteTextView = null;
  }
}
