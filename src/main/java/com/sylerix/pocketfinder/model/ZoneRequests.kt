/*
 * Models the XML of two tracking-service SOAP calls for Simple XML to write: one creates a zone
 * rule, the other updates one. Each call nests four classes: envelope, body, operation and zr
 * data. The one-argument constructors build the envelope straight from the operation. Every data
 * field is optional, so a field left null is left out of the written XML.
 */
package com.sylerix.pocketfinder.model

import app.model.GeoCode
import app.model.Notification
import app.model.Rule
import app.model.Schedule
import app.model.Zone
import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/*
 * The SOAP bodies of the createZoneRuleForIphone and updateRuleForIphone calls:
 * soapenv:Envelope > soapenv:Body > createZoneRuleForIphone | updateRuleForIphone > zr (the zone rule).
 */

/** The SOAP envelope of a createZoneRuleForIphone call. */
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name = "Envelope")
class AddZoneRequest(@field:Element(name = "soapenv:Body") val body: AddZoneBody) {
    /**
     * Lets callers write AddZoneRequest(AddZoneRule(data)) without naming the body class.
     */
    constructor(rule: AddZoneRule) : this(AddZoneBody(rule))
}

/**
 * The soapenv prefix is written as part of the element name; the envelope's Namespace declares it.
 */
@Root(name = "soapenv:Body")
class AddZoneBody(@field:Element(name = "createZoneRuleForIphone") val operation: AddZoneRule)

/**
 * A Namespace with no prefix declares a default namespace on the operation element, which its zr
 * child and fields inherit.
 */
@Namespace(reference = "http://dev.geo-service.example/ws/tracking/")
@Root(name = "createZoneRuleForIphone")
class AddZoneRule(@field:Element(name = "zr") val data: AddZoneData)

/** A new zone for a device: where, when, on entry or exit, and who is told. */
@Root(name = "zr")
class AddZoneData {
    /**
     * The create form carries DeviceId, GeoCode and Zone; the update form carries ZoneName and
     * Radius in their place.
     */
    @field:Element(name = "DeviceId", required = false) var deviceId: Int? = null
    @field:Element(name = "GeoCode", required = false) var geoCode: GeoCode? = null
    @field:Element(name = "Zone", required = false) var zone: Zone? = null
    @field:Element(name = "Rule", required = false) var rule: Rule? = null
    @field:Element(name = "Schedule", required = false) var schedule: Schedule? = null
    @field:Element(name = "Notification", required = false) var notification: Notification? = null
    /**
     * BeginTime and EndTime are passed as the given strings; nothing here checks or formats them.
     */
    @field:Element(name = "BeginTime", required = false) var beginTime: String? = null
    @field:Element(name = "EndTime", required = false) var endTime: String? = null
}

/** The SOAP envelope of an updateRuleForIphone call. */
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name = "Envelope")
class UpdateZoneRequest(@field:Element(name = "soapenv:Body") val body: UpdateZoneBody) {
    /**
     * Same shortcut as AddZoneRequest's: builds the body around the operation.
     */
    constructor(rule: UpdateZoneRule) : this(UpdateZoneBody(rule))
}

@Root(name = "soapenv:Body")
class UpdateZoneBody(@field:Element(name = "updateRuleForIphone") val operation: UpdateZoneRule)

@Namespace(reference = "http://dev.geo-service.example/ws/tracking/")
@Root(name = "updateRuleForIphone")
class UpdateZoneRule(@field:Element(name = "zr") val data: UpdateZoneData)

/** An existing zone rule (its Rule holds the RuleId) with its new name, radius in miles and times. */
@Root(name = "zr")
class UpdateZoneData {
    @field:Element(name = "ZoneName", required = false) var zoneName: String? = null
    @field:Element(name = "Radius", required = false) var radius: Double? = null
    @field:Element(name = "Rule", required = false) var rule: Rule? = null
    @field:Element(name = "Schedule", required = false) var schedule: Schedule? = null
    @field:Element(name = "Notification", required = false) var notification: Notification? = null
    @field:Element(name = "BeginTime", required = false) var beginTime: String? = null
    @field:Element(name = "EndTime", required = false) var endTime: String? = null
}
