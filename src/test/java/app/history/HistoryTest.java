/*
 * Robolectric tests of a device's history screen. A helper opens the screen from the device
 * detail, confirms the date picker's preselected day and presses Previous until a chosen day
 * shows. Each test then checks the hourly markers, the per-hour point map, the point report or the
 * date field. Every step that loads data ends by waiting until the shared MapDialogs loading
 * dialog is hidden. Main-looper idling lets the work a click queued run first. Some tests change
 * the JVM default time zone, so the zone found at construction is put back after every test.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.datepicker.MaterialDatePicker;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.map.MapDialogs;
import app.support.ServiceTest;
import history.HistoryResultFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest extends ServiceTest {
    /**
     * Captured when the test instance is built, before any test sets its own zone. JUnit builds a
     * fresh instance per test, so restoreTimeZone always has the zone that was in force before the
     * test ran.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** Steps back a day and waits for that day's answer, as a user waits for the loading to end. */
    private static void previousDay(HistoryFragment history) {
        // Each press moves the date field one day back and starts that day's load, which shows the
        // loading dialog.
        history.requireView().findViewById(R.id.imgPrevious).performClick();
        // Returning before the dialog closes would let the caller read the markers of the day
        // before the step.
        waitUntil(() -> !MapDialogs.dialog.isShowing());
    }

    /** Max's history screen, stepped back with Previous from the day the picker confirms (today) to the given day. */
    private HistoryFragment historyOf(MainNavigationActivity activity, String day) throws Exception {
        DeviceDetailFragment detail = detail(activity, 1);
        detail.requireView().findViewById(R.id.txt_history).performClick();
        // Runs what the click queued on the main looper, so the new screen is in place before
        // shown() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment history = (HistoryFragment) shown(activity);
        // Later waits read the controller's markers, so the date field is only used once the
        // controller exists.
        waitUntil(() -> history.getMapController() != null);
        history.requireView().findViewById(R.id.edtDateInput).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is found by the tag it is shown under. Confirming without choosing keeps its
        // preselected day.
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) history.getChildFragmentManager().findFragmentByTag("DatePicker");
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // MaterialDatePicker selections are UTC midnights, so the expected text is formatted in
        // UTC too. With a zone west of UTC, formatting in local time would show the day before.
        SimpleDateFormat shown = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        shown.setTimeZone(TimeZone.getTimeZone("UTC"));
        long picked = (Long) picker.getSelection();
        assertEquals(shown.format(new Date(picked)), ((TextView) history.requireView().findViewById(R.id.edtDateInput)).getText().toString());
        // Both values are UTC midnights, so the difference is a whole number of days. For example,
        // Dec 20, 2026 against Dec 14, 2026 is 518,400,000 ms, which is 6 days and so 6 presses.
        long days = TimeUnit.MILLISECONDS.toDays(picked - shown.parse(day).getTime());
        // A target after the picked day gives a negative count, so there are no presses and the
        // assertion below fails.
        for (long i = 0; i < days; i++) {
            previousDay(history);
        }
        assertEquals(day, ((TextView) history.requireView().findViewById(R.id.edtDateInput)).getText().toString());
        return history;
    }

    @Test
    public void historyShowsAMarkerPerHourOfThePickedDayOrSaysThereIsNone() throws Exception {
        // Pacific time is set before login, so every date and hour the app formats uses it.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        MainNavigationActivity activity = loggedIn();
        HistoryFragment history = historyOf(activity, "Dec 14, 2026");
        // The day has data in two hours, so two hour markers are expected. The wait also covers
        // the load still running after the last Previous.
        waitUntil(() -> history.getMapController().getMarkers().size() == 2);
        assertTrue(drawn(history.getMapController().getMarkers().get(0)) && drawn(history.getMapController().getMarkers().get(1)));
        // Two days further back is a day with no data. The app says so in an alert and clears the
        // markers.
        previousDay(history);
        previousDay(history);
        assertEquals(activity.getString(R.string.no_history_data), message(alert()));
        assertEquals(0, history.getMapController().getMarkers().size());
    }

    @After
    public void restoreTimeZone() {
        // Undoes the Pacific or Sydney default a test may have set, so it cannot leak into the
        // next test.
        TimeZone.setDefault(zone);
    }

    @Test
    public void historyMapShowsTheTappedHourAndStepsOrPicksAnotherHour() throws Exception {
        MainNavigationActivity activity = loggedIn();
        HistoryFragment history = historyOf(activity, "Dec 14, 2026");
        waitUntil(() -> history.getMapController().getMarkers().size() == 2);
        // Tapping the first hour marker opens that hour's point map.
        history.getMapController().getMarkers().get(0).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryResultFragment hours = (HistoryResultFragment) shown(activity);
        TextView hour = hours.requireView().findViewById(R.id.edtDateInput);
        GoogleMap map = mapOf(hours);
        // The hour's two points are drawn on the fragment's own GoogleMap, which loads after the
        // screen shows.
        waitUntil(() -> map.getMarkers().size() == 2);
        assertTrue(drawn(map.getMarkers().get(0)) && drawn(map.getMarkers().get(1)));
        assertEquals("9:00 AM - 10:00 AM", hour.getText().toString());

        // Next steps to the following hour, which has no points, so the no-data alert appears at
        // once.
        hours.requireView().findViewById(R.id.imgNext).performClick();
        assertEquals("10:00 AM - 11:00 AM", hour.getText().toString());
        assertEquals(activity.getString(R.string.no_history_data), message(alert()));
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Tapping the hour field opens a list of hours. As the assertion below shows, index 15 is
        // the 3:00 PM slot.
        hour.performClick();
        AlertDialog chooser = alert();
        chooser.getListView().performItemClick(chooser.getListView().getChildAt(15), 15, 15);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3:00 PM - 4:00 PM", hour.getText().toString());
        // The new hour's points replace the old ones, and there are again two.
        assertEquals(2, map.getMarkers().size());
    }

    @Test
    public void pointReportShowsTheTappedPointsDetails() throws Exception {
        MainNavigationActivity activity = loggedIn();
        HistoryFragment history = historyOf(activity, "Dec 14, 2026");
        waitUntil(() -> history.getMapController().getMarkers().size() == 2);
        history.getMapController().getMarkers().get(0).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryResultFragment hours = (HistoryResultFragment) shown(activity);
        GoogleMap map = mapOf(hours);
        waitUntil(() -> map.getMarkers().size() == 2);
        map.getMarkers().get(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The report's texts are joined in order: address, coordinates, speed, heading, time,
        // alert type and alert message.
        assertEquals("900 Park Boulevard  San Diego, CA 92101 | 32.74,-117.13 | 62 mph | NE | Dec 14, 2026 at 09:20 AM | Speed alert"
                + " | Max exceeded speed limit of 50 mph.", texts(shown(activity).requireView()));
        // The toolbar shows only the point's time, with the zone's short name.
        assertEquals("09:20 AM PST", activity.toolbar.getTitle().toString());

        // Stored speed unit 1 switches the report to km/h. apply() updates the in-memory
        // preferences at once, so the reopened report reads the new value.
        activity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).edit().putInt("speed_unit", 1).apply();
        // Going back to the point map and tapping again builds a fresh report that reads the
        // preference anew. 62 mph now reads as 99 km/h, and the 50 mph limit as 80 km/h.
        activity.getSupportFragmentManager().popBackStackImmediate();
        map.getMarkers().get(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(shown(activity).requireView()).contains(" | 99 km/h | NE | Dec 14, 2026 at 09:20 AM | Speed alert"
                + " | Max exceeded speed limit of 80 km/h."));

        // A point without a stored address, which the geocoder can't name either, shows without one.
        activity.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        // The second pop leaves the hour map and returns to the day's hour markers.
        activity.getSupportFragmentManager().popBackStackImmediate();
        waitUntil(() -> history.getMapController().getMarkers().size() == 2);
        // The second hour marker is the afternoon hour.
        history.getMapController().getMarkers().get(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap afternoon = mapOf(shown(activity));
        waitUntil(() -> afternoon.getMarkers().size() == 2);
        afternoon.getMarkers().get(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text starts at the coordinates. A stopped point shows 0 and "Stopped" where a moving
        // one shows its heading, still in the km/h chosen above.
        assertEquals("32.7157,-117.1611 | 0 km/h | Stopped | Dec 14, 2026 at 03:45 PM", texts(shown(activity).requireView()));
    }

    @Test
    public void historyComingBackFromTheBackgroundShowsTheNextDayPicked() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        // A controller, rather than loggedIn(), lets the test drive the activity through its
        // lifecycle.
        ActivityController<MainNavigationActivity> main = Robolectric.buildActivity(MainNavigationActivity.class, logIn()).setup();
        HistoryFragment history = historyOf(main.get(), "Dec 14, 2026");
        waitUntil(() -> history.getMapController().getMarkers().size() == 2);
        // A full trip to the background and back. The fragment must still answer Previous and load
        // a day afterward.
        main.pause().stop().start().resume();
        previousDay(history);
        assertEquals("Dec 13, 2026", ((TextView) history.requireView().findViewById(R.id.edtDateInput)).getText().toString());
        // The markers now hold Dec 13's data, whose first point lies at this latitude. The
        // tolerance allows for double comparison.
        assertEquals(32.7157, history.getMapController().getMarkers().get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void aDayPickedInTheOtherDaylightSavingPeriodStaysThatDay() throws Exception {
        // Sydney observes daylight saving in December but not in July, so the picked day's offset
        // from UTC differs from today's.
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
        MainNavigationActivity activity = loggedIn();
        detail(activity, 1).requireView().findViewById(R.id.txt_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment history = (HistoryFragment) shown(activity);
        SimpleDateFormat utc = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The picker is not opened. Its listener is called directly with Jul 1, 2026 as a UTC
        // midnight, the form MaterialDatePicker hands over.
        new DatePickerSelectionListener(history).onPositiveButtonClick(utc.parse("Jul 1, 2026").getTime());
        // The field must show the same calendar day it was given, even though that day's UTC
        // offset differs from December's by an hour.
        assertEquals("Jul 1, 2026", ((TextView) history.requireView().findViewById(R.id.edtDateInput)).getText().toString());
    }
}
