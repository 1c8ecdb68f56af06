/*
 * Holds the LimitedUserDevice entries of a deviceList element, which is the element LimitedUser
 * keeps in its deviceList field.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "deviceList", strict = false)
public final class LimitedUserDeviceList  implements Serializable  {

    /**
     * Inline places each LimitedUserDevice directly under deviceList. The no-argument constructor
     * leaves the list null, so check getLimitedUserDevices for null.
     */
    @ElementList(required = false, name = "LimitedUserDevice",inline = true)
    private ArrayList<LimitedUserDevice> limitedUserDevices;

    public LimitedUserDeviceList(@ElementList(required = false, name = "LimitedUserDevice",inline = true)ArrayList<LimitedUserDevice> limitedUserDevices) {
        this.limitedUserDevices = limitedUserDevices;
    }

    public LimitedUserDeviceList(){
        this(null);
    }


    public final ArrayList<LimitedUserDevice> getLimitedUserDevices() {
        return this.limitedUserDevices;
    }

}
