/*
 * Wraps the WatcherInfo entries that sit directly under an XML ArrayOfWatcherInfo element. The
 * no-argument constructor leaves the list null, and the getter hands back the stored list itself,
 * so changes a caller makes to it show up in this object.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ArrayOfWatcherInfo", strict = false)
@SuppressWarnings("unused")
public final class ArrayOfWatcherInfo implements Serializable
{
    @ElementList(inline = true, name = "WatcherInfo", required = false)
    private ArrayList<WatcherInfo> watcherInfos;

    public final ArrayList<WatcherInfo> getWatcherInfos()
    {
        return watcherInfos;
    }

    public ArrayOfWatcherInfo(@ElementList(inline = true, name = "WatcherInfo", required = false) ArrayList<WatcherInfo> watcherInfos)
    {
        this.watcherInfos = watcherInfos;
    }

    public ArrayOfWatcherInfo()
    {
        this(null);
    }
}
