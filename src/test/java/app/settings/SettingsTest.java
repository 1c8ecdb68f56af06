/*
 * Drives the device settings screens end to end against the local web service, the way a user
 * would. Each test logs in, opens a device's detail from the list tab, opens a settings screen
 * from it, and changes values through list dialogs and the contact picker. It then saves, leaves,
 * and opens the screen again to see the values read back. Screens are compared as one string of
 * all their shown texts. The picker tests run SelectContactActivity on its own, once against the
 * account's contacts and once against a phone book provider defined here.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;
import com.sylerix.pocketfinder.activity.SelectContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.history.DeviceDetailFragment;
import app.model.ContactInfo;
import app.map.MapDialogs;
import app.support.ServiceTest;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServiceTest {

    /** Opens one of the device's settings screens from its detail and waits for it to load. */
    private Fragment open(MainNavigationActivity activity, DeviceDetailFragment detail, int entry) {
        // The click starts the settings screen, and idling the looper lets it be attached before
        // the wait.
        detail.requireView().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The load counts as finished once the shared MapDialogs.dialog is no longer showing.
        waitUntil(() -> !MapDialogs.dialog.isShowing());
        return shown(activity);
    }

    /** Taps the item of the list dialog the screen shows. */
    private static void choose(String item) {
        AlertDialog list = alert();
        ListView items = list.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched on their exact text, case included, so "45 MPH" and "45 mph"
            // differ.
            if (items.getAdapter().getItem(i).toString().equals(item)) {
                // The row view is built from the adapter because a dialog's ListView may not have
                // laid out its children; the index serves as both position and id.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no item matched, and the message names the item that was asked for.
        throw new AssertionError("No " + item);
    }

    @Test
    public void speedLimitIsPickedAndSavedWithAPickedEmailWithoutSmsAndShowsWhenOpenedAgain() {
        // Row 1 of the device list is the device type whose power entry opens the speed and
        // battery screens used below.
        MainNavigationActivity activity = loggedIn();
        DeviceDetailFragment detail = detail(activity, 1);
        Fragment speed = open(activity, detail, R.id.txt_speed_limit);
        // texts joins every non-empty text under the view in layout order, so this is the seeded
        // label, value, label and value sequence for this device.
        assertEquals("Speed limit | 50 mph | Email | owner@tracker.example | SMS | 6195550100", texts(speed.requireView()));
        speed.requireView().findViewById(R.id.txt_speed_limit).performClick();
        choose("45 MPH");
        speed.requireView().findViewById(R.id.txtEmail).performClick();
        // Returns a contact carrying only an email, and the field must show it at once, before any
        // save.
        pick(activity, true, "ben@family.example");
        assertEquals("ben@family.example", ((TextView) speed.requireView().findViewById(R.id.txtEmail)).getText().toString());
        speed.requireView().findViewById(R.id.txt_sms).performClick();
        AlertDialog options = alert();
        // Selects the third SMS option and confirms it with OK; the reopened screen later shows it
        // as None.
        options.getListView().performItemClick(options.getListView().getChildAt(2), 2, 2);
        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving happens only through the done menu item, which answers with a success alert.
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog saved = alert();
        assertEquals(activity.getString(R.string.speed_limit_rule_updated_successfully), message(saved));
        // Dismissing the alert with its negative button returns to the detail screen.
        saved.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Compared by identity, so the same detail fragment must come back rather than a new one.
        assertTrue(shown(activity) == detail);
        // Opening again reads the settings anew, which shows whether the new values were kept.
        Fragment again = open(activity, detail, R.id.txt_speed_limit);
        assertEquals("Speed limit | 45 mph | Email | ben@family.example | SMS | None", texts(again.requireView()));
    }

    @Test
    public void speedLimitLeftBeforeItsRuleCameTakesItNoMore() {
        // Built through a controller rather than loggedIn, so the test can later pause, stop and
        // destroy the activity.
        ActivityController<MainNavigationActivity> main = Robolectric.buildActivity(MainNavigationActivity.class, logIn()).setup();
        DeviceDetailFragment detail = detail(main.get(), 1);
        // The speed limit entry is tapped while the service's answer is held back, then the
        // activity is torn down before it arrives.
        leftBeforeTheAnswer(main, () -> detail.requireView().findViewById(R.id.txt_speed_limit).performClick());
    }

    @Test
    public void batteryAlertIsChangedAndSavedAndShowsWhenOpenedAgain() {
        MainNavigationActivity activity = loggedIn();
        DeviceDetailFragment detail = detail(activity, 1);
        Fragment battery = open(activity, detail, R.id.txt_power_managment);
        // startsWith, because the battery screen shows further texts after these fields.
        assertTrue(texts(battery.requireView()).startsWith("Power management | 20 % | Email | owner@tracker.example | SMS | None"));
        battery.requireView().findViewById(R.id.txt_power_limit).performClick();
        // The list item reads "30%", while the screen shows the value as "30 %".
        choose("30%");
        battery.requireView().findViewById(R.id.txt_sms).performClick();
        // Returns a contact carrying only a mobile number, which the SMS field takes.
        pick(activity, false, "6195550122");
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog saved = alert();
        assertEquals(activity.getString(R.string.battery_alert_rule_updated_successfully), message(saved));
        saved.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) == detail);
        Fragment again = open(activity, detail, R.id.txt_power_managment);
        assertTrue(texts(again.requireView()).startsWith("Power management | 30 % | Email | owner@tracker.example | SMS | 6195550122"));
    }

    /** Takes the first option (the account's contacts) and hands the picker's result back. */
    private static void pick(MainNavigationActivity activity, boolean email, String value) {
        // The source dialog's positive button is the first option, and tapping it starts the
        // picker for a result.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker started for a result is taken from the shadow, so the test can answer it in
        // place of the real activity.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectContactActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(email, picker.intent.getBooleanExtra("isEmail", !email));
        ContactInfo contact = new ContactInfo();
        if (email) {
            contact.setEmail(value);
        } else {
            contact.setMobilePhone(value);
        }
        // Answers as SelectContactActivity does: RESULT_OK with the contact under "data", as the
        // picker tests below check.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("data", contact));
        // Idling runs the screen's result handling before the caller asserts or taps again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the other device type's settings and waits for their second load, the SOS alert. */
    private Fragment openAlertSettings(MainNavigationActivity activity, DeviceDetailFragment detail) {
        // For the device type in row 0, the same power management entry opens a combined alert
        // settings screen.
        Fragment settings = open(activity, detail, R.id.txt_power_managment);
        // The SOS alert field fills only after a second load, so an empty field means that load
        // has not yet finished.
        waitUntil(() -> ((TextView) settings.requireView().findViewById(R.id.txt_sos_alert)).length() > 0);
        return settings;
    }

    /** Taps a field of the other device type's settings. */
    private static void tap(Fragment settings, int field) {
        settings.requireView().findViewById(field).performClick();
        // Idling lets the tap open its list dialog before choose looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alertSettingsOfTheOtherDeviceTypeAreChangedSavedAndShownWhenOpenedAgain() {
        MainNavigationActivity activity = loggedIn();
        // Row 0 of the device list is the other device type.
        DeviceDetailFragment detail = detail(activity, 0);
        Fragment settings = openAlertSettings(activity, detail);
        assertEquals("Power management | Power saving | Power management | 15  | Email | None | Mobile phone | None | Alerts | Off | Email | None"
                + " | Mobile phone | None | Vehicle track mode", texts(settings.requireView()));
        tap(settings, R.id.txt_power_pf);
        choose("Sleep");
        // Each choice is sent as soon as it is made, and the next tap waits until the shared
        // loading dialog has closed.
        waitUntil(() -> !MapDialogs.dialog.isShowing());
        tap(settings, R.id.txt_low_battery_alert);
        choose("30%");
        waitUntil(() -> !MapDialogs.dialog.isShowing());
        tap(settings, R.id.txt_sos_alert);
        choose("On");
        waitUntil(() -> !MapDialogs.dialog.isShowing());
        tap(settings, R.id.txtSOSEmail);
        pick(activity, true, "ben@family.example");
        waitUntil(() -> !MapDialogs.dialog.isShowing());
        tap(settings, R.id.txtLowBatterySMS);
        pick(activity, false, "6195550122");
        waitUntil(() -> !MapDialogs.dialog.isShowing());
        // The floating button opens a list dialog of its own.
        tap(settings, R.id.btnFab);
        choose("On");
        waitUntil(() -> !MapDialogs.dialog.isShowing());
        // No alert may be left showing, such as one reporting a failed save.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof AlertDialog && dialog.isShowing()));
        // The screen is left with Back and no done action, so the values seen on reopening come
        // from the saves made per change.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment again = openAlertSettings(activity, detail);
        // Reopening waits again for the second load, so every field has been refilled before the
        // comparison.
        assertEquals("Power management | Sleep | Power management | 30  | Email | None | Mobile phone | 6195550122 | Alerts | On | Email | ben@family.example"
                + " | Mobile phone | None | Vehicle track mode", texts(again.requireView()));
    }

    @Test
    public void contactPickerListsTheAccountsContactsByNameAndHandsThePickedOneBack() {
        // Logging in leaves a session for the picker; the main activity itself is not used.
        loggedIn();
        // isFromDevice false lists the account's contacts, and isEmail true shows their emails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectContactActivity.class)
                .putExtra("isEmail", true).putExtra("isFromDevice", false);
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, intent).setup().get();
        // The adapter is set only once the contacts have loaded.
        waitUntil(() -> picker.getAdapter() != null);
        // Laid out so that the rows exist as children that can be read and clicked.
        RecyclerView list = laidOut(picker.binding.recyclerView);
        assertEquals("Ben Carter | ben@family.example | Olivia Owner | owner@tracker.example", texts(list));
        // Each row shows a name and an email, so child 1 is the second contact, whose email is
        // checked below.
        list.getChildAt(1).performClick();
        // A tap alone ends the picker with its result, with no confirm step.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ContactInfo picked = (ContactInfo) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        assertEquals("owner@tracker.example", picked.getEmail());
    }

    /** The phone's contacts: Nora with a number and an email, and Paul with an email and no number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The contacts table query returns each contact's id, name and whether it has a phone
            // number.
            if (uri.getPath().equals("/contacts")) {
                MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                contacts.addRow(new Object[]{1, "Nora Neighbour", 1});
                contacts.addRow(new Object[]{2, "Paul Postbox", 0});
                return contacts;
            }
            // Every other query gets one row under the phone number column: a number for phone
            // paths, otherwise the email chosen by the contact id in the first selection argument.
            MatrixCursor data = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            data.addRow(new Object[]{uri.getPath().endsWith("phones") ? "(619) 555-0177" : args[0].equals("1") ? "nora@street.example" : "paul@postbox.example"});
            return data;
        }

        @Override
        public String getType(Uri uri) {
            // The picker never calls the remaining operations, so they return null or zero.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactPickerListsThePhoneBooksContactsWithANumberOrAnEmailAndHandsThePickedOneBack() {
        // Registered under the contacts authority, so the picker's queries reach this provider.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectContactActivity.class)
                .putExtra("isEmail", false).putExtra("isFromDevice", true);
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, intent).setup().get();
        waitUntil(() -> picker.getAdapter() != null);
        RecyclerView list = laidOut(picker.binding.recyclerView);
        // Only the first contact has a phone number flag set, so only it is listed when a number
        // is asked for, with its number reduced to digits.
        assertEquals("Nora Neighbour  | 6195550177", texts(list));
        list.getChildAt(0).performClick();
        ContactInfo picked = (ContactInfo) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        // The picked contact carries the digits-only number, the same as the list showed.
        assertEquals("6195550177", picked.getMobilePhone());

        // Asked for an email, it lists every contact with one, with a number or not.
        SelectContactActivity emails = Robolectric.buildActivity(SelectContactActivity.class, intent.putExtra("isEmail", true)).setup().get();
        waitUntil(() -> emails.getAdapter() != null);
        // Both contacts are listed, each with the email looked up by its id.
        assertEquals("Nora Neighbour  | nora@street.example | Paul Postbox  | paul@postbox.example", texts(laidOut(emails.binding.recyclerView)));
    }
}
