/*
 * Maps a ContactInfo XML element through Simple XML to a serializable contact record: an id, first
 * and last name, home and mobile phone, email, two verified flags, a user name, a language and a
 * culture. Public constructors that take a longer and longer prefix of these arguments each pass a
 * bit mask to one defaulting constructor. That constructor replaces every omitted argument with 0,
 * false or the empty string and then hands all eleven values to the full constructor, which stores
 * them. Fields stay mutable, with setters for the id, both names, both phones and the email.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Root(name = "ContactInfo", strict = false)
public final class ContactInfo implements Serializable {

    public ContactInfo() {
        // Mask 2047 sets all eleven bits, so the record gets id 0, both flags false and every
        // string field empty rather than null.
        this(0, null, null, null, null, null, false, false, null, null, null, 2047);
    }

    /**
     * Stores each argument as given, with no defaulting, so a null string passed here stays null.
     */
    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @NonNull @Element(name = "FirstName", required = false) String firstName, @NonNull @Element(name = "LastName", required = false) String lastName, @NonNull @Element(name = "HomePhone", required = false) String homePhone, @NonNull @Element(name = "MobilePhone", required = false) String mobilePhone, @NonNull @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified, @Element(name = "EmailVerified", required = false) boolean emailVerified, @NonNull @Element(name = "UserName", required = false) String userName, @NonNull @Element(name = "Language", required = false) String language, @NonNull @Element(name = "Culture", required = false) String culture) {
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

    /**
     * An int, so it is 0 rather than null when bit 1 of the mask defaults it.
     */
    @Element(name = "ContactId", required = false)
    private int contactId;

    public final int getContactId() {
        return this.contactId;
    }

    public final void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public final @NonNull String getEmail() {
        return this.email;
    }

    public final void setEmail(@NonNull String s) {
        this.email = s;
    }

    /**
     * Any constructor that passes bit 2 in its mask sets this to the empty string, not null.
     */
    @NonNull
    @Element(name = "FirstName", required = false)
    private String firstName;

    public final @NonNull String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(@NonNull String firstName) {
        this.firstName = firstName;
    }

    @Element(name = "HomePhone", required = false)
    @NonNull
    private String homePhone;

    public final @NonNull String getHomePhone() {
        return this.homePhone;
    }

    public final void setHomePhone(@Nullable String homePhone) {
        this.homePhone = homePhone;
    }

    @NonNull
    @Element(name = "LastName", required = false)
    private String lastName;

    public final @NonNull String getLastName() {
        return this.lastName;
    }

    public final void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    @NonNull
    @Element(name = "MobilePhone", required = false)
    private String mobilePhone;

    public final @NonNull String getMobilePhone() {
        return this.mobilePhone;
    }

    public final void setMobilePhone(@NonNull String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    @NonNull
    @Element(name = "Email", required = false)
    private String email;

    /**
     * Both verified flags default to false, through bits 64 and 128 of the mask.
     */
    @Element(name = "MobilePhoneVerified", required = false)
    private boolean mobilePhoneVerified;

    @Element(name = "EmailVerified", required = false)
    private boolean emailVerified;

    /**
     * Bit 256 defaults this to the empty string, and bit 512 does the same for language.
     */
    @NonNull
    @Element(name = "UserName", required = false)
    private String userName;

    @NonNull
    @Element(name = "Language", required = false)
    private String language;

    /**
     * Each of the shorter public constructors leaves this empty, because every mask they pass,
     * from 1024 up to 2047, has bit 1024 set.
     */
    @NonNull
    @Element(name = "Culture", required = false)
    private String culture;

    // Each set bit in the mask replaces the matching argument with its default; the culture argument itself is not used.
    public ContactInfo(int contactId, String firstName, String lastName, String homePhone, String mobilePhone, String email, boolean mobilePhoneVerified, boolean default1, String userName, String language, String default2, int default3) {
        // Bit values 1, 2, 4 up to 1024 match the eleven arguments in order. Example: mask 1984 is
        // 1024+512+256+128+64, so contactId through email keep their values, both flags become
        // false, and userName, language and culture become empty strings. If bit 1024 is clear,
        // culture becomes null.
        this((default3 & 1) != 0 ? 0 : contactId, (default3 & 2) != 0 ? "" : firstName, (default3 & 4) != 0 ? "" : lastName, (default3 & 8) != 0 ? "" : homePhone, (default3 & 16) != 0 ? "" : mobilePhone, (default3 & 32) != 0 ? "" : email, (default3 & 64) != 0 ? false : mobilePhoneVerified, (default3 & 128) != 0 ? false : default1, (default3 & 256) != 0 ? "" : userName, (default3 & 512) != 0 ? "" : language, (default3 & 1024) == 0 ? null : "");
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId) {
        // Mask 2046 clears only bit 1, so contactId is kept and every other field takes its
        // default.
        this(contactId, null, null, null, null, null, false, false, null, null, null, 2046);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName) {
        // Mask 2044 leaves bits 1 and 2 clear, so the id and first name are kept.
        this(contactId, firstName, null, null, null, null, false, false, null, null, null, 2044);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName) {
        // Mask 2040 keeps the first three arguments and defaults the other eight.
        this(contactId, firstName, lastName, null, null, null, false, false, null, null, null, 2040);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone) {
        // Mask 2032 keeps the first four arguments, up to homePhone.
        this(contactId, firstName, lastName, homePhone, null, null, false, false, null, null, null, 2032);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone) {
        // Mask 2016 keeps the first five arguments, up to mobilePhone.
        this(contactId, firstName, lastName, homePhone, mobilePhone, null, false, false, null, null, null, 2016);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email) {
        // Mask 1984 keeps the first six arguments; its full trace is on the defaulting
        // constructor.
        this(contactId, firstName, lastName, homePhone, mobilePhone, email, false, false, null, null, null, 1984);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified) {
        // Mask 1920 keeps mobilePhoneVerified as well, and emailVerified still defaults to false.
        this(contactId, firstName, lastName, homePhone, mobilePhone, email, mobilePhoneVerified, false, null, null, null, 1920);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified, @Element(name = "EmailVerified", required = false) boolean emailVerified) {
        // Mask 1792 is 1024+512+256, so only userName, language and culture are defaulted.
        this(contactId, firstName, lastName, homePhone, mobilePhone, email, mobilePhoneVerified, emailVerified, null, null, null, 1792);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified, @Element(name = "EmailVerified", required = false) boolean emailVerified, @Element(name = "UserName", required = false) String userName) {
        // Mask 1536 defaults only language and culture, to empty strings.
        this(contactId, firstName, lastName, homePhone, mobilePhone, email, mobilePhoneVerified, emailVerified, userName, null, null, 1536);
    }

    public ContactInfo(@Element(name = "ContactId", required = false) int contactId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "HomePhone", required = false) String homePhone, @Element(name = "MobilePhone", required = false) String mobilePhone, @Element(name = "Email", required = false) String email, @Element(name = "MobilePhoneVerified", required = false) boolean mobilePhoneVerified, @Element(name = "EmailVerified", required = false) boolean emailVerified, @Element(name = "UserName", required = false) String userName, @Element(name = "Language", required = false) String language) {
        // Mask 1024 defaults only culture, to the empty string.
        this(contactId, firstName, lastName, homePhone, mobilePhone, email, mobilePhoneVerified, emailVerified, userName, language, null, 1024);
    }
}
