/*
 * Maps an ArrayOfDeviceTrackingGroup XML root to a list of DeviceTrackingGroup entries for the
 * Simple XML framework. Because strict is off, unknown child elements are skipped when reading.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ArrayOfDeviceTrackingGroup", strict = false)
public final class ArrayOfDeviceTrackingGroup  implements Serializable  {

    /**
     * Inline means each DeviceTrackingGroup element sits directly under the root, with no wrapping
     * list element between them.
     */
    @ElementList(required = false, inline = true, name = "DeviceTrackingGroup")
    private ArrayList<DeviceTrackingGroup> deviceTrackingGroups;

    public ArrayOfDeviceTrackingGroup(@ElementList(required = false, inline = true, name = "DeviceTrackingGroup") ArrayList<DeviceTrackingGroup> deviceTrackingGroups) {
        this.deviceTrackingGroups = deviceTrackingGroups;
    }

    /**
     * Leaves the list null, so getDeviceTrackingGroups can return null rather than an empty list.
     */
    public ArrayOfDeviceTrackingGroup(){
        this(null);
    }



    public final ArrayList<DeviceTrackingGroup> getDeviceTrackingGroups() {
        return this.deviceTrackingGroups;
    }

}
