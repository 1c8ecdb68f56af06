/*
 * Holds one device as mapped from a Device XML element by the Simple XML framework, plus an active
 * flag that lives only in the program. Every constructor chains down to the seven-argument one and
 * fills each value it lacks with a default: an empty string for text, 0 for numbers and false for
 * trackMode. Because every path passes through that constructor, active starts false on each new
 * instance. Of the mapped fields, only nickName can change after construction.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the reader ignore child elements this class does not declare, instead of
 * failing on them.
 */
@Root(name = "Device", strict = false)
public final class Device implements Serializable {

    /**
     * deviceId and powerMode are Integer rather than int, so a null passed to the full constructor
     * stays null; callers of their getters should allow for that.
     */
    @Element(name = "DeviceId", required = false)
    private Integer deviceId;

    @Element(name = "NickName", required = false)
    private String nickName;

    @Element(name = "Icon", required = false)
    private String icon;

    @Element(name = "Imei", required = false)
    private String imei;

    @Element(name = "PowerMode", required = false)
    private Integer powerMode;

    /**
     * Unlike deviceId and powerMode, deviceType and trackMode are primitives, so they can never be
     * null; the shorter constructors give them 0 and false.
     */
    @Element(name = "DeviceType", required = false)
    private int deviceType;

    @Element(name = "TrackMode", required = false)
    private boolean trackMode;


    /**
     * Has no XML annotation, so it is neither read from nor written to XML; it is public, so any
     * code can change it after the constructor sets it to false.
     */
    public Boolean active;

    /**
     * The parameter annotations repeat each field's element name and required flag, so the
     * framework can hand each read element to the matching parameter; rename both together or the
     * match is lost.
     */
    public Device(@Element(name = "DeviceId", required = false) Integer deviceId,
                  @Element(name = "NickName", required = false) String nickName,
                  @Element(name = "Icon", required = false) String icon,
                  @Element(name = "Imei", required = false) String imei,
                  @Element(name = "PowerMode", required = false) Integer powerMode,
                  @Element(name = "DeviceType", required = false) int deviceType,
                  @Element(name = "TrackMode", required = false) boolean trackMode) {
        this.deviceId = deviceId;
        this.nickName = nickName;
        this.icon = icon;
        this.imei = imei;
        this.powerMode = powerMode;
        this.deviceType = deviceType;
        this.trackMode = trackMode;

        active = false;
    }

    public Device(@Element(name = "DeviceId", required = false) Integer deviceId,
                  @Element(name = "NickName", required = false) String nickName,
                  @Element(name = "Icon", required = false) String icon,
                  @Element(name = "Imei", required = false) String imei,
                  @Element(name = "PowerMode", required = false) Integer powerMode,
                  @Element(name = "DeviceType", required = false) int deviceType) {

        this(deviceId, nickName, icon, imei, powerMode, deviceType, false);

    }

    public Device(@Element(name = "DeviceId", required = false) Integer deviceId,
                  @Element(name = "NickName", required = false) String nickName,
                  @Element(name = "Icon", required = false) String icon,
                  @Element(name = "Imei", required = false) String imei,
                  @Element(name = "PowerMode", required = false) Integer powerMode) {

        this(deviceId, nickName, icon, imei, powerMode, 0, false);

    }

    public Device(@Element(name = "DeviceId", required = false) Integer deviceId,
                  @Element(name = "NickName", required = false) String nickName,
                  @Element(name = "Icon", required = false) String icon,
                  @Element(name = "Imei", required = false) String imei) {

        this(deviceId, nickName, icon, imei, 0, 0, false);

    }

    public Device(@Element(name = "DeviceId", required = false) Integer deviceId,
                  @Element(name = "NickName", required = false) String nickName,
                  @Element(name = "Icon", required = false) String icon) {

        this(deviceId, nickName, icon, "", 0, 0, false);
    }

    public Device(@Element(name = "DeviceId", required = false) Integer deviceId,
                  @Element(name = "NickName", required = false) String nickName) {

        this(deviceId, nickName, "", "", 0, 0, false);
    }

    public Device(@Element(name = "DeviceId", required = false) Integer deviceId) {

        this(deviceId, "", "", "", 0, 0, false);
    }

    public Device() {

        // Default instance uses id 0, not null, so getDeviceId alone cannot tell an empty Device
        // from one whose id really is 0.
        this(0, "", "", "", 0, 0, false);
    }


    public final Integer getDeviceId() {
        return this.deviceId;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final Integer getPowerMode() {
        return this.powerMode;
    }

    /**
     * The only setter; the other mapped fields stay as the constructor left them.
     */
    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }


}
