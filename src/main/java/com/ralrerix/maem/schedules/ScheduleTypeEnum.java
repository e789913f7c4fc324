package com.ralrerix.maem.schedules;

import java.io.Serializable;

/**
 * Enum for schedule type.
 */
public enum ScheduleTypeEnum implements Serializable {

	/**
	 * A daily schedule type.
	 */
	Daily("Daily"),

	/**
	 * A weekly schedule type.
	 */
	Weekly("Weekly"),

	/**
	 * A monthly schedule type.
	 */
	Monthly("Monthly"),

	/**
	 * The schedule type is unknown.
	 */
	Unknown("Unknown");

	/**
	 * Each constant's value is the same as its name, so getType(x.getValue()) returns x.
	 */
	private String mScheduleTypeValue;

	private ScheduleTypeEnum(String inScheduleTypeValue) {
		mScheduleTypeValue = inScheduleTypeValue;
	}

	/**
	 * Gets the schedule type value.
	 * 
	 * @return the string value of the schedule type.
	 */
	public String getValue() {
		return mScheduleTypeValue;
	}

	/**
	 * Gets the type from string.
	 * 
	 * @param inType
	 *            the string representation of the schedule type.
	 * @return the schedule type.
	 */
	public static ScheduleTypeEnum getType(String inType) {
		// Matching is exact and case-sensitive: "daily" maps to Unknown, and a null argument
		// throws NullPointerException.
		if (inType.equals(Daily.getValue())) {
			return Daily;
		}

		if (inType.equals(Weekly.getValue())) {
			return Weekly;
		}

		if (inType.equals(Monthly.getValue())) {
			return Monthly;
		}

		// Any unrecognised text, "Unknown" included, maps to Unknown instead of failing.
		return Unknown;
	}
}
