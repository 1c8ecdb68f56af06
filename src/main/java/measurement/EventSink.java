/*
 * Receives analytics events through onEvent and keeps them, oldest first, in a bounded deque that
 * callers read directly.
 */
package measurement;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import events.PendingEvent;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps the latest analytics events for crash reports, at most {@code capacity} of them: each new
 * one past that drops the oldest.
 */
public final class EventSink implements AnalyticsEventReceiver {
    public final Deque<PendingEvent> events = new ArrayDeque<>();
    private final int capacity;

    public EventSink(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Synchronized so the size check and the add happen as one step. With capacity 3 and three
     * events stored, a fourth removes the first, leaving the second to fourth.
     */
    public synchronized void accept(PendingEvent event) {
        if (events.size() == capacity) {
            events.removeFirst();
        }
        events.addLast(event);
    }

    @Override
    public void onEvent(String name, Bundle params) {
        accept(new PendingEvent(name, params));
    }
}
