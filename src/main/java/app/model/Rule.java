/*
 * Describes one tracking rule mapped to XML: an id, the last status as text, and Boolean flags for
 * exit and enter. Shorter constructors default the trailing values, each delegating onward until
 * the four-argument constructor stores them. The mask constructor chooses defaults by bit.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The Rule root element is bound to this namespace reference when it is written.
 */
@Namespace(reference = "http://dev.locator.example/ws/tracking/")
@Root(name = "Rule", strict = false)
public final class Rule implements Serializable {

	@Element(name = "RuleId", required = false)
	private String ruleId;

	@Element(name = "LastStatus", required = false)
	private String lastStatus;

	@Element(name = "IsExit", required = false)
	private Boolean isExit;

	@Element(name = "IsEnter", required = false)
	private Boolean isEnter;

	public Rule(@Element(name = "RuleId", required = false) String ruleId,
				@Element(name = "LastStatus", required = false) String lastStatus, @Element(name = "IsExit", required = false) Boolean isExit, @Element(name = "IsEnter", required = false) Boolean isEnter) {
		this.ruleId = ruleId;
		this.lastStatus = lastStatus;
		this.isExit = isExit;
		this.isEnter = isEnter;
	}

	public Rule(@Element(name = "RuleId", required = false) String ruleId,
				@Element(name = "LastStatus", required = false) String lastStatus, @Element(name = "IsExit", required = false) Boolean isExit) {
		// Omitted flags default to false through autoboxing. The no-argument chain gives id "",
		// status "Default", and exit and enter both false.
		this(ruleId, lastStatus, isExit, false);
	}

	public Rule(@Element(name = "RuleId", required = false) String ruleId,
				@Element(name = "LastStatus", required = false) String lastStatus) {
		this(ruleId, lastStatus, false);
	}

	public Rule(@Element(name = "RuleId", required = false) String ruleId) {
		this(ruleId, "Default");
	}

	public Rule() {
		this("");
	}

	// Each set bit in mask replaces the matching argument with its default; the isEnter
	// argument itself is not used: it becomes false when its bit is set, else null.
	public Rule(String ruleId, String lastStatus, Boolean isExit, Boolean isEnter, int mask) {
		// Example: mask 15 gives the no-argument defaults, while mask 0 keeps id, status and exit
		// as passed and sets isEnter to null. The conditionals use Boolean.FALSE so both branches
		// stay Boolean; a null isExit is therefore passed through instead of being unboxed.
		this((mask & 1) != 0 ? "" : ruleId, (mask & 2) != 0 ? "Default" : lastStatus, (mask & 4) != 0 ? Boolean.FALSE : isExit,
				(mask & 8) != 0 ? Boolean.FALSE : null);
	}

	public final String getRuleId() {
		return this.ruleId;
	}

	/**
	 * This may return null, for instance after the mask constructor ran with bit 8 clear, so check
	 * for null before unboxing.
	 */
	public final Boolean getIsEnter() {
		return this.isEnter;
	}

	public final Boolean getIsExit() {
		return this.isExit;
	}

	public final void setIsEnter(Boolean isEnter) {
		this.isEnter = isEnter;
	}

	public final void setIsExit(Boolean isExit) {
		this.isExit = isExit;
	}
}
