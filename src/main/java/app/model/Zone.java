/*
 * Maps a Zone XML element through Simple XML to an id, name, radius, rotation, shape and zone
 * type, all held as nullable objects. Shorter public constructors pass a mask to one defaulting
 * constructor, which fills each omitted value before the full constructor stores all six. Setters
 * exist here only for name and radius.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import androidx.annotation.Nullable;

@Root(name = "Zone", strict = false)
public final class Zone implements Serializable {

    public Zone() {
        // Mask 63 sets all six bits, giving an empty zoneId and name, radius 0.0, rotation 0,
        // shape 1 and zoneType 1.
        this(null, null, null, null, null, null, 63);
    }

    public Zone(@Element(name = "ZoneId", required = false) String zoneId) {
        // Mask 62 clears only bit 1, so zoneId is kept and the rest take their defaults, zoneType
        // 1 included.
        this(zoneId, null, null, null, null, null, 62);
    }

    public Zone(@Element(name = "ZoneId", required = false) String zoneId, @Element(name = "Name", required = false) String name) {
        this(zoneId, name, null, null, null, null, 60);
    }

    public Zone(@Element(name = "ZoneId", required = false) String zoneId, @Element(name = "Name", required = false) String name, @Element(name = "Radius", required = false) Double radius) {
        // Mask 56 is 32+16+8, giving rotation 0, shape 1 and zoneType 1 while the first three
        // arguments are kept.
        this(zoneId, name, radius, null, null, null, 56);
    }

    public Zone(@Element(name = "ZoneId", required = false) String zoneId, @Element(name = "Name", required = false) String name, @Element(name = "Radius", required = false) Double radius, @Element(name = "Rotation", required = false) Integer rotation) {
        this(zoneId, name, radius, rotation, null, null, 48);
    }

    public Zone(@Element(name = "ZoneId", required = false) String zoneId, @Element(name = "Name", required = false) String name, @Element(name = "Radius", required = false) Double radius, @Element(name = "Rotation", required = false) Integer rotation, @Element(name = "Shape", required = false) Integer shape) {
        // Mask 32 defaults only zoneType, to 1, so every shorter public constructor ends with
        // zoneType 1.
        this(zoneId, name, radius, rotation, shape, null, 32);
    }

    public Zone(@Element(name = "ZoneId", required = false) String zoneId, @Element(name = "Name", required = false) String name, @Element(name = "Radius", required = false) Double radius, @Element(name = "Rotation", required = false) Integer rotation, @Element(name = "Shape", required = false) Integer shape, @Element(name = "ZoneType", required = false) Integer zoneType) {
        // Stores the arguments unchanged, with no defaults, and it is the only constructor in
        // which zoneType takes the caller's value.
        this.zoneId = zoneId;
        this.name = name;
        this.radius = radius;
        this.rotation = rotation;
        this.shape = shape;
        this.zoneType = zoneType;
    }

    @Element(name="ZoneId", required=false)
    private String zoneId;

    @Element(name="Name", required=false)
    private String name;

    @Element(name="Radius", required=false)
    private Double radius;

    public @Nullable String getName() {
        return this.name;
    }

    public @Nullable Double getRadius() {
        return this.radius;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setRadius(@Nullable Double radius) {
        this.radius = radius;
    }

    @Element(name="Rotation", required=false)
    private Integer rotation;

    @Element(name="Shape", required=false)
    private Integer shape;

    @Element(name="ZoneType", required=false)
    private Integer zoneType;

    // Each set bit in the mask replaces the matching argument with its default; the zoneType argument itself is not used.
    public Zone(String zoneId, String name, Double radius, Integer rotation, Integer shape, Integer zoneType, int default1) {
        // Bit values 1 to 32 match zoneId, name, radius, rotation, shape and zoneType in that
        // order. Shape and zoneType default to 1, not 0, and when bit 32 is clear zoneType becomes
        // null.
        this((default1 & 1) != 0 ? "" : zoneId, (default1 & 2) != 0 ? "" : name, (default1 & 4) != 0 ? Double.valueOf(0.0) : radius, (default1 & 8) != 0 ? Integer.valueOf(0) : rotation, (default1 & 16) != 0 ? Integer.valueOf(1) : shape, (default1 & 32) != 0 ? Integer.valueOf(1) : null);
    }
}
