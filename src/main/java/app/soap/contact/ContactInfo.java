/*
 * Holds one contact's id, names, phones, email, verification flags, language and culture as XML
 * elements under root ci. The ten-argument constructor rejects a null in any of its seven String
 * parameters. Every shorter constructor passes null for the parameters it omits and sets the
 * matching mask bits. The mask constructor then swaps those nulls for empty strings, false or zero
 * before the checks run. strict=false lets parsing skip elements that match no field.
 */
package app.soap.contact;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ci", strict = false)
public final class ContactInfo implements Serializable {

   public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified, @Element(name = "EmailVerified", required = false) boolean emailVerified, @Element(name = "Language", required = false) String language, @Element(name = "Culture", required = false) String culture) {
      // Each check throws when its argument is null, so a direct caller must not pass null here.
      // The shorter constructors avoid this by defaulting the strings they omit.
      Intrinsics.checkNotNullParameter(firstName, "firstName");
      Intrinsics.checkNotNullParameter(lastName, "lastName");
      Intrinsics.checkNotNullParameter(homePhone, "homePhone");
      Intrinsics.checkNotNullParameter(mobilePhone, "mobilePhone");
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(language, "language");
      Intrinsics.checkNotNullParameter(culture, "culture");
      // Primitive fields get no check; a contactId of 0 and false flags are accepted as ordinary
      // values.
      this.contactId = contactId;
      this.firstName = firstName;
      this.lastName = lastName;
      this.homePhone = homePhone;
      this.mobilePhone = mobilePhone;
      this.email = email;
      this.mobilePhoneVerified = mobilePhoneVerified;
      this.emailVerified = emailVerified;
      this.language = language;
      this.culture = culture;
   }

   // Each set bit of mask replaces the matching argument with its default value.
   public ContactInfo(int contactId, String firstName, String lastName, String homePhone, String mobilePhone, String email, boolean mobilePhoneVerified, boolean emailVerified, String language, String culture, int mask) {
      // Bit values run from 1 for contactId up to 512 for culture, in parameter order. For
      // example, 1008 is 16+32+64+128+256+512, so mobilePhone, email, both flags, language and
      // culture take defaults. ContactId, the names and homePhone keep their passed values. A
      // masked slot's passed value is ignored, which is why callers may hand in null there.
      this((mask & 1) != 0 ? 0 : contactId, (mask & 2) != 0 ? "" : firstName, (mask & 4) != 0 ? "" : lastName, (mask & 8) != 0 ? "" : homePhone, (mask & 16) != 0 ? "" : mobilePhone, (mask & 32) != 0 ? "" : email, (mask & 64) != 0 ? false : mobilePhoneVerified, (mask & 128) != 0 ? false : emailVerified, (mask & 256) != 0 ? "" : language, (mask & 512) != 0 ? "" : culture);
   }

   public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified, @Element(name = "EmailVerified", required = false) boolean emailVerified, @Element(name = "Language", required = false) String language) {
      // Mask 512 defaults only culture, so the null passed for it becomes an empty string.
      this(contactId, firstName, lastName, homePhone, mobilePhone, email, mobilePhoneVerified, emailVerified, language, (String)null, 512);
   }

   public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified, @Element(name = "EmailVerified", required = false) boolean emailVerified) {
      // 768 is 256+512, so language and culture both default.
      this(contactId, firstName, lastName, homePhone, mobilePhone, email, mobilePhoneVerified, emailVerified, (String)null, (String)null, 768);
   }

   public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified) {
      // 896 adds 128, so emailVerified also defaults and its passed false is ignored.
      this(contactId, firstName, lastName, homePhone, mobilePhone, email, mobilePhoneVerified, false, (String)null, (String)null, 896);
   }

   public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email) {
      // 960 adds 64 for mobilePhoneVerified.
      this(contactId, firstName, lastName, homePhone, mobilePhone, email, false, false, (String)null, (String)null, 960);
   }

   public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone) {
      // 992 adds 32 for email.
      this(contactId, firstName, lastName, homePhone, mobilePhone, (String)null, false, false, (String)null, (String)null, 992);
   }

   public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone) {
      // 1008 adds 16 for mobilePhone.
      this(contactId, firstName, lastName, homePhone, (String)null, (String)null, false, false, (String)null, (String)null, 1008);
   }

   public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName) {
      // 1016 adds 8 for homePhone.
      this(contactId, firstName, lastName, (String)null, (String)null, (String)null, false, false, (String)null, (String)null, 1016);
   }

   public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName) {
      // 1020 adds 4 for lastName.
      this(contactId, firstName, (String)null, (String)null, (String)null, (String)null, false, false, (String)null, (String)null, 1020);
   }

   public ContactInfo(@Element(name = "ContactId", required = false) int contactId) {
      // 1022 adds 2 for firstName, leaving only contactId as passed.
      this(contactId, (String)null, (String)null, (String)null, (String)null, (String)null, false, false, (String)null, (String)null, 1022);
   }

   public ContactInfo() {
      // 1023 sets all ten bits, including 1 for contactId, so every field takes its default.
      this(0, (String)null, (String)null, (String)null, (String)null, (String)null, false, false, (String)null, (String)null, 1023);
   }

   /**
    * Element names here match those on the constructor parameters; required=false lets a message
    * omit the element.
    */
   @Element(
      name = "ContactId",
      required = false
   )
   private int contactId;
   @Element(
      name = "FirstName",
      required = false
   )
   private String firstName;
   @Element(
      name = "LastName",
      required = false
   )
   private String lastName;
   @Element(
      name = "HomePhone",
      required = false
   )
   private String homePhone;
   @Element(
      name = "MobilePhone",
      required = false
   )
   private String mobilePhone;
   @Element(
      name = "Email",
      required = false
   )
   private String email;
   /**
    * Both verification flags default to false in every shorter constructor that omits them.
    */
   @Element(
      name = "MobilePhoneVerified",
      required = false
   )
   private boolean mobilePhoneVerified;
   @Element(
      name = "EmailVerified",
      required = false
   )
   private boolean emailVerified;
   @Element(
      name = "Language",
      required = false
   )
   private String language;
   /**
    * Only the ten-argument constructor sets culture from its argument; every shorter one sets bit
    * 512 and leaves it empty.
    */
   @Element(
   name = "Culture",
   required = false
   )
   private String culture;
}
