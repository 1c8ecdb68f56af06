/*
 * Holds one notification record that the Simple XML framework reads and writes: an id, an email
 * address, VoIP and SMS numbers, a last timestamp and an interval, all kept as strings. A chain of
 * constructors fills the trailing fields with defaults, each shorter one delegating to the next
 * longer one until the six-argument constructor stores the values. The mask constructor lets a
 * caller choose defaults field by field, one bit per field. Only the email address and SMS number
 * have getters and setters.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets reading skip XML elements this class does not declare, and required = false
 * on every element lets any of them be absent.
 */
@Root(name = "Notification", strict = false)
public final class Notification implements Serializable {

	@Element(name = "NotificationId", required = false)
	private String notificationId;

	@Element(name = "EmailAddress", required = false)
	private String emailAddress;

	@Element(name = "VoipNumber", required = false)
	private String voipNumber;

	@Element(name = "SmsNumber", required = false)
	private String smsNumber;

	@Element(name = "Last", required = false)
	private String last;

	@Element(name = "Interval", required = false)
	private String interval;

	/**
	 * This is the only constructor that assigns fields, and every other constructor ends here. Its
	 * parameter annotations repeat the element names so that Simple can match the elements it
	 * reads to these arguments.
	 */
	public Notification(@Element(name = "NotificationId", required = false) String notificationId,
						@Element(name = "EmailAddress", required = false) String emailAddress, @Element(name = "VoipNumber", required = false) String voipNumber, @Element(name = "SmsNumber", required = false) String smsNumber, @Element(name = "Last", required = false) String last, @Element(name = "Interval", required = false) String interval) {
		this.notificationId = notificationId;
		this.emailAddress = emailAddress;
		this.voipNumber = voipNumber;
		this.smsNumber = smsNumber;
		this.last = last;
		this.interval = interval;
	}

	public Notification(@Element(name = "NotificationId", required = false) String notificationId,
						@Element(name = "EmailAddress", required = false) String emailAddress, @Element(name = "VoipNumber", required = false) String voipNumber, @Element(name = "SmsNumber", required = false) String smsNumber, @Element(name = "Last", required = false) String last) {
		this(notificationId, emailAddress, voipNumber, smsNumber, last, "");
	}

	public Notification(@Element(name = "NotificationId", required = false) String notificationId,
						@Element(name = "EmailAddress", required = false) String emailAddress, @Element(name = "VoipNumber", required = false) String voipNumber, @Element(name = "SmsNumber", required = false) String smsNumber) {
		this(notificationId, emailAddress, voipNumber, smsNumber, "2007-01-01T00:00:00");
	}

	public Notification(@Element(name = "NotificationId", required = false) String notificationId,
						@Element(name = "EmailAddress", required = false) String emailAddress, @Element(name = "VoipNumber", required = false) String voipNumber) {
		this(notificationId, emailAddress, voipNumber, "None");
	}

	public Notification(@Element(name = "NotificationId", required = false) String notificationId,
						@Element(name = "EmailAddress", required = false) String emailAddress) {
		this(notificationId, emailAddress, "None");
	}

	public Notification(@Element(name = "NotificationId", required = false) String notificationId) {
		this(notificationId, "None");
	}

	public Notification() {
		// The full chain gives id "", email, VoIP and SMS "None", last "2007-01-01T00:00:00" and
		// interval "".
		this("");
	}

	// Each set bit in mask replaces the matching argument with its default; the interval
	// argument itself is not used: it becomes "" when its bit is set, else null.
	public Notification(String notificationId, String emailAddress, String voipNumber, String smsNumber, String last, String interval, int mask) {
		// Example: mask 63 (0x3F) sets all six bits and gives the same values as the no-argument
		// constructor, which RuleInfo relies on. Mask 2 keeps every argument except email, which
		// becomes "None", and interval becomes null.
		this((mask & 1) != 0 ? "" : notificationId, (mask & 2) != 0 ? "None" : emailAddress, (mask & 4) != 0 ? "None" : voipNumber, (mask & 8) != 0 ? "None" : smsNumber,
				(mask & 0x10) != 0 ? "2007-01-01T00:00:00" : last, (mask & 0x20) == 0 ? null : "");
	}

	public final String getEmailAddress() {
		return this.emailAddress;
	}

	public final String getSmsNumber() {
		return this.smsNumber;
	}

	public final void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public final void setSmsNumber(String smsNumber) {
		this.smsNumber = smsNumber;
	}
}
