/*
 * Edits the current user's profile: it shows the name, lets the birthday be picked from a dialog,
 * and removes the user after confirmation. ButterKnife binds the views and click handlers in
 * onCreateView, and onActivityCreated then fills the name from the inherited user. The birthday
 * picker reports back through one shared BirthDateSetListener. Removal runs through a confirm
 * dialog whose RemoveConfirmListener deletes the user.
 */
package com.selrolia.all.usb;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selrolia.all.ui.fragments.BaseSelroliaFragment;
import com.selrolia.all.ui.fragments.dialogs.ItemDialogBase;
import com.selrolia.all.ui.fragments.utils.DatePickerFragment;
import com.selrolia.plus.R;

public class EditProfileFragment extends BaseSelroliaFragment {

    @InjectView(R.id.btnSettingsUserRemove) Button btnSettingsUserRemove;
    @InjectView(R.id.etSettingsUserName) EditText etSettingsUserName;
    @InjectView(R.id.etSettingsUserBirthDay) TextView etSettingsUserBirthDay;
    /**
     * Created once per fragment and reused for every picker shown, so each chosen date is written
     * to user and then to etSettingsUserBirthDay.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new BirthDateSetListener(this);


	@OnClick(R.id.btnSettingsUserRemove)
	public void onClickRemove(final View v)
	{
		// Nothing is deleted here; RemoveConfirmListener acts only if the dialog is confirmed.
		ItemDialogBase.createConfirmDialog(getActivity(), R.string.msg_dialog_alert_user_remove, new RemoveConfirmListener(this)).show();
	}
	

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_fragment_new, container, false);
        ButterKnife.inject(this, view);

        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so etSettingsUserName is already bound.
        etSettingsUserName.setText(user.getName());
    }

    @OnClick (R.id.etSettingsUserBirthDay)
    public void onClickBirthDay(View view) {
        // Seeds the picker with the user's stored birth date; the tag names the dialog within the
        // fragment manager.
        DatePickerFragment userBirthDayPicker = DatePickerFragment.newInstance(user.getBirthDate());
        userBirthDayPicker.setDateSetListener(dateSetListener);
        userBirthDayPicker.show(getFragmentManager().beginTransaction(), "dialog_birthDay");
    }
}
