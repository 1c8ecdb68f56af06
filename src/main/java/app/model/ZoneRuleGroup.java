/*
 * Maps a ZoneRuleGroup XML element through Simple XML to a geo code, rule, schedule, zone,
 * notification and begin and end time strings. Shorter public constructors pass a mask to a
 * defaulting constructor. For each omitted part it builds a fresh default object, so no two groups
 * share one, and then hands all seven values to the full constructor. Every part has a getter, and
 * every part except the notification also has a setter.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import androidx.annotation.Nullable;

@Root(name = "ZoneRuleGroup", strict = false)
public final class ZoneRuleGroup implements Serializable {

    public ZoneRuleGroup() {
        // Mask 127 defaults all seven parts, and endTime becomes the empty string.
        this(null, null, null, null, null, null, null, 127);
    }

    public ZoneRuleGroup(@Element(name = "GeoCode", required = false) GeoCode geoCode) {
        // Mask 126 clears only bit 1, so geoCode is kept.
        this(geoCode, null, null, null, null, null, null, 126);
    }

    public ZoneRuleGroup(@Element(name = "GeoCode", required = false) GeoCode geoCode, @Element(name = "Rule", required = false) Rule rule) {
        this(geoCode, rule, null, null, null, null, null, 124);
    }

    public ZoneRuleGroup(@Element(name = "GeoCode", required = false) GeoCode geoCode, @Element(name = "Rule", required = false) Rule rule, @Element(name = "Schedule", required = false) Schedule schedule) {
        // Mask 120 keeps geoCode, rule and schedule and builds defaults for zone, notification and
        // both times.
        this(geoCode, rule, schedule, null, null, null, null, 120);
    }

    public ZoneRuleGroup(@Element(name = "GeoCode", required = false) GeoCode geoCode, @Element(name = "Rule", required = false) Rule rule, @Element(name = "Schedule", required = false) Schedule schedule, @Element(name = "Zone", required = false) Zone zone) {
        this(geoCode, rule, schedule, zone, null, null, null, 112);
    }

    public ZoneRuleGroup(@Element(name = "GeoCode", required = false) GeoCode geoCode, @Element(name = "Rule", required = false) Rule rule, @Element(name = "Schedule", required = false) Schedule schedule, @Element(name = "Zone", required = false) Zone zone, @Element(name = "Notification", required = false) Notification notification) {
        // Mask 96 is 64+32, so both times become empty strings.
        this(geoCode, rule, schedule, zone, notification, null, null, 96);
    }

    public ZoneRuleGroup(@Element(name = "GeoCode", required = false) GeoCode geoCode, @Element(name = "Rule", required = false) Rule rule, @Element(name = "Schedule", required = false) Schedule schedule, @Element(name = "Zone", required = false) Zone zone, @Element(name = "Notification", required = false) Notification notification, @Element(name = "BeginTime", required = false) String beginTime) {
        // Mask 64 defaults only endTime, to the empty string, so every shorter public constructor
        // leaves endTime empty, not null.
        this(geoCode, rule, schedule, zone, notification, beginTime, null, 64);
    }

    public ZoneRuleGroup(@Element(name = "GeoCode", required = false) GeoCode geoCode, @Element(name = "Rule", required = false) Rule rule, @Element(name = "Schedule", required = false) Schedule schedule, @Element(name = "Zone", required = false) Zone zone, @Element(name = "Notification", required = false) Notification notification, @Element(name = "BeginTime", required = false) String beginTime, @Element(name = "EndTime", required = false) String endTime) {
        // Stores the values unchanged, with no defaults, so nulls stay null, and it is the only
        // constructor in which endTime takes the caller's value.
        this.geoCode = geoCode;
        this.rule = rule;
        this.schedule = schedule;
        this.zone = zone;
        this.notification = notification;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Element(name = "GeoCode", required = false)
    private GeoCode geoCode;

    @Element(name = "Rule", required = false)
    private Rule rule;

    @Element(name = "Schedule", required = false)
    private Schedule schedule;

    @Element(name = "Zone", required = false)
    private Zone zone;

    @Element(name = "Notification", required = false)
    private Notification notification;

    @Element(name = "BeginTime", required = false)
    private String beginTime;

    @Element(name = "EndTime", required = false)
    private String endTime;

    public @Nullable String getBeginTime() {
        return this.beginTime;
    }

    public @Nullable String getEndTime() {
        return this.endTime;
    }

    public @Nullable GeoCode getGeoCode() {
        return this.geoCode;
    }

    public @Nullable Notification getNotification() {
        return this.notification;
    }

    public @Nullable Rule getRule() {
        return this.rule;
    }

    public @Nullable Schedule getSchedule() {
        return this.schedule;
    }

    /**
     * Returns the held Zone, not a copy, so changes made through its setters show up in this
     * group.
     */
    public @Nullable Zone getZone() {
        return this.zone;
    }

    public void setBeginTime(@Nullable String s) {
        this.beginTime = s;
    }

    public void setEndTime(@Nullable String s) {
        this.endTime = s;
    }

    public void setGeoCode(@Nullable GeoCode geoCode) {
        this.geoCode = geoCode;
    }

    public void setRule(@Nullable Rule rule) {
        this.rule = rule;
    }

    public void setSchedule(@Nullable Schedule schedule) {
        this.schedule = schedule;
    }

    public void setZone(@Nullable Zone zone) {
        this.zone = zone;
    }

    // Each set bit in the mask replaces the matching argument with its default; the endTime argument itself is not used.
    public ZoneRuleGroup(GeoCode geoCode, Rule rule, Schedule schedule, Zone zone, Notification notification, String beginTime, String endTime, int default1) {
        // Bit values 1 to 64 match the seven arguments in order. The default Zone uses mask 63,
        // which gives an empty id and name, radius 0.0, rotation 0, shape 1 and zoneType 1. The
        // default Rule, Schedule and Notification are built with masks 15, 4095 and 63. When bit
        // 64 is clear, endTime becomes null.
        this((default1 & 1) != 0 ? new GeoCode() : geoCode, (default1 & 2) != 0 ? new Rule(null, null, null, null, 15) : rule, (default1 & 4) != 0 ? new Schedule(null, null, null, null, null, null, null, null, null, null, null, null, 4095) : schedule, (default1 & 8) != 0 ? new Zone(null, null, null, null, null, null, 63) : zone, (default1 & 16) != 0 ? new Notification(null, null, null, null, null, null, 63) : notification, (default1 & 32) != 0 ? "" : beginTime, (default1 & 64) == 0 ? null : "");
    }
}
