/*
 * Checks the alerts tab: how alerts are listed and formatted, deleting them in edit mode, and
 * opening an alert on the map with a marker that leads to the point report. Alerts arrive through
 * the static LiveData of MainNavigationActivity, so tests wait for it to hold a value before
 * opening the tab. One test replaces that LiveData to make a new activity load from the service
 * again. Native graphics mode lets map markers be drawn and checked with drawn.
 */
package app.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import org.robolectric.shadows.ShadowDialog;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.databinding.StatusBindingBase;
import app.history.AlertMapFragment;
import app.history.ReportFragment;
import app.map.MapDialogs;
import app.support.ServiceTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertsTest extends ServiceTest {

    /**
     * Waits for the static alerts LiveData to be filled before opening the tab, so the list has
     * rows when it is laid out.
     */
    private static RecyclerView alertsTab(MainNavigationActivity activity) {
        waitUntil(() -> MainNavigationActivity.getAlertsLiveData().getValue() != null);
        activity.binding.bottomNavigation.setSelectedItemId(R.id.alerts);
        shadowOf(Looper.getMainLooper()).idle();
        return laidOut(activity.findViewById(R.id.alertRecyclerView));
    }

    @Test
    public void alertsTabListsTheAlertsWithTheirTimesAndSpeedsInTheChosenUnit() {
        MainNavigationActivity activity = loggedIn();
        // Speed unit 1 is written before the tab opens, so rows are built with km/h speeds.
        activity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).edit().putInt("speed_unit", 1).apply();
        RecyclerView list = alertsTab(activity);
        // Three alerts are expected: a speed alert in row 0, a zone alert in row 1 and a battery
        // alert in row 2.
        assertEquals(3, list.getChildCount());
        assertEquals("Speed alert | Your device Max exceeded your set speed limit of 80 km/h. | 12/14/2026 09:20 AM", texts(list.getChildAt(0)));
        assertEquals("Low battery | Your device Bella battery is low. | 12/15/2026 06:50 AM", texts(list.getChildAt(2)));
        activity.binding.bottomNavigation.setSelectedItemId(R.id.map);
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the tab must remove the list's observer from the static LiveData, or the old
        // fragment would keep receiving alerts.
        assertFalse(MainNavigationActivity.getAlertsLiveData().hasObservers());
        activity.binding.bottomNavigation.setSelectedItemId(R.id.alerts);
        shadowOf(Looper.getMainLooper()).idle();
        // Coming back registers a new observer and fills the list again from the held value.
        assertEquals(3, laidOut(activity.findViewById(R.id.alertRecyclerView)).getChildCount());
    }

    @Test
    public void editModeDeletesOneAlertAfterConfirmingThenClearsAllAndTheServerKeepsNone() {
        MainNavigationActivity activity = loggedIn();
        RecyclerView list = alertsTab(activity);
        shadowOf(activity).clickMenuItem(R.id.edit);
        // Takes the data binding of the first row to reach its status icon, which acts as the
        // delete control in edit mode.
        StatusBindingBase first = DataBindingUtil.getBinding(laidOut(list).getChildAt(0));
        first.statusIcon.performClick();
        AlertDialog confirm = alert();
        assertEquals(activity.getString(R.string.are_you_sure_want_to_remove_this_alert), message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, laidOut(list).getChildCount());
        // Once the speed alert in row 0 is gone, the zone alert moves to the top.
        assertTrue(texts(list.getChildAt(0)).startsWith("Zone alert"));

        shadowOf(activity).clickMenuItem(R.id.clearAll);
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoRecordFound).getVisibility());
        // Waits for the shared dialog to close before finishing the activity, so the clear-all
        // request has completed.
        waitUntil(() -> !MapDialogs.dialog.isShowing());

        activity.finish();
        // Replaces the static LiveData, so the new activity cannot reuse the old list and must
        // fetch alerts again, showing what the service still holds.
        MainNavigationActivity.setAlertsLiveData(new MutableLiveData<>());
        MainNavigationActivity again = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        alertsTab(again);
        assertEquals(0, MainNavigationActivity.getAlertsLiveData().getValue().size());
        assertEquals(View.VISIBLE, again.findViewById(R.id.txtNoRecordFound).getVisibility());
    }

    @Test
    public void anAlertOpensOnTheMapAtItsPointWhoseMarkerOpensThePointReport() {
        MainNavigationActivity activity = loggedIn();
        // Row 0 is the speed alert, which is expected to open AlertMapFragment with a single
        // marker at that alert's point.
        alertsTab(activity).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment alertMap = activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        assertTrue(alertMap instanceof AlertMapFragment);
        GoogleMap map = mapOf(alertMap);
        waitUntil(() -> map.getMarkers().size() == 1);
        // Compares latitudes with a 1e-9 tolerance, since they are doubles.
        assertEquals(32.74, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertTrue(drawn(map.getMarkers().get(0)));
        alertMap.requireView().findViewById(R.id.btnMapOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llSatellite).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());

        // Clicking the marker's view is expected to replace the map with the ReportFragment for
        // that point.
        map.getMarkers().get(0).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment report = activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        assertTrue(report instanceof ReportFragment);
        assertTrue(texts(report.requireView()).contains("| Speed alert | Max exceeded speed limit of 50 mph."));

        // The zone and battery alerts open at the points that raised them too.
        double[] latitudes = {32.7236, 40.758};
        for (int row = 1; row <= 2; row++) {
            // Switching to the map tab first means alertsTab really selects the alerts item again.
            // Reselecting the item that is already selected does not rebuild the list.
            activity.binding.bottomNavigation.setSelectedItemId(R.id.map);
            alertsTab(activity).getChildAt(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            GoogleMap next = mapOf(shown(activity));
            waitUntil(() -> next.getMarkers().size() == 1);
            // The latitudes array starts at row 1, hence row - 1.
            assertEquals(latitudes[row - 1], next.getMarkers().get(0).getPosition().latitude, 1e-9);
            assertTrue(drawn(next.getMarkers().get(0)));
        }
    }
}
