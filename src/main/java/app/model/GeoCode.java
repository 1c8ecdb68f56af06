/*
 * Holds a latitude and longitude pair mapped from a GeoCode XML element. Unlike most model classes
 * here it has setters, so the coordinates can change after construction. Any value a constructor
 * is not given defaults to 0.0.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The namespace annotation on the next line ties this class's element to that namespace URI.
 */
@Root(name = "GeoCode", strict = false)
@Namespace(reference="http://dev.tracking.example/ws/tracking/")
public final class GeoCode  implements Serializable  {

    @Element(required = false, name = "Latitude")
    private Double latitude;

    @Element(required = false, name = "Longitude")
    private Double longitude;


    public GeoCode(@Element(required = false, name = "Latitude") Double latitude, @Element(required = false, name = "Longitude") Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Example: new GeoCode(51.5) gives latitude 51.5 and longitude 0.0.
     */
    public GeoCode(@Element(required = false, name = "Latitude") Double latitude) {
        this(latitude, 0.0);
    }

    public GeoCode() {
        this(0.0, 0.0);
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
