/*
 * Holds shared state and no logic: one list and two volatile references, all reached through
 * public fields by the dispatcher registered in the constructor.
 */
package analytics;

import app.cropper.ResultDispatcher;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.inject.Deferred;

import events.PendingEvent;
import measurement.EventSink;

import java.util.ArrayList;
import java.util.List;

/**
 * Crash reporting's side of analytics until the analytics connector arrives: events kept before
 * then wait in pendingEvents, and ResultDispatcher.handle moves them into the sink once the
 * connector is provided, together with the logger that then serves.
 */
public final class AnalyticsProxy {
    public final List<PendingEvent> pendingEvents = new ArrayList<>();
    /**
     * Both references are volatile, so a value set from the connector's callback thread is seen by
     * other threads without a lock.
     */
    public volatile EventSink eventSink;
    public volatile AnalyticsEventLogger eventLogger;

    public AnalyticsProxy(Deferred<AnalyticsConnector> connector) {
        connector.whenAvailable(new ResultDispatcher(this, 0));
    }
}
