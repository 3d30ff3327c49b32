/*
 * Shows instructions before a measurement and starts it on request. When the activity is created,
 * entries of instructionIds become inflated text views in blockInstruction. The run button stores
 * the checkbox state for each user in CurvePoint's preferences and then shows a new
 * RunMeasureFragmentNew.
 */
package com.selrolia.all.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.plus.R;

public class RunMeasureInfoFragment extends BaseSelroliaFragment
{
	@InjectView(R.id.blockInstruction) ViewGroup blockInstruction;
	@InjectView(R.id.checkBoxShow)     CheckBox  checkBoxShow;


	private static int[] instructionIds = new int[] {
			R.string.instruction_1,
			R.string.instruction_2,
			R.string.text_run_m_info_attention,
			R.string.text_run_m_info_attention_1,
			R.string.instruction_3,
			R.string.instruction_4,
			R.string.instruction_5,
			R.string.instruction_6,
			R.string.text_run_m_info_attention
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(mainActivity);

		// The bound stops before the last id, so the trailing marker is skipped and ++i stays
		// inside the array. Trace: at i=2 a marker moves i to 3 for attention_1, then 4 to 7 are
		// plain, giving seven views from nine ids.
		for(int i = 0; i < instructionIds.length-1; i++)
		{
			View viewToAdd;
			// An attention marker shows the following entry in the highlighted layout
			if(R.string.text_run_m_info_attention == instructionIds[i])
			{
				viewToAdd = inflater.inflate(R.layout.layout_instruction_text_at, null, false);
				TextView tv = viewToAdd.findViewById(R.id.tvInstructionText);
				tv.setText(instructionIds[++i]);
			} else
			{
				// Plain entries are parsed as HTML, while highlighted ones are set as plain
				// resource text.
				viewToAdd = inflater.inflate(R.layout.layout_instruction_text, null, false);
				((TextView) viewToAdd).setText(Html.fromHtml(getString(instructionIds[i])));
			}

			blockInstruction.addView(viewToAdd);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_run_measure_info, container, false);
		ButterKnife.inject(this, root);
		return root;
	}

	@OnClick(R.id.btnRunMeasure)
	public void runMeasure(View view)
	{
		// The key is "not_show_again" followed by the decimal user id, so each user keeps a
		// separate value. The stored value is whether the box is checked.
		String key = "not_show_again" +user.getUserId();
		boolean show = checkBoxShow.isChecked();
		CurvePoint.getPrefs().edit().putBoolean(key,show).commit();
		mainActivity.showFragmentOnUiThread(RunMeasureFragmentNew.newInstance());
	}
}
