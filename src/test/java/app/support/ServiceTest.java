/*
 * Base class for the service-backed tests. Before each test it starts the local web service on a
 * free port and points the app at it through a system property. It also resets the app's static
 * state, collects main-thread crashes and marks the device online. After each test it drains
 * pending work and stops the service, then fails the test if a crash was collected. Between these,
 * the helpers log in through the real login screen and navigate tabs, lists and dialogs by polling
 * the main looper with waitUntil, so that answers from service threads can arrive.
 */
package app.support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.LoginActivity;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.history.DeviceDetailFragment;
import app.retrofit.PocketFinderApi;
import keystore.AndroidKeyStoreStandIn;
import webservice.WebService;

/**
 * Runs each test against a fresh web service stand-in loaded from stubs/server/seed.xml, with the
 * app's service setting pointed at it and the device online over Wi-Fi.
 */
public abstract class ServiceTest {
    /**
     * Set anew for each test; subclasses use it to read its URL or to hold back its answers.
     */
    protected WebService service;
    /** What the app threw on the main thread outside a test's own call, as a crash would end it on a device. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void startService() throws Exception {
        AndroidKeyStoreStandIn.install();
        // Collects what the test thread fails to catch, so stopService can report it after its
        // cleanup has run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        // Port 0 lets the system pick a free port for each test.
        service = WebService.start(0, new File("stubs/server/seed.xml"));
        System.setProperty("pocketfinder.service.url", service.url());
        // The app's held API object is cleared whenever the service URL changes, here, in
        // setReachable and after each test.
        PocketFinderApi.ApiHolder.api = null;
        // Fresh pin and alert LiveData, so that values posted during an earlier test are not seen
        // in this one.
        MainNavigationActivity.setPinsLiveData(new MutableLiveData<>());
        MainNavigationActivity.setAlertsLiveData(new MutableLiveData<>());
        setOnline(true);
    }

    @After
    public void stopService() throws InterruptedException {
        // Calls still on their way finish against the live service, not as errors in the next test.
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        service.stop();
        System.clearProperty("pocketfinder.service.url");
        PocketFinderApi.ApiHolder.api = null;
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // Thrown only after cleanup, so that a crash does not leave the service running; only the
        // first crash is attached.
        if (!crashes.isEmpty()) {
            throw new AssertionError("The app crashed", crashes.get(0));
        }
    }

    protected static void setOnline(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is modelled as capabilities with no transport at all, set on the active network.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Points the app's setting at a port where no service answers, or back at the stand-in. */
    protected void setReachable(boolean reachable) {
        System.setProperty("pocketfinder.service.url", reachable ? service.url() : "http://127.0.0.1:1/");
        // Cleared so that the next call is not made through an API object built for the old
        // address.
        PocketFinderApi.ApiHolder.api = null;
    }

    /** Logs in through the login screen, as a user would, and opens the main screen it starts. */
    protected MainNavigationActivity loggedIn() {
        return Robolectric.buildActivity(MainNavigationActivity.class, logIn()).setup().get();
    }

    /** Logs in through the login screen and answers the intent of the main screen it starts. */
    protected Intent logIn() {
        return logIn("demo", "secret1");
    }

    /** Logs in with this user name and password, as a user would, and answers the main screen's intent. */
    protected Intent logIn(String userName, String password) {
        Application app = RuntimeEnvironment.getApplication();
        // Logged out first, as the account tab leaves it, so that the login screen shows its form.
        app.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).edit().clear().apply();
        // Location is granted in advance, so the main screen opened after login does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((TextView) login.findViewById(R.id.edtUserInput)).setText(userName);
        ((TextView) login.findViewById(R.id.edtPasswordInput)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox_tc)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        // Done once the login screen has started its next activity, which a successful login does.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Opens a screen while the service holds back its answer, leaves the app as a user would, then lets the
     * answer come: it must not reach the screen that is gone (where it would crash the app).
     */
    protected void leftBeforeTheAnswer(ActivityController<MainNavigationActivity> main, Runnable open) {
        // Opening and tearing down both happen inside the lock on the service object, so the
        // held-back answer arrives only after the activity is destroyed.
        synchronized (service) {
            open.run();
            shadowOf(Looper.getMainLooper()).idle();
            main.pause().stop().destroy();
        }
        // Runs the looper for 500 ms after release; if the answer reaches the destroyed screen and
        // crashes, stopService reports it.
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static Fragment shown(MainNavigationActivity activity) {
        // The screen currently in the main container, which is null before any fragment is shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    protected static RecyclerView rows(MainNavigationActivity activity) {
        return laidOut(activity.findViewById(R.id.device_recyclerView));
    }

    /** The texts a view shows, its children's joined by " | ". */
    protected static String texts(View view) {
        // A TextView returns its text even when it is empty; the caller below drops empty results.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                // Empty texts are skipped so that separators are not doubled: children "A", "" and
                // "B" give "A | B".
                if (!text.isEmpty()) {
                    out.append(out.length() == 0 ? "" : " | ").append(text);
                }
            }
        }
        return out.toString();
    }

    /** Opens the device list tab, as a user would, and answers its rows once it has loaded. */
    protected static RecyclerView listTab(MainNavigationActivity activity) {
        // Selecting the bottom navigation item switches tabs as a tap would.
        activity.binding.bottomNavigation.setSelectedItemId(R.id.list);
        // Both the list view and its adapter have to exist, because the adapter is set only after
        // the devices load.
        waitUntil(() -> activity.findViewById(R.id.device_recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.device_recyclerView)).getAdapter() != null);
        return rows(activity);
    }

    /** Opens the device's detail screen from the device list, as a user would, once it has loaded. */
    protected DeviceDetailFragment detail(MainNavigationActivity activity, int row) {
        // The row index counts laid-out children, which is why the list is laid out first.
        listTab(activity).getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceDetailFragment detail = (DeviceDetailFragment) shown(activity);
        // Waits for the tracking data, the map and exactly one marker, so that callers see a fully
        // loaded detail screen.
        waitUntil(() -> detail.getDeviceTracking() != null && detail.gMap != null && detail.gMap.getMarkers().size() == 1);
        return detail;
    }

    /** The map a screen shows, as the map fragment hands it to its callers. */
    protected static GoogleMap mapOf(Fragment screen) {
        // A one-element holder, because the callback arrives later and the lambda can only write
        // through a final reference.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        waitUntil(() -> map[0] != null);
        return map[0];
    }

    /** Whether the marker's picture shows anything: an opaque pixel. */
    protected static boolean drawn(Marker marker) {
        // The marker's picture is taken as a BitmapDrawable, and a different drawable type fails
        // with a cast error.
        Bitmap picture = ((BitmapDrawable) marker.view.getDrawable()).getBitmap();
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                // Only a fully opaque pixel counts; partly transparent pixels do not.
                if (Color.alpha(picture.getPixel(x, y)) == 255) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list laid out on a phone-sized screen, so that its rows exist. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // Exact 1080 by 1920 pixel specs make the list lay out as many rows as fit on that screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Runs the main looper until the condition holds, letting network calls finish meanwhile. */
    protected static void waitUntil(BooleanSupplier condition) {
        // A 15-second wall-clock deadline, after which the waiting test fails.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            // Idling runs tasks already posted, and the short sleep gives service and network
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the step that satisfied the condition posted, before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alert the app shows next, once it is on screen. */
    protected static AlertDialog alert() {
        AlertDialog[] shown = new AlertDialog[1];
        waitUntil(() -> {
            // Showing alerts found later in the list replace earlier ones, so the last one in the
            // list wins.
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    shown[0] = (AlertDialog) dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    protected static String message(AlertDialog alert) {
        // An alert's message text sits in the platform's message view, which this reads directly.
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }
}
