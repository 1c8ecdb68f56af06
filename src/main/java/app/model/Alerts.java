/*
 * Wraps the Alert entries that sit directly under an XML Alerts element, with no wrapping list
 * element, since inline = true. The no-argument constructor leaves the list null, and the getter
 * returns the stored list itself.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Alerts", strict = false)
@SuppressWarnings("unused")
public final class Alerts implements Serializable
{
    @ElementList(inline = true, name = "Alert", required = false)
    private ArrayList<Alert> alerts;

    public final ArrayList<Alert> getAlerts()
    {
        return alerts;
    }

    public Alerts(@ElementList(inline = true, name = "Alert", required = false) ArrayList<Alert> alerts)
    {
        this.alerts = alerts;
    }

    public Alerts()
    {
        this(null);
    }
}
