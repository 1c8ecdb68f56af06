/*
 * Holds a user's account details (user name, names, postal address, email and phone numbers) as a
 * Serializable object annotated for Simple XML. Every element is optional, and elements that match
 * no field are tolerated because strict is false. Twelve convenience constructors take the first
 * zero to eleven fields in order and pass a bit mask to the mask constructor, which turns every
 * masked field into an empty string before the full constructor runs. The full constructor rejects
 * null for every field, so objects built through constructors hold no nulls, while the setters
 * assign whatever they get. toMap copies every field except userName into a HashMap keyed by
 * element name.
 */
package app.model;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AccountInformation", strict = false)
public final class AccountInformation implements Serializable {
    @Element(name = "address1", required = false)
    private String address1;
    @Element(name = "address2", required = false)
    private String address2;
    @Element(name = "city", required = false)
    private String city;
    @Element(name = "country", required = false)
    private String country;
    @Element(name = "emailAddress", required = false)
    private String emailAddress;
    @Element(name = "firstName", required = false)
    private String firstName;
    @Element(name = "homePhoneNumber", required = false)
    private String homePhoneNumber;
    @Element(name = "lastName", required = false)
    private String lastName;
    @Element(name = "mobilePhoneNumber", required = false)
    private String mobilePhoneNumber;
    @Element(name = "state", required = false)
    private String state;
    /**
     * userName is assigned only through constructors; it has no getter or setter here and is left
     * out of toMap.
     */
    @Element(name = "userName", required = false)
    private String userName;
    @Element(name = "zipCode", required = false)
    private String zipCode;

    /**
     * Mask 4095 has all twelve bits set (1 + 2 + … + 2048), so every field, userName included,
     * becomes an empty string.
     */
    public AccountInformation() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, 4095);
    }

    /**
     * Mask 4094 is 4095 with bit 1 cleared, so userName passes through as given and the other
     * eleven fields become empty strings; a null userName therefore fails the null check.
     */
    public AccountInformation(@Element(name = "userName", required = false) String userName) {
        this(userName, null, null, null, null, null, null, null, null, null, null, null, 4094);
    }

    /**
     * Each extra argument clears the next bit: 4092 is 4095 − 1 − 2, which keeps userName and
     * firstName.
     */
    public AccountInformation(@Element(name = "userName", required = false) String userName, @Element(name = "firstName", required = false) String firstName) {
        this(userName, firstName, null, null, null, null, null, null, null, null, null, null, 4092);
    }

    public AccountInformation(@Element(name = "userName", required = false) String userName, @Element(name = "firstName", required = false) String firstName, @Element(name = "lastName", required = false) String lastName) {
        this(userName, firstName, lastName, null, null, null, null, null, null, null, null, null, 4088);
    }

    /**
     * 4080 is 4095 − 15, which keeps the four given fields and empties the remaining eight.
     */
    public AccountInformation(@Element(name = "userName", required = false) String userName, @Element(name = "firstName", required = false) String firstName, @Element(name = "lastName", required = false) String lastName, @Element(name = "address1", required = false) String address1) {
        this(userName, firstName, lastName, address1, null, null, null, null, null, null, null, null, 4080);
    }

    public AccountInformation(@Element(name = "userName", required = false) String userName, @Element(name = "firstName", required = false) String firstName, @Element(name = "lastName", required = false) String lastName, @Element(name = "address1", required = false) String address1, @Element(name = "address2", required = false) String address2) {
        this(userName, firstName, lastName, address1, address2, null, null, null, null, null, null, null, 4064);
    }

    /**
     * 4032 is 64 + 128 + 256 + 512 + 1024 + 2048, so the six given fields pass through and state
     * through mobilePhoneNumber become empty.
     */
    public AccountInformation(@Element(name = "userName", required = false) String userName, @Element(name = "firstName", required = false) String firstName, @Element(name = "lastName", required = false) String lastName, @Element(name = "address1", required = false) String address1, @Element(name = "address2", required = false) String address2, @Element(name = "city", required = false) String city) {
        this(userName, firstName, lastName, address1, address2, city, null, null, null, null, null, null, 4032);
    }

    public AccountInformation(@Element(name = "userName", required = false) String userName, @Element(name = "firstName", required = false) String firstName, @Element(name = "lastName", required = false) String lastName, @Element(name = "address1", required = false) String address1, @Element(name = "address2", required = false) String address2, @Element(name = "city", required = false) String city, @Element(name = "state", required = false) String state) {
        this(userName, firstName, lastName, address1, address2, city, state, null, null, null, null, null, 3968);
    }

    public AccountInformation(@Element(name = "userName", required = false) String userName, @Element(name = "firstName", required = false) String firstName, @Element(name = "lastName", required = false) String lastName, @Element(name = "address1", required = false) String address1, @Element(name = "address2", required = false) String address2, @Element(name = "city", required = false) String city, @Element(name = "state", required = false) String state, @Element(name = "country", required = false) String country) {
        this(userName, firstName, lastName, address1, address2, city, state, country, null, null, null, null, 3840);
    }

    /**
     * 3584 is 512 + 1024 + 2048, which masks only emailAddress and the two phone numbers.
     */
    public AccountInformation(@Element(name = "userName", required = false) String userName, @Element(name = "firstName", required = false) String firstName, @Element(name = "lastName", required = false) String lastName, @Element(name = "address1", required = false) String address1, @Element(name = "address2", required = false) String address2, @Element(name = "city", required = false) String city, @Element(name = "state", required = false) String state, @Element(name = "country", required = false) String country, @Element(name = "zipCode", required = false) String zipCode) {
        this(userName, firstName, lastName, address1, address2, city, state, country, zipCode, null, null, null, 3584);
    }

    public AccountInformation(@Element(name = "userName", required = false) String userName, @Element(name = "firstName", required = false) String firstName, @Element(name = "lastName", required = false) String lastName, @Element(name = "address1", required = false) String address1, @Element(name = "address2", required = false) String address2, @Element(name = "city", required = false) String city, @Element(name = "state", required = false) String state, @Element(name = "country", required = false) String country, @Element(name = "zipCode", required = false) String zipCode, @Element(name = "emailAddress", required = false) String emailAddress) {
        this(userName, firstName, lastName, address1, address2, city, state, country, zipCode, emailAddress, null, null, 3072);
    }

    public AccountInformation(@Element(name = "userName", required = false) String userName, @Element(name = "firstName", required = false) String firstName, @Element(name = "lastName", required = false) String lastName, @Element(name = "address1", required = false) String address1, @Element(name = "address2", required = false) String address2, @Element(name = "city", required = false) String city, @Element(name = "state", required = false) String state, @Element(name = "country", required = false) String country, @Element(name = "zipCode", required = false) String zipCode, @Element(name = "emailAddress", required = false) String emailAddress, @Element(name = "homePhoneNumber", required = false) String homePhoneNumber) {
        // Mask 2048 masks only mobilePhoneNumber, the one field this overload does not take.
        this(userName, firstName, lastName, address1, address2, city, state, country, zipCode, emailAddress, homePhoneNumber, null, 2048);
    }

    /**
     * Getters return the stored field as is. After construction, any defaulted field holds an
     * empty string, but a setter may since have stored null.
     */
    public final String getAddress1() {
        return this.address1;
    }

    public final String getAddress2() {
        return this.address2;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getHomePhoneNumber() {
        return this.homePhoneNumber;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getMobilePhoneNumber() {
        return this.mobilePhoneNumber;
    }

    public final String getState() {
        return this.state;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    /**
     * Setters skip the null check that the full constructor makes, so they can store null; toMap
     * then puts that null into the map as a value.
     */
    public final void setAddress1(String address1) {
        this.address1 = address1;
    }

    public final void setAddress2(String address2) {
        this.address2 = address2;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setHomePhoneNumber(String homePhoneNumber) {
        this.homePhoneNumber = homePhoneNumber;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Every other constructor ends here. The parameter order runs userName, names, address parts,
     * email, then phones, which differs from the alphabetical field order, so callers must follow
     * this order.
     */
    public AccountInformation(@Element(name = "userName", required = false) String userName, @Element(name = "firstName", required = false) String firstName, @Element(name = "lastName", required = false) String lastName, @Element(name = "address1", required = false) String address1, @Element(name = "address2", required = false) String address2, @Element(name = "city", required = false) String city, @Element(name = "state", required = false) String state, @Element(name = "country", required = false) String country, @Element(name = "zipCode", required = false) String zipCode, @Element(name = "emailAddress", required = false) String emailAddress, @Element(name = "homePhoneNumber", required = false) String homePhoneNumber, @Element(name = "mobilePhoneNumber", required = false) String mobilePhoneNumber) {
        // Every argument is checked for null, under its parameter name, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(address1, "address1");
        Intrinsics.checkNotNullParameter(address2, "address2");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
        Intrinsics.checkNotNullParameter(homePhoneNumber, "homePhoneNumber");
        Intrinsics.checkNotNullParameter(mobilePhoneNumber, "mobilePhoneNumber");
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.country = country;
        this.zipCode = zipCode;
        this.emailAddress = emailAddress;
        this.homePhoneNumber = homePhoneNumber;
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    /**
     * Builds a new HashMap on each call with eleven entries named after the XML elements. Changing
     * the returned map does not change this object.
     */
    public final HashMap<String, String> toMap() {
        HashMap<String, String> mapHashMapOf = new HashMap<>();
        mapHashMapOf.put("firstName", this.firstName);
        mapHashMapOf.put("lastName", this.lastName);
        mapHashMapOf.put("address1", this.address1);
        mapHashMapOf.put("address2", this.address2);
        mapHashMapOf.put("city", this.city);
        mapHashMapOf.put("state", this.state);
        mapHashMapOf.put("country", this.country);
        mapHashMapOf.put("zipCode", this.zipCode);
        mapHashMapOf.put("emailAddress", this.emailAddress);
        mapHashMapOf.put("homePhoneNumber", this.homePhoneNumber);
        mapHashMapOf.put("mobilePhoneNumber", this.mobilePhoneNumber);
        return mapHashMapOf;
    }

    /**
     * Bits 1, 2, 4 … 2048 of mask stand for the parameters in order, userName through
     * mobilePhoneNumber. A set bit replaces that argument with an empty string; a clear bit passes
     * it on unchanged.
     */
    public AccountInformation(String userName, String firstName, String lastName, String address1, String address2, String city, String state, String country, String zipCode, String emailAddress, String homePhoneNumber, String mobilePhoneNumber, int mask) {
        // Example: mask 4088 (4095 − 1 − 2 − 4) keeps userName, firstName and lastName and empties
        // the other nine. Mask 0 passes every argument through, so any null among them makes the
        // full constructor fail.
        this((mask & 1) != 0 ? "" : userName, (mask & 2) != 0 ? "" : firstName, (mask & 4) != 0 ? "" : lastName, (mask & 8) != 0 ? "" : address1, (mask & 16) != 0 ? "" : address2, (mask & 32) != 0 ? "" : city, (mask & 64) != 0 ? "" : state, (mask & 128) != 0 ? "" : country, (mask & 256) != 0 ? "" : zipCode, (mask & 512) != 0 ? "" : emailAddress, (mask & 1024) != 0 ? "" : homePhoneNumber, (mask & 2048) != 0 ? "" : mobilePhoneNumber);
    }
}
