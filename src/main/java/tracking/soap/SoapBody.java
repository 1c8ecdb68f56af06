/*
 * Models a SOAP body element whose optional updateContact child carries an UpdateContact, which in
 * turn wraps the ContactInfo sent in a contact update.
 */
package tracking.soap;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(
        name = "soapenv:Body",
        strict = false
)
public final class SoapBody implements Serializable {
    @Element(name = "updateContact", required = false)
    private UpdateContact updateContact;

    public SoapBody() {
        this(null);
    }

    public SoapBody(@Element(name = "updateContact", required = false) UpdateContact updateContact) {
        super();
        this.updateContact = updateContact;
    }
}
