/*
 * Shows a user's profile for editing and writes the changes back into the shared user object.
 * onCreateView inflates the layout, binds the views and groups the three email rows.
 * onActivityCreated then fills the fields from user, attaches the watchers and the gender spinner,
 * and builds the email holders through loadEmailFields. The click handlers change the birth date,
 * confirm removal, store the email and password, and add email rows. onPause collects the email
 * rows and saves user, and the visibility of the two error bars acts as the shared flag that
 * decides what gets saved.
 */
package com.selrolia.all.ui.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.mail.Mailer;
import com.selrolia.all.ui.fragments.dialogs.ItemDialogBase;
import com.selrolia.all.ui.fragments.utils.DatePickerFragment;
import com.selrolia.plus.R;

public class UserEditFragment extends BaseSelroliaFragment implements DatePickerDialog.OnDateSetListener {

	@InjectView(R.id.scrollSettingsUser)
	ScrollView scrollSettingsUser;
	@InjectView(R.id.etSettingsUserName)
	EditText etSettingsUserName;
	@InjectView(R.id.etSettingsUserPassword)
	EditText etSettingsUserPassword;
	@InjectView(R.id.etDeviderEmail)
	EditText etSettingsUserEmail;
	@InjectView(R.id.etSettingsUserBirthDay)
	TextView etSettingsUserBirthDay;
	@InjectView(R.id.spinnerSettingsUserGender)
	Spinner spinnerSettingsUserGender;
	@InjectView(R.id.btnSettingsUserRemove)
	Button btnSettingsUserRemove;
	@InjectView(R.id.btnSettingsUserPasswordChange)
	Button btnSettingsUserPasswordChange;
	@InjectView(R.id.btnSettingsUserEmailsAdd)
	Button btnSettingsUserEmailsAdd;
	@InjectView(R.id.vgEmail1)
	View vgEmail1;
	@InjectView(R.id.vgEmail2)
	View vgEmail2;
	@InjectView(R.id.vgEmail3)
	View vgEmail3;
	@InjectView(R.id.vgSettingsUserNameError)
	View vgSettingsUserNameError;
	@InjectView(R.id.vgDeviderEmailError)
	View vgSettingsUserEmailError;
	boolean emailValid;

	private View[] emailViews;
	EmailItemHolder[] emailFields;

	/**
	 * Creates one EmailItemHolder per stored mail list, capped at the three rows. Rows past the
	 * count are hidden, and the add button is hidden only when every row is used. For example, 2
	 * mail lists give holders in slots 0 and 1, row 3 hidden and the add button visible; 5 mail
	 * lists give only 3 holders and no add button. This needs emailViews from onCreateView and a
	 * non-null user.
	 */
	private void loadEmailFields() {
		String[] mailLists = user.getMailLists();
		int mailListsLength = mailLists == null ? 0 : mailLists.length;
		int viewLength = emailViews.length;
		int length = mailListsLength > viewLength ? viewLength : mailListsLength;
		// The array is kept across calls so that holders added later by onClickEmailsAdd share the
		// same slots.
		if (emailFields == null) {
			emailFields = new EmailItemHolder[emailViews.length];
		}
		int i;
		for (i = 0; i < length; i++) {
			emailFields[i] = new EmailItemHolder(this, emailViews[i], mailLists[i]);
		}
		btnSettingsUserEmailsAdd.setVisibility(i == viewLength ? View.GONE : View.VISIBLE);
		for (; i < viewLength; i++) {
			emailViews[i].setVisibility(View.GONE);
		}
	}

	// Stores the email if it is valid and shows or hides the error bar accordingly.
	boolean validateEmail(String text) {
		// A null result from Mailer.validateEmail counts as rejected; otherwise the returned
		// string, not the raw text, is stored. The error bar's visibility set here is what
		// onClickPasswordChange and onPause test later.
		String email = Mailer.validateEmail(text);
		if (email != null) {
			user.setEmail(email);
			vgSettingsUserEmailError.setVisibility(View.GONE);
			emailValid = true;
		} else {
			vgSettingsUserEmailError.setVisibility(View.VISIBLE);
			emailValid = false;
		}
		return emailValid;
	}

	// The argument is ignored; the email is always marked as valid.
	boolean markEmailValid(boolean valid) {
		emailValid = true;
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_user_edit, parent, false);
		ButterKnife.inject(this, v);
		// Order matters: the fields are only set after inject. This array also fixes the slot
		// order used by both loadEmailFields and onClickEmailsAdd.
		emailViews = new View[]{vgEmail1, vgEmail2, vgEmail3};
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no user, nothing is filled, no watchers are attached and no email holders are
		// built.
		if (user == null) return;
		etSettingsUserName.setText(user.getName());
		// Each watcher is attached after setText, so filling in the stored value does not fire it.
		etSettingsUserName.addTextChangedListener(new UserEditNameWatcher(this));
		etSettingsUserEmail.setText(user.getEmail());
		etSettingsUserEmail.addTextChangedListener(new UserEditEmailWatcher(this));
		etSettingsUserPassword.setText(user.getPassword());
		etSettingsUserPassword.addTextChangedListener(new UserEditPasswordWatcher(this));
		etSettingsUserBirthDay.setText(user.getFormattedBirthDate());

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(),
		                                                             R.layout.layout_spinner_item_selected, android.R.id.text1,
		                                                             getResources().getStringArray(R.array.gender));
		arrayAdapter.setDropDownViewResource(R.layout.layout_spinner_item);
		spinnerSettingsUserGender.setAdapter(arrayAdapter);
		// The stored gender value is used directly as the index into the gender string array.
		spinnerSettingsUserGender.setSelection(user.getGender());
		spinnerSettingsUserGender.setOnItemSelectedListener(new UserEditSpinnerListener(this));

		loadEmailFields();
	}

	@OnClick(R.id.etSettingsUserBirthDay)
	public void onClickBirthDay(View target) {
		// Opens the picker on the stored birth date, and the dialog reports back to this
		// fragment's onDateSet.
		DatePickerFragment newFragment = DatePickerFragment.newInstance(user.getBirthDate());
		newFragment.setDateSetListener(this);
		newFragment.show(getFragmentManager().beginTransaction(), "dialog_birthDay");
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The DatePicker's year, month and day are passed on as given, with the month counted from
		// 0 as Android does.
		user.setBirthDate(year, month, day);
		etSettingsUserBirthDay.setText(user.getFormattedBirthDate());
	}

	@OnClick(R.id.btnSettingsUserRemove)
	public void onClickRemove(View target) {
		// Removal happens only through UserEditDeleteCallback, after the user confirms the dialog.
		ItemDialogBase.createConfirmDialog(mainActivity, R.string.msg_dialog_alert_user_remove,
		                      new UserEditDeleteCallback(this)
		).show();
	}

	@OnClick(R.id.btnSettingsUserPasswordChange)
	public void onClickPasswordChange(View target) {
		// The email and password are written to user, and the toast shown, only when the email
		// error bar is hidden, meaning the last check passed. Otherwise the click does nothing.
		if (vgSettingsUserEmailError.getVisibility() == View.GONE) {
			user.setEmail(etSettingsUserEmail.getText());
			user.put("pw", etSettingsUserPassword.getText());
			MonthNavigator.showToast(mainActivity, R.string.msg_settings_user_password_changed);
		}
	}

	@OnClick(R.id.btnSettingsUserEmailsAdd)
	public void onClickEmailsAdd(View target) {
		int length = emailViews.length;
		if (emailFields == null) {
			emailFields = new EmailItemHolder[emailViews.length];
		}
		// Gives the first empty slot a holder with empty text, so at most one row is added per
		// click.
		for (int i = 0; i < length; i++) {
			if (emailFields[i] == null) {
				emailFields[i] = new EmailItemHolder(this, emailViews[i], "");
				break;
			}
		}
		// Counts the filled leading slots, and when all three are filled the clicked button hides
		// itself. Example: slots 0 and 1 are already filled, this click fills slot 2, i reaches 3
		// and the button goes.
		int i = 0;
		while (i < length && emailFields[i] != null) i++;
		if (i == length)
			target.setVisibility(View.GONE);
		// Posted rather than run now, so the scroll runs later on the UI thread, after this click
		// is handled.
		scrollSettingsUser.post(new ScrollToBottomRunnable(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// If the name error bar is visible, nothing is saved.
		if (vgSettingsUserNameError.getVisibility() != View.GONE) return;

		if (emailFields != null) {
			int length = emailFields.length;
			String[] emails = new String[length];
			int j = 0;
			while (j < length && emailFields[j] != null) {
				EmailItemHolder item = emailFields[j];
				String email = null;
				if (item.emailInput.getVisibility() == View.VISIBLE) {
					String trimmed = item.emailInput.getText().toString().trim();
					if (!trimmed.isEmpty()) {
						email = trimmed;
					}
				}
				emails[j] = email;
				j++;
			}
			user.setMailLists(emails);
		}

		// The main email is stored again only if it passed its last check, but the rest of user is
		// saved either way.
		if (vgSettingsUserEmailError.getVisibility() == View.GONE)
			user.setEmail(etSettingsUserEmail.getText());
		user.save();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
