/*
 * Binds RunMeasureInfoFragment's instruction container and checkbox and wires its run button. It
 * throws IllegalStateException naming the id at the first required view missing from the source,
 * and reset clears the two fields again.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class RunMeasureInfoFragment$$ViewInjector
{
	public static void inject(Finder finder, final RunMeasureInfoFragment target, Object source)
	{
		View view;
		view = finder.findById(source, R.id.blockInstruction);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.blockInstruction
					+ "' for field 'blockInstruction' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.blockInstruction = (ViewGroup) view;
		view = finder.findById(source, R.id.checkBoxShow);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.checkBoxShow
					+ "' for field 'checkBoxShow' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.checkBoxShow = (CheckBox) view;
		view = finder.findById(source, R.id.btnRunMeasure);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.btnRunMeasure
					+ "' for method 'runMeasure' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The run button is never stored as a field. It only gets a listener created around the
		// target, which the message ties to runMeasure.
		view.setOnClickListener(new RunMeasureInfoClickListener(target));
	}

	public static void reset(RunMeasureInfoFragment target)
	{
		// reset leaves the listener on btnRunMeasure in place.
		target.blockInstruction = null;
		target.checkBoxShow = null;
	}
}
