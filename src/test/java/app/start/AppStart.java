/*
 * Launches the local web service on a chosen port and points the app at it through a system
 * property. It then plays the launch from the login screen to the populated main screen. The steps
 * poll the main looper against wall-clock deadlines, because network answers come from other
 * threads. Screenshots are drawn from each activity's decor view into PNG files.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.LoginActivity;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.history.MapsFragment;
import keystore.AndroidKeyStoreStandIn;
import webservice.WebService;

/**
 * README's start (bash build.sh start [port]): the web service stand-in on that port, then the app
 * against it under Robolectric as the launcher starts it. The login screen, and the main screen after
 * logging in with the seeded account and allowing its location request, are written to
 * target/start/*.png on a phone-sized screen, whose paths are printed.
 * Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AndroidKeyStoreStandIn.install();
        // The port comes from the start.port system property, which defaults to 8080.
        int port = Integer.parseInt(System.getProperty("start.port", "8080"));
        WebService service = WebService.start(port, new File("stubs/server/seed.xml"));
        // The app reads the service address from this property, so it has to be set before any
        // screen is built.
        System.setProperty("pocketfinder.service.url", service.url());
        System.out.println("Web service stand-in: " + service.url());
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Two seconds of looper time let the login screen finish its startup work before it is
            // drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("Login screen: " + screenshot(login, "login"));

            ((TextView) login.findViewById(R.id.edtUserInput)).setText("demo");
            ((TextView) login.findViewById(R.id.edtPasswordInput)).setText("secret1");
            ((CheckBox) login.findViewById(R.id.checkbox_tc)).setChecked(true);
            login.findViewById(R.id.btnLogin).performClick();
            // A wall-clock deadline of 15 seconds, with real sleeps, gives the login call time to
            // come back from the service thread.
            long end = System.currentTimeMillis() + 15000;
            while (shadowOf(login).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            // The main screen is built from the intent the login screen started.
            MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            // The user taps Allow on the location request.
            String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
            // The permissions are granted first, so that later permission checks pass, and then
            // the result is delivered to the activity.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            main.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            MapsFragment maps = (MapsFragment) main.getSupportFragmentManager().findFragmentById(R.id.flFragment);
            end = System.currentTimeMillis() + 15000;
            // Waits for the map and at least two markers, the point at which the seeded devices
            // are shown.
            while ((maps.map == null || maps.map.getMarkers().size() < 2) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            // One further second of looper time lets the remaining drawing work settle before the
            // screenshot.
            end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            System.out.println("Main screen: " + screenshot(main, "main"));
        } finally {
            // The service is stopped even if a step above fails.
            service.stop();
        }
    }

    private static String screenshot(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png").getAbsoluteFile();
        // Creates target/start when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
