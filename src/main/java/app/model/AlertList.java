/*
 * Wraps the Alert elements of an ArrayOfAlert XML document in one list read with Simple XML, which
 * ignores unknown elements because the root is not strict.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import androidx.annotation.Nullable;

@Root(name = "ArrayOfAlert", strict = false)
public final class AlertList implements Serializable {

    public AlertList() {
        this(null);
    }

    public AlertList(@ElementList(inline = true, name = "Alert", required = false) ArrayList<Alert> alerts) {
        this.alerts = alerts;
    }

    @ElementList(inline = true, name = "Alert", required = false)
    private ArrayList<Alert> alerts;

    /**
     * Returns null after the no-argument constructor, and otherwise the list that was passed in,
     * not a copy.
     */
    public @Nullable ArrayList<Alert> getAlerts() {
        return this.alerts;
    }
}
