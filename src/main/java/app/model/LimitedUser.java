/*
 * Holds a user's identity fields, contact details, password and optional device list, mapped from
 * a LimitedUser XML element. The constructors form a chain in which each drops the last parameter
 * and passes an empty string in its place, down to the no-argument one with userId 0. The
 * seven-argument step passes null for the device list, so any instance not built with the full
 * eight-argument constructor has deviceList null. After construction, the name, email and phone
 * fields can change through setters, while userId, password and deviceList cannot.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the input carry elements not declared here without failing.
 */
@Root(name = "LimitedUser", strict = false)
public final class LimitedUser  implements Serializable {

    /**
     * Element names in this class are lower camel case and must match the input exactly. As an
     * Integer, userId is null if the full constructor receives null.
     */
    @Element(required = false, name = "userId")
    private Integer userId;

    @Element(required = false, name = "userName")
    private String userName;

    @Element(required = false, name = "firstName")
    private String firstName;

    @Element(required = false, name = "lastName")
    private String lastName;

    @Element(required = false, name = "mobilePhoneNumber")
    private String mobilePhoneNumber;

    @Element(required = false, name = "password")
    private String password;

    @Element(required = false, name = "emailAddress")
    private String emailAddress;

    /**
     * Nested LimitedUserDeviceList, whose own root name is deviceList and so matches this element
     * name.
     */
    @Element(required = false, name = "deviceList")
    private LimitedUserDeviceList deviceList;


    /**
     * Full constructor and end of every chain. It stores each argument as given, nulls included,
     * and its parameter annotations mirror the fields so the framework can inject read values.
     */
    public LimitedUser(@Element(required = false, name = "userId") Integer userId,
                       @Element(required = false, name = "userName") String userName,
                       @Element(required = false, name = "firstName") String firstName,
                       @Element(required = false, name = "lastName") String lastName,
                       @Element(required = false, name = "mobilePhoneNumber") String mobilePhoneNumber,
                       @Element(required = false, name = "password") String password,
                       @Element(required = false, name = "emailAddress") String emailAddress,
                       @Element(required = false, name = "deviceList") LimitedUserDeviceList deviceList){
        this.userId = userId;
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobilePhoneNumber = mobilePhoneNumber;
        this.password = password;
        this.emailAddress = emailAddress;
        this.deviceList = deviceList;
    }
    public LimitedUser(@Element(required = false, name = "userId") Integer userId,
                       @Element(required = false, name = "userName") String userName,
                       @Element(required = false, name = "firstName") String firstName,
                       @Element(required = false, name = "lastName") String lastName,
                       @Element(required = false, name = "mobilePhoneNumber") String mobilePhoneNumber,
                       @Element(required = false, name = "password") String password,
                       @Element(required = false, name = "emailAddress") String emailAddress) {
    // Passes null, not an empty list, for deviceList, so getDeviceList returns null for any
    // instance built by this or a shorter constructor.
    this(userId, userName, firstName, lastName, mobilePhoneNumber, password, emailAddress, null);

    }

    public LimitedUser(@Element(required = false, name = "userId") Integer userId,
                       @Element(required = false, name = "userName") String userName,
                       @Element(required = false, name = "firstName") String firstName,
                       @Element(required = false, name = "lastName") String lastName,
                       @Element(required = false, name = "mobilePhoneNumber") String mobilePhoneNumber,
                       @Element(required = false, name = "password") String password) {
        // From this step down, each missing string becomes empty rather than null. For example,
        // new LimitedUser(7, n) gives firstName, lastName, mobilePhoneNumber, password and
        // emailAddress all "".
        this(userId, userName, firstName, lastName, mobilePhoneNumber, password,"");
    }

    public LimitedUser(@Element(required = false, name = "userId") Integer userId,
                       @Element(required = false, name = "userName") String userName,
                       @Element(required = false, name = "firstName") String firstName,
                       @Element(required = false, name = "lastName") String lastName,
                       @Element(required = false, name = "mobilePhoneNumber") String mobilePhoneNumber) {
        this(userId, userName, firstName, lastName, mobilePhoneNumber, "","");
    }

    public LimitedUser(@Element(required = false, name = "userId") Integer userId,
                       @Element(required = false, name = "userName") String userName,
                       @Element(required = false, name = "firstName") String firstName,
                       @Element(required = false, name = "lastName") String lastName) {
        this(userId, userName, firstName, lastName, "","","");
    }

    public LimitedUser(@Element(required = false, name = "userId") Integer userId,
                       @Element(required = false, name = "userName") String userName,
                       @Element(required = false, name = "firstName") String firstName) {
        this(userId, userName, firstName, "","","","");
    }

    public LimitedUser(@Element(required = false, name = "userId") Integer userId,
                       @Element(required = false, name = "userName") String userName) {
        this(userId, userName, "","","","","");
    }

    public LimitedUser(@Element(required = false, name = "userId") Integer userId) {
        this(userId, "","","","","","");
    }

    public LimitedUser() {
        // Default user: id 0, every string empty and no device list.
        this(0, "","","","","","");
    }



    /**
     * Can return null; see the seven-argument constructor.
     */
    public final LimitedUserDeviceList getDeviceList() {
        return this.deviceList;
    }

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getMobilePhoneNumber() {
        return this.mobilePhoneNumber;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    /**
     * Replaces the stored name without checks, and null is accepted.
     */
    public final void setUserName(String userName) {
        this.userName = userName;
    }

}
