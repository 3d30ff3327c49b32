/*
 * Binds the views of the graph layout to GraphFragment's fields and wires its filter and scroll
 * buttons to the fragment's handlers. ButterKnife.inject in GraphFragment.onCreateView routes here
 * right after the layout is inflated, so the fragment's view fields are usable from
 * onActivityCreated onward. Each id is looked up in source through the ButterKnife Finder. A
 * missing view throws IllegalStateException naming the field or method, so the layout must contain
 * every id used here. reset sets the same fields back to null.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolia.plus.R;

public class GraphFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selrolia.all.ui.fragments.items.GraphFragment target, Object source) {
    View view;
    // source is whatever was passed to inject, here the fragment's inflated root view; Finder
    // hides whether lookup goes through a view or an activity.
    view = finder.findById(source, android.R.id.list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '16908298' for field 'list' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view of a different widget class under this id would fail the cast with
    // ClassCastException.
    target.list = (ListView) view;
    view = finder.findById(source, R.id.graphBlock);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099745' for field 'graphBlock' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.graphBlock = (ViewGroup) view;
    view = finder.findById(source, R.id.filterDataToday);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099738' for field 'viewFilter' and method 'onSetFilter' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The today button is both stored as viewFilter and wired to onSetFilter; the fragment later
    // reassigns viewFilter to whichever filter was chosen last, so this field starts as the
    // default selection.
    target.viewFilter = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not start
    // two loads through onSetFilter.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onSetFilter(p0);
      }
    });
    view = finder.findById(source, R.id.graph0);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099742' for field 'graph0' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.graph0 = (ViewGroup) view;
    view = finder.findById(source, R.id.graph1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099743' for field 'graph1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.graph1 = (ViewGroup) view;
    view = finder.findById(source, R.id.graph2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099744' for field 'graph2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.graph2 = (ViewGroup) view;
    view = finder.findById(source, R.id.tvGraph0);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099886' for field 'tvGraph0' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvGraph0 = (TextView) view;
    view = finder.findById(source, R.id.tvGraph1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099887' for field 'tvGraph1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvGraph1 = (TextView) view;
    view = finder.findById(source, R.id.tvGraph2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099888' for field 'tvGraph2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvGraph2 = (TextView) view;
    // The remaining filter buttons are wired to onSetFilter but kept in no field; onSetFilter
    // tells them apart by view id.
    view = finder.findById(source, R.id.filterDataWeek);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099739' for method 'onSetFilter' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onSetFilter(p0);
      }
    });
    view = finder.findById(source, R.id.filterDataMonth);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099737' for method 'onSetFilter' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onSetFilter(p0);
      }
    });
    view = finder.findById(source, R.id.filterData3Month);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099734' for method 'onSetFilter' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onSetFilter(p0);
      }
    });
    view = finder.findById(source, R.id.filterData6Month);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099735' for method 'onSetFilter' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onSetFilter(p0);
      }
    });
    view = finder.findById(source, R.id.filterData9Month);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099736' for method 'onSetFilter' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onSetFilter(p0);
      }
    });
    view = finder.findById(source, R.id.filterDataYear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099740' for method 'onSetFilter' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onSetFilter(p0);
      }
    });
    // Both scroll buttons share scrollTo, which receives the clicked view and passes it on
    // together with the computed step.
    view = finder.findById(source, R.id.btnToUp);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099700' for method 'scrollTo' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.scrollTo(p0);
      }
    });
    view = finder.findById(source, R.id.btnToDown);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099699' for method 'scrollTo' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.scrollTo(p0);
      }
    });
  }

  /**
   * Clears only the field references; click listeners stay attached to the views themselves.
   */
  public static void reset(com.selrolia.all.ui.fragments.items.GraphFragment target) {
    target.list = null;
    target.graphBlock = null;
    target.viewFilter = null;
    target.graph0 = null;
    target.graph1 = null;
    target.graph2 = null;
    target.tvGraph0 = null;
    target.tvGraph1 = null;
    target.tvGraph2 = null;
  }
}
