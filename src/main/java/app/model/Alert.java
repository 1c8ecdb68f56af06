/*
 * Holds one alert read from an XML Alert element through Simple XML annotations: fifteen optional
 * fields of text, Integer and Boolean values, some of which have getters. The full
 * fifteen-argument constructor is the only place the fields are assigned, and the class has no
 * setters. The masked constructor sits in front of it and replaces chosen arguments with 0, an
 * empty string or Boolean.FALSE. Each shorter constructor calls the masked one with a mask that
 * covers every argument it leaves out.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict = false, reading skips child elements that match no field. Serializable holds for
 * the whole object because every field is an Integer, String or Boolean.
 */
@Root(name = "Alert", strict = false)
@SuppressWarnings("unused")
public final class Alert implements Serializable
{
    /**
     * Boxed so that an unset id can be null; the masked constructor puts 0 here when bit 1 is set.
     */
    @Element(name = "AlertId", required = false)
    private Integer alertId; // 1: ‘XML Root’ (Data Read from XML)	AlertId	Integer

    /**
     * Returns the stored reference unchanged: null if null was passed to the full constructor, 0
     * after the masked default.
     */
    public final Integer getAlertId()
    {
        return alertId;
    }

    /**
     * Like the other text fields, this becomes an empty string when its mask bit, 2 here, is set,
     * and otherwise keeps the argument.
     */
    @Element(name = "Code", required = false)
    private String code; //2: ‘XML Root’ (Data Read from XML)	Code	String

    @Element(name = "Title", required = false)
    private String title; //3: ‘XML Root’ (Data Read from XML)	Title	String

    public final String getTitle()
    {
        return title;
    }

    /**
     * Param1, Param2 and Param3 use mask bits 8, 16 and 32.
     */
    @Element(name = "Param1", required = false)
    private String param1; //4: ‘XML Root’ (Data Read from XML)	Param1	String

    @Element(name = "Param2", required = false)
    private String param2; //5: ‘XML Root’ (Data Read from XML)	Param2	String

    @Element(name = "Param3", required = false)
    private String param3; //6: ‘XML Root’ (Data Read from XML)	Param3	String

    /**
     * Kept as raw text under mask bit 64; nothing here splits it into parts.
     */
    @Element(name = "QueryString", required = false)
    private String queryString; //7: ‘XML Root’ (Data Read from XML)	QueryString	String

    /**
     * A second text field beside created, under mask bit 128; nothing here converts between the
     * two.
     */
    @Element(name = "CreatedDisplay", required = false)
    private String createdDisplay; //8: ‘XML Root’ (Data Read from XML)	CreatedDisplay	String

    public final String getCreatedDisplay()
    {
        return createdDisplay;
    }

    /**
     * Reads a field declared further down; Java lets a method refer to a field declared later in
     * the class.
     */
    public final String getMessage()
    {
        return message;
    }

    /**
     * The second Integer field; like alertId, it becomes 0 when its mask bit, 256, is set.
     */
    @Element(name = "DeviceId", required = false)
    private Integer deviceId; //9: ‘XML Root’ (Data Read from XML)	DeviceId	Integer

    public final Integer getDeviceId()
    {
        return deviceId;
    }

    /**
     * Held as a string, not a date, so nothing here parses it; mask bit 512.
     */
    @Element(name = "Created", required = false)
    private String created; //10: ‘XML Root’ (Data Read from XML)	Created

    public final String getCreated()
    {
        return created;
    }

    /**
     * Text, not a Boolean; it defaults to an empty string under mask bit 1024.
     */
    @Element(name = "Acknowledged", required = false)
    private String acknowledged; //11: ‘XML Root’ (Data Read from XML)	Acknowledged

    /**
     * Mask bit 2048. Simple XML fills it by the element name Message, not by its position in the
     * class.
     */
    @Element(name = "Message", required = false)
    private String message; //12: ‘XML Root’ (Data Read from XML)	Message	String

//13: ‘XML Root’ (Data Read from XML)	Active	Boolean

    @Element(name = "Active", required = false)
    private Boolean active;

    //14: ‘XML Root’ (Data Read from XML)	ApnsSentDate

    @Element(name = "ApnsSentDate", required = false)
    private String apnsSentDate;

    //15: ‘XML Root’ (Data Read from XML)	ApnsSent	Boolean

    @Element(name = "ApnsSent", required = false)
    private Boolean apnsSent;

    /**
     * Simple XML can build an Alert through this constructor by matching each annotated parameter
     * to the element of the same name. Every other constructor also ends here, and the arguments
     * are stored without checks, so nulls are kept.
     */
    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1, @Element(name = "Param2", required = false) String param2, @Element(name = "Param3", required = false) String param3, @Element(name = "QueryString", required = false) String queryString, @Element(name = "CreatedDisplay", required = false) String createdDisplay, @Element(name = "DeviceId", required = false) Integer deviceId, @Element(name = "Created", required = false) String created, @Element(name = "Acknowledged", required = false) String acknowledged, @Element(name = "Message", required = false) String message, @Element(name = "Active", required = false) Boolean active, @Element(name = "ApnsSentDate", required = false) String apnsSentDate, @Element(name = "ApnsSent", required = false) Boolean apnsSent)
    {
        this.alertId = alertId;
        this.code = code;
        this.title = title;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.queryString = queryString;
        this.createdDisplay = createdDisplay;
        this.deviceId = deviceId;
        this.created = created;
        this.acknowledged = acknowledged;
        this.message = message;
        this.active = active;
        this.apnsSentDate = apnsSentDate;
        this.apnsSent = apnsSent;
    }

    // Bits of i mark the arguments replaced by defaults; the apnsSent argument itself is not used
    public Alert(Integer alertId, String code, String title, String param1, String param2, String param3, String queryString, String createdDisplay, Integer deviceId, String created, String acknowledged, String message, Boolean active, String apnsSentDate, Boolean apnsSent, int i)
    {
        // Bit k of the mask stands for the k-th argument, from 1 for alertId up to 16384 for
        // apnsSent. A set bit gives 0 for alertId and deviceId, Boolean.FALSE for active and
        // apnsSent, and an empty string for the text fields. For the first fourteen arguments a
        // clear bit passes the value through even when it is null. For example, Alert(null) leaves
        // alertId null, because its mask 32766 clears bit 1.
        this(
                (i & 1) != 0 ? Integer.valueOf(0) : alertId,
                (i & 2) != 0 ? "" : code,
                (i & 4) != 0 ? "" : title,
                (i & 8) != 0 ? "" : param1,
                (i & 16) != 0 ? "" : param2,
                (i & 32) != 0 ? "" : param3,
                (i & 64) != 0 ? "" : queryString,
                (i & 128) != 0 ? "" : createdDisplay,
                (i & 256) != 0 ? Integer.valueOf(0) : deviceId,
                (i & 512) != 0 ? "" : created,
                (i & 1024) != 0 ? "" : acknowledged,
                (i & 2048) != 0 ? "" : message,
                (i & 4096) != 0 ? Boolean.FALSE : active,
                (i & 8192) != 0 ? "" : apnsSentDate,
                (i & 16384) != 0 ? Boolean.FALSE : null
        );
    }

    public Alert()
    {
        // 32767 is two to the power fifteen minus one, so all fifteen bits are set. alertId and
        // deviceId become 0, active and apnsSent become false, and the other eleven fields become
        // empty strings.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId)
    {
        // 32766 clears only bit 1, so alertId comes from the argument and the other fourteen
        // fields get their defaults.
        this(alertId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32766);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code)
    {
        // Each shorter constructor passes 32768 minus two to the power of its argument count. Here
        // that is 32768 minus 4, so alertId and code are kept.
        this(alertId, code, null, null, null, null, null, null, null, null, null, null, null, null, null, 32764);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title)
    {
        // 32760 is 32768 minus 8: the first three arguments are kept and bits 8 through 16384 take
        // defaults.
        this(alertId, code, title, null, null, null, null, null, null, null, null, null, null, null, null, 32760);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1)
    {
        // 32752 is 32768 minus 16, so the four given values pass through and param2 onward are
        // defaulted.
        this(alertId, code, title, param1, null, null, null, null, null, null, null, null, null, null, null, 32752);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1, @Element(name = "Param2", required = false) String param2)
    {
        // 32736 is 32768 minus 32, so param3 is the first field to get a default, an empty string.
        this(alertId, code, title, param1, param2, null, null, null, null, null, null, null, null, null, null, 32736);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1, @Element(name = "Param2", required = false) String param2, @Element(name = "Param3", required = false) String param3)
    {
        // 32704 is 32768 minus 64, so queryString through apnsSent take defaults.
        this(alertId, code, title, param1, param2, param3, null, null, null, null, null, null, null, null, null, 32704);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1, @Element(name = "Param2", required = false) String param2, @Element(name = "Param3", required = false) String param3, @Element(name = "QueryString", required = false) String queryString)
    {
        // 32640 is 32768 minus 128; createdDisplay and everything after it are defaulted.
        this(alertId, code, title, param1, param2, param3, queryString, null, null, null, null, null, null, null, null, 32640);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1, @Element(name = "Param2", required = false) String param2, @Element(name = "Param3", required = false) String param3, @Element(name = "QueryString", required = false) String queryString, @Element(name = "CreatedDisplay", required = false) String createdDisplay)
    {
        // 32512 is 32768 minus 256, so deviceId is defaulted to 0 along with the later fields.
        this(alertId, code, title, param1, param2, param3, queryString, createdDisplay, null, null, null, null, null, null, null, 32512);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1, @Element(name = "Param2", required = false) String param2, @Element(name = "Param3", required = false) String param3, @Element(name = "QueryString", required = false) String queryString, @Element(name = "CreatedDisplay", required = false) String createdDisplay, @Element(name = "DeviceId", required = false) Integer deviceId)
    {
        // 32256 is 32768 minus 512, so deviceId now comes from the argument and created onward
        // default.
        this(alertId, code, title, param1, param2, param3, queryString, createdDisplay, deviceId, null, null, null, null, null, null, 32256);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1, @Element(name = "Param2", required = false) String param2, @Element(name = "Param3", required = false) String param3, @Element(name = "QueryString", required = false) String queryString, @Element(name = "CreatedDisplay", required = false) String createdDisplay, @Element(name = "DeviceId", required = false) Integer deviceId, @Element(name = "Created", required = false) String created)
    {
        // 31744 is 32768 minus 1024, so acknowledged, message, active, apnsSentDate and apnsSent
        // take defaults.
        this(alertId, code, title, param1, param2, param3, queryString, createdDisplay, deviceId, created, null, null, null, null, null, 31744);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1, @Element(name = "Param2", required = false) String param2, @Element(name = "Param3", required = false) String param3, @Element(name = "QueryString", required = false) String queryString, @Element(name = "CreatedDisplay", required = false) String createdDisplay, @Element(name = "DeviceId", required = false) Integer deviceId, @Element(name = "Created", required = false) String created, @Element(name = "Acknowledged", required = false) String acknowledged)
    {
        // 30720 is 32768 minus 2048, so message becomes empty, active false, apnsSentDate empty
        // and apnsSent false.
        this(alertId, code, title, param1, param2, param3, queryString, createdDisplay, deviceId, created, acknowledged, null, null, null, null, 30720);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1, @Element(name = "Param2", required = false) String param2, @Element(name = "Param3", required = false) String param3, @Element(name = "QueryString", required = false) String queryString, @Element(name = "CreatedDisplay", required = false) String createdDisplay, @Element(name = "DeviceId", required = false) Integer deviceId, @Element(name = "Created", required = false) String created, @Element(name = "Acknowledged", required = false) String acknowledged, @Element(name = "Message", required = false) String message)
    {
        // 28672 is 32768 minus 4096, so only active, apnsSentDate and apnsSent are defaulted.
        this(alertId, code, title, param1, param2, param3, queryString, createdDisplay, deviceId, created, acknowledged, message, null, null, null, 28672);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1, @Element(name = "Param2", required = false) String param2, @Element(name = "Param3", required = false) String param3, @Element(name = "QueryString", required = false) String queryString, @Element(name = "CreatedDisplay", required = false) String createdDisplay, @Element(name = "DeviceId", required = false) Integer deviceId, @Element(name = "Created", required = false) String created, @Element(name = "Acknowledged", required = false) String acknowledged, @Element(name = "Message", required = false) String message, @Element(name = "Active", required = false) Boolean active)
    {
        // 24576 is 32768 minus 8192, so active comes from the argument and can stay null, while
        // apnsSentDate becomes empty and apnsSent false.
        this(alertId, code, title, param1, param2, param3, queryString, createdDisplay, deviceId, created, acknowledged, message, active, null, null, 24576);
    }

    public Alert(@Element(name = "AlertId", required = false) Integer alertId, @Element(name = "Code", required = false) String code, @Element(name = "Title", required = false) String title, @Element(name = "Param1", required = false) String param1, @Element(name = "Param2", required = false) String param2, @Element(name = "Param3", required = false) String param3, @Element(name = "QueryString", required = false) String queryString, @Element(name = "CreatedDisplay", required = false) String createdDisplay, @Element(name = "DeviceId", required = false) Integer deviceId, @Element(name = "Created", required = false) String created, @Element(name = "Acknowledged", required = false) String acknowledged, @Element(name = "Message", required = false) String message, @Element(name = "Active", required = false) Boolean active, @Element(name = "ApnsSentDate", required = false) String apnsSentDate)
    {
        // 16384 sets only the apnsSent bit, so the fourteen given values pass through and apnsSent
        // becomes Boolean.FALSE.
        this(alertId, code, title, param1, param2, param3, queryString, createdDisplay, deviceId, created, acknowledged, message, active, apnsSentDate, null, 16384);
    }
}
