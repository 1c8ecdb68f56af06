package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.LoginActivity;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.history.DeviceDetailFragment;
import app.history.MapsFragment;
import app.support.ServiceTest;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServiceTest {

    /** Logs in through the login screen, as a user would, and opens the main screen it starts. */
    protected MainNavigationActivity loggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((TextView) login.findViewById(R.id.edtUserInput)).setText("demo");
        ((TextView) login.findViewById(R.id.edtPasswordInput)).setText("secret1");
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox_tc)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainNavigationActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void mainScreenLoadsTheDevicesOntoTheMap() {
        MainNavigationActivity activity = loggedIn();
        waitUntil(() -> MainNavigationActivity.getPinsLiveData().getValue() != null);
        assertEquals(2, MainNavigationActivity.getPinsLiveData().getValue().size());
        assertEquals("Bella", MainNavigationActivity.getPinsLiveData().getValue().get(0).getDevice().getNickName());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof MapsFragment);
    }

    @Test
    public void mapTabShowsAMarkerPerDeviceAndItsInfoWindowOpensTheDevice() {
        MainNavigationActivity activity = loggedIn();
        MapsFragment maps = (MapsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        waitUntil(() -> maps.map != null && maps.map.getMarkers().size() == 2);
        GoogleMap map = maps.map;
        assertTrue(map.getCameraPosition().zoom > 2);
        Marker bella = map.getMarkers().get(0).getTag().equals(0) ? map.getMarkers().get(0) : map.getMarkers().get(1);
        bella.view.performClick();
        View window = ((ViewGroup) bella.view.getParent()).getChildAt(((ViewGroup) bella.view.getParent()).getChildCount() - 1);
        assertTrue(window instanceof ViewGroup);
        window.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        assertTrue(shown instanceof DeviceDetailFragment);
        assertEquals(102, shown.requireArguments().getInt("deviceId"));
    }

    @Test
    public void aDroppedSessionIsRenewedWithTheSavedLoginOrEndsAtTheLoginScreen() {
        MainNavigationActivity activity = loggedIn();
        waitUntil(() -> MainNavigationActivity.getPinsLiveData().getValue() != null);
        MainNavigationActivity.getPinsLiveData().setValue(new java.util.ArrayList<>());
        service.dropSessions();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        waitUntil(() -> MainNavigationActivity.getPinsLiveData().getValue().size() == 2);

        SharedPreferences prefs = activity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
        prefs.edit().putString("password", "changed elsewhere").apply();
        service.dropSessions();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        Application app = RuntimeEnvironment.getApplication();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getAll().isEmpty());
    }
}
