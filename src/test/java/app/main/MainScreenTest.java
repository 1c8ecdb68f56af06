package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.LoginActivity;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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
}
