/*
 * Shows a user's latest measurement and acts on it from the side menu. Once the activity exists,
 * the fragment registers itself as the right-menu handler and starts a load through
 * MainFragmentDataCallback. The static showMeasurement fills the screen from the user and
 * measurement fields, or shows a message block if there is no measurement. The comment box is
 * copied into the measurement on pause and before mailing, and the mail action hands the entry and
 * the user's addresses to EmailList.
 */
package com.selrolia.all.ui.fragments;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.ui.EntryHolder;
import com.selrolia.all.ui.EmailList;
import com.selrolia.all.ui.fragments.utils.InfoDialogFragment;
import com.selrolia.all.ui.view.ResultViewBinder;
import com.selrolia.plus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MainFragment extends BaseSelroliaFragment
{
	@InjectView(R.id.tvMainFuncStatus) TextView	          tvMainFuncStatus;
	@InjectView(R.id.tvMainFuncStatusValue) TextView	  tvMainFuncStatusValue;
	@InjectView(R.id.etMainComment) @Optional TextView	  etMainComment;

	@InjectView(R.id.vgOrgansMan) View vgOrgansMan;
	@InjectView(R.id.vgOrgansWoman) View vgOrgansWoman;

	/**
	 * The entry on display, which may be null. showMeasurement, saveComment and the mail action
	 * each test it before use.
	 */
	Entry																measurement;

	final void loadData()
	{
		new MainFragmentDataCallback(this).startLoading();
	}

	// Fills the header, the functional status and the organ picture for the loaded measurement
	static void showMeasurement(MainFragment fragment)
	{
		// Does nothing when the fragment is not added, since getString, getView and the calls
		// below need an attached fragment.
		if(fragment.isAdded())
		{
			if(fragment.user != null)
			{
				String title = String.format(fragment.getString(R.string.main_result_user_last_measures), fragment.user.getName());
				Entry entry = fragment.measurement;
				// With no measurement, the header still shows the title, but with an empty date
				// string.
				fragment.showUserHeader(title, entry != null ? entry.formatLongDate() : "");
			}
			if(fragment.measurement != null)
			{
				View view = fragment.getView();
				// If user or the view is null, the panel is skipped, but loading is still hidden
				// and the tab mask below is still set.
				if(fragment.user != null && view != null)
				{
					ResultViewBinder statusPanel = new ResultViewBinder(view, fragment.measurement, fragment.getFragmentManager());
					fragment.tvMainFuncStatus.setText(statusPanel.getSummary().getFourth());
					statusPanel.bindScoreView(fragment.tvMainFuncStatusValue);
					if(fragment.etMainComment != null)
						fragment.etMainComment.setText(fragment.measurement.getComment());
					// Gender 0 shows vgOrgansMan and hides vgOrgansWoman, and any other value does
					// the reverse, so exactly one picture is visible.
					if(fragment.user.getGender() == 0)
					{
						fragment.vgOrgansMan.setVisibility(View.VISIBLE);
						fragment.vgOrgansWoman.setVisibility(View.GONE);
					}
					else
					{
						fragment.vgOrgansMan.setVisibility(View.GONE);
						fragment.vgOrgansWoman.setVisibility(View.VISIBLE);
					}
				}
				fragment.hideLoading();
				fragment.mainActivity.setTabMask(640);
				// Returning here keeps showMessageBlock from replacing the content just shown.
				return;
			}
			fragment.showMessageBlock();
		}
	}

	private void saveComment()
	{
		// Without the optional comment field, nothing is written to the entry.
		if(measurement !=null && etMainComment != null)
		{
			measurement.setComment(etMainComment.getText());
		}
	}


	@Override
	public final void onMeasureItemAction(int actionId)
	{
		switch(actionId)
		{
			case R.id.btnRightMenuDel:
				// Removal goes only through this dialog. ConfirmActionListener handles OK, and
				// because setCancelable is false, the dialog cannot be dismissed without pressing
				// a button.
				new AlertDialog.Builder(getActivity())
															.setMessage(getString(R.string.msg_dialog_confirm_measure_remove))
															.setCancelable(false)
															.setPositiveButton(getString(R.string.btn_ok), new ConfirmActionListener(this))
															.setNegativeButton(getString(R.string.btn_cancel), new DismissDialogListener(this))
															.create().show();
				break;
			case R.id.btnRightMenuMail:
				if(measurement!=null)
				{
					// Saved first so that the serialized holder carries the comment as typed.
					saveComment();
					EntryHolder holder = new EntryHolder();
					Bundle bun = new Bundle();
				  holder.setEntry(measurement);
					bun.putSerializable("htresult", holder);
					// Passing the addresses through a HashSet drops duplicates. The resulting list
					// order is not the order in getMailLists.
					Set<String> mgs = new HashSet<String>();
					mgs.addAll(Arrays.asList(user.getMailLists()));
					ArrayList<String> alm = new ArrayList<String>();
					alm.addAll(mgs);
					bun.putStringArrayList("emailList", alm);
					EmailList fragm = new EmailList();
					fragm.setArguments(bun);
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					// EmailList replaces whatever the temp container holds. Without a measurement,
					// this branch does nothing.
					ft.replace(R.id.temp, fragm);
					ft.commit();
				}
				break;
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		mainActivity.setRightMenuFragment(this);
		// The mask is 0 until showMeasurement sets it to 640 for a shown measurement.
		mainActivity.setTabMask(0);
    loadData();
	}

	@OnClick({ R.id.icHuman, R.id.icEnergy })
	public void onClickInfoIcons(View view)
	{
		// Both icons share this handler. The view id picks the info text, and both dialogs use the
		// same tag.
		switch(view.getId())
		{
			case R.id.icEnergy:
				InfoDialogFragment.newInstance(R.string.app_name, R.string.info_icon_energy).show(getFragmentManager(), "tag_dialog_info");
				break;
			case R.id.icHuman:
				InfoDialogFragment.newInstance(R.string.app_name, R.string.info_icon_man).show(getFragmentManager(), "tag_dialog_info");
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_main, container, false);
		// Runs the injector, so a missing required view throws IllegalStateException here.
		ButterKnife.inject(this, root);
		return root;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Copies the edit into the entry each time the fragment pauses, not only when mailing.
		saveComment();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}
}
