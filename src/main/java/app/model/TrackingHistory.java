/*
 * Holds one tracking record from an XML TrackingHistory element: device time and heading indicator
 * as text, and speed, altitude and battery as boxed doubles. The full constructor takes battery
 * first and device time last, which differs from the field order. Every shorter constructor goes
 * through the masked constructor, which puts 0.0 or an empty string in place of each argument it
 * leaves out.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TrackingHistory", strict = false)
@SuppressWarnings("unused")
public final class TrackingHistory implements Serializable
{
    @Element(name = "DeviceTime", required = false)
    private String deviceTime;

    public final String getDeviceTime()
    {
        return deviceTime;
    }

    @Element(name = "HeadingIndicatorCalAmp", required = false)
    private String headingIndicatorCalAmp;

    public final String getHeadingIndicatorCalAmp()
    {
        return headingIndicatorCalAmp;
    }

    /**
     * A Double rather than a double, so a value that was never supplied can stay null; the masked
     * constructor uses 0.0 when bit 4 is set.
     */
    @Element(name = "Speed", required = false)
    private Double speed;

    public final Double getSpeed()
    {
        return speed;
    }

    @Element(name = "Altitude", required = false)
    private Double altitude;

    @Element(name = "Battery", required = false)
    private Double battery;

    /**
     * The arguments come in the order battery, heading, speed, altitude, device time, which is
     * also the order the mask bits follow. Simple XML matches these parameters by element name,
     * not by position.
     */
    public TrackingHistory(@Element(name = "Battery", required = false) Double battery, @Element(name = "HeadingIndicatorCalAmp", required = false) String headingIndicatorCalAmp, @Element(name = "Speed", required = false) Double speed, @Element(name = "Altitude", required = false) Double altitude, @Element(name = "DeviceTime", required = false) String deviceTime)
    {
        this.battery = battery;
        this.headingIndicatorCalAmp = headingIndicatorCalAmp;
        this.speed = speed;
        this.altitude = altitude;
        this.deviceTime = deviceTime;
    }

    // Bits of i mark the arguments replaced by defaults; the device time argument itself is not used
    public TrackingHistory(Double battery, String headingIndicatorCalAmp, Double speed, Double altitude, String deviceTime, int i)
    {
        // Bits 1, 2, 4, 8 and 16 stand for battery, heading, speed, altitude and device time. A
        // set bit gives 0.0 for a Double and an empty string for a text field; for the first four
        // arguments a clear bit passes the value through, null included.
        this(
                (i & 1) != 0 ? Double.valueOf(0.0) : battery,
                (i & 2) != 0 ? "" : headingIndicatorCalAmp,
                (i & 4) != 0 ? Double.valueOf(0.0) : speed,
                (i & 8) != 0 ? Double.valueOf(0.0) : altitude,
                (i & 16) != 0 ? "" : null
        );
    }

    public TrackingHistory()
    {
        // 31 sets all five bits, so battery, speed and altitude are 0.0 and both text fields are
        // empty.
        this(null, null, null, null, null, 31);
    }

    public TrackingHistory(@Element(name = "Battery", required = false) Double battery)
    {
        // 30 clears bit 1 only, so battery comes from the argument and stays null if null was
        // passed.
        this(battery, null, null, null, null, 30);
    }

    public TrackingHistory(@Element(name = "Battery", required = false) Double battery, @Element(name = "HeadingIndicatorCalAmp", required = false) String headingIndicatorCalAmp)
    {
        this(battery, headingIndicatorCalAmp, null, null, null, 28);
    }

    public TrackingHistory(@Element(name = "Battery", required = false) Double battery, @Element(name = "HeadingIndicatorCalAmp", required = false) String headingIndicatorCalAmp, @Element(name = "Speed", required = false) Double speed)
    {
        this(battery, headingIndicatorCalAmp, speed, null, null, 24);
    }

    public TrackingHistory(@Element(name = "Battery", required = false) Double battery, @Element(name = "HeadingIndicatorCalAmp", required = false) String headingIndicatorCalAmp, @Element(name = "Speed", required = false) Double speed, @Element(name = "Altitude", required = false) Double altitude)
    {
        // 16 sets only the device time bit, so the four given values pass through and deviceTime
        // becomes an empty string.
        this(battery, headingIndicatorCalAmp, speed, altitude, null, 16);
    }


}
