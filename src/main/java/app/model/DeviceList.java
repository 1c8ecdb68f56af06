/*
 * Wraps the Device elements of an ArrayOfDevice XML document in one list, and the final field
 * means that list reference is fixed once the object is constructed.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import androidx.annotation.Nullable;

@Root(name = "ArrayOfDevice", strict = false)
public final class DeviceList implements Serializable {

    public DeviceList() {
        this(null);
    }

    public DeviceList(@ElementList(inline = true, name = "Device", required = false) ArrayList<Device> devices) {
        this.devices = devices;
    }

    @ElementList(inline = true, name = "Device", required = false)
    private final ArrayList<Device> devices;

    /**
     * Returns null after the no-argument constructor, and otherwise the list passed in, not a
     * copy.
     */
    public @Nullable ArrayList<Device> getDevices() {
        return this.devices;
    }
}
