/*
 * Routes each connector message to one of two receivers, chosen by the origin stored in the
 * message's params bundle.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

/**
 * Listens to the analytics connector: events logged with the crash reporter's own origin ("clx")
 * go to eventLogger, which waits for them; all others go to eventSink. Until both are set,
 * events are dropped.
 */
public final class AnalyticsReceiver implements AnalyticsConnector.AnalyticsConnectorListener {
    public volatile AnalyticsEventReceiver eventSink;
    public volatile AnalyticsEventReceiver eventLogger;

    @Override
    public void onMessageTriggered(int id, Bundle extras) {
        if (extras == null) {
            return;
        }
        Bundle params = extras.getBundle("params");
        if (params == null) {
            // Missing params become an empty bundle, so the origin reads as null and the event
            // goes to eventSink.
            params = new Bundle();
        }
        // The volatile field is read once into a local, so the null check and the call use the
        // same receiver; an event is dropped only when that receiver is null.
        AnalyticsEventReceiver receiver = "clx".equals(params.getString("_o")) ? eventLogger : eventSink;
        if (receiver != null) {
            receiver.onEvent(extras.getString("name"), params);
        }
    }
}
