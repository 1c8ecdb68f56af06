/*
 * Describes one recurring schedule for XML: an id, begin and end times as strings, a Boolean flag
 * for each weekday, and begin and end dates. Thirteen constructors, from twelve parameters down to
 * none, form a chain. Each shorter one passes a default for the parameter it lacks and delegates
 * to the next longer one, until the twelve-parameter constructor stores every field. The mask
 * constructor picks defaults per field by bit. Only the weekday flags have getters and setters;
 * the id, times and dates are set only through constructors or XML reading.
 */
package app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Schedule", strict = false)
public final class Schedule implements Serializable {

	@Element(name = "ScheduleId", required = false)
	private String scheduleId;

	@Element(name = "BeginTime", required = false)
	private String beginTime;

	@Element(name = "EndTime", required = false)
	private String endTime;

	@Element(name = "Monday", required = false)
	private Boolean monday;

	@Element(name = "Tuesday", required = false)
	private Boolean tuesday;

	@Element(name = "Wednesday", required = false)
	private Boolean wednesday;

	@Element(name = "Thursday", required = false)
	private Boolean thursday;

	@Element(name = "Friday", required = false)
	private Boolean friday;

	@Element(name = "Saturday", required = false)
	private Boolean saturday;

	@Element(name = "Sunday", required = false)
	private Boolean sunday;

	@Element(name = "BeginDate", required = false)
	private String beginDate;

	@Element(name = "EndDate", required = false)
	private String endDate;

	/**
	 * This is the only constructor that assigns fields. The chained calls below pass arguments by
	 * position, so reordering the seven day parameters here would shift weekdays without any
	 * compile error, because they share one type.
	 */
	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId,
					@Element(name = "BeginTime", required = false) String beginTime, @Element(name = "EndTime", required = false) String endTime, @Element(name = "Monday", required = false) Boolean monday, @Element(name = "Tuesday", required = false) Boolean tuesday, @Element(name = "Wednesday", required = false) Boolean wednesday, @Element(name = "Thursday", required = false) Boolean thursday, @Element(name = "Friday", required = false) Boolean friday, @Element(name = "Saturday", required = false) Boolean saturday, @Element(name = "Sunday", required = false) Boolean sunday, @Element(name = "BeginDate", required = false) String beginDate, @Element(name = "EndDate", required = false) String endDate) {
		this.scheduleId = scheduleId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.monday = monday;
		this.tuesday = tuesday;
		this.wednesday = wednesday;
		this.thursday = thursday;
		this.friday = friday;
		this.saturday = saturday;
		this.sunday = sunday;
		this.beginDate = beginDate;
		this.endDate = endDate;
	}

	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId,
					@Element(name = "BeginTime", required = false) String beginTime, @Element(name = "EndTime", required = false) String endTime, @Element(name = "Monday", required = false) Boolean monday, @Element(name = "Tuesday", required = false) Boolean tuesday, @Element(name = "Wednesday", required = false) Boolean wednesday, @Element(name = "Thursday", required = false) Boolean thursday, @Element(name = "Friday", required = false) Boolean friday, @Element(name = "Saturday", required = false) Boolean saturday, @Element(name = "Sunday", required = false) Boolean sunday, @Element(name = "BeginDate", required = false) String beginDate) {
		// A missing end date defaults to "2099-01-01T00:00:00".
		this(scheduleId, beginTime, endTime, monday, tuesday, wednesday, thursday, friday, saturday, sunday, beginDate, "2099-01-01T00:00:00");
	}

	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId,
					@Element(name = "BeginTime", required = false) String beginTime, @Element(name = "EndTime", required = false) String endTime, @Element(name = "Monday", required = false) Boolean monday, @Element(name = "Tuesday", required = false) Boolean tuesday, @Element(name = "Wednesday", required = false) Boolean wednesday, @Element(name = "Thursday", required = false) Boolean thursday, @Element(name = "Friday", required = false) Boolean friday, @Element(name = "Saturday", required = false) Boolean saturday, @Element(name = "Sunday", required = false) Boolean sunday) {
		// A missing begin date defaults to "2007-01-01T00:00:00", and the chain then adds the end
		// date default.
		this(scheduleId, beginTime, endTime, monday, tuesday, wednesday, thursday, friday, saturday, sunday, "2007-01-01T00:00:00");
	}

	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId,
					@Element(name = "BeginTime", required = false) String beginTime, @Element(name = "EndTime", required = false) String endTime, @Element(name = "Monday", required = false) Boolean monday, @Element(name = "Tuesday", required = false) Boolean tuesday, @Element(name = "Wednesday", required = false) Boolean wednesday, @Element(name = "Thursday", required = false) Boolean thursday, @Element(name = "Friday", required = false) Boolean friday, @Element(name = "Saturday", required = false) Boolean saturday) {
		// Each constructor from here down to the four-parameter one supplies true for the single
		// weekday it lacks, so every omitted day comes out enabled.
		this(scheduleId, beginTime, endTime, monday, tuesday, wednesday, thursday, friday, saturday, true);
	}

	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId,
					@Element(name = "BeginTime", required = false) String beginTime, @Element(name = "EndTime", required = false) String endTime, @Element(name = "Monday", required = false) Boolean monday, @Element(name = "Tuesday", required = false) Boolean tuesday, @Element(name = "Wednesday", required = false) Boolean wednesday, @Element(name = "Thursday", required = false) Boolean thursday, @Element(name = "Friday", required = false) Boolean friday) {
		this(scheduleId, beginTime, endTime, monday, tuesday, wednesday, thursday, friday, true);
	}

	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId,
					@Element(name = "BeginTime", required = false) String beginTime, @Element(name = "EndTime", required = false) String endTime, @Element(name = "Monday", required = false) Boolean monday, @Element(name = "Tuesday", required = false) Boolean tuesday, @Element(name = "Wednesday", required = false) Boolean wednesday, @Element(name = "Thursday", required = false) Boolean thursday) {
		this(scheduleId, beginTime, endTime, monday, tuesday, wednesday, thursday, true);
	}

	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId,
					@Element(name = "BeginTime", required = false) String beginTime, @Element(name = "EndTime", required = false) String endTime, @Element(name = "Monday", required = false) Boolean monday, @Element(name = "Tuesday", required = false) Boolean tuesday, @Element(name = "Wednesday", required = false) Boolean wednesday) {
		this(scheduleId, beginTime, endTime, monday, tuesday, wednesday, true);
	}

	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId,
					@Element(name = "BeginTime", required = false) String beginTime, @Element(name = "EndTime", required = false) String endTime, @Element(name = "Monday", required = false) Boolean monday, @Element(name = "Tuesday", required = false) Boolean tuesday) {
		this(scheduleId, beginTime, endTime, monday, tuesday, true);
	}

	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId,
					@Element(name = "BeginTime", required = false) String beginTime, @Element(name = "EndTime", required = false) String endTime, @Element(name = "Monday", required = false) Boolean monday) {
		this(scheduleId, beginTime, endTime, monday, true);
	}

	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId,
					@Element(name = "BeginTime", required = false) String beginTime, @Element(name = "EndTime", required = false) String endTime) {
		this(scheduleId, beginTime, endTime, true);
	}

	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId,
					@Element(name = "BeginTime", required = false) String beginTime) {
		// A missing end time defaults to "", and the two constructors below default the begin time
		// and the id to "" as well.
		this(scheduleId, beginTime, "");
	}

	public Schedule(@Element(name = "ScheduleId", required = false) String scheduleId) {
		this(scheduleId, "");
	}

	public Schedule() {
		// The full chain gives id, begin time and end time "", all seven days true, begin date
		// "2007-01-01T00:00:00" and end date "2099-01-01T00:00:00".
		this("");
	}

	// Each set bit in mask replaces the matching argument with its default; the endDate
	// argument itself is not used: it is null when its bit is clear.
	public Schedule(String scheduleId, String beginTime, String endTime, Boolean monday, Boolean tuesday, Boolean wednesday, Boolean thursday, Boolean friday, Boolean saturday,
					Boolean sunday, String beginDate, String endDate, int mask) {
		// Bits run in parameter order: 1 is the id, 2 the begin time, 4 the end time, 8 through
		// 0x200 Monday through Sunday, 0x400 the begin date and 0x800 the end date. Example: mask
		// 0x7F8 keeps the id and times as passed, enables every day and sets the begin date
		// default, while the end date becomes null. The end-time test is written with == 0 and
		// swapped branches, which gives the same result as the other tests. Boolean.TRUE keeps a
		// null day argument from being unboxed.
		this((mask & 1) != 0 ? "" : scheduleId, (mask & 2) != 0 ? "" : beginTime, (mask & 4) == 0 ? endTime : "", (mask & 8) != 0 ? Boolean.TRUE : monday,
				(mask & 0x10) != 0 ? Boolean.TRUE : tuesday, (mask & 0x20) != 0 ? Boolean.TRUE : wednesday,
				(mask & 0x40) != 0 ? Boolean.TRUE : thursday, (mask & 0x80) != 0 ? Boolean.TRUE : friday,
				(mask & 0x100) != 0 ? Boolean.TRUE : saturday, (mask & 0x200) != 0 ? Boolean.TRUE : sunday,
				(mask & 0x400) != 0 ? "2007-01-01T00:00:00" : beginDate, (mask & 0x800) != 0 ? "2099-01-01T00:00:00" : null);
	}

	/**
	 * The day getters can return null when a null day was passed with its mask bit clear or
	 * through a setter, so check for null before unboxing.
	 */
	public final Boolean getFriday() {
		return this.friday;
	}

	public final Boolean getMonday() {
		return this.monday;
	}

	public final Boolean getSaturday() {
		return this.saturday;
	}

	public final Boolean getSunday() {
		return this.sunday;
	}

	public final Boolean getThursday() {
		return this.thursday;
	}

	public final Boolean getTuesday() {
		return this.tuesday;
	}

	public final Boolean getWednesday() {
		return this.wednesday;
	}

	public final void setFriday(Boolean friday) {
		this.friday = friday;
	}

	/**
	 * A day set to null is stored as null, not as false, so code that reads a missing value as off
	 * must check for null itself.
	 */
	public final void setMonday(Boolean monday) {
		this.monday = monday;
	}

	public final void setSaturday(Boolean saturday) {
		this.saturday = saturday;
	}

	public final void setSunday(Boolean sunday) {
		this.sunday = sunday;
	}

	public final void setThursday(Boolean thursday) {
		this.thursday = thursday;
	}

	public final void setTuesday(Boolean tuesday) {
		this.tuesday = tuesday;
	}

	public final void setWednesday(Boolean wednesday) {
		this.wednesday = wednesday;
	}
}
