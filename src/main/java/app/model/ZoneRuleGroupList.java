/*
 * Wraps the ZoneRuleGroup elements of an ArrayOfZoneRuleGroup XML document in one list read with
 * Simple XML; the elements are listed inline under the root, and unknown elements are skipped.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import androidx.annotation.Nullable;

@Root(name = "ArrayOfZoneRuleGroup", strict = false)
public final class ZoneRuleGroupList implements Serializable {

    public ZoneRuleGroupList() {
        this(null);
    }

    public ZoneRuleGroupList(@ElementList(inline = true, name = "ZoneRuleGroup", required = false) ArrayList<ZoneRuleGroup> zoneRuleGroups) {
        this.zoneRuleGroups = zoneRuleGroups;
    }

    @ElementList(inline = true, name = "ZoneRuleGroup", required = false)
    private ArrayList<ZoneRuleGroup> zoneRuleGroups;

    /**
     * Returns the held list, not a copy, and null after the no-argument constructor.
     */
    public @Nullable ArrayList<ZoneRuleGroup> getZoneRuleGroups() {
        return this.zoneRuleGroups;
    }
}
