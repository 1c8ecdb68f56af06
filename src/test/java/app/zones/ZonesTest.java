package app.zones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.history.DeviceDetailFragment;
import app.history.ZoneAddEditFragment;
import app.history.ZoneDetailFragment;
import app.history.ZoneListFragment;
import app.support.ServiceTest;

@RunWith(RobolectricTestRunner.class)
public class ZonesTest extends ServiceTest {

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Max's zone list, opened from his detail screen. */
    private ZoneListFragment zones(MainNavigationActivity activity) {
        DeviceDetailFragment detail = detail(activity, 1);
        detail.requireView().findViewById(R.id.txtZone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZoneListFragment zones = (ZoneListFragment) shown(activity);
        waitUntil(() -> zones.getAdapter() != null);
        return zones;
    }

    private static String rows(ZoneListFragment zones) {
        RecyclerView list = laidOut(zones.binding.recyclerView);
        StringBuilder out = new StringBuilder();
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

        shadowOf(activity).clickMenuItem(R.id.edit);
        laidOut(zones.binding.recyclerView).getChildAt(1).findViewById(R.id.zoneDelete).performClick();
        AlertDialog confirm = alert();
        assertEquals(activity.getString(R.string.are_you_sure_want_to_delete_zone), message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", rows(zones));
        shadowOf(activity).clickMenuItem(R.id.close);

        activity.getSupportFragmentManager().popBackStackImmediate();
        ZoneListFragment again = zones(activity);
        assertEquals("Home", rows(again));
    }

    @Test
    public void zoneDetailShowsTheZoneOnTheMapAndItsRule() {
        MainNavigationActivity activity = loggedIn();
        ZoneListFragment zones = zones(activity);
        laidOut(zones.binding.recyclerView).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZoneDetailFragment detail = (ZoneDetailFragment) shown(activity);
        GoogleMap map = mapOf(detail);
        waitUntil(() -> map.getCircles().size() == 1);
        assertEquals(0.5 * 1609, map.getCircles().get(0).getRadius(), 1e-6);
        assertEquals(32.7305, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertTrue(texts(detail.requireView()).contains("School | Radius | Alert when | Alerts | On entry | Email | owner@tracker.example"
                + " | SMS | None | Days | Start | 08:00:00 | End | 17:00:00"));
        detail.requireView().findViewById(R.id.btnMapOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llMap).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        shadowOf(activity).clickMenuItem(R.id.edit);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ZoneAddEditFragment);
    }
}
