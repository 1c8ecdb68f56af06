/*
 * Opens the map-type chooser on a bare Robolectric activity and taps its satellite row. It then
 * checks that the choice is saved in the app's preferences and that the change callback ran
 * exactly once.
 */
package app.map;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.sylerix.pocketfinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapDialogsTest {

    @Test
    public void mapTypeChooserRemembersTheTypeTappedAndTellsTheScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the lambda count its calls through an effectively final
        // reference.
        int[] changes = {0};

        MapDialogs.DialogHelper.showMapOptions(activity, () -> {
            changes[0]++;
            return kotlin.Unit.INSTANCE;
        });
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.llSatellite);
        sheet.performClick();

        // The default here is a different map type, so this fails if nothing was written under the
        // key.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, activity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE)
                .getInt("maptype", GoogleMap.MAP_TYPE_HYBRID));
        assertEquals(1, changes[0]);
    }
}
