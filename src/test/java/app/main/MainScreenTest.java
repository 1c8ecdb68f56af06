/*
 * Exercises MainNavigationActivity after login: loading devices and alerts into the shared static
 * LiveData, drawing map markers and their info windows, renewing a dropped session from the saved
 * login, tab switching with analytics and double-back exit, the remembered map type, the offline
 * error, and each branch of the location permission flow. Devices load only once location
 * permission is settled, which is why the permission tests check that the pins LiveData stays null
 * until the grant, dialog choice or resume that should trigger the load. The LiveData are static,
 * so tests read them straight off the class, and service comes from ServiceTest.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.TargetTracker;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.maps.model.Marker;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.LoginActivity;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.history.AccountFragment;
import app.history.AlertFragment;
import app.history.SearchListFragment;

import app.history.DeviceDetailFragment;
import app.history.MapsFragment;
import app.history.MapMarkerIconTarget;
import app.net.PasswordStore;
import app.support.ServiceTest;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServiceTest {

    @Test
    public void mainScreenLoadsTheDevicesOntoTheMap() {
        // loggedIn() returns the main activity with a session in place, so the device load can
        // start immediately.
        MainNavigationActivity activity = loggedIn();
        waitUntil(() -> MainNavigationActivity.getPinsLiveData().getValue() != null);
        assertEquals(2, MainNavigationActivity.getPinsLiveData().getValue().size());
        assertEquals("Bella", MainNavigationActivity.getPinsLiveData().getValue().get(0).getDevice().getNickName());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof MapsFragment);
        waitUntil(() -> MainNavigationActivity.getAlertsLiveData().getValue() != null);
        assertEquals(3, MainNavigationActivity.getAlertsLiveData().getValue().size());
        // The alerts tab badge shows the number of alerts loaded, three here.
        assertEquals(3, activity.binding.bottomNavigation.getBadge(R.id.alerts).getNumber());
    }

    @Test
    public void mapTabShowsAMarkerPerDeviceAndItsInfoWindowOpensTheDevice() throws Exception {
        MainNavigationActivity activity = loggedIn();
        MapsFragment maps = (MapsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        waitUntil(() -> maps.map != null && maps.map.getMarkers().size() == 2);
        // The list shown again with its pictures held, then handed to the app's own targets last index first.
        RequestManager pictures = Glide.with(maps);
        // Pausing Glide keeps the icon loads started by the repeated list pending, so the test
        // controls when and in what order they finish.
        pictures.pauseRequests();
        // Posting the same list again makes the observers run again and ask for fresh marker
        // icons.
        MainNavigationActivity.getPinsLiveData().setValue(MainNavigationActivity.getPinsLiveData().getValue());
        // RequestManager exposes no list of its targets, so the private targetTracker is read
        // through reflection to find the pending icon targets.
        Field tracker = RequestManager.class.getDeclaredField("targetTracker");
        tracker.setAccessible(true);
        List<MapMarkerIconTarget> held = new ArrayList<>();
        for (Target<?> target : ((TargetTracker) tracker.get(pictures)).getAll()) {
            // Only incomplete requests belong to the paused reload; targets from the first load
            // have already finished.
            if (!target.getRequest().isComplete()) {
                held.add((MapMarkerIconTarget) target);
            }
        }
        held.sort((a, b) -> b.index - a.index);
        assertEquals(2, held.size());
        for (MapMarkerIconTarget target : held) {
            // Each pending target gets a 40 by 40 bitmap, highest index first, the reverse of the
            // list order.
            target.onResourceReady(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), null);
        }
        GoogleMap map = maps.map;
        // Late, out-of-order icons must update the existing markers, not add new ones: the count
        // stays at two.
        assertEquals(2, map.getMarkers().size());
        assertTrue(map.getCameraPosition().zoom > 2);
        // The marker tagged with list index 0 is Bella, the first pin in the list; the other one
        // is Max.
        Marker bella = map.getMarkers().get(0).getTag().equals(0) ? map.getMarkers().get(0) : map.getMarkers().get(1);
        Marker max = map.getMarkers().get(0) == bella ? map.getMarkers().get(1) : map.getMarkers().get(0);
        // Markers are views inside a shared frame; the idle below lets that frame lay them out
        // before positions are read.
        ViewGroup frame = (ViewGroup) bella.view.getParent();
        shadowOf(Looper.getMainLooper()).idle();
        // Bella, in New York, stands on screen right of and above Max, in San Diego.
        assertTrue(bella.view.getX() > max.view.getX() + 100 && bella.view.getY() < max.view.getY());
        for (Marker pin : map.getMarkers()) {
            // Every marker has to lie entirely inside the frame, so the camera framing keeps all
            // devices visible.
            assertTrue(pin.view.getX() >= 0 && pin.view.getX() + pin.view.getWidth() <= frame.getWidth()
                    && pin.view.getY() >= 0 && pin.view.getY() + pin.view.getHeight() <= frame.getHeight());
        }
        bella.view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The info window is added as the frame's last child when the marker is clicked.
        View window = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(window instanceof ViewGroup);
        // With a tolerance of one pixel, the window's bottom edge sits on the marker's top and its
        // centre lines up with the marker's centre.
        assertEquals(bella.view.getY(), window.getY() + window.getHeight(), 1);
        assertEquals(bella.view.getX() + bella.view.getWidth() / 2f, window.getX() + window.getWidth() / 2f, 1);
        assertEquals("Bella", ((TextView) window.findViewById(R.id.txt_deviceName)).getText().toString());
        window.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        assertTrue(shown instanceof DeviceDetailFragment);
        // Tapping the window opens DeviceDetailFragment with Bella's device id in its arguments,
        // which the assertion expects to be 102.
        assertEquals(102, shown.requireArguments().getInt("deviceId"));
    }

    @Test
    public void aDroppedSessionIsRenewedWithTheSavedLoginOrEndsAtTheLoginScreen() {
        MainNavigationActivity activity = loggedIn();
        waitUntil(() -> MainNavigationActivity.getPinsLiveData().getValue() != null);
        // Emptying the pins first makes the reload back to two devices observable after the
        // session is renewed.
        MainNavigationActivity.getPinsLiveData().setValue(new java.util.ArrayList<>());
        service.dropSessions();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        waitUntil(() -> MainNavigationActivity.getPinsLiveData().getValue().size() == 2);

        SharedPreferences prefs = activity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
        // The saved password no longer matches the account, so renewing the next dropped session
        // fails.
        PasswordStore.save(activity, "changed elsewhere");
        service.dropSessions();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        // The login screen is started through the application, so the started intent is looked up
        // there and not on the activity.
        Application app = RuntimeEnvironment.getApplication();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A failed renewal wipes every saved preference, user name included.
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void tabsSwitchBackAndForthLogTheirScreensAndDoubleBackExits() {
        MainNavigationActivity activity = loggedIn();
        BottomNavigationView tabs = activity.binding.bottomNavigation;
        // The sequence ends on the list tab a second time, so returning to a tab that was already
        // visited is covered too.
        int[] ids = {R.id.list, R.id.alerts, R.id.account, R.id.map, R.id.list};
        Class<?>[] screens = {SearchListFragment.class, AlertFragment.class, AccountFragment.class, MapsFragment.class, SearchListFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], activity.getSupportFragmentManager().findFragmentById(R.id.flFragment).getClass());
        }
        List<FirebaseAnalytics.Event.Logged> events = FirebaseAnalytics.getInstance(activity).events;
        // Each tab switch logs a SCREEN_VIEW event; the last one names the screen class of the
        // last tab shown.
        assertEquals("SearchListFragment", events.get(events.size() - 1).params.getString(FirebaseAnalytics.Param.SCREEN_CLASS));
        assertEquals(FirebaseAnalytics.Event.SCREEN_VIEW, events.get(events.size() - 1).name);

        tabs.setSelectedItemId(R.id.map);
        shadowOf(Looper.getMainLooper()).idle();
        // From the map tab the first Back only arms the exit; the second one finishes the
        // activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mapTypeChosenOnTheMapTabIsAppliedAndRemembered() {
        MainNavigationActivity activity = loggedIn();
        MapsFragment maps = (MapsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        waitUntil(() -> maps.map != null);
        // Hybrid is the map type when none has been chosen.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, maps.map.getMapType());
        activity.findViewById(R.id.btnMapOption).performClick();
        // The option dialog applies the new type to the live map at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.llSatellite).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, maps.map.getMapType());

        // A new activity reading the same preferences starts in satellite mode, which shows the
        // choice is stored rather than held only in memory.
        MainNavigationActivity again = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        MapsFragment mapsAgain = (MapsFragment) again.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        waitUntil(() -> mapsAgain.map != null);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, mapsAgain.map.getMapType());
    }

    @Test
    public void withoutNetworkTheMainScreenShowsTheAppsError() {
        logIn();
        // Going offline after login but before the main screen starts makes its first load hit the
        // offline check.
        setOnline(false);
        Robolectric.buildActivity(MainNavigationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cannot_access_internet), message(alert()));
        // No device list is posted when the load is refused.
        assertNull(MainNavigationActivity.getPinsLiveData().getValue());
    }

    /** Opens the main screen without location permission and answers its request with a denial. */
    private ActivityController<MainNavigationActivity> deniedLocation(boolean rationale) {
        // The login is set up before permissions are denied so that only the location step can
        // hold back the load.
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The rationale flag picks between the ask-again dialog and the open-settings dialog after
        // the denial.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, rationale);
        ActivityController<MainNavigationActivity> controller = Robolectric.buildActivity(MainNavigationActivity.class).setup();
        MainNavigationActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity asks for both location permissions with request code 100, and the denial
        // below answers with that code.
        assertEquals(100, request.requestCode);
        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        return controller;
    }

    @Test
    public void locationDeniedWithRationaleAsksAgainOrLoadsOnOk() {
        MainNavigationActivity activity = deniedLocation(true).get();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // With a rationale, the negative button asks for permission again, so a new request object
        // must be recorded.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());

        // A second denial must not load devices; only the dialog's positive button then loads them
        // without permission.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(MainNavigationActivity.getPinsLiveData().getValue());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> MainNavigationActivity.getPinsLiveData().getValue() != null);
    }

    @Test
    public void locationDeniedForGoodOpensTheAppSettingsAndLoadsOnReturn() {
        ActivityController<MainNavigationActivity> controller = deniedLocation(false);
        MainNavigationActivity activity = controller.get();
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // Permission requests are recorded as started activities with ACTION_REQUEST_PERMISSIONS,
        // so those are skipped to reach the settings intent.
        while (settings.getAction().equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
            settings = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's own details page through a package URI.
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
        assertNull(MainNavigationActivity.getPinsLiveData().getValue());
        // Pausing and resuming acts as the return from settings; onResume then starts the device
        // load.
        controller.pause().resume();
        waitUntil(() -> MainNavigationActivity.getPinsLiveData().getValue() != null);
    }

    @Test
    public void locationGrantedOnRequestLoadsTheDevices() {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are denied so the activity has to ask, and the grant below is what
        // starts the load.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainNavigationActivity activity = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainNavigationActivity.getPinsLiveData().getValue());
        activity.onRequestPermissionsResult(100, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> MainNavigationActivity.getPinsLiveData().getValue() != null);
    }
}
