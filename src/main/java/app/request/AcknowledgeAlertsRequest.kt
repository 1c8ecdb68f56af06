package app.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/** The SOAP envelope of an acknowledgeAlerts call. */
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name = "Envelope")
class AcknowledgeAlertsRequest(@field:Element(name = "soapenv:Body") val body: AlertIdsPayload)

/** soapenv:Body holding the acknowledgeAlerts operation. */
@Root(name = "soapenv:Body")
class AlertIdsPayload(@field:Element(name = "acknowledgeAlerts") val operation: AcknowledgeAlerts) {
    constructor(alertIds: AlertIdList) : this(AcknowledgeAlerts(alertIds))
}

@Namespace(reference = "http://dev.geo-service.example/ws/tracking/")
@Root(name = "acknowledgeAlerts")
class AcknowledgeAlerts(@field:Element(name = "alertIds") val alertIds: AlertIdList)

/** The ids of the alerts to acknowledge, each in its own string element. */
@Root(name = "alertIds")
class AlertIdList(@field:ElementList(entry = "string", inline = true) val ids: List<String>)
