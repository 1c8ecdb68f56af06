/*
 * Maps an addContact root in the given namespace that wraps one ContactInfo as element ci. The
 * no-arg constructor leaves it null.
 */
package app.soap.contact;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://dev.locator.example/ws/tracking/")
@Root(name = "addContact", strict = false)
public final class AddContactRequest implements Serializable {

   public AddContactRequest(@Element(name = "ci", required = false) ContactInfo contactInfo) {
      this.contactInfo = contactInfo;
   }

   public AddContactRequest() {
      this((ContactInfo) null);
   }

   /**
    * required=false lets a message omit ci.
    */
   @Element(name = "ci", required = false)
   private ContactInfo contactInfo;
}
