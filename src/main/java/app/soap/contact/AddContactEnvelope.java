package app.soap.contact;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The SOAP envelope of an addContact call: soapenv:Envelope holding the SoapBody.
 */
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name = "Envelope")
public final class AddContactEnvelope implements Serializable {

   public AddContactEnvelope(SoapBody body) {
      this.body = body;
   }

   @Element(name = "soapenv:Body")
   private SoapBody body;
}
