/*
 * Runs one measurement session on screen. onResume starts it when idle: startMeasure starts a
 * MeasureProcessor session and a low-priority ProgressWheelThread. setStage and updateProgress
 * then feed events back through UI-thread runnables that light six organ icons. completeProgress
 * fills the wheel, and finishMeasure stores the end time for the user and shows the end dialog
 * once. A busy processor or an artefact warning resets the screen and disables the stop button for
 * ten seconds, with state set to TIMEOUT.
 */
package com.selrolia.all.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.measure.MeasureProcessor;
import com.selrolia.all.ui.fragments.dialogs.ItemDialogBase;
import com.selrolia.all.ui.fragments.utils.EndMeasureDialogFragment;
import com.selrolia.all.ui.view.ProgressWheel;
import com.selrolia.plus.R;

public class RunMeasureFragmentNew extends BaseSelroliaFragment
{
	public static RunMeasureFragmentNew newInstance()
	{
		return new RunMeasureFragmentNew();
	}

	int progress =0;
	int totalSteps = 568;

	@InjectView(R.id.progressWheel) ProgressWheel progressWheel;
	  Button stopButton;
	@InjectView(R.id.ivOran1)   ImageView ivOrgan1;
	@InjectView(R.id.ivOran2)   ImageView ivOrgan2;
	@InjectView(R.id.ivOran3)   ImageView ivOrgan3;
	@InjectView(R.id.ivOran4)   ImageView ivOrgan4;
	@InjectView(R.id.ivOran5)   ImageView ivOrgan5;
	@InjectView(R.id.ivOran6)   ImageView ivOrgan6;

	@InjectView(R.id.tvProgressMessage) TextView tvProgressMessage;
	@InjectView(R.id.tvAttention) TextView tvAttention;

	private int sampleMode = 3;
	/**
	 * Starts as IDLE so that the first onResume starts a measurement. startMeasure and
	 * scheduleTimeout change it to RUNNING, ERROR or TIMEOUT.
	 */
	int     state      = RunScreenState.IDLE;
	/**
	 * Cleared by the first finishMeasure call, so a repeated completion neither stores the time
	 * nor shows the dialog again.
	 */
	boolean finishPending = true;

	private ProgressWheelThread worker;

	private void startWorker()
	{
		worker = new ProgressWheelThread(this);
		worker.setPriority(Thread.MIN_PRIORITY);
		worker.start();
	}

	private void scheduleTimeout(final long toTime)
	{
		state = RunScreenState.TIMEOUT;
		mainActivity.updateRunButton();
		Runnable runner = new Runnable()
		{
			@Override
			public void run()
			{
				stopButton.setEnabled(true);
			}
		};
		// getView must be non-null here. Both callers pass 10000 ms, so the stop button comes back
		// after 10 seconds, while state stays TIMEOUT.
		getView().postDelayed(runner, toTime);
	}

	private void highlightOrgan(View organ)
	{
		// Selection runs on the UI thread, so callers on other threads can use this method.
		mainActivity.runOnUiThread(new ViewSelectRunnable(this,organ));

	}

	// Lights up the next organ icon each time the progress passes another sixth
	static void highlightOrgans(RunMeasureFragmentNew fragment, int percent)
	{
		// Worked example: percent 50 passes 16, 32 and 48, so icons one to three are selected, and
		// icon six needs at least 97. Icons already selected are skipped.
		if(!fragment.ivOrgan1.isSelected() && percent > 16)
		{
			fragment.highlightOrgan(fragment.ivOrgan1);
		}
		if(!fragment.ivOrgan2.isSelected() && percent > 32)
		{
			fragment.highlightOrgan(fragment.ivOrgan2);
		}
		if(!fragment.ivOrgan3.isSelected() && percent > 48)
		{
			fragment.highlightOrgan(fragment.ivOrgan3);
		}
		if(!fragment.ivOrgan4.isSelected() && percent > 64)
		{
			fragment.highlightOrgan(fragment.ivOrgan4);
		}
		if(!fragment.ivOrgan5.isSelected() && percent > 80)
		{
			fragment.highlightOrgan(fragment.ivOrgan5);
		}
		if(!fragment.ivOrgan6.isSelected() && percent > 96)
		{
			fragment.highlightOrgan(fragment.ivOrgan6);
		}
	}

	// Runs once per measurement: stores when this user's measurement ended and shows the end dialog
	static void finishMeasure(RunMeasureFragmentNew fragment, int step)
	{
		if(fragment.finishPending)
		{
			fragment.finishPending = false;
			SelroliaApp.getInstance().active = false;
			long userId = fragment.user.getUserId();
			long currentTimeMillis = System.currentTimeMillis();
			// The key joins the user id in hex with a fixed suffix, so user 255 gives a key
			// starting "ff". Its value is the end time in milliseconds.
			String key = Long.toHexString(userId) + "_lhthts";
			CurvePoint.getPrefs().edit().putLong(key, currentTimeMillis).commit();
			EndMeasureDialogFragment dialog = EndMeasureDialogFragment.newInstance();
			dialog.setListener(new EndMeasureDialogCallback(fragment, dialog));
			dialog.show(fragment.mainActivity.getFragmentManager(), "tag_dialog_end_measure");
		}
	}

	private void resetProgress()
	{
		progress =0;
		progressWheel.resetCount();
		ivOrgan1.setSelected(false);
		ivOrgan2.setSelected(false);
		ivOrgan3.setSelected(false);
		ivOrgan4.setSelected(false);
		ivOrgan5.setSelected(false);
		ivOrgan6.setSelected(false);
		// Only a started worker is cancelled. Both the busy-processor path and the artefact path
		// come through here.
		if(worker!=null)
		worker.cancel();
	}



	public final void updateProgress(final int step)
	{
		highlightOrgans(this, step);
	}

	// Stage events of the session come here from MainActivity; the runnable acts on STATE_WORK
	public final void setStage(int stage)
	{
		mainActivity.runOnUiThread(new RunMeasureStateRunnable(this, stage));
	}

	// Fills the wheel to its last step, which also ends the worker loop, and finishes the measurement
	final void completeProgress(int percent)
	{
		progressWheel.setText(percent + "%");
		// Counts up from the current value, so with progress at 100 the wheel gets 260 more
		// increments, and a second call adds none.
		for(; progress < 360; progress++)
		{
			progressWheel.incrementProgress();
		}
		highlightOrgans(this, percent);
		finishMeasure(this, percent);
	}

	public final int getState()
	{
		return state;
	}

	public final void startMeasure()
	{
		// Once a worker exists and its progress is above 92, the call is ignored and the session
		// is neither stopped nor restarted.
		if(worker!=null && worker.progress>92)
		return;

		MeasureProcessor mch = SelroliaApp.getInstance().getUsbHelper().getMeasureProcessor();
		// Without a processor, state becomes ERROR and the run button is refreshed, and nothing
		// else happens.
		if(mch == null)
		{
			state = RunScreenState.ERROR;
			mainActivity.updateRunButton();
			return;
		}
		// A session that is already running is stopped instead of started, and the screen falls
		// back to the ten-second wait with a toast.
		if(mch.isMeasuring())
		{
			mch.stopMeasure(false);
			stopButton.setEnabled(false);
			stopButton.setText(R.string.btn_run_m_info_run);
			MonthNavigator.showToast(mainActivity, R.string.msg_main_activity_cant_start);
			scheduleTimeout(10000);
			resetProgress();
		}
		else
		{
			state = RunScreenState.RUNNING;
			mainActivity.setMenuEnabled(false);
			stopButton.setText(R.string.btn_stop_m_info_run);
			mch.startSession(sampleMode);
			startWorker();
			mainActivity.updateRunButton();
		}
	}

	public final void showArtefactWarning()
	{
		stopButton.setText(R.string.btn_run_m_info_run);
		stopButton.setEnabled(false);
		resetProgress();
		tvProgressMessage.setVisibility(View.GONE);
		scheduleTimeout(10000);
		    ItemDialogBase.createAlertDialog(mainActivity, null).setMessage(R.string.text_run_m_artefacts).create().show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// stopButton is not injected, so it stays null until this line. startMeasure,
		// scheduleTimeout and showArtefactWarning all depend on it being set.
		stopButton = getView().findViewById(R.id.btnStopMeasure);
		stopButton.setOnClickListener(new RunMeasureClickListener(this));
		tvAttention.setText(getString(R.string.text_run_m_attention));
		tvProgressMessage.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_run_measure, container, false);
		ButterKnife.inject(this, root);

		return root;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Only IDLE triggers a start, so coming back while RUNNING, TIMEOUT or ERROR does not
		// begin another session.
		if(state == RunScreenState.IDLE)
		{
			startMeasure();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}
}
