/*
 * Models the updateContact request element in its declared namespace, holding one optional
 * ContactInfo under the element name ci, which matches ContactInfo's own root name.
 */
package tracking.soap;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(
        name = "updateContact",
        strict = false
)
@Namespace(reference = "http://dev.tracker.example/ws/tracking/")
public final class UpdateContact implements Serializable {
    @Element(name = "ci", required = false)
    private ContactInfo contact;

    /**
     * The no-argument form leaves contact null.
     */
    public UpdateContact() {
        this(null);
    }

    public UpdateContact(@Element(name = "ci", required = false) ContactInfo contact) {
        super();
        this.contact = contact;
    }
}
