/*
 * Drives the account tab of the main navigation activity through the ServiceTest base. It checks
 * which screen each entry opens, what a limited user sees, log out, the account holder edit round
 * trip and a password change. Each click that queues a fragment transaction or a dialog callback
 * is followed by idling the main looper, so the queued work runs before the next assertion. Loads
 * that finish later are polled with waitUntil. The helpers return whatever fragment shown reports,
 * and the tests compare that fragment's class or identity.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.LoginActivity;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.history.AccountHolderFragment;
import app.history.ChangePasswordFragment;
import app.history.ContactListFragment;
import app.history.LimitedUserListFragment;
import app.history.EditAccountFragment;
import app.databinding.AddressFormBinding;
import app.map.MapDialogs;
import app.support.ServiceTest;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServiceTest {

    /**
     * Selects the account item in the bottom navigation and idles the main looper so the tab's
     * fragment transaction has run before shown reads the current fragment.
     */
    private static Fragment accountTab(MainNavigationActivity activity) {
        activity.binding.bottomNavigation.setSelectedItemId(R.id.account);
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity);
    }

    /** Opens one of the account tab's entries and waits for it to load. */
    private static Fragment open(MainNavigationActivity activity, int entry) {
        // Goes through accountTab on every call, so callers must first pop back to the tab if
        // another screen is on top.
        accountTab(activity).requireView().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until the shared MapDialogs dialog is absent or closed, so the caller reads the
        // screen only after loading has finished.
        waitUntil(() -> MapDialogs.dialog == null || !MapDialogs.dialog.isShowing());
        return shown(activity);
    }

    @Test
    public void accountTabOpensItsScreensTheBrowserAndKeepsTheSpeedUnit() {
        MainNavigationActivity activity = loggedIn();
        int[] entries = {R.id.tv_account_opt_account_holder, R.id.tv_account_opt_contacts, R.id.tv_account_opt_limited_users, R.id.tv_account_change_pass};
        Class<?>[] screens = {AccountHolderFragment.class, ContactListFragment.class, LimitedUserListFragment.class, ChangePasswordFragment.class};
        // The entries and screens arrays are paired by index, so entries[2], the limited users
        // row, must open LimitedUserListFragment.
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i], open(activity, entries[i]).getClass());
            // Pops the opened screen so the next open call starts from the account tab again.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        accountTab(activity).requireView().findViewById(R.id.tv_privacy_policy).performClick();
        // The privacy policy row first shows an alert, and only its positive button starts the
        // browser intent checked below.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getData().toString().endsWith("Privacy-Policy.htm"));

        accountTab(activity).requireView().findViewById(R.id.btn_kph).performClick();
        // Tapping the km/h button is expected to store 1 under speed_unit in the app's private
        // preferences, the same value AlertsTest writes to get km/h speeds.
        assertEquals(1, activity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).getInt("speed_unit", 0));
    }

    @Test
    public void aLimitedUserDoesNotSeeTheOwnersEntries() {
        // Starts the activity with the intent from logIn for a different, limited account instead
        // of the default login used by loggedIn.
        MainNavigationActivity activity = Robolectric.buildActivity(MainNavigationActivity.class, logIn("grandma", "knit4")).setup().get();
        Fragment account = accountTab(activity);
        // Owner rows are hidden only after the account type is known, so the test polls the
        // contacts row before checking the rest.
        waitUntil(() -> account.requireView().findViewById(R.id.tv_account_opt_contacts).getVisibility() == View.GONE);
        for (int row : new int[]{R.id.tv_account_opt_account_holder, R.id.tv_account_change_pass, R.id.tv_account_opt_limited_users}) {
            assertEquals(View.GONE, account.requireView().findViewById(row).getVisibility());
        }
        // The support row is the one entry expected to stay visible for a limited user.
        assertEquals(View.VISIBLE, account.requireView().findViewById(R.id.tv_account_opt_support).getVisibility());
    }

    @Test
    public void logOutClearsTheLoginAndReturnsToTheLoginScreen() {
        MainNavigationActivity activity = loggedIn();
        accountTab(activity);
        // The logout menu item only asks for confirmation, and the positive button does the work.
        shadowOf(activity).clickMenuItem(R.id.logout);
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An empty preference map shows that log out removed every stored value, not only the
        // password.
        assertTrue(activity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountHolderShowsTheAccountAndEditSavesIt() {
        MainNavigationActivity activity = loggedIn();
        Fragment holder = open(activity, R.id.tv_account_opt_account_holder);
        waitUntil(() -> texts(holder.requireView()).contains("Olivia"));
        // The expected text is every label and value of the holder screen joined with " | ", in
        // layout order.
        assertEquals("First name | Olivia | Last name | Owner | Address line 1 | 100 Harbor Drive | Address line 2 | Suite 4 | City | San Diego"
                + " | State | CA | Zip code | 92101 | Country | USA | Email | owner@tracker.example | Home phone | 6195550101 | Mobile phone | 6195550100",
                texts(holder.requireView()));
        shadowOf(activity).clickMenuItem(R.id.edit);
        shadowOf(Looper.getMainLooper()).idle();
        EditAccountFragment form = (EditAccountFragment) shown(activity);
        AddressFormBinding fields = form.getBinding();
        TextInputLayout city = null;
        // Each layout's end icon is expected to clear that field, and the field is refilled
        // afterwards so the form is complete when it is saved.
        for (TextInputLayout layout : new TextInputLayout[]{fields.firstNameLayout, fields.lastNameLayout, fields.address1Layout, fields.address2Layout,
                fields.cityLayout, fields.stateLayout, fields.zipLayout, fields.countryLayout, fields.emailLayout, fields.homePhoneLayout, fields.mobileLayout}) {
            String value = layout.getEditText().getText().toString();
            // Builds the expected text with this field's value removed. For "A | x | B | y" and
            // value x, removing "x | " leaves "A | B | y". The second replace covers a value at
            // the end, with no " | " after it.
            String others = texts(form.requireView()).replace(value + " | ", "").replace(" | " + value, "");
            layout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
            assertEquals(others, texts(form.requireView()));
            layout.getEditText().setText(value);
            // Keeps the layout whose hint is City, so it can be changed after the loop.
            city = layout.getHint().toString().equals("City") ? layout : city;
        }
        city.getEditText().setText("La Jolla");
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog updated = alert();
        assertEquals(activity.getString(R.string.account_holder_updated_successfully), message(updated));
        // The negative button of the success alert is the one that goes back to the holder screen.
        updated.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The holder fragment must be the same instance and must already show the new city, so the
        // screen reloads without being recreated.
        assertTrue(shown(activity) == holder && texts(holder.requireView()).contains("| City | La Jolla |"));
        // Reopening the holder loads it again, which shows the new city was kept by the service
        // and not only by the screen.
        activity.getSupportFragmentManager().popBackStackImmediate();
        Fragment reopened = open(activity, R.id.tv_account_opt_account_holder);
        waitUntil(() -> texts(reopened.requireView()).contains("| City | La Jolla |"));
    }

    @Test
    public void accountHolderOpenedOfflineSaysSoAndHasNothingToEdit() {
        MainNavigationActivity activity = loggedIn();
        // Goes offline before opening, so the holder's load fails and shows the no-internet alert.
        setOnline(false);
        Fragment holder = open(activity, R.id.tv_account_opt_account_holder);
        assertEquals(activity.getString(R.string.cannot_access_internet), message(alert()));
        shadowOf(activity).clickMenuItem(R.id.edit);
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing loaded, the edit menu item leaves the holder on screen instead of opening
        // the form.
        assertTrue(shown(activity) == holder);
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheNextStartUsesTheNewOne() {
        MainNavigationActivity activity = loggedIn();
        ChangePasswordFragment change = (ChangePasswordFragment) open(activity, R.id.tv_account_change_pass);
        // Pressing done with all fields empty must flag the current password field first.
        shadowOf(activity).clickMenuItem(R.id.done);
        assertEquals(activity.getString(R.string.please_enter_current_password), change.getBinding().edtCurrentPasswordLayout.getError().toString());
        change.getBinding().edtCurrentPasswordInput.setText("secret1");
        change.getBinding().edtNewPasswordInput.setText("secret2");
        // The confirm value differs from the new one, so the mismatch error lands on the confirm
        // field.
        change.getBinding().edtConfirmPasswordInput.setText("secret3");
        shadowOf(activity).clickMenuItem(R.id.done);
        assertEquals(activity.getString(R.string.new_password_not_match_with_confirm_password), change.getBinding().edtConfirmPasswordLayout.getError().toString());
        change.getBinding().edtConfirmPasswordInput.setText("secret2");
        shadowOf(activity).clickMenuItem(R.id.done);
        // A confirmation dialog comes before the request, and only its positive button sends it.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog done = alert();
        assertEquals("Your password has been changed.", message(done));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The password kept in preferences must not contain the new password as plain text.
        assertFalse(activity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).getString("password", "").contains("secret2"));
        activity.finish();
        // A fresh LoginActivity built after the main activity finishes uses the stored login.
        // Reaching MainNavigationActivity shows that the stored credentials still work after the
        // change.
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainNavigationActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
