/*
 * Maps an XML element named soapenv:Body that holds at most one addContact request; the no-arg
 * constructor leaves it null.
 */
package app.soap.contact;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soapenv:Body", strict = false)
public final class SoapBody implements Serializable {

   public SoapBody(@Element(name = "addContact", required = false) AddContactRequest addContact) {
      this.addContact = addContact;
   }

   public SoapBody() {
      this((AddContactRequest)null);
   }

   @Element(
      name = "addContact",
      required = false
   )
   private AddContactRequest addContact;
}
