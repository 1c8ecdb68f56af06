/*
 * Holds one watcher account record from an XML WatcherInfo element: a numeric user id plus five
 * text fields, among them a user type and a password. Four fields have setters, so the object can
 * change after construction. User type and password have neither a getter nor a setter.
 * Construction uses the same mask scheme as the other model classes, with 0 as the default id and
 * empty strings for the text fields.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
WatcherInfo
1.	WatcherUserId	Integer
2.	FirstName	String
3.	LastName	String
4.	UserName	String
5.	UserType	String
6.	Password	String
 */
@Root(name = "WatcherInfo", strict = false)
@SuppressWarnings("unused")
public final class WatcherInfo implements Serializable
{
    /**
     * Boxed so that it may be null; the masked constructor defaults it to 0, and setWatcherUserId
     * accepts null as well.
     */
    @Element(name = "WatcherUserId", required = false)
    private Integer watcherUserId; //1.	WatcherUserId	Integer

    public final Integer getWatcherUserId()
    {
        return watcherUserId;
    }

    /**
     * Overwrites the value without any check, so the getter returns whatever was set last, null
     * included.
     */
    public final void setWatcherUserId(Integer watcherUserId)
    {
        this.watcherUserId = watcherUserId;
    }

    @Element(name = "FirstName", required = false)
    private String firstName; //2.	FirstName	String

    public final String getFirstName()
    {
        return firstName;
    }

    /**
     * Like the other three setters, this replaces the value directly, so an object built with
     * defaults can be filled in afterwards.
     */
    public final void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    @Element(name = "LastName", required = false)
    private String lastName; //3.	LastName	String

    public final String getLastName()
    {
        return lastName;
    }

    public final void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    @Element(name = "UserName", required = false)
    private String userName; //4.	UserName	String

    public final String getUserName()
    {
        return userName;
    }

    public final void setUserName(String userName)
    {
        this.userName = userName;
    }

    @Element(name = "UserType", required = false)
    private String userType; //5.	UserType	String

    /**
     * Stored as given and, since it is not transient, included in Java serialization like every
     * other field.
     */
    @Element(name = "Password", required = false)
    private String password; //6.	Password	String

    /**
     * The six parameters follow the field order. Simple XML can use this constructor by matching
     * the annotated parameters to elements, and each argument is stored unchanged.
     */
    public WatcherInfo(@Element(name = "WatcherUserId", required = false) Integer watcherUserId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "UserName", required = false) String userName, @Element(name = "UserType", required = false) String userType, @Element(name = "Password", required = false) String password)
    {
        this.watcherUserId = watcherUserId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.userType = userType;
        this.password = password;
    }

    // Bits of i mark the arguments replaced by defaults; the password argument itself is not used
    public WatcherInfo(Integer watcherUserId, String firstName, String lastName, String userName, String userType, String password, int i)
    {
        // Bits 1 to 32 stand for id, first name, last name, user name, user type and password, in
        // that order. A set bit puts 0 in the id or an empty string in a text field. For the first
        // five arguments a clear bit keeps the value, null included.
        this(
                (i & 1) != 0 ? Integer.valueOf(0) : watcherUserId,
                (i & 2) != 0 ? "" : firstName,
                (i & 4) != 0 ? "" : lastName,
                (i & 8) != 0 ? "" : userName,
                (i & 16) != 0 ? "" : userType,
                (i & 32) != 0 ? "" : null
        );
    }

    public WatcherInfo()
    {
        // 63 sets every bit, giving an id of 0 and five empty text fields.
        this(null, null, null, null, null, null, 63);
    }

    public WatcherInfo(@Element(name = "WatcherUserId", required = false) Integer watcherUserId)
    {
        // 62 clears bit 1 only, so a null id argument stays null while the other five fields
        // become empty strings.
        this(watcherUserId, null, null, null, null, null, 62);
    }

    public WatcherInfo(@Element(name = "WatcherUserId", required = false) Integer watcherUserId, @Element(name = "FirstName", required = false) String firstName)
    {
        this(watcherUserId, firstName, null, null, null, null, 60);
    }

    public WatcherInfo(@Element(name = "WatcherUserId", required = false) Integer watcherUserId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName)
    {
        this(watcherUserId, firstName, lastName, null, null, null, 56);
    }

    public WatcherInfo(@Element(name = "WatcherUserId", required = false) Integer watcherUserId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "UserName", required = false) String userName)
    {
        this(watcherUserId, firstName, lastName, userName, null, null, 48);
    }

    public WatcherInfo(@Element(name = "WatcherUserId", required = false) Integer watcherUserId, @Element(name = "FirstName", required = false) String firstName, @Element(name = "LastName", required = false) String lastName, @Element(name = "UserName", required = false) String userName, @Element(name = "UserType", required = false) String userType)
    {
        // 32 sets only the password bit, so the first five arguments pass through and password is
        // an empty string.
        this(watcherUserId, firstName, lastName, userName, userType, null, 32);
    }
}
