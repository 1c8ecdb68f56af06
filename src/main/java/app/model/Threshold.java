/*
 * Holds a threshold for XML: an Integer id plus minimum and maximum values kept as strings.
 * Shorter constructors default the trailing values and delegate to the three-argument constructor,
 * and the mask constructor picks defaults by bit. Only the two values have getters.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Threshold", strict = false)
public final class Threshold implements Serializable {

	@Element(name = "ThresholdId", required = false)
	private Integer thresholdId;

	@Element(name = "MinValue", required = false)
	private String minValue;

	@Element(name = "MaxValue", required = false)
	private String maxValue;

	public Threshold(@Element(name = "ThresholdId", required = false) Integer thresholdId,
					 @Element(name = "MinValue", required = false) String minValue, @Element(name = "MaxValue", required = false) String maxValue) {
		this.thresholdId = thresholdId;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public Threshold(@Element(name = "ThresholdId", required = false) Integer thresholdId,
					 @Element(name = "MinValue", required = false) String minValue) {
		// A missing maximum defaults to "0", the constructor below does the same for the minimum,
		// and the no-argument path also sets the id to 0.
		this(thresholdId, minValue, "0");
	}

	public Threshold(@Element(name = "ThresholdId", required = false) Integer thresholdId) {
		this(thresholdId, "0");
	}

	public Threshold() {
		this(Integer.valueOf(0));
	}

	// Each set bit in mask replaces the matching argument with its default; the maxValue
	// argument itself is not used: it is null when its bit is clear.
	public Threshold(Integer thresholdId, String minValue, String maxValue, int mask) {
		// Example: mask 7 gives id 0, minimum "0" and maximum "0", as RuleInfo's mask constructor
		// relies on. Mask 1 keeps the given minimum and leaves the maximum null.
		this((mask & 1) != 0 ? Integer.valueOf(0) : thresholdId, (mask & 2) != 0 ? "0" : minValue, (mask & 4) == 0 ? null : "0");
	}

	/**
	 * This returns null after the mask constructor ran with bit 4 clear, so callers that parse the
	 * string must handle that case.
	 */
	public final String getMaxValue() {
		return this.maxValue;
	}

	public final String getMinValue() {
		return this.minValue;
	}
}
