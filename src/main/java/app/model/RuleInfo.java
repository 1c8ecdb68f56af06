/*
 * Groups a device, a threshold and a notification into one XML record. Shorter constructors fill
 * the missing parts with newly built default objects, so each instance made that way gets its own
 * defaults. The mask constructor chooses defaults by bit, and the three getters expose the parts.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RuleInfo", strict = false)
public final class RuleInfo implements Serializable {

	@Element(name = "Device", required = false)
	private Device device;

	@Element(name = "Threshold", required = false)
	private Threshold threshold;

	@Element(name = "Notification", required = false)
	private Notification notification;

	public RuleInfo(@Element(name = "Device", required = false) Device device,
					@Element(name = "Threshold", required = false) Threshold threshold, @Element(name = "Notification", required = false) Notification notification) {
		this.device = device;
		this.threshold = threshold;
		this.notification = notification;
	}

	public RuleInfo(@Element(name = "Device", required = false) Device device,
					@Element(name = "Threshold", required = false) Threshold threshold) {
		// From the no-argument constructor the chain gives new Device(), new Threshold() (id 0,
		// minimum and maximum "0") and new Notification() with its own defaults.
		this(device, threshold, new Notification());
	}

	public RuleInfo(@Element(name = "Device", required = false) Device device) {
		this(device, new Threshold());
	}

	public RuleInfo() {
		this(new Device());
	}

	// Each set bit in mask replaces the matching argument with a default instance; the
	// notification argument itself is not used: it is null when its bit is clear.
	public RuleInfo(Device device, Threshold threshold, Notification notification, int mask) {
		// Threshold mask 7 and Notification mask 63 set every bit of those classes' mask
		// constructors. Both therefore act like their no-argument constructors, and their null
		// arguments are never used.
		this((mask & 1) != 0 ? new Device() : device,
				(mask & 2) != 0 ? new Threshold(null, null, null, 7) : threshold,
				(mask & 4) != 0 ? new Notification(null, null, null, null, null, null, 63) : null);
	}

	public final Device getDevice() {
		return this.device;
	}

	public final Notification getNotification() {
		return this.notification;
	}

	public final Threshold getThreshold() {
		return this.threshold;
	}
}
