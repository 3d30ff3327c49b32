/*
 * Binds RunMeasureFragmentNew's progress wheel, six organ icons and two texts from the source
 * searched by the ButterKnife Finder. inject resolves the ids in order, casts each result to its
 * field's type and throws IllegalStateException naming the id and field at the first view that is
 * missing. So when inject returns normally, all nine fields are non-null. reset sets the same nine
 * fields back to null.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.selrolia.all.ui.view.ProgressWheel;
import com.selrolia.plus.R;

public class RunMeasureFragmentNew$$ViewInjector
{
	public static void inject(Finder finder, final RunMeasureFragmentNew target, Object source)
	{
		View view;
		// The view at this id must be a ProgressWheel, or the cast throws ClassCastException.
		view = finder.findById(source, R.id.progressWheel);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.progressWheel
					+ "' for field 'progressWheel' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.progressWheel = (ProgressWheel) view;
		// Ids ivOran1 to ivOran6 fill ivOrgan1 to ivOrgan6 in matching order. highlightOrgans
		// lights them in that same order as the percentage rises.
		view = finder.findById(source, R.id.ivOran1);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.ivOran1
					+ "' for field 'ivOrgan1' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.ivOrgan1 = (ImageView) view;
		view = finder.findById(source, R.id.ivOran2);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.ivOran2
					+ "' for field 'ivOrgan2' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.ivOrgan2 = (ImageView) view;
		view = finder.findById(source, R.id.ivOran3);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.ivOran3
					+ "' for field 'ivOrgan3' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.ivOrgan3 = (ImageView) view;
		view = finder.findById(source, R.id.ivOran4);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.ivOran4
					+ "' for field 'ivOrgan4' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.ivOrgan4 = (ImageView) view;
		view = finder.findById(source, R.id.ivOran5);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.ivOran5
					+ "' for field 'ivOrgan5' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.ivOrgan5 = (ImageView) view;
		view = finder.findById(source, R.id.ivOran6);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.ivOran6
					+ "' for field 'ivOrgan6' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.ivOrgan6 = (ImageView) view;
		// Without these checks, a missing view would be stored as null and would fail only on
		// first use, far from its cause.
		view = finder.findById(source, R.id.tvProgressMessage);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.tvProgressMessage
					+ "' for field 'tvProgressMessage' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.tvProgressMessage = (TextView) view;
		view = finder.findById(source, R.id.tvAttention);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.tvAttention
					+ "' for field 'tvAttention' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.tvAttention = (TextView) view;
	}

	/**
	 * stopButton is looked up by the fragment itself, not here. reset therefore leaves it, and the
	 * progress counters, untouched.
	 */
	public static void reset(RunMeasureFragmentNew target)
	{
		target.progressWheel = null;
		target.ivOrgan1 = null;
		target.ivOrgan2 = null;
		target.ivOrgan3 = null;
		target.ivOrgan4 = null;
		target.ivOrgan5 = null;
		target.ivOrgan6 = null;
		target.tvProgressMessage = null;
		target.tvAttention = null;
	}
}
