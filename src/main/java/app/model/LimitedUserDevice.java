/*
 * Pairs a device id with a nickname for one LimitedUserDevice XML element in a user's device list;
 * the defaults are id 0 and an empty nickname.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "LimitedUserDevice", strict = false)
public final class LimitedUserDevice  implements Serializable {


    /**
     * The element name is deviceID with a capital ID while the field is deviceId; the annotation,
     * not the field name, decides which element is read.
     */
    @Element(required = false, name = "deviceID")
    private Integer deviceId;

    @Element(required = false, name = "nickname")
    private String nickname;

    public LimitedUserDevice(@Element(required = false, name = "deviceID") Integer deviceId, @Element(required = false, name = "nickname") String nickname) {
        this.deviceId = deviceId;
        this.nickname = nickname;
    }

    public LimitedUserDevice(@Element(required = false, name = "deviceID") Integer deviceId) {
        this(deviceId, "");
    }

    public LimitedUserDevice() {
        this(0, "");
    }


    public final Integer getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
