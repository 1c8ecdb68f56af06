/*
 * Robolectric tests of the limited-user screens reached from the account tab. They cover the list
 * and its delete flow, the detail view, the edit and add forms with their validation, and what the
 * limited user sees after logging in. Helpers open the list, read device checkboxes as text and
 * wait for loading, which ends when the shared MapDialogs loading dialog hides. Changes made
 * through the forms persist across reopening within a test. The tests check this by leaving and
 * reopening screens and by logging in as the limited user.
 */
package app.limited;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.history.LimitedUserEditFragment;
import app.history.LimitedUserListFragment;
import app.history.LimitedUserDetailFragment;
import app.history.MapsFragment;
import app.map.MapDialogs;
import app.support.ServiceTest;

@RunWith(RobolectricTestRunner.class)
public class LimitedUsersTest extends ServiceTest {

    /** The account tab's limited-user list, loaded. */
    private static LimitedUserListFragment users(MainNavigationActivity activity) {
        // Selecting the item does what a tap on the bottom bar does.
        activity.binding.bottomNavigation.setSelectedItemId(R.id.account);
        // The account tab's own load ends first, as its spinner lets a user tap nothing until then.
        loaded();
        shown(activity).requireView().findViewById(R.id.tv_account_opt_limited_users).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LimitedUserListFragment list = (LimitedUserListFragment) shown(activity);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_contact_list);
        // An empty list is hidden rather than given an adapter, so either condition ends the wait,
        // but only once the loading dialog is gone.
        waitUntil(() -> !MapDialogs.dialog.isShowing() && (rows.getAdapter() != null || rows.getVisibility() == View.GONE));
        return list;
    }

    private static RecyclerView rows(Fragment screen, int id) {
        return laidOut(screen.requireView().findViewById(id));
    }

    /** Each device row's name and whether it is ticked. */
    private static String access(RecyclerView devices) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < devices.getChildCount(); i++) {
            // Each row is itself a CheckBox whose text is the device name.
            CheckBox row = (CheckBox) devices.getChildAt(i);
            // Gives text such as "A true, B false" for two rows, in row order.
            out.append(i == 0 ? "" : ", ").append(row.getText()).append(' ').append(row.isChecked());
        }
        return out.toString();
    }

    /** Waits for a screen's loading to end. */
    private static void loaded() {
        // Queued main-looper work runs first, so a load that is about to start has shown its
        // dialog before the wait checks it.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> !MapDialogs.dialog.isShowing());
    }

    @Test
    public void limitedUserListShowsTheUsersAndDeletesAfterConfirming() {
        MainNavigationActivity activity = loggedIn();
        LimitedUserListFragment list = users(activity);
        // A single user row: the full name, then the user id.
        assertEquals("Rose Owner | grandma", texts(rows(list, R.id.rv_contact_list)));
        // Edit mode shows a delete icon on each row.
        shadowOf(activity).clickMenuItem(R.id.edit);
        rows(list, R.id.rv_contact_list).getChildAt(0).findViewById(R.id.limitedUserIcon).performClick();
        AlertDialog confirm = alert();
        assertEquals(activity.getString(R.string.are_you_sure_want_to_delete), message(confirm));
        // The delete is sent only after the confirmation.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        loaded();
        // The list is now empty, so it is hidden.
        assertEquals(View.GONE, list.requireView().findViewById(R.id.rv_contact_list).getVisibility());
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Opened anew from the account tab, the list loads again and stays hidden, so the deletion
        // persisted.
        assertEquals(View.GONE, users(activity).requireView().findViewById(R.id.rv_contact_list).getVisibility());
    }

    @Test
    public void theLimitedUserListLeftBeforeItsAnswerTakesItNoMore() {
        // A controller lets leftBeforeTheAnswer drive the activity's lifecycle while the list's
        // load is pending.
        ActivityController<MainNavigationActivity> main = Robolectric.buildActivity(MainNavigationActivity.class, logIn()).setup();
        main.get().binding.bottomNavigation.setSelectedItemId(R.id.account);
        loaded();
        // The tap that starts the list's load is passed in as the action.
        leftBeforeTheAnswer(main, () -> shown(main.get()).requireView().findViewById(R.id.tv_account_opt_limited_users).performClick());
    }

    /** Logs in as the limited user: the devices on the map, the number of device list rows and of alerts. */
    private String seenByGrandma() {
        // The pin and alert LiveData are static, so fresh instances stop values from an earlier
        // login from meeting the wait below.
        MainNavigationActivity.setPinsLiveData(new MutableLiveData<>());
        MainNavigationActivity.setAlertsLiveData(new MutableLiveData<>());
        // Logs in with the limited user's own credentials, not the owner's.
        MainNavigationActivity activity = Robolectric.buildActivity(MainNavigationActivity.class, logIn("grandma", "knit4")).setup().get();
        MapsFragment maps = (MapsFragment) shown(activity);
        // Waits until pins and alerts are both loaded and the map shows one marker per pin.
        waitUntil(() -> MainNavigationActivity.getAlertsLiveData().getValue() != null && MainNavigationActivity.getPinsLiveData().getValue() != null
                && maps.map != null && maps.map.getMarkers().size() == MainNavigationActivity.getPinsLiveData().getValue().size());
        StringBuilder seen = new StringBuilder();
        MainNavigationActivity.getPinsLiveData().getValue().forEach(pin -> seen.append(pin.getDevice().getNickName()).append(' '));
        // The device list tab's child count gives the number of rows listed.
        return seen + "on the map, " + listTab(activity).getChildCount() + " listed, " + MainNavigationActivity.getAlertsLiveData().getValue().size() + " alerts";
    }

    @Test
    public void limitedUserDetailMarksTheUsersDevicesAndEditOpensTheForm() {
        // Before any edit, the limited user sees only the first device and two alerts.
        assertEquals("Max on the map, 1 listed, 2 alerts", seenByGrandma());
        MainNavigationActivity activity = loggedIn();
        LimitedUserListFragment list = users(activity);
        rows(list, R.id.rv_contact_list).getChildAt(0).performClick();
        loaded();
        Fragment detail = shown(activity);
        assertTrue(detail instanceof LimitedUserDetailFragment);
        assertEquals("User name | Rose Owner | grandma | Email | rose@family.example | Mobile phone | 6195550177 | Devices", texts(detail.requireView()));
        // The first device is granted and the second is not.
        assertEquals("Max true, Bella false", access(rows(detail, R.id.list)));
        shadowOf(activity).clickMenuItem(R.id.edit);
        loaded();
        LimitedUserEditFragment edit = (LimitedUserEditFragment) shown(activity);
        assertEquals("Rose | Owner | rose@family.example | 6195550177 | grandma", texts(edit.requireView()));
        assertEquals("Max true, Bella false", access(rows(edit, R.id.deviceAccessList)));
        edit.getBinding().firstNameInput.setText("Rosie");
        // Tapping both rows flips each one: the first loses access and the second gains it.
        rows(edit, R.id.deviceAccessList).getChildAt(0).performClick();
        rows(edit, R.id.deviceAccessList).getChildAt(1).performClick();
        // While the service is unreachable, the save fails with a connection error and the form
        // stays open for another try.
        setReachable(false);
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog failed = alert();
        assertEquals(activity.getString(R.string.error_connection), message(failed));
        failed.dismiss();
        setReachable(true);
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog saved = alert();
        assertEquals(activity.getString(R.string.user_edited_successfully), message(saved));
        saved.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        loaded();
        // The same detail fragment instance is shown again, now carrying the new first name.
        assertTrue(shown(activity) == detail && texts(detail.requireView()).startsWith("User name | Rosie Owner | grandma"));
        assertEquals("Max false, Bella true", access(rows(detail, R.id.list)));
        // Backing off the detail and the list lets users() open a freshly loaded list.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.getSupportFragmentManager().popBackStackImmediate();
        LimitedUserListFragment again = users(activity);
        assertEquals("Rosie Owner | grandma", texts(rows(again, R.id.rv_contact_list)));
        rows(again, R.id.rv_contact_list).getChildAt(0).performClick();
        loaded();
        assertEquals("Max false, Bella true", access(rows(shown(activity), R.id.list)));
        // Logged in again, the limited user now sees only the second device, with one alert.
        assertEquals("Bella on the map, 1 listed, 1 alerts", seenByGrandma());
    }

    @Test
    public void anAddedLimitedUserShowsInTheListWithTheDevicesGiven() {
        MainNavigationActivity activity = loggedIn();
        LimitedUserListFragment list = users(activity);
        // The add button opens the edit form with empty fields.
        list.requireView().findViewById(R.id.btnFab).performClick();
        loaded();
        LimitedUserEditFragment form = (LimitedUserEditFragment) shown(activity);
        // Done on an empty form reports the missing user id on that field.
        shadowOf(activity).clickMenuItem(R.id.done);
        assertEquals(activity.getString(R.string.please_enter_user_id), form.getBinding().userIdLayout.getError().toString());
        form.getBinding().userIdInput.setText("gran");
        shadowOf(activity).clickMenuItem(R.id.done);
        // A four-character user id is refused.
        assertEquals(activity.getString(R.string.user_id_should_5_characters_more), form.getBinding().userIdLayout.getError().toString());
        form.getBinding().userIdInput.setText("grandma");
        form.getBinding().passcodeInput.setText("abc");
        shadowOf(activity).clickMenuItem(R.id.done);
        // A three-character passcode is refused.
        assertEquals(activity.getString(R.string.password_should_be_4_characters_more), form.getBinding().passcodeLayout.getError().toString());
        form.getBinding().passcodeInput.setText("abcd");
        form.getBinding().confirmPasscodeInput.setText("abce");
        shadowOf(activity).clickMenuItem(R.id.done);
        // The passcode and its confirmation must match.
        assertEquals(activity.getString(R.string.password_not_match), form.getBinding().confirmPasscodeLayout.getError().toString());
        form.getBinding().confirmPasscodeInput.setText("abcd");
        form.getBinding().firstNameInput.setText("Joe");
        form.getBinding().lastNameInput.setText("Owner");
        // Grants only the second device to the new user.
        rows(form, R.id.deviceAccessList).getChildAt(1).performClick();
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog taken = alert();
        // Every field passes, but the id belongs to an existing user, so the add is refused.
        assertEquals(activity.getString(R.string.user_id_already_exist), message(taken));
        taken.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        taken.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An unused id lets the add succeed.
        form.getBinding().userIdInput.setText("grandpa");
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog added = alert();
        assertEquals(activity.getString(R.string.user_added_successfully), message(added));
        added.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        added.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        loaded();
        // Confirming returns to the very same list fragment, now reloaded.
        assertTrue(shown(activity) == list);
        // The new user is listed first, ahead of the existing one.
        assertEquals("Joe Owner | grandpa | Rose Owner | grandma", texts(rows(list, R.id.rv_contact_list)));
        rows(list, R.id.rv_contact_list).getChildAt(0).performClick();
        loaded();
        // The new user's detail shows only the second device granted.
        assertEquals("Max false, Bella true", access(rows(shown(activity), R.id.list)));
    }
}
