/*
 * Holds one postal address read from an XML Address element through Simple XML annotations, with
 * six optional text fields that are exposed only through getters. Every constructor ends in the
 * full six-argument one. The shorter constructors get there through the masked constructor, which
 * puts an empty string in place of each argument its mask marks. As a result, a shorter
 * constructor leaves empty strings, not nulls, in the fields it was not given.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict = false, unknown child elements are skipped.
 */
@Root(name = "Address", strict = false)
@SuppressWarnings("UnusedDeclaration")
public final class Address implements Serializable
{
    @Element(name = "Line1", required = false)
    private String line1; // 1.	Line1	String

    @Element(name = "Line2", required = false)
    private String line2; //2.	Line2	String

    @Element(name = "Line3", required = false)
    private String line3; //3.	Line3	String

    @Element(name = "City", required = false)
    private String city;// 4.	City	String

    @Element(name = "SubdivisionState", required = false)
    private String subdivisionState; //5.	SubdivisionState	String

    public final String getCity()
    {
        return city;
    }

    public final String getLine1()
    {
        return line1;
    }

    public final String getLine2()
    {
        return line2;
    }

    public final String getLine3()
    {
        return line3;
    }

    public final String getPostalCode()
    {
        return postalCode;
    }

    public final String getSubdivisionState()
    {
        return subdivisionState;
    }

    @Element(name = "PostalCode", required = false)
    private String postalCode; //6.	PostalCode	String

    /**
     * The parameter annotations repeat the element names, so Simple XML can build the object
     * through this constructor. Each argument is stored as given, so a null argument stays null
     * and its getter returns null.
     */
    public Address(@Element(name = "Line1", required = false) String line1, @Element(name = "Line2", required = false) String line2, @Element(name = "Line3", required = false) String line3, @Element(name = "City", required = false) String city, @Element(name = "SubdivisionState", required = false) String subdivisionState, @Element(name = "PostalCode", required = false) String postalCode)
    {
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.city = city;
        this.subdivisionState = subdivisionState;
        this.postalCode = postalCode;
    }

    // Bits of i mark the arguments replaced by defaults; the postal code argument itself is not used
    public Address(String line1, String line2, String line3, String city, String subdivisionState, String postalCode, int i)
    {
        // The bits select the arguments in order: 1 line1, 2 line2, 4 line3, 8 city, 16
        // subdivisionState, 32 postalCode. A set bit gives an empty string. For the first five
        // arguments, a clear bit passes the value through, even when it is null.
        this(
                (i & 1) != 0 ? "" : line1,
                (i & 2) != 0 ? "" : line2,
                (i & 4) != 0 ? "" : line3,
                (i & 8) != 0 ? "" : city,
                (i & 16) != 0 ? "" : subdivisionState,
                (i & 32) != 0 ? "" : null
        );
    }

    public Address()
    {
        // 63 sets all six bits, so every field becomes an empty string.
        this(null, null, null, null, null, null, 63);
    }

    public Address(@Element(name = "Line1", required = false) String line1)
    {
        // 62 is 63 without bit 1, so line1 comes from the argument and the other five fields
        // become empty strings.
        this(line1, null, null, null, null, null, 62);
    }

    public Address(@Element(name = "Line1", required = false) String line1, @Element(name = "Line2", required = false) String line2)
    {
        this(line1, line2, null, null, null, null, 60);
    }

    public Address(@Element(name = "Line1", required = false) String line1, @Element(name = "Line2", required = false) String line2, @Element(name = "Line3", required = false) String line3)
    {
        // 56 clears bits 1, 2 and 4, so the three given lines pass through and city, state and
        // postal code become empty.
        this(line1, line2, line3, null, null, null, 56);
    }

    public Address(@Element(name = "Line1", required = false) String line1, @Element(name = "Line2", required = false) String line2, @Element(name = "Line3", required = false) String line3, @Element(name = "City", required = false) String city)
    {
        this(line1, line2, line3, city, null, null, 48);
    }

    public Address(@Element(name = "Line1", required = false) String line1, @Element(name = "Line2", required = false) String line2, @Element(name = "Line3", required = false) String line3, @Element(name = "City", required = false) String city, @Element(name = "SubdivisionState", required = false) String subdivisionState)
    {
        // 32 sets only the postal code bit, so the first five arguments pass through and
        // postalCode becomes an empty string. In general, each shorter constructor passes 64 minus
        // two to the power of its argument count.
        this(line1, line2, line3, city, subdivisionState, null, 32);
    }
}
