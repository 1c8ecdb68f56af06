/*
 * Tests the contact list reached from the account tab: sorting, deleting online and offline,
 * viewing and editing one contact, and adding a new one. contacts opens the list and waits for
 * both the shared dialog and the adapter, because the list is filled only after the load. rows and
 * row lay the RecyclerView out before reading it. After each change the test pops back and reopens
 * the list, so the assertion covers what the service stored and not only the fragment's own state.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.ContactFormBinding;
import app.history.ContactAddEditFragment;
import app.history.ContactDetailsFragment;
import app.history.ContactListFragment;
import app.map.MapDialogs;
import app.support.ServiceTest;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends ServiceTest {

    /** The account tab's contact list, loaded. */
    private static ContactListFragment contacts(MainNavigationActivity activity) {
        activity.binding.bottomNavigation.setSelectedItemId(R.id.account);
        shadowOf(Looper.getMainLooper()).idle();
        shown(activity).requireView().findViewById(R.id.tv_account_opt_contacts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContactListFragment list = (ContactListFragment) shown(activity);
        // Waits until loading has finished and an adapter is set, so rows and row see real
        // children.
        waitUntil(() -> !MapDialogs.dialog.isShowing() && ((RecyclerView) list.requireView().findViewById(R.id.rvContactList)).getAdapter() != null);
        return list;
    }

    /**
     * Lays the list out first, then joins every row's texts. The tests expect each contact to read
     * as name then email.
     */
    private static String rows(Fragment list) {
        return texts(laidOut(list.requireView().findViewById(R.id.rvContactList)));
    }

    /**
     * The index counts laid-out children, so it must point to a visible row.
     */
    private static RecyclerView.ViewHolder row(Fragment list, int index) {
        RecyclerView rows = laidOut(list.requireView().findViewById(R.id.rvContactList));
        return rows.getChildViewHolder(rows.getChildAt(index));
    }

    @Test
    public void contactListIsSortedByFirstNameAndDeletesAfterConfirming() {
        MainNavigationActivity activity = loggedIn();
        ContactListFragment list = contacts(activity);
        // The first names start with B and O, so this order checks sorting by first name.
        assertEquals("Ben Carter | ben@family.example | Olivia Owner | owner@tracker.example", rows(list));
        shadowOf(activity).clickMenuItem(R.id.edit);
        // Going offline after edit mode makes the delete request fail, so the list must stay
        // unchanged.
        setOnline(false);
        row(list, 0).itemView.findViewById(R.id.contactIcon).performClick();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.cannot_access_internet), message(alert()));
        // The no-internet alert is dismissed by hand so the next alert call returns the new
        // confirmation.
        alert().dismiss();
        assertEquals("Ben Carter | ben@family.example | Olivia Owner | owner@tracker.example", rows(list));
        setOnline(true);
        row(list, 0).itemView.findViewById(R.id.contactIcon).performClick();
        AlertDialog confirm = alert();
        assertEquals(activity.getString(R.string.are_you_sure_want_to_delete_contact), message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> !MapDialogs.dialog.isShowing());
        // After the delete succeeds, only the second contact remains.
        assertEquals("Olivia Owner | owner@tracker.example", rows(list));
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Reopening the list fetches it again, so the deletion must have reached the service.
        assertEquals("Olivia Owner | owner@tracker.example", rows(contacts(activity)));
    }

    @Test
    public void contactDetailsShowTheContactAndOpenTheForm() {
        MainNavigationActivity activity = loggedIn();
        ContactListFragment list = contacts(activity);
        // Row 1 is the second contact by first name, which is the contact whose details are
        // asserted below.
        row(list, 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment details = shown(activity);
        assertTrue(details instanceof ContactDetailsFragment);
        assertEquals("First name | Olivia | Last name | Owner | Email | owner@tracker.example | Home phone | 6195550101 | Mobile phone | 6195550100",
                texts(details.requireView()));
        shadowOf(activity).clickMenuItem(R.id.edit);
        shadowOf(Looper.getMainLooper()).idle();
        ContactAddEditFragment form = (ContactAddEditFragment) shown(activity);
        form.getBinding().edtMobile.setText("6195550199");
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog updated = alert();
        assertEquals(activity.getString(R.string.contact_updated_successfully), message(updated));
        // The negative button of the success alert goes back to the same details fragment, which
        // must already show the new number.
        updated.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) == details);
        assertTrue(texts(details.requireView()).endsWith("| Mobile phone | 6195550199"));
        // Back from the details returns to the existing list instance.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) == list);
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Reopening the list and the same row shows the new number was stored by the service.
        row(contacts(activity), 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(shown(activity).requireView()).endsWith("| Mobile phone | 6195550199"));
    }

    @Test
    public void anAddedContactShowsInTheList() {
        MainNavigationActivity activity = loggedIn();
        ContactListFragment list = contacts(activity);
        // The floating action button opens an empty contact form.
        list.requireView().findViewById(R.id.btnFab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContactAddEditFragment form = (ContactAddEditFragment) shown(activity);
        ContactFormBinding fields = form.getBinding();
        fields.edtFirstName.setText("Amy");
        fields.edtLastName.setText("Adams");
        fields.edtEmail.setText("amy@family.example");
        fields.edtHomePhone.setText("6195550133");
        fields.edtMobile.setText("6195550134");
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog added = alert();
        assertEquals(activity.getString(R.string.contact_added_successfully), message(added));
        added.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits both for the return to the same list fragment and for the reload that brings in
        // the new contact.
        waitUntil(() -> shown(activity) == list && rows(list).contains("Amy"));
        // The new first name starts with A, so the added contact must appear above the existing
        // two.
        assertEquals("Amy Adams | amy@family.example | Ben Carter | ben@family.example | Olivia Owner | owner@tracker.example", rows(list));
    }
}
