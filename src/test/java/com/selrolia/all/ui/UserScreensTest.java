/*
 * Starts MainActivity on an empty or seeded database and walks the user screens by tapping: the
 * first-run form, the login list and password check, logout by going back, and the new-user form
 * reached from login. Created users are verified afterwards by loading their UserRecord by name,
 * and error cases by the latest toast.
 */
package com.selrolia.all.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.UserContract;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.ui.fragments.MainFragment;
import com.selrolia.all.ui.fragments.UserLoginFragment;
import com.selrolia.all.ui.fragments.UserNewFragment;
import com.selrolia.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selrolia.all.ui.Screens.*;
import static org.junit.Assert.*;

/**
 * Creating a user and logging in, from the start, as a user taps through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    @Test
    public void emptyDatabaseShowsNewUserFormThatChecksEachFieldThenCreatesTheUser() {
        // With no users the app opens the new-user form, titled for the first user, with Next
        // disabled until the agreement box is ticked.
        MainActivity activity = start();
        assertTrue(screen(activity) instanceof UserNewFragment);
        assertEquals("Create the first user", text(activity, R.id.tvNewUserTitle));
        assertFalse(activity.findViewById(R.id.btnNewNext).isEnabled());
        tap(activity, R.id.cbAgree);

        // The form checks one field per tap, in order: name, then birthday, then email, each with
        // its own toast.
        tap(activity, R.id.btnNewNext);
        assertEquals("Enter a name", toast());

        type(activity, R.id.etNewUserFullName, "Ann");
        tap(activity, R.id.btnNewNext);
        assertEquals("Choose a birthday", toast());

        tap(activity, R.id.vgNewUserBirthDay);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // Months count from 0, so this picks 3 May 1980; the positive button fills the birthday
        // field.
        picker.updateDate(1980, 4, 3);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(text(activity, R.id.etNewUserBirthDay).isEmpty());

        type(activity, R.id.etNewUserEmail, "not an address");
        tap(activity, R.id.btnNewNext);
        assertEquals("The email address is not valid", toast());
        // A refused email stores nothing.
        assertEquals(0, UserContract.count());

        type(activity, R.id.etNewUserEmail, "ann@example.org");
        ((Spinner) activity.findViewById(R.id.spinnerNewUserGender)).setSelection(1);
        // Spinner position 1 is saved as gender 1, and the email becomes the first entry of the
        // user's mailing list.
        tap(activity, R.id.btnNewNext);
        assertTrue(screen(activity) instanceof MainFragment);
        assertTrue(activity.findViewById(R.id.blockMainUserInfo).isShown());
        // The header's name is filled in after the screen shows, so it is polled for up to 2 s.
        waitFor("header", 2000, () -> text(activity, R.id.tvMainUserName).contains("Ann"));

        UserRecord saved = new UserRecord();
        assertTrue(saved.load(UserContract.findIdByName("Ann")));
        assertEquals(1, saved.getGender());
        assertEquals("ann@example.org", saved.getMailLists()[0]);
    }

    @Test
    public void loginListsUsersChecksThePasswordAndBackFromMainLogsOut() {
        user("Ben", "b1", 0);
        // The user created second is listed first, so the spinner is not in creation order.
        user("Ann", "a1", 1);
        MainActivity activity = start();
        assertTrue(screen(activity) instanceof UserLoginFragment);
        Spinner users = activity.findViewById(R.id.spinnerLoginUsers);
        assertEquals(2, users.getCount());
        assertEquals("Ann", users.getItemAtPosition(0).toString());

        // Another user's password is refused, because the check is made for the selected user, and
        // the login screen stays.
        login(activity, "Ben", "a1");
        assertEquals("Wrong password", toast());
        assertTrue(screen(activity) instanceof UserLoginFragment);

        login(activity, "Ben", "b1");
        assertTrue(screen(activity) instanceof MainFragment);
        assertEquals("Ben", SelroliaApp.getInstance().getActiveUser().getName());

        // Back from the main screen clears the active user and returns to login.
        activity.onBackPressed();
        assertTrue(screen(activity) instanceof UserLoginFragment);
        assertNull(SelroliaApp.getInstance().getActiveUser());
    }

    @Test
    public void newUserFromLoginRefusesAnExistingName() {
        user("Ann", "a1", 1);
        MainActivity activity = start();
        // Reached from login, the form carries a different title, and a name already stored is
        // refused with a toast.
        tap(activity, R.id.btnLoginNewUser);
        assertTrue(screen(activity) instanceof UserNewFragment);
        assertEquals("Create a new user", text(activity, R.id.tvNewUserTitle));
        tap(activity, R.id.cbAgree);
        type(activity, R.id.etNewUserFullName, "Ann");
        tap(activity, R.id.btnNewNext);
        assertEquals("A user with this name already exists", toast());
    }
}
