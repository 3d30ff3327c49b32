/*
 * Runs the app's single screen: a content frame whose fragment changes, with a left main menu, a
 * right measurement menu, a user header and a run button around it. replaceFragment chooses the
 * screen actually shown from the requested one and from SelroliaApp's active user, then updates
 * menu state and the screenState timer flags. USB broadcasts reach handleUsbEvent through a
 * receiver registered in onResume and removed in onPause, and every event ends with
 * updateRunButton. The run button's state depends on usbController readiness, the current fragment
 * and screenState.expired. An "en" locale wrapper is applied in attachBaseContext, onResume and
 * getApplicationContext.
 */
package com.selrolia.all.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.alarm.NoOpClickListener;
import com.selrolia.all.db.organ.UserContract;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.measure.MeasureProcessor;
import com.selrolia.all.device.measure.MeasureStage;
import com.selrolia.all.receivers.MailStartReseiver;
import com.selrolia.all.ui.fragments.BaseSelroliaFragment;
import com.selrolia.all.ui.fragments.HelpFragment;
import com.selrolia.all.ui.fragments.MainFragment;
import com.selrolia.all.ui.fragments.MeasureResultsFragment;
import com.selrolia.all.ui.fragments.RunMeasureFragmentNew;
import com.selrolia.all.ui.fragments.RunMeasureInfoFragment;
import com.selrolia.all.ui.fragments.UserLoginFragment;
import com.selrolia.all.ui.fragments.UserNewFragment;
import com.selrolia.all.ui.fragments.UserPassRemainderFragment;
import com.selrolia.all.ui.fragments.dialogs.ItemDialogBase;
import com.selrolia.all.usb.LocaleHelper;
import com.selrolia.all.usb.NewUserEditFragment;
import com.selrolia.all.usb.UsbPort;
import com.selrolia.plus.R;

import java.lang.ref.WeakReference;

public class MainActivity extends Activity {

    /**
     * These fields are package-private so the generated injector can assign them; they stay null
     * until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.imBtnScreenMain)
    View imBtnScreenMain;

    @InjectView(R.id.imBtnScreenResults)
    View imBtnScreenResults;

    @InjectView(R.id.imBtnScreenUsersEdit)
    View imBtnScreenUserEdit;

    @InjectView(R.id.imBtnScreenHelp)
    View imBtnScreenHelp;

    @InjectView(R.id.imBtnScreenUsers)
    View imBtnScreenUsers;

    @InjectView(R.id.imBtnScreenRunMeasure)
    ImageView imBtnScreenRunMeasure;

    @InjectView(R.id.blockMainUserInfo)
    View blockMainUserInfo;

    @InjectView(R.id.tvMainUserName)
    TextView tvMainUserName;

    @InjectView(R.id.tvMainUserInfo)
    TextView tvMainUserInfo;

    @InjectView(R.id.textHTestTimer)
    TextView textHTestTimer;

    @InjectView(R.id.iconHTestTimer)
    View iconHTestTimer;

    @InjectView(R.id.loRightMenu)
    View loRightMenu;

    @InjectView(R.id.btnTabGraph)
    View btnTabGraph;

    @InjectView(R.id.btnTabJournal)
    View btnTabJournal;

    @InjectView(R.id.btnTabData)
    View btnTabData;

    @InjectView(R.id.btnRightMenuMail)
    View btnRightMenuMail;

    @InjectView(R.id.btnRightMenuDel)
    View btnRightMenuDel;

    /**
     * True only between onResume and onPause.
     */
    boolean resumed = false;
    /**
     * Assigned in onCreate from SelroliaApp; updateRunButton, startMeasure and showUsbNotFound all
     * dereference it.
     */
    UsbPort usbController;
    /**
     * Holds the enabled, started and expired flags that this class writes or reads; refreshTimer
     * is called after each change.
     */
    private final TestTimerTask screenState = new TestTimerTask(this);
    /**
     * Packs two bits per right-menu view, selected then enabled; setTabMask shows the layout.
     */
    private int tabMask = 0;
    /**
     * Held weakly so this activity does not keep a replaced fragment alive; the raw type needs a
     * cast when the reference is read.
     */
    private WeakReference rightMenuFragment;
    /**
     * Weak reference to the last dialog from showUsbNotFound, so dismissUsbDialog can close it.
     */
    private WeakReference usbDialog;
    /**
     * Built lazily on the first setTabMask call; its order fixes which bit pair controls which
     * view.
     */
    private View[] tabViews;
    private final BroadcastReceiver usbReceiver = new UsbEventReceiver(this);

    /**
     * Starts at -1, so the first showUsbNotFound call shows its dialog for any controller
     * generation other than -1.
     */
    private int lastUsbErrorState = -1;

    static void showFragment(MainActivity activity, Fragment fragment) {
        activity.replaceFragment(fragment);
    }

    /**
     * Handles the "event" extra. Event 1 closes the USB dialog; 2 also leaves either run screen; 3
     * acts like pressing run; 4 reports an error; 5 passes a stage to the run screen; 6 forces the
     * not-found dialog. Other values, including a missing extra, fall to default.
     */
    static void handleUsbEvent(MainActivity activity, Intent intent) {
        SelroliaApp.getInstance();
        new StringBuilder("main: onUsbEvent: ").append(intent.getIntExtra("event", -1));
        switch (intent.getIntExtra("event", 0)) {
            case 1:
                activity.dismissUsbDialog();
                break;
            // Passing null leaves it to the fragment switch to choose the main, login or new-user
            // screen.
            case 2: {
                activity.dismissUsbDialog();
                Fragment fragment = activity.getCurrentFragment();
                if (fragment instanceof RunMeasureFragmentNew || fragment instanceof RunMeasureInfoFragment) {
                    activity.showFragmentOnUiThread(null);
                }
                break;
            }
            case 3:
                if (SelroliaApp.cheatActivated) {
                    Toast.makeText(activity, "usb: start", Toast.LENGTH_SHORT).show();
                }
                // This goes through the same checks as a button press, including the active-user
                // check and the 750 ms debounce.
                activity.startMeasure();
                break;
            case 4: {
                MeasureProcessor session = activity.usbController.getMeasureProcessor();
                if (session != null) {
                    // The session is paused before the error is shown. On the run screen, "errart"
                    // only shows a warning and keeps the measurement screen; any other error shows
                    // a dialog and leaves the screen.
                    session.pauseMeasure(false);
                }
                String error = intent.getStringExtra("error");
                Fragment fragment = activity.getCurrentFragment();
                if (fragment instanceof RunMeasureFragmentNew) {
                    if ("errart".equals(error)) {
                        ((RunMeasureFragmentNew) fragment).showArtefactWarning();
                        break;
                    }
                    ItemDialogBase.createAlertDialog(activity, null)
                            .setMessage(R.string.detach_devise_from_measure_lost).create().show();
                    activity.showFragmentOnUiThread(null);
                    break;
                }
                // Outside the run screen, the raw error string is shown as a toast.
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                break;
            }
            case 5: {
                Fragment fragment = activity.getCurrentFragment();
                int stage = MeasureStage.values()[intent.getIntExtra("etap", -1)];
                intent.getIntExtra("mnum", 0);
                intent.getIntExtra("pnum", 0);
                intent.getIntExtra("block", 0);
                // The stage is used only when the run screen is current; otherwise the event just
                // refreshes the run button.
                if (fragment instanceof RunMeasureFragmentNew) {
                    ((RunMeasureFragmentNew) fragment).setStage(stage);
                }
                break;
            }
            case 6:
                activity.showUsbNotFound(true);
                break;
            default:
                break;
        }
        // Runs after every event, including unknown ones, so the button matches the latest USB
        // state.
        activity.updateRunButton();
    }

    @OnClick({R.id.imBtnScreenMain, R.id.imBtnScreenResults, R.id.imBtnScreenUsersEdit, R.id.imBtnScreenHelp, R.id.imBtnScreenUsers, R.id.imBtnScreenRunMeasure})
    public void onClickMainMenuBtn(View view) {
        // The run button leaves the current menu selection alone; every other button clears it and
        // then selects itself.
        if (R.id.imBtnScreenRunMeasure != view.getId()) {
            deselectMenuButtons();
        }
        Fragment fragment = null;
        switch (view.getId()) {
            // A null fragment makes the switch show MainFragment when a user is active, or the
            // login or new-user screen when none is.
            case R.id.imBtnScreenMain:
                break;
            case R.id.imBtnScreenResults:
                fragment = new MeasureResultsFragment();
                break;
            case R.id.imBtnScreenUsersEdit:
                fragment = new NewUserEditFragment();
                break;
            case R.id.imBtnScreenHelp:
                fragment = new HelpFragment();
                break;
            case R.id.imBtnScreenUsers:
                // With the active user cleared, the null fragment resolves to UserLoginFragment if
                // any users exist, or to UserNewFragment if there are none.
                SelroliaApp.getInstance().setActiveUser(null);
                break;
            case R.id.imBtnScreenRunMeasure:
                startMeasure();
                // Returns early, so the run button is never marked selected here.
                return;
            default:
                break;
        }
        showFragmentOnUiThread(fragment);
        view.setSelected(true);
    }

    /**
     * Shows the dialog only once per controller generation unless recheck is true. Example: with
     * lastUsbErrorState 3 and generation 3, a call with false does nothing; when the generation
     * becomes 4, the dialog shows and 4 is recorded. A nonzero serial value selects the
     * wrong-serial message instead of the detach message.
     */
    final void showUsbNotFound(boolean recheck) {
        Log.d("selrolia", "showUsbdevNotFound " + recheck + " " + this.lastUsbErrorState + " " + this.usbController.getGeneration());
        if (this.lastUsbErrorState != this.usbController.getGeneration() || recheck) {
            this.lastUsbErrorState = this.usbController.getGeneration();
            int message = this.usbController.getSerialValue() != 0 ? R.string.msg_dialog_wrong_serial_number : R.string.detach_devise_from_measure;
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message).setCancelable(true).setPositiveButton(android.R.string.ok, new NoOpClickListener()).create();
            this.usbDialog = new WeakReference(dialog);
            dialog.show();
        }
    }

    private void deselectMenuButtons() {
        imBtnScreenMain.setSelected(false);
        imBtnScreenResults.setSelected(false);
        imBtnScreenUserEdit.setSelected(false);
        imBtnScreenHelp.setSelected(false);
        imBtnScreenUsers.setSelected(false);
        imBtnScreenRunMeasure.setSelected(false);
    }

    /**
     * The reference is cleared only when a dialog was actually showing and got dismissed.
     */
    final void dismissUsbDialog() {
        AlertDialog dialog;
        if (this.usbDialog == null) {
            dialog = null;
        } else {
            dialog = (AlertDialog) this.usbDialog.get();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            this.usbDialog = null;
        }
    }

    /**
     * Checks run in order: active user, 750 ms debounce, USB readiness, then the current screen.
     * The time is stored before the USB check. Example: presses at uptime 1000 and 1500 give a 500
     * ms gap, so the second press is ignored even if the first found USB not ready.
     */
    final void startMeasure() {
        UserRecord activeUser = SelroliaApp.getInstance().getActiveUser();
        if (activeUser == null) {
            showFragmentOnUiThread(null);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now - this.lastMeasureClickTime < 750) {
            return;
        }
        this.lastMeasureClickTime = now;
        if (!this.usbController.isReady()) {
            updateRunButton();
            showUsbNotFound(true);
            return;
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof RunMeasureInfoFragment) {
            showFragmentOnUiThread(RunMeasureFragmentNew.newInstance());
        } else if (fragment instanceof RunMeasureFragmentNew) {
            ((RunMeasureFragmentNew) fragment).startMeasure();
        } else if (this.screenState.expired) {
            showFragmentOnUiThread(!CurvePoint.getBoolPref("not_show_again" + activeUser.getUserId(), false)
                    ? new RunMeasureInfoFragment()
                    : RunMeasureFragmentNew.newInstance()
            );
        } else {
            // Returns before updateRunButton, so the button state is left unchanged.
            Toast.makeText(this, R.string.msg_main_activity_start_measure_time, Toast.LENGTH_LONG).show();
            return;
        }
        updateRunButton();
    }

    private long lastMeasureClickTime = 0;

    /**
     * The button stays disabled with the start image unless USB is ready. On the run screen, the
     * fragment's state minus one indexes ModeSwitchMap.ordinalMap: case 1 enables it, case 2
     * enables it with the stop image, and case 3 leaves it disabled. Cases 1 and 2 also clear the
     * menu selection. On other screens, screenState.expired decides.
     */
    public final void updateRunButton() {
        boolean enabled = false;
        int imageResource = R.drawable.ic_btn_start;
        if (this.usbController.isReady()) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof RunMeasureFragmentNew) {
                switch (ModeSwitchMap.ordinalMap[((RunMeasureFragmentNew) fragment).getState() - 1]) {
                    case 1:
                        enabled = true;
                        deselectMenuButtons();
                        break;
                    case 2:
                        imageResource = R.drawable.ic_btn_stop;
                        enabled = true;
                        deselectMenuButtons();
                        break;
                    case 3:
                        break;
                    default:
                        enabled = true;
                        break;
                }
            } else if (this.screenState.expired) {
                enabled = true;
            } else {
                enabled = false;
            }
        }
        this.imBtnScreenRunMeasure.setEnabled(enabled);
        this.imBtnScreenRunMeasure.setImageResource(imageResource);
    }

    /**
     * Hides the soft keyboard first. Login, password-reminder and new-user screens clear the
     * active user. Any other screen except help needs an active user; otherwise it becomes
     * UserLoginFragment (if users exist) or UserNewFragment. With a user, null becomes
     * MainFragment. Example: MeasureResultsFragment with no user and two stored users shows
     * UserLoginFragment.
     */
    private void replaceFragment(Fragment fragment) {
        Fragment newFragment;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        boolean timerEnabled = false;
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        if (fragment != null && (fragment instanceof UserLoginFragment
                || fragment instanceof UserPassRemainderFragment
                || fragment instanceof UserNewFragment)) {
            SelroliaApp.getInstance().setActiveUser(null);
        }
        UserRecord activeUser = SelroliaApp.getInstance().getActiveUser();
        if (activeUser != null
                || fragment instanceof UserLoginFragment
                || fragment instanceof UserPassRemainderFragment
                || fragment instanceof UserNewFragment
                || fragment instanceof HelpFragment) {
            newFragment = fragment;
        } else {
            newFragment = null;
        }
        FragmentManager fm = getFragmentManager();
        if (newFragment == null) {
            if (activeUser == null) {
                if (UserContract.count() > 0) {
                    newFragment = new UserLoginFragment();
                } else {
                    newFragment = new UserNewFragment();
                }
            } else {
                newFragment = new MainFragment();
            }
        }
        // Uses the active user read before the switch. updateRunButton inside it still sees the
        // old fragment, because the transaction below is committed later.
        setMainButtonsEnabled(activeUser != null);
        if (newFragment instanceof MainFragment) {
            deselectMenuButtons();
            imBtnScreenMain.setSelected(true);
        }
        // The timer is enabled only on the run and login screens.
        if ((newFragment instanceof RunMeasureFragmentNew) || (newFragment instanceof UserLoginFragment)) {
            timerEnabled = true;
        }
        this.screenState.enabled = timerEnabled;
        // SelroliaApp.active is true only while the run screen is shown.
        SelroliaApp.getInstance().active = newFragment instanceof RunMeasureFragmentNew;
        // Each screen change hides the right menu and forgets its fragment until
        // setRightMenuFragment is called with a fragment again.
        setRightMenuFragment(null);
        // commit() schedules the replacement rather than running it at once, so getCurrentFragment
        // may still return the old fragment right after this call.
        fm.beginTransaction().replace(R.id.contentFrame, newFragment).commit();
        this.screenState.refreshTimer();
    }

    /**
     * Help and users stay enabled even without a user, unlike setMenuEnabled, which toggles all
     * five buttons together.
     */
    private void setMainButtonsEnabled(boolean enabled) {
        imBtnScreenMain.setEnabled(enabled);
        imBtnScreenResults.setEnabled(enabled);
        imBtnScreenUserEdit.setEnabled(enabled);
        imBtnScreenHelp.setEnabled(true);
        imBtnScreenUsers.setEnabled(true);
        updateRunButton();
        this.screenState.started = enabled;
        this.screenState.refreshTimer();
    }

    final Fragment getCurrentFragment() {
        return getFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /**
     * The null check covers calls made before injection or after reset.
     */
    public final void showUserInfo() {
        if (this.blockMainUserInfo != null) {
            this.blockMainUserInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each view takes two low bits, selected then enabled, in the order graph, journal, data,
     * mail, delete. Example: mask 7 leaves graph selected and enabled, and journal selected but
     * disabled. Bits above the tenth are ignored.
     */
    public final void setTabMask(int mask) {
        if (this.tabViews == null) {
            this.tabViews = new View[]{this.btnTabGraph, this.btnTabJournal, this.btnTabData, this.btnRightMenuMail, this.btnRightMenuDel};
        }
        this.tabMask = mask;
        int bits = mask;
        // Two bits per view: selected, then enabled.
        for (View v : this.tabViews) {
            v.setSelected((bits & 1) != 0);
            bits >>= 1;
            v.setEnabled((bits & 1) != 0);
            bits >>= 1;
        }
    }

    /**
     * Clears the bits in clearBits, then sets those in setBits. With tabMask 15, clearBits = 3 and
     * setBits = 2 the result is (12 | 2) = 14.
     */
    public final void updateTabMask(int clearBits, int setBits) {
        setTabMask((~clearBits & this.tabMask) | setBits);
    }

    /**
     * Forwards the clicked view id to the registered right-menu fragment. It does nothing when no
     * fragment is registered or the fragment has already been collected.
     */
    @OnClick({R.id.btnTabGraph, R.id.btnTabJournal, R.id.btnTabData, R.id.btnRightMenuMail, R.id.btnRightMenuDel})
    public void onClickRightMenuBtn(View view) {
        BaseSelroliaFragment fragment;
        if (this.rightMenuFragment == null) {
            fragment = null;
        } else {
            fragment = (BaseSelroliaFragment) this.rightMenuFragment.get();
        }
        if (fragment != null) {
            fragment.onMeasureItemAction(view.getId());
        }
    }

    /**
     * Activity.runOnUiThread runs the task immediately when called on the UI thread and posts it
     * otherwise. A null fragment is passed through unchanged.
     */
    public final void showFragmentOnUiThread(Fragment fragment) {
        this.runOnUiThread(new FragmentRefreshTask(this, fragment));
    }

    /**
     * A non-null fragment makes the right menu visible and becomes the target of its clicks; null
     * hides the menu.
     */
    public final void setRightMenuFragment(BaseSelroliaFragment baseSelroliaFragment) {
        int visibility;
        View view;
        if (baseSelroliaFragment == null) {
            this.rightMenuFragment = null;
            visibility = View.GONE;
            view = this.loRightMenu;
        } else {
            this.rightMenuFragment = new WeakReference(baseSelroliaFragment);
            visibility = View.VISIBLE;
            view = this.loRightMenu;
        }
        view.setVisibility(visibility);
    }

    /**
     * With SelroliaApp.cheatActivated set, the app version code is appended to the name. The timer
     * is refreshed even when the header views are missing.
     */
    public final void setUserHeader(String userName, String userInfo) {
        if (this.blockMainUserInfo != null) {
            if (SelroliaApp.cheatActivated) {
                userName = userName + " (v" + SelroliaApp.getInstance().getVersionCode() + ") ";
            }
            this.tvMainUserName.setText(String.format(getString(R.string.main_result_user_name), userName));
            this.tvMainUserInfo.setText(String.format(getString(R.string.main_result_user_info), userInfo));
        }
        this.screenState.refreshTimer();
    }

    public final void hideUserInfo() {
        if (this.blockMainUserInfo != null) {
            this.blockMainUserInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setMainButtonsEnabled, this also toggles help and users; the run button's state is
     * recomputed separately.
     */
    public final void setMenuEnabled(boolean enable) {
        this.imBtnScreenMain.setEnabled(enable);
        this.imBtnScreenResults.setEnabled(enable);
        this.imBtnScreenUserEdit.setEnabled(enable);
        this.imBtnScreenHelp.setEnabled(enable);
        this.imBtnScreenUsers.setEnabled(enable);
        updateRunButton();
        this.screenState.started = enable;
        this.screenState.refreshTimer();
    }

    /**
     * Back is ignored on the run screen. It closes the activity on login, or on new-user when no
     * users exist. On the main screen it logs out first; every other case ends with
     * replaceFragment(null).
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = this.getCurrentFragment();
        if (fragment instanceof RunMeasureFragmentNew) {
            return;
        }
        if ((fragment instanceof UserLoginFragment) || ((fragment instanceof UserNewFragment) && UserContract.count() <= 0)) {
            this.finish();
            return;
        }
        if (fragment instanceof MainFragment) {
            SelroliaApp.getInstance().logout();
        }
        replaceFragment(null);
    }

    /**
     * Injection must come before any use of the view fields, and usbController must be set before
     * the first fragment request, because updateRunButton dereferences it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        this.usbController = SelroliaApp.getInstance().getUsbHelper();
        imBtnScreenMain.setSelected(true);
        showFragmentOnUiThread(null);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so the
     * failure is swallowed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
        this.usbController.setSuppressMainActivity(false);
        try {
            this.unregisterReceiver(this.usbReceiver);
        } catch (Exception exception) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocaleHelper.wrap(this, "en");
        this.resumed = true;
        Fragment fragment = this.getCurrentFragment();
        // A screen other than new-user or login with no active user is treated like having no
        // fragment, which triggers a fresh fragment choice.
        if (fragment != null && !(fragment instanceof UserNewFragment) && !(fragment instanceof UserLoginFragment) && SelroliaApp.getInstance().getActiveUser() == null) {
            fragment = null;
        }
        if (fragment == null) {
            this.showFragmentOnUiThread(null);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selrolia.plus.USB_EVENT");
        // Only senders holding the named permission can deliver USB events to this receiver.
        this.registerReceiver(this.usbReceiver, filter, "com.selrolia.plus.permission.USB_EVENT", null);
        this.usbController.setSuppressMainActivity(true);
        this.getApplicationContext();
        this.sendBroadcast(MailStartReseiver.createRunIntent());
        this.screenState.refreshTimer();

        SelroliaApp.getInstance();
        new StringBuilder("main: onResume: ").append(this.usbController.getDevice());

        // If a scan still finds no device, the dialog is shown without forcing and permission is
        // not requested.
        if (this.usbController.getDevice() == null) {
            this.usbController.scanDevices();
            if (this.usbController.getDevice() == null) {
                this.showUsbNotFound(false);
                return;
            }
        }
        if (!this.usbController.isReady()) {
            this.usbController.requestPermission();
        }
    }

    /**
     * logout is called here and in onStop, so the session ends whenever the activity stops or
     * saves its state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SelroliaApp.getInstance().logout();
        Log.d("selrolia", "onSaveInstanceState");
    }

    @Override
    protected void onStop() {
        super.onStop();
        SelroliaApp.getInstance().logout();
        Log.d("selrolia", "onStop");
    }

    /**
     * Wraps the base context so that resources resolve through LocaleHelper with "en".
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(LocaleHelper.wrap(newBase, "en")));
    }

    /**
     * Each call returns a new wrapper around the application context.
     */
    @Override
    public Context getApplicationContext() {
        return new ContextWrapper(LocaleHelper.wrap(super.getApplicationContext(), "en"));
    }
}
