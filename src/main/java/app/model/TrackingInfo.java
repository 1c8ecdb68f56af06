/*
 * Holds tracking readings (battery, heading indicator text, speed and altitude) as a Serializable
 * object annotated for Simple XML, with every element optional and unmatched elements tolerated.
 * The shorter constructors take the first zero to three of battery, heading and speed and pass a
 * bit mask to the mask constructor. That constructor fills masked values with 0.0 or an empty
 * string before the four-value constructor assigns them. The four-value constructor makes no null
 * checks, so nulls passed to it are stored as is.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Tracking", strict = false)
public final class TrackingInfo implements Serializable {
    @Element(name = "Altitude", required = false)
    private Double altitude;
    @Element(name = "Battery", required = false)
    private Double battery;
    @Element(name = "HeadingIndicatorCalAmp", required = false)
    private String headingIndicatorCalAmp;
    @Element(name = "Speed", required = false)
    private Double speed;

    public TrackingInfo() {
        // Mask 15 sets all four bits, giving battery, speed and altitude 0.0 and an empty heading.
        this(null, null, null, null, 15);
    }

    public TrackingInfo(@Element(name = "Battery", required = false) Double battery) {
        // Mask 14 clears bit 1, so battery passes through while the other three are filled.
        this(battery, null, null, null, 14);
    }

    public TrackingInfo(@Element(name = "Battery", required = false) Double battery,
                        @Element(name = "HeadingIndicatorCalAmp", required = false) String headingIndicatorCalAmp) {
        this(battery, headingIndicatorCalAmp, null, null, 12);
    }

    public TrackingInfo(@Element(name = "Battery", required = false) Double battery,
                        @Element(name = "HeadingIndicatorCalAmp", required = false) String headingIndicatorCalAmp,
                        @Element(name = "Speed", required = false) Double speed) {
        // Mask 8 masks only altitude, which becomes 0.0, while the three given values pass
        // through.
        this(battery, headingIndicatorCalAmp, speed, null, 8);
    }

    public final Double getAltitude() {
        return altitude;
    }

    public final Double getBattery() {
        return battery;
    }

    public final String getHeadingIndicatorCalAmp() {
        return headingIndicatorCalAmp;
    }

    public final Double getSpeed() {
        return speed;
    }

    public TrackingInfo(@Element(name = "Battery", required = false) Double battery,
                        @Element(name = "HeadingIndicatorCalAmp", required = false) String headingIndicatorCalAmp,
                        @Element(name = "Speed", required = false) Double speed,
                        @Element(name = "Altitude", required = false) Double altitude) {
        this.battery = battery;
        this.headingIndicatorCalAmp = headingIndicatorCalAmp;
        this.speed = speed;
        this.altitude = altitude;
    }

    /**
     * Bits 1, 2, 4 and 8 stand for battery, heading, speed and altitude in that order; a set bit
     * puts 0.0, or an empty string for the heading, in place of that argument.
     */
    public TrackingInfo(Double battery, String headingIndicatorCalAmp, Double speed, Double altitude, int mask) {
        this((mask & 1) != 0 ? Double.valueOf(0.0d) : battery, (mask & 2) != 0 ? "" : headingIndicatorCalAmp, (mask & 4) != 0 ? Double.valueOf(0.0d) : speed, (mask & 8) != 0 ? Double.valueOf(0.0d) : null);
    }
}
