package app.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/*
 * The SOAP answers of createZoneRuleForIphone and updateRuleForIphone:
 * Envelope > Body > ...Response > ...Result, whose Code 0 means the rule was saved and whose
 * Message says why not otherwise.
 */

@Root(name = "Envelope", strict = false)
class CreateZoneRuleResponse {
    @field:Element(name = "Body", required = false) var data: CreateZoneRuleBody? = null
}

@Root(name = "Body", strict = false)
class CreateZoneRuleBody {
    @field:Element(name = "createZoneRuleForIphoneResponse", required = false) var rule: CreateZoneRuleResult? = null
}

@Root(name = "createZoneRuleForIphoneResponse", strict = false)
class CreateZoneRuleResult {
    @field:Element(name = "createZoneRuleForIphoneResult", required = false) var status: ZoneRuleStatus? = null
}

@Root(name = "Envelope", strict = false)
class UpdateRuleResponse {
    @field:Element(name = "Body", required = false) var data: UpdateRuleBody? = null
}

@Root(name = "Body", strict = false)
class UpdateRuleBody {
    @field:Element(name = "updateRuleForIphoneResponse", required = false) var result: UpdateRuleResult? = null
}

@Root(name = "updateRuleForIphoneResponse", strict = false)
class UpdateRuleResult {
    @field:Element(name = "updateRuleForIphoneResult", required = false) var status: ZoneRuleStatus? = null
}

@Root(strict = false)
class ZoneRuleStatus {
    @field:Element(name = "Code", required = false) var code: Int? = null
    @field:Element(name = "Message", required = false) var message: String? = null
}
