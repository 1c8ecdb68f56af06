/*
 * Holds one contact's details as the ci element for the Simple XML framework, with every field
 * marked not required. The eleven-argument constructor is the only one that assigns fields; the
 * shorter overloads pass their trailing arguments through the mask constructor, which turns every
 * masked argument into a default of 0, false or an empty string. So values left out of a short
 * overload become empty strings, while explicit nulls given to the full constructor stay null.
 */
package tracking.soap;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets Simple skip child elements in the input that this class does not declare.
 */
@Root(
        name = "ci",
        strict = false
)
public final class ContactInfo implements Serializable {
    /**
     * Each field maps to the child element of the same name; these names are the wire format and
     * must stay equal to the names on the constructor parameters, which Simple matches when it
     * builds the object through a constructor.
     */
    @Element(name = "ContactId", required = false)
    private int contactId;
    @Element(name = "FirstName", required = false)
    private String firstName;
    @Element(name = "LastName", required = false)
    private String lastName;
    @Element(name = "HomePhone", required = false)
    private String homePhone;
    @Element(name = "MobilePhone", required = false)
    private String mobilePhone;
    @Element(name = "Email", required = false)
    private String email;
    @Element(name = "MobilePhoneVerified", required = false)
    private boolean mobilePhoneVerified;
    @Element(name = "EmailVerified", required = false)
    private boolean emailVerified;
    @Element(name = "UserName", required = false)
    private String userName;
    @Element(name = "Language", required = false)
    private String language;
    @Element(name = "Culture", required = false)
    private String culture;

    /**
     * Mask 2047 sets all eleven bits, so all the null and false arguments are replaced: contactId
     * becomes 0, both flags false and every string empty rather than null.
     */
    public ContactInfo() {
        this(0, null, null, null, null, null, false, false, null, null, null, 2047);
    }

    /**
     * Mask 2046 clears bit 1 only, so contactId is kept and all other fields default.
     */
    public ContactInfo(@Element(name = "ContactId", required = false) int contactId) {
        this(contactId, null, null, null, null, null, false, false, null, null, null, 2046);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName) {
        this(contactId, firstName, null, null, null, null, false, false, null, null, null, 2044);
    }

    /**
     * Each added parameter clears one more low bit: 2040 is 2047 minus 1, 2 and 4, so contactId,
     * firstName and lastName are kept while homePhone through culture default.
     */
    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName) {
        this(contactId, firstName, lastName, null, null, null, false, false, null, null, null, 2040);
    }

    /**
     * 2032 keeps the first four values, contactId through homePhone.
     */
    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone) {
        this(contactId, firstName, lastName, homePhone, null, null, false, false, null, null, null, 2032);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone) {
        this(contactId, firstName, lastName, homePhone, mobilePhone, null, false, false, null, null, null, 2016);
    }

    /**
     * 1984 leaves bits 1 to 32 clear, so the six given values are kept and the verification flags,
     * userName, language and culture default.
     */
    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email) {
        this(contactId, firstName, lastName, homePhone, mobilePhone, email, false, false, null, null, null, 1984);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified) {
        this(contactId, firstName, lastName, homePhone, mobilePhone, email, mobilePhoneVerified, false, null, null, null, 1920);
    }

    /**
     * 1792 is 1024 + 512 + 256, so both verification flags are kept as given and only the last
     * three strings default.
     */
    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified, @Element(name = "EmailVerified", required = false) boolean emailVerified) {
        this(contactId, firstName, lastName, homePhone, mobilePhone, email, mobilePhoneVerified, emailVerified, null, null, null, 1792);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified, @Element(name = "EmailVerified", required = false) boolean emailVerified, @Element(name = "UserName", required = false) String userName) {
        this(contactId, firstName, lastName, homePhone, mobilePhone, email, mobilePhoneVerified, emailVerified, userName, null, null, 1536);
    }

    /**
     * 1024 sets only the culture bit, so this overload differs from the full one only in culture
     * becoming an empty string.
     */
    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified, @Element(name = "EmailVerified", required = false) boolean emailVerified, @Element(name = "UserName", required = false) String userName, @Element(name = "Language", required = false) String language) {
        this(contactId, firstName, lastName, homePhone, mobilePhone, email, mobilePhoneVerified, emailVerified, userName, language, null, 1024);
    }

    /**
     * Keeps every argument exactly as given, including null strings, so callers that want
     * empty-string defaults go through the mask constructor instead.
     */
    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified, @Element(name = "EmailVerified", required = false) boolean emailVerified, @Element(name = "UserName", required = false) String userName, @Element(name = "Language", required = false) String language, @Element(name = "Culture", required = false) String culture) {
        super();
        this.contactId = contactId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.homePhone = homePhone;
        this.mobilePhone = mobilePhone;
        this.email = email;
        this.mobilePhoneVerified = mobilePhoneVerified;
        this.emailVerified = emailVerified;
        this.userName = userName;
        this.language = language;
        this.culture = culture;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ContactInfo(int contactId, String firstName, String lastName, String homePhone, String mobilePhone, String email, boolean mobilePhoneVerified, boolean emailVerified, String userName, String language, String culture, int mask) {
        // Bits double in parameter order, from 1 for contactId up to 1024 for culture; for
        // example, mask 1536 (1024 + 512) replaces language and culture with empty strings and
        // keeps the rest. Nulls passed in unmasked slots are kept as null.
        this((mask & 1) != 0 ? 0 : contactId,
                (mask & 2) != 0 ? "" : firstName,
                (mask & 4) != 0 ? "" : lastName,
                (mask & 8) != 0 ? "" : homePhone,
                (mask & 16) != 0 ? "" : mobilePhone,
                (mask & 32) != 0 ? "" : email,
                (mask & 64) != 0 ? false : mobilePhoneVerified,
                (mask & 128) != 0 ? false : emailVerified,
                (mask & 256) != 0 ? "" : userName,
                (mask & 512) != 0 ? "" : language,
                (mask & 1024) != 0 ? "" : culture);
    }
}
