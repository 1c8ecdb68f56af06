/*
 * Wraps the ContactInfo elements of an ArrayOfContactInfo XML document in one list read with
 * Simple XML; the list is inline, so those elements sit directly under the root.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import androidx.annotation.Nullable;

@Root(name = "ArrayOfContactInfo", strict = false)
public final class ContactInfoList implements Serializable {

    public ContactInfoList() {
        this(null);
    }

    public ContactInfoList(@ElementList(inline = true, name = "ContactInfo", required = false) ArrayList<ContactInfo> contactInfos) {
        this.contactInfos = contactInfos;
    }

    @ElementList(inline = true, name = "ContactInfo", required = false)
    private ArrayList<ContactInfo> contactInfos;

    /**
     * Returns the held list, not a copy, and null after the no-argument constructor.
     */
    public @Nullable ArrayList<ContactInfo> getContactInfos() {
        return this.contactInfos;
    }
}
