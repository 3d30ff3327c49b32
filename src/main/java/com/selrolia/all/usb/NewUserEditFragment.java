/*
 * Settings menu that swaps one of four settings screens (alarms, profile, emails or language) into
 * its own child container. Each click handler builds a new fragment and replaces whatever is in
 * R.id.user_edit_new through the child fragment manager. As a result only one sub-screen shows at
 * a time, and a repeated tap builds a fresh instance. The handlers rely on onCreateView having
 * inflated the layout that holds that container and having bound the views through ButterKnife.
 */
package com.selrolia.all.usb;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selrolia.all.ui.fragments.AlarmsFragment;
import com.selrolia.all.ui.fragments.UserEditFragment;
import com.selrolia.plus.R;

public class NewUserEditFragment extends Fragment {

    @InjectView(R.id.editalarms) TextView editalarms;
    @InjectView(R.id.editprofile) TextView editprofile;
    @InjectView(R.id.editemail) TextView editemails;

    /**
     * Public no-argument constructor, which the platform needs to recreate the fragment.
     */
    public NewUserEditFragment() {
    }


    @OnClick(R.id.editalarms)
    public void onClickAlarms() {
        Fragment settingsAlarmFragment = new AlarmsFragment();
        // Uses the child manager, so the sub-screen lives inside this fragment and is removed
        // along with it.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.user_edit_new, settingsAlarmFragment);
        // commit schedules the transaction; the new screen appears once it runs on the main
        // thread.
        fragmentTransaction.commit();
    }

    @OnClick(R.id.editprofile)
    public void onClickProfile() {
        Fragment settingsProfileFragment = new UserEditFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.user_edit_new, settingsProfileFragment);
        fragmentTransaction.commit();

    }

    @OnClick(R.id.editemail)
    public void onClickmail() {
        // SettingsEmailsBlank loads the user's addresses itself in onActivityCreated, so nothing
        // is passed in here.
        Fragment settingsemailFragment = new SettingsEmailsBlank();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.user_edit_new, settingsemailFragment);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.editlang)
    public void onClickLanguage() {
        Fragment settingsLanguageFragment= new EditLanguageFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.user_edit_new, settingsLanguageFragment);
        fragmentTransaction.commit();
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any click handler, because the handlers replace content in a container
        // from this layout.
        View view = inflater.inflate(R.layout.fragment_use_new, container, false);
        ButterKnife.inject(this, view);
        return view;
    }
}
