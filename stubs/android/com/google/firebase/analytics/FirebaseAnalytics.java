/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics). The real one sends its
 * events through Google Play services to Google's servers, which this host does not have: this one
 * keeps the events logged, in order, for whoever wants to read them.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The events logged so far: each an event name and its parameters. */
    public final List<Event.Logged> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Every name is kept, where Firebase Analytics drops events whose names break its naming
        // rules.
        events.add(new Event.Logged(name, params == null ? new Bundle() : new Bundle(params)));
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";

        public static final class Logged {
            public final String name;
            public final Bundle params;

            Logged(String name, Bundle params) {
                this.name = name;
                this.params = params;
            }
        }
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }
}
