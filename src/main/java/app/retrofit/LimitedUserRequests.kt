package app.retrofit

import app.model.LimitedUserDeviceList
import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/*
 * The SOAP bodies of the addLimitedUser and updateLimitedUser calls:
 * soapenv:Envelope > soapenv:Body > addLimitedUser | updateLimitedUser > lu (the user and its devices).
 */

/** The SOAP envelope of an addLimitedUser call. */
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name = "Envelope")
class AddLimitedUserRequest(@field:Element(name = "soapenv:Body") val body: AddUserCall)

@Root(name = "soapenv:Body")
class AddUserCall(@field:Element(name = "addLimitedUser") val operation: AddUserBody)

@Namespace(reference = "http://dev.geo-service.example/ws/tracking/")
@Root(name = "addLimitedUser")
class AddUserBody(@field:Element(name = "lu") val user: AddUserRequest)

/** The new user: its id (user name), passcode, name, email, mobile and the devices it may see. */
@Root(name = "lu")
class AddUserRequest {
    @field:Element(name = "userName", required = false) var userName: String? = null
    @field:Element(name = "password", required = false) var password: String? = null
    @field:Element(name = "firstName", required = false) var firstName: String? = null
    @field:Element(name = "lastName", required = false) var lastName: String? = null
    @field:Element(name = "emailAddress", required = false) var emailAddress: String? = null
    @field:Element(name = "mobilePhoneNumber", required = false) var mobilePhoneNumber: String? = null
    @field:Element(name = "deviceList", required = false) var deviceList: LimitedUserDeviceList? = null
}

/** The SOAP envelope of an updateLimitedUser call. */
@Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name = "Envelope")
class EditLimitedUserRequest(@field:Element(name = "soapenv:Body") val body: EditUserCall)

@Root(name = "soapenv:Body")
class EditUserCall(@field:Element(name = "updateLimitedUser") val operation: EditUserBody)

@Namespace(reference = "http://dev.geo-service.example/ws/tracking/")
@Root(name = "updateLimitedUser")
class EditUserBody(@field:Element(name = "lu") val user: EditUserRequest)

/** The user as edited, under its server id. */
@Root(name = "lu")
class EditUserRequest {
    @field:Element(name = "userId", required = false) var userId: Int? = null
    @field:Element(name = "userName", required = false) var userName: String? = null
    @field:Element(name = "password", required = false) var password: String? = null
    @field:Element(name = "firstName", required = false) var firstName: String? = null
    @field:Element(name = "lastName", required = false) var lastName: String? = null
    @field:Element(name = "emailAddress", required = false) var emailAddress: String? = null
    @field:Element(name = "mobilePhoneNumber", required = false) var mobilePhoneNumber: String? = null
    @field:Element(name = "deviceList", required = false) var deviceList: LimitedUserDeviceList? = null
}
