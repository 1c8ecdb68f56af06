package app.zones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;
import com.sylerix.pocketfinder.activity.SelectContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.history.DeviceDetailFragment;
import app.model.ContactInfo;
import app.history.ZoneAddEditFragment;
import app.history.ZoneDetailFragment;
import app.history.ZoneListFragment;
import app.support.ServiceTest;


@RunWith(RobolectricTestRunner.class)
public class ZonesTest extends ServiceTest {

    /** Max's zone list, opened from his detail screen. */
    private ZoneListFragment zones(MainNavigationActivity activity) {
        // Clicking the zone field on device 1's detail screen opens its zone list, and the looper
        // must idle so the fragment transaction commits before shown reads the top fragment.
        DeviceDetailFragment detail = detail(activity, 1);
        detail.requireView().findViewById(R.id.txtZone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZoneListFragment zones = (ZoneListFragment) shown(activity);
        // Rows are read through the list's adapter, so the helper waits for one to be set before
        // returning.
        waitUntil(() -> zones.getAdapter() != null);
        return zones;
    }

    private static String rows(ZoneListFragment zones) {
        RecyclerView list = laidOut(zones.binding.recyclerView);
        StringBuilder out = new StringBuilder();
        // Each child row's texts are joined with ", ", and the first row gets no leading
        // separator, so two rows read as "Home, School".
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(texts(list.getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void zoneListShowsTheZonesOpensOneAndDeletesOneAfterConfirming() {
        MainNavigationActivity activity = loggedIn();
        ZoneListFragment zones = zones(activity);
        assertEquals("Home, School", rows(zones));

        // In edit mode each row shows a delete button, and child 1 is the second row, School.
        shadowOf(activity).clickMenuItem(R.id.edit);
        laidOut(zones.binding.recyclerView).getChildAt(1).findViewById(R.id.zoneDelete).performClick();
        // Deleting asks first, and the zone goes only after the positive button is pressed.
        AlertDialog confirm = alert();
        assertEquals(activity.getString(R.string.are_you_sure_want_to_delete_zone), message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion reach the list before the list is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", rows(zones));
        shadowOf(activity).clickMenuItem(R.id.close);

        // Popping the back stack and opening the list anew checks that the deletion was stored,
        // rather than only dropped from this adapter.
        activity.getSupportFragmentManager().popBackStackImmediate();
        ZoneListFragment again = zones(activity);
        assertEquals("Home", rows(again));
    }

    @Test
    public void zoneDetailShowsTheZoneOnTheMapAndItsRule() {
        MainNavigationActivity activity = loggedIn();
        ZoneListFragment zones = zones(activity);
        // Tapping the second row, School, opens its detail.
        laidOut(zones.binding.recyclerView).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZoneDetailFragment detail = (ZoneDetailFragment) shown(activity);
        GoogleMap map = mapOf(detail);
        // The map comes through getMapAsync, which posts to the main looper, so the circle appears
        // only after later looper runs; hence the wait.
        waitUntil(() -> map.getCircles().size() == 1);
        // The circle's radius is the zone's radius value times 1609, so School's 0.5 gives 804.5.
        assertEquals(0.5 * 1609, map.getCircles().get(0).getRadius(), 1e-6);
        assertEquals(32.7305, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        // The detail's texts are joined with " | " and must hold the name, the alert rule and the
        // time window in this order.
        assertTrue(texts(detail.requireView()).contains("School | Radius | Alert when | Alerts | On entry | Email | owner@tracker.example"
                + " | SMS | None | Days | Start | 08:00:00 | End | 17:00:00"));
        detail.requireView().findViewById(R.id.btnMapOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llMap).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        // Edit in the detail's menu replaces the detail with the add/edit form.
        shadowOf(activity).clickMenuItem(R.id.edit);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ZoneAddEditFragment);
    }

    /** Picks a time with the form's time picker, as it opens at the current time. */
    private static void pickTime(ZoneAddEditFragment form, int field) {
        form.requireView().findViewById(field).performClick();
        // Running the pending child transaction lets the picker be found by its tag right away.
        form.getChildFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("time picker");
        // OK accepts the time the picker opened with, so the test picks no particular hour.
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
    }

    @Test
    public void aZoneAddedAtASearchedAddressShowsInTheList() throws Exception {
        // GPS is enabled so that the form's location lookup, which reads only enabled providers,
        // has a provider to ask.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainNavigationActivity activity = loggedIn();
        ZoneListFragment zones = zones(activity);
        // The list's floating button opens an empty add form.
        zones.requireView().findViewById(R.id.btnFab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZoneAddEditFragment form = (ZoneAddEditFragment) shown(activity);
        GoogleMap map = mapOf(form);
        // The form's map already shows one circle before any address is picked.
        waitUntil(() -> map.getCircles().size() == 1);

        // Done without a name does not save; it sets the error on the name field instead.
        shadowOf(activity).clickMenuItem(R.id.done);
        assertEquals(activity.getString(R.string.please_enter_zone_name), form.binding.edtFirstNameLayout.getError().toString());
        form.binding.edtFirstNameInput.setText("Park");
        // Focus is given before the text is set, as a user typing into the field would do, and the
        // suggestion list is then awaited.
        form.binding.edtSearchInput.requestFocus();
        form.binding.edtSearchInput.setText("pike");
        waitUntil(() -> form.binding.rvAddressAutocomplete.getAdapter() != null && form.binding.rvAddressAutocomplete.getAdapter().getItemCount() > 0);
        RecyclerView suggestions = laidOut(form.binding.rvAddressAutocomplete);
        assertEquals("Pike Place Market, 85 Pike Street, Seattle, WA 98101, USA", texts(suggestions));
        // Picking the suggestion is complete once the map holds a second circle.
        suggestions.getChildAt(0).performClick();
        waitUntil(() -> map.getCircles().size() == 2);
        // A brief drag of the zone's marker lowers the sheet and brings it back to where it was.
        Marker centre = map.getMarkers().get(map.getMarkers().size() - 1);
        // The marker is dragged to its own position, so the zone stays where it is and only the
        // sheet's reaction is tested.
        map.dragMarker(centre, centre.getPosition());
        // The sheet moves in posted steps, so 50 runs of the main looper, 15 ms apart (about 0.75
        // s in all), let it settle back.
        for (int step = 0; step < 50; step++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // 215 dp in pixels: 215 at density 1.0, or 430 at density 2.0.
        assertEquals((int) (215 * activity.getResources().getDisplayMetrics().density),
                BottomSheetBehavior.from(form.binding.bottomSheet).getPeekHeight());
        pickTime(form, R.id.edtStartTimeInput);
        pickTime(form, R.id.edtEndTimeInput);
        // With a name, an address and both times set, Done saves the zone and shows the success
        // alert.
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog added = alert();
        assertEquals(activity.getString(R.string.zone_added_successfully), message(added));
        // The negative button closes the alert, and the form returns to the list that opened it.
        added.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> shown(activity) == zones && rows(zones).contains("Park"));
        // Index 2 is the new third zone, Park, which sits at the searched address's latitude,
        // 47.6097.
        assertEquals(47.6097, zones.getZones().get(2).getGeoCode().getLatitude(), 1e-9);
    }

    @Test
    public void anEditedZoneShowsItsNewNameInTheDetailAndTheList() {
        MainNavigationActivity activity = loggedIn();
        ZoneListFragment zones = zones(activity);
        // Opening School's detail and then Edit loads the form with School's saved values.
        laidOut(zones.binding.recyclerView).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZoneDetailFragment detail = (ZoneDetailFragment) shown(activity);
        shadowOf(activity).clickMenuItem(R.id.edit);
        shadowOf(Looper.getMainLooper()).idle();
        ZoneAddEditFragment form = (ZoneAddEditFragment) shown(activity);
        waitUntil(() -> mapOf(form).getCircles().size() == 1);
        // The form shows the times in 12-hour form (08:00 AM, 05:00 PM), while the detail shows
        // them as 08:00:00 and 17:00:00.
        assertTrue(texts(form.requireView()).endsWith("| 08:00 AM | 05:00 PM"));
        form.binding.edtFirstNameInput.setText("High School");
        // The radius bar dragged from where it starts to three quarters of its range: 1.5 times the radius.
        form.onStartTrackingTouch(form.binding.seekRedius);
        form.binding.seekRedius.setProgress(75);
        form.onStopTrackingTouch(form.binding.seekRedius);
        // Progress 75 becomes radius 0.75, drawn as 0.75 × 1609 = 1206.75.
        assertEquals(0.75 * 1609, mapOf(form).getCircles().get(0).getRadius(), 1e-6);
        // txtSize on the form, once the alert's positive button is pressed, starts
        // SelectContactActivity for a result.
        form.binding.txtSize.performClick();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectContactActivity.class.getName(), picker.intent.getComponent().getClassName());
        ContactInfo ben = new ContactInfo();
        ben.setMobilePhone("6195550122");
        // The result carries a ContactInfo under the "data" extra; only its mobile phone is set,
        // and that number replaces txtSize's text.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("data", ben));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6195550122", form.binding.txtSize.getText().toString());
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog updated = alert();
        assertEquals(activity.getString(R.string.zone_updated_successfully), message(updated));
        updated.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the alert returns to the same detail fragment, which now shows the new name.
        assertTrue(shown(activity) == detail && texts(detail.requireView()).startsWith("Name | High School |"));
        assertTrue(texts(detail.requireView()).contains("| SMS | 6195550122 |"));
        GoogleMap back = mapOf(detail);
        // The detail's map is awaited anew, and its marker's view must be attached to the window,
        // i.e. on screen.
        waitUntil(() -> back.getCircles().size() == 1 && back.getMarkers().size() == 1);
        assertTrue(back.getMarkers().get(0).view.isAttachedToWindow());
        // Going back from the detail shows the list, already renamed without a reload.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home, High School", rows(zones));
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Opening the list anew after the pop checks that the new name and the radius 0.75 were
        // stored.
        ZoneListFragment reloaded = zones(activity);
        assertEquals("Home, High School", rows(reloaded));
        assertEquals(0.75, reloaded.getZones().get(1).getZone().getRadius(), 1e-9);
    }

    @Test
    public void anInstantZoneAsksBeforeDiscardingAndIsCreatedAtTheDevice() {
        MainNavigationActivity activity = loggedIn();
        DeviceDetailFragment detail = detail(activity, 1);
        // The detail screen's button opens an instant zone form at the device.
        detail.requireView().findViewById(R.id.btnFab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on that form asks before discarding; the positive button discards the form and
        // returns to the same detail.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog discard = alert();
        assertEquals(activity.getString(R.string.zone_alert_message), message(discard));
        discard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) == detail);

        detail.requireView().findViewById(R.id.btnFab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZoneAddEditFragment form = (ZoneAddEditFragment) shown(activity);
        waitUntil(() -> mapOf(form).getCircles().size() == 1);
        form.binding.edtFirstNameInput.setText("Here");
        pickTime(form, R.id.edtStartTimeInput);
        pickTime(form, R.id.edtEndTimeInput);
        // Saving an instant zone returns to the detail at once, while its alert is still open.
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog created = alert();
        assertTrue(shown(activity) == detail);
        // The message names the zone in single quotes.
        assertEquals(activity.getString(R.string.instant_zone_alert, "'Here'"), message(created));
        created.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        detail.requireView().findViewById(R.id.txtZone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZoneListFragment zones = (ZoneListFragment) shown(activity);
        waitUntil(() -> zones.getAdapter() != null);
        assertEquals("Home, School, Here", rows(zones));
        // The new zone is third in the list, at the device's latitude, 32.716.
        assertEquals(32.716, zones.getZones().get(2).getGeoCode().getLatitude(), 1e-9);
    }
}
