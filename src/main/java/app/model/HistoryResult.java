/*
 * Maps one history entry, a HistoryResults XML element, to its tracking history, coordinates,
 * address, alerts and display time. Shorter constructors delegate to the five-argument one, leave
 * each missing nested object null and set a missing display time to an empty string.
 * DeviceTrackingGroup builds empty nested objects instead, so callers here must check
 * getTrackingHistory, getGeoCode, getAddress and getAlerts for null. No field can change after
 * construction.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name is the plural HistoryResults, which is also HistoryResultList's root name and the
 * name of each entry in its list; the element name does not follow the class name.
 */
@Root(name = "HistoryResults", strict = false)
public final class HistoryResult  implements Serializable  {

    @Element(required = false, name = "TrackingHistory")
    private TrackingHistory trackingHistory;

    @Element(required = false, name = "GeoCode")
    private GeoCode geoCode;

    @Element(required = false, name = "Address")
    private Address address;

    @Element(required = false, name = "Alerts")
    private Alerts alerts;

    @Element(required = false, name = "DisplayTime")
    private String displayTime;


    /**
     * Stores all five arguments as given. It is the constructor the framework can fill from read
     * elements, and every other constructor ends here.
     */
    public HistoryResult(@Element(required = false, name = "TrackingHistory") TrackingHistory trackingHistory,
                         @Element(required = false, name = "GeoCode") GeoCode geoCode,
                         @Element(required = false, name = "Address") Address address,
                         @Element(required = false, name = "Alerts") Alerts alerts,
                         @Element(required = false, name = "DisplayTime") String displayTime) {
        this.trackingHistory = trackingHistory;
        this.geoCode = geoCode;
        this.address = address;
        this.alerts = alerts;
        this.displayTime = displayTime;
    }

    public HistoryResult(@Element(required = false, name = "TrackingHistory") TrackingHistory trackingHistory,
                         @Element(required = false, name = "GeoCode") GeoCode geoCode,
                         @Element(required = false, name = "Address") Address address,
                         @Element(required = false, name = "Alerts") Alerts alerts) {
        this(trackingHistory, geoCode, address, alerts, "");
    }

    public HistoryResult(@Element(required = false, name = "TrackingHistory") TrackingHistory trackingHistory,
                         @Element(required = false, name = "GeoCode") GeoCode geoCode,
                         @Element(required = false, name = "Address") Address address) {
        // Example: new HistoryResult(h, g, a) yields alerts null and displayTime "".
        this(trackingHistory, geoCode, address, null, "");
    }

    public HistoryResult(@Element(required = false, name = "TrackingHistory") TrackingHistory trackingHistory,
                         @Element(required = false, name = "GeoCode") GeoCode geoCode) {
        this(trackingHistory, geoCode, null, null, "");
    }

    public HistoryResult(@Element(required = false, name = "TrackingHistory") TrackingHistory trackingHistory) {
        this(trackingHistory, null, null, null, "");
    }


    /**
     * Every nested object is null and displayTime is empty.
     */
    public HistoryResult() {
        this(null, null, null, null, "");
    }


    public final Address getAddress() {
        return this.address;
    }

    public final Alerts getAlerts() {
        return this.alerts;
    }

    public final String getDisplayTime() {
        return this.displayTime;
    }

    public final GeoCode getGeoCode() {
        return this.geoCode;
    }

    public final TrackingHistory getTrackingHistory() {
        return this.trackingHistory;
    }

}
