/*
 * Pairs a device with a list of history results for XML mapping. The one-argument constructor
 * supplies a fresh list built with a null argument, and only the results list is exposed.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PagedHistoryGroup", strict = false)
public final class PagedHistoryGroup implements Serializable {

	@Element(name = "Device", required = false)
	private Device device;

	@Element(name = "HistoryResults", required = false)
	private HistoryResultList historyResults;

	public PagedHistoryGroup(@Element(name = "Device", required = false) Device device,
							 @Element(name = "HistoryResults", required = false) HistoryResultList historyResults) {
		this.device = device;
		this.historyResults = historyResults;
	}

	public PagedHistoryGroup(@Element(name = "Device", required = false) Device device) {
		this(device, new HistoryResultList(null));
	}

	public PagedHistoryGroup() {
		// Device becomes null here, but the results list is still created by the one-argument
		// constructor, so this path gives a non-null list.
		this(null);
	}

	public final HistoryResultList getHistoryResults() {
		return this.historyResults;
	}
}
