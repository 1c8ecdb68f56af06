/*
 * Robolectric tests of ResultDispatcher, built from a target and a number, in the roles it plays
 * outside any screen. It is tested as a cursor function that records dropped log events, as a
 * continuation on crash-report tasks and as a crop screen's result handler. The analytics proxy
 * and the crop callback are checked alongside. Library interfaces are met with hand-written stubs,
 * or with java.lang.reflect.Proxy doubles that record what they are asked. Each test compares
 * those records with exact expected lists.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.inject.Deferred;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.AnalyticsProxy;
import app.cropper.CropActivityCallback;
import app.cropper.ResultDispatcher;
import events.PendingEvent;

/** The branches of ResultDispatcher that serve crash reporting and the cropper, not a screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultDispatcherTest {

    /** An analytics connector that refuses the origins it is not given and records each asked. */
    private static AnalyticsConnector connector(List<String> asked, List<AnalyticsConnector.AnalyticsConnectorListener> listeners, String accepted) {
        // Every call is taken as a listener registration: the first argument is the origin and the
        // second the listener. A no-op handle comes back only for the accepted origin, and null
        // otherwise.
        return (AnalyticsConnector) Proxy.newProxyInstance(AnalyticsConnector.class.getClassLoader(), new Class<?>[]{AnalyticsConnector.class},
                (proxy, method, args) -> {
                    asked.add((String) args[0]);
                    listeners.add((AnalyticsConnector.AnalyticsConnectorListener) args[1]);
                    return args[0].equals(accepted) ? (AnalyticsConnector.AnalyticsConnectorHandle) Proxy.newProxyInstance(
                            AnalyticsConnector.class.getClassLoader(), new Class<?>[]{AnalyticsConnector.AnalyticsConnectorHandle.class}, (p, m, a) -> null) : null;
                });
    }

    @Test
    public void analyticsRegisterUnderTheCrashOriginWhenTheirOwnIsRefusedAndReplayTheLatestPendingEvents() {
        // The proxy's deferred handler is captured here, so the test decides when the connector
        // becomes available.
        List<Deferred.DeferredHandler<AnalyticsConnector>> handlers = new ArrayList<>();
        AnalyticsProxy proxy = new AnalyticsProxy(handlers::add);
        for (int i = 1; i <= 6; i++) {
            proxy.pendingEvents.add(new PendingEvent("event" + i, new Bundle()));
        }
        List<String> asked = new ArrayList<>();
        List<AnalyticsConnector.AnalyticsConnectorListener> listeners = new ArrayList<>();
        AnalyticsConnector connector = connector(asked, listeners, "crash");
        // Making the connector available starts registration and the replay of queued events.
        handlers.get(0).handle(() -> connector);

        // "clx" is asked first; when it is refused, the proxy falls back to the "crash" origin.
        assertEquals(Arrays.asList("clx", "crash"), asked);
        assertTrue(proxy.eventLogger instanceof BlockingAnalyticsEventLogger);
        Bundle message = new Bundle();
        message.putString("name", "screen_view");
        message.putBundle("params", new Bundle());
        // The second listener is the one passed with the accepted "crash" registration. A message
        // carrying a name and a params bundle becomes an event with that name.
        listeners.get(1).onMessageTriggered(0, message);
        List<String> names = new ArrayList<>();
        for (PendingEvent event : proxy.eventSink.events) {
            names.add(event.name);
        }
        // Of six queued events, only the last four, event3 to event6, were replayed, followed by
        // the triggered one.
        assertEquals(Arrays.asList("event3", "event4", "event5", "event6", "screen_view"), names);

        // Both origins are refused, inside the constructor's own callback, so neither a sink nor a
        // logger is set.
        AnalyticsProxy refused = new AnalyticsProxy(handler -> handler.handle(() -> connector(new ArrayList<>(), new ArrayList<>(), "none")));
        assertNull(refused.eventSink);
        assertNull(refused.eventLogger);
    }

    @Test
    public void eachRowOfTheCursorIsRecordedAsEventsDroppedAfterTheirLastRetry() {
        List<String> recorded = new ArrayList<>();
        // Only recordLogEventDropped is exercised; the other two members are inert stubs.
        ClientHealthMetricsStore store = new ClientHealthMetricsStore() {
            @Override
            public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
                recorded.add(count + " " + reason + " " + logSource);
            }

            @Override
            public ClientMetrics loadClientMetrics() {
                return null;
            }

            @Override
            public void resetClientMetrics() {
            }
        };
        try (MatrixCursor cursor = new MatrixCursor(new String[]{"count", "log_source"})) {
            cursor.addRow(new Object[]{3, "crash"});
            cursor.addRow(new Object[]{1, "analytics"});
            // apply reads every row and returns null, recording one drop per row.
            assertNull(new ResultDispatcher(store, 0).apply(cursor));
        }
        // Each row's count and log source are passed on with the MAX_RETRIES_REACHED reason, in
        // row order.
        assertEquals(Arrays.asList("3 MAX_RETRIES_REACHED crash", "1 MAX_RETRIES_REACHED analytics"), recorded);
    }

    /** A crash report waiting in its file. */
    private static CrashlyticsReportWithSessionId report(File file) {
        // Only the session id and the file are read; the report body is null.
        return new CrashlyticsReportWithSessionId() {
            @Override
            public CrashlyticsReport getReport() {
                return null;
            }

            @Override
            public String getSessionId() {
                return "session1";
            }

            @Override
            public File getReportFile() {
                return file;
            }
        };
    }

    @Test
    public void anEnqueuedCrashReportHasItsFileDeletedAndAFailedOneIsAnsweredFalse() throws Exception {
        // The coordinator's constructor is not accessible, so it is opened by reflection and given
        // null for every parameter.
        Constructor<?> constructor = SessionReportingCoordinator.class.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        ResultDispatcher dispatcher = new ResultDispatcher(constructor.newInstance(new Object[constructor.getParameterCount()]), 5);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report1");
        assertTrue(file.createNewFile());

        // A successful task is answered true, and the report's file is removed.
        assertEquals(true, dispatcher.then(Tasks.forResult(report(file))));
        assertFalse(file.exists());
        // A file that is already gone is still answered true.
        assertEquals(true, dispatcher.then(Tasks.forResult(report(file))));
        // A failed task is answered false rather than rethrown.
        assertEquals(false, dispatcher.then(Tasks.forException(new IllegalStateException("no transport"))));
    }

    @Test
    public void theCropScreenIsCancelledWhenNoPictureComesBack() {
        // An empty Uri and default options are enough to build the contract's intent to
        // CropImageActivity.
        CropImageContractOptions options = new CropImageContractOptions(Uri.EMPTY, new CropImageOptions());
        android.content.Intent intent = new CropImageContract().createIntent(RuntimeEnvironment.getApplication(), options);

        // The activity is created but never resumed. Finishing and the result code are read
        // through Robolectric's shadow.
        CropImageActivity camera = Robolectric.buildActivity(CropImageActivity.class, intent).create().get();
        // When the dispatcher is called with true, the crop screen finishes with RESULT_CANCELED.
        new ResultDispatcher(camera, 0).onActivityResult(true);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());

        CropImageActivity chooser = Robolectric.buildActivity(CropImageActivity.class, intent).create().get();
        // Cancelling through the crop callback ends the screen the same way.
        new CropActivityCallback(chooser).onCancelled();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }
}
