/*
 * Covers the device list and a device's detail screen. It checks the row format, nickname search,
 * each entry on the detail sheet, renaming through the profile screen, and uploading a cropped
 * profile picture that the service then serves. listTab and detail come from the ServiceTest base
 * and return the loaded list or the detail for a row index. Activities started for a result are
 * found with started and answered with receiveResult, which replays the gallery and crop steps
 * without real apps.
 */
package app.devices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.history.DeviceDetailFragment;
import app.history.DeviceProfileFragment;
import app.history.HistoryFragment;
import app.history.PowerManagementFragment;
import app.history.AlertSettingsFragment;
import app.history.SpeedLimitFragment;
import app.history.ZoneAddEditFragment;
import app.history.ZoneListFragment;
import app.model.ZoneRuleGroup;
import app.support.ServiceTest;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest extends ServiceTest {

    /**
     * Row text is joined with " | ", and split takes a regular expression, so the pipe is escaped.
     * The first field is the nickname.
     */
    private static String nickname(RecyclerView list, int row) {
        return texts(list.getChildAt(row)).split(" \\| ")[0];
    }

    @Test
    public void deviceListShowsTheDevicesSearchesByNicknameAndOpensTheTappedOne() {
        MainNavigationActivity activity = loggedIn();
        RecyclerView list = listTab(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("Bella", nickname(list, 0));
        assertEquals("Max", nickname(list, 1));
        // A device row is its nickname, last report time and battery level.
        assertEquals("Max | 12/15/2026 7:30 AM (5 minutes ago) | 75%", texts(list.getChildAt(1)));

        TextView search = activity.findViewById(R.id.edtSearchInput);
        assertEquals("Search device", String.valueOf(((com.google.android.material.textfield.TextInputLayout) activity.findViewById(R.id.edtSearchLayout)).getHint()));
        // "AX" matches only the second device, so the search matches part of a nickname and
        // ignores case.
        search.setText("AX");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(activity).getChildCount());
        assertEquals("Max", nickname(rows(activity), 0));
        search.setText("zz");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(activity).getChildCount());
        // Clearing the search shows the whole list again.
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(activity).getChildCount());

        rows(activity).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof DeviceDetailFragment);
        // Row 1 is the second device, whose id 101 is passed to the detail in the deviceId
        // argument.
        assertEquals(101, shown(activity).requireArguments().getInt("deviceId"));
    }

    @Test
    public void deviceDetailShowsTheDeviceOnTheMapAndInItsSheetAndOpensEachOfItsScreens() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS and supplies a phone location before the activity starts, so the detail
        // screen has a current position when it loads.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(32.8);
        phone.setLongitude(-117.1611);
        phone.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(phone);
        MainNavigationActivity activity = loggedIn();
        DeviceDetailFragment detail = detail(activity, 1);
        assertTrue(texts(detail.detailBinding.root).startsWith(
                "— | 75% | 15 feet | W 10 mph | 12/15/2026 7:30 AM (5 minutes ago) | 110 Harbor Drive, San Diego, CA 92101 | 5 mile"));
        assertEquals("Max", activity.toolbar.getTitle().toString());
        // Keeps the device marker's position to compare with the instant zone created by the last
        // entry.
        LatLng marker = detail.gMap.getMarkers().get(0).getPosition();
        detail.requireView().findViewById(R.id.btnMapOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llSatellite).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, detail.gMap.getMapType());

        // The entries and screens arrays are paired by index. The last entry, btnFab, opens the
        // zone form for an instant zone.
        int[] entries = {R.id.txtZone, R.id.txt_device_profile, R.id.txt_history, R.id.txt_power_managment, R.id.txt_speed_limit, R.id.btnFab};
        Class<?>[] screens = {ZoneListFragment.class, DeviceProfileFragment.class, HistoryFragment.class, PowerManagementFragment.class, SpeedLimitFragment.class, ZoneAddEditFragment.class};
        for (int i = 0; i < entries.length; i++) {
            detail.requireView().findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown(activity).getClass());
            // Every screen except the last is popped, so the zone form stays shown for the
            // argument checks below.
            if (i < entries.length - 1) {
                activity.getSupportFragmentManager().popBackStackImmediate();
            }
        }
        // The form receives a ZoneRuleGroup in its data argument, with its geocode at the device
        // marker's position and isFromInstantZone set.
        ZoneRuleGroup instant = (ZoneRuleGroup) shown(activity).requireArguments().getSerializable("data");
        assertEquals(marker.latitude, instant.getGeoCode().getLatitude(), 1e-9);
        assertTrue(shown(activity).requireArguments().getBoolean("isFromInstantZone"));
    }

    @Test
    public void powerManagementOfATypeThreeHundredOneDeviceIsItsOwnScreen() {
        MainNavigationActivity activity = loggedIn();
        // For the device in row 0, the power management entry opens AlertSettingsFragment instead
        // of PowerManagementFragment, which it opens for row 1.
        DeviceDetailFragment detail = detail(activity, 0);
        detail.requireView().findViewById(R.id.txt_power_managment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AlertSettingsFragment.class, shown(activity).getClass());
    }

    @Test
    public void profileRenamesTheDeviceAndTheDetailReloadsWithTheNewName() {
        MainNavigationActivity activity = loggedIn();
        DeviceDetailFragment detail = detail(activity, 1);
        detail.requireView().findViewById(R.id.txt_device_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceProfileFragment profile = (DeviceProfileFragment) shown(activity);
        // The profile starts with nickname, last report time, the device number and battery level.
        assertTrue(texts(profile.requireView()).startsWith("Max | 12/15/2026 7:30 AM (5 minutes ago) | 351010000000101 | 75%"));
        shadowOf(activity).clickMenuItem(R.id.edit);
        // dateInput and dateLayout are the name field on this screen. An empty name must set the
        // enter-device-name error on the layout.
        profile.binding.dateInput.setText("");
        shadowOf(activity).clickMenuItem(R.id.done);
        assertEquals(activity.getString(R.string.enter_device_name), profile.binding.dateLayout.getError().toString());

        profile.binding.dateInput.setText("Maxi");
        shadowOf(activity).clickMenuItem(R.id.done);
        AlertDialog alert = alert();
        assertEquals(activity.getString(R.string.device_profile_updated_successfully), message(alert));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button of the success alert returns to the same detail fragment, which
        // reloads with the new name in the toolbar title.
        waitUntil(() -> shown(activity) == detail && "Maxi".equals(activity.toolbar.getTitle().toString()));
        // The reloaded detail has a new map instance, which must again show one attached marker.
        GoogleMap back = mapOf(detail);
        waitUntil(() -> back.getMarkers().size() == 1);
        assertTrue(back.getMarkers().get(0).view.isAttachedToWindow());
    }

    /** The next activity the app started for a result with this action or component class. */
    private static ShadowActivity.IntentForResult started(MainNavigationActivity activity, String actionOrClass) {
        // Consumes started-for-result intents until one has the given action or component class
        // name. Earlier non-matching intents are discarded, so a matching one must have been
        // started.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        while (!actionOrClass.equals(next.intent.getAction())
                && (next.intent.getComponent() == null || !actionOrClass.equals(next.intent.getComponent().getClassName()))) {
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        return next;
    }

    @Test
    public void profileUploadsAGalleryPictureCroppedSquareAsTheDevicesIcon() throws Exception {
        MainNavigationActivity activity = loggedIn();
        DeviceDetailFragment detail = detail(activity, 1);
        detail.requireView().findViewById(R.id.txt_device_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        // Registers a gallery activity for GET_CONTENT of images, so the picker intent resolves
        // under Robolectric.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        File picked = new File(app.getCacheDir(), "picked.png");
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // Writes known bytes to a cache file, so the uploaded picture can be compared byte for
        // byte.
        Files.write(picked.toPath(), picture);

        shadowOf(activity).clickMenuItem(R.id.edit);
        ((DeviceProfileFragment) shown(activity)).binding.fabAction.performClick();
        // The positive button of the source dialog starts the gallery intent found below.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the picked file as the gallery's result, which is expected to start the crop
        // activity next.
        shadowOf(activity).receiveResult(started(activity, Intent.ACTION_GET_CONTENT).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent crop = started(activity, CropImageActivity.class.getName()).intent;
        CropImageOptions options = crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE).getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        // The crop must be square: a fixed aspect ratio with equal X and Y.
        assertTrue(options.fixAspectRatio && options.aspectRatioX == options.aspectRatioY);
        // The crop result points back at the same file, so the uploaded bytes are exactly the ones
        // written.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(Uri.fromFile(picked), Uri.fromFile(picked), null, new float[0], null, 0, null, 1)));
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(activity).clickMenuItem(R.id.done);
        assertEquals(activity.getString(R.string.device_profile_updated_successfully), message(alert()));
        // Waits until the second pin's device icon changes from its old value, which shows the
        // upload finished and the pins were refreshed.
        waitUntil(() -> !"icon101".equals(MainNavigationActivity.getPinsLiveData().getValue().get(1).getDevice().getIcon()));
        String icon = MainNavigationActivity.getPinsLiveData().getValue().get(1).getDevice().getIcon();
        // Downloads the large image for the new icon from the service and expects it to match the
        // written bytes.
        try (InputStream in = new URL(service.url() + "userImages/" + icon + "_lrg.jpg").openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }
}
