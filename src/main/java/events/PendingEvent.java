/*
 * Stores the name and Bundle as given. The Bundle is not copied, so later changes to it show here.
 */
package events;

import android.os.Bundle;

/**
 * An analytics event kept for crash reports: its name and parameters.
 */
public final class PendingEvent {
    public final String name;
    public final Bundle params;

    public PendingEvent(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }
}
