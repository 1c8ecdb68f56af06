/*
 * Pairs one device with its status values, as mapped from a DeviceTrackingGroup XML element: the
 * DisplayTime and MinutesAgo strings, the SleepMode, IsGpsGood and IsCellGood flags, and nested
 * tracking, coordinate and address objects. Each shorter constructor delegates down to the
 * nine-argument one and supplies false for missing flags, an empty string for missing text, and a
 * newly built TrackingInfo, GeoCode and Address for missing nested objects. Only the full
 * constructor can leave a field null, since it stores whatever it is given. There are getters
 * only, so changes after construction go through the returned objects, such as the setters on
 * GeoCode and Device.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false skips child elements this class does not declare, so extra elements in the input
 * do not stop parsing.
 */
@Root(name = "DeviceTrackingGroup", strict = false)
public final class DeviceTrackingGroup  implements Serializable  {


    @Element(name = "Device", required = false)
    private Device device;

    @Element(name = "DisplayTime", required = false)
    private String displayTime;

    /**
     * The three flags are Boolean wrappers, so they are null when the full constructor receives
     * null; the shorter constructors pass Boolean.FALSE instead.
     */
    @Element(name = "SleepMode", required = false)
    private Boolean sleepMode;

    @Element(name = "IsGpsGood", required = false)
    private Boolean isGpsGood;

    @Element(name = "IsCellGood", required = false)
    private Boolean isCellGood;

    /**
     * Kept as text exactly as read, not parsed into a number.
     */
    @Element(name = "MinutesAgo", required = false)
    private String minutesAgo;

    @Element(name = "Tracking", required = false)
    private TrackingInfo tracking;

    /**
     * When a shorter constructor supplies the default, this is new GeoCode(), which holds latitude
     * 0.0 and longitude 0.0 and is not null, so a null check will not reveal that no coordinates
     * were given.
     */
    @Element(name = "GeoCode", required = false)
    private GeoCode geoCode;

    @Element(name = "Address", required = false)
    private Address address;


    /**
     * Stores every argument as given, with no defaults or null checks. Every other constructor
     * ends here, and its parameter annotations let the framework pass read elements in by name.
     */
    public DeviceTrackingGroup(@Element(name = "Device", required = false) Device device,
                               @Element(name = "DisplayTime", required = false) String displayTime,
                               @Element(name = "SleepMode", required = false) Boolean sleepMode,
                               @Element(name = "IsGpsGood", required = false) Boolean isGpsGood,
                               @Element(name = "IsCellGood", required = false) Boolean isCellGood,
                               @Element(name = "MinutesAgo", required = false) String minutesAgo,
                               @Element(name = "Tracking", required = false) TrackingInfo tracking,
                               @Element(name = "GeoCode", required = false) GeoCode geoCode,
                               @Element(name = "Address", required = false) Address address) {
        super();
        this.device = device;
        this.displayTime = displayTime;
        this.sleepMode = sleepMode;
        this.isGpsGood = isGpsGood;
        this.isCellGood = isCellGood;
        this.minutesAgo = minutesAgo;
        this.tracking = tracking;
        this.geoCode = geoCode;
        this.address = address;
    }

    public DeviceTrackingGroup(@Element(name = "Device", required = false) Device device,
                               @Element(name = "DisplayTime", required = false) String displayTime,
                               @Element(name = "SleepMode", required = false) Boolean sleepMode,
                               @Element(name = "IsGpsGood", required = false) Boolean isGpsGood,
                               @Element(name = "IsCellGood", required = false) Boolean isCellGood,
                               @Element(name = "MinutesAgo", required = false) String minutesAgo,
                               @Element(name = "Tracking", required = false) TrackingInfo tracking,
                               @Element(name = "GeoCode", required = false) GeoCode geoCode) {
        // Each delegating call builds its own default objects, so defaulting never makes two
        // groups share one GeoCode, TrackingInfo or Address instance.
        this(device, displayTime, sleepMode, isGpsGood, isCellGood, minutesAgo, tracking, geoCode, new Address());
    }

    public DeviceTrackingGroup(@Element(name = "Device", required = false) Device device,
                               @Element(name = "DisplayTime", required = false) String displayTime,
                               @Element(name = "SleepMode", required = false) Boolean sleepMode,
                               @Element(name = "IsGpsGood", required = false) Boolean isGpsGood,
                               @Element(name = "IsCellGood", required = false) Boolean isCellGood,
                               @Element(name = "MinutesAgo", required = false) String minutesAgo,
                               @Element(name = "Tracking", required = false) TrackingInfo tracking) {
        this(device, displayTime, sleepMode, isGpsGood, isCellGood, minutesAgo, tracking, new GeoCode(), new Address());
    }

    public DeviceTrackingGroup(@Element(name = "Device", required = false) Device device,
                               @Element(name = "DisplayTime", required = false) String displayTime,
                               @Element(name = "SleepMode", required = false) Boolean sleepMode,
                               @Element(name = "IsGpsGood", required = false) Boolean isGpsGood,
                               @Element(name = "IsCellGood", required = false) Boolean isCellGood,
                               @Element(name = "MinutesAgo", required = false) String minutesAgo) {
        this(device, displayTime, sleepMode, isGpsGood, isCellGood, minutesAgo, new TrackingInfo(), new GeoCode(), new Address());
    }


    public DeviceTrackingGroup(@Element(name = "Device", required = false) Device device,
                               @Element(name = "DisplayTime", required = false) String displayTime,
                               @Element(name = "SleepMode", required = false) Boolean sleepMode,
    @Element(name = "IsGpsGood", required = false) Boolean isGpsGood,
    @Element(name = "IsCellGood", required = false) Boolean isCellGood) {
        // From this constructor down, a missing MinutesAgo becomes an empty string, not null.
        this(device, displayTime, sleepMode, isGpsGood, isCellGood, "", new TrackingInfo(), new GeoCode(), new Address());
    }

    public DeviceTrackingGroup(@Element(name = "Device", required = false) Device device,
                               @Element(name = "DisplayTime", required = false) String displayTime,
                               @Element(name = "SleepMode", required = false) Boolean sleepMode,
    @Element(name = "IsGpsGood", required = false) Boolean isGpsGood) {
        this(device, displayTime, sleepMode, isGpsGood, Boolean.FALSE, "", new TrackingInfo(), new GeoCode(), new Address());
    }

    public DeviceTrackingGroup(@Element(name = "Device", required = false) Device device,
                               @Element(name = "DisplayTime", required = false) String displayTime,
                               @Element(name = "SleepMode", required = false) Boolean sleepMode) {
        this(device, displayTime, sleepMode, Boolean.FALSE, Boolean.FALSE, "", new TrackingInfo(), new GeoCode(), new Address());
    }

    public DeviceTrackingGroup(@Element(name = "Device", required = false) Device device,
                               @Element(name = "DisplayTime", required = false) String displayTime) {
        // Example: new DeviceTrackingGroup(d, t) gives sleepMode, isGpsGood and isCellGood all
        // FALSE, minutesAgo "" and three new nested objects.
        this(device, displayTime, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "", new TrackingInfo(), new GeoCode(), new Address());
    }


    public DeviceTrackingGroup(@Element(name = "Device", required = false) Device device) {
        this(device, "", Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "", new TrackingInfo(), new GeoCode(), new Address());
    }

    public DeviceTrackingGroup() {
        // Also builds a default Device with id 0 and empty strings, so getDevice does not return
        // null for an instance made this way.
        this(new Device(), "", Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "", new TrackingInfo(), new GeoCode(), new Address());
    }



    public final Address getAddress() {
        return this.address;
    }

    public final Device getDevice() {
        return this.device;
    }

    public final String getDisplayTime() {
        return this.displayTime;
    }

    public final GeoCode getGeoCode() {
        return this.geoCode;
    }

    public final String getMinutesAgo() {
        return minutesAgo;
    }

    /**
     * Returns the wrapper as stored; unboxing it to a boolean throws NullPointerException if the
     * full constructor was given null.
     */
    public final Boolean getSleepMode() {
        return sleepMode;
    }

    public final TrackingInfo getTracking() {
        return tracking;
    }

    public final Boolean getIsCellGood() {
        return isCellGood;
    }

    public final Boolean getIsGpsGood() {
        return isGpsGood;
    }


}
