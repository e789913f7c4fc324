package com.ralrerix.maem.schedules;

import java.io.Serializable;
import java.sql.Time;

/**
 * The class to describe the recurrence of a schedule.
 * 
 */
public class ScheduleRecurrence implements Serializable {

	/**
	 * The fields are stored as given with no checks, so null times or days and a zero or negative
	 * interval are all accepted.
	 */
	private Time mTimeBegin;
	private Time mTimeEnd;
	private String mExecutionDays;
	/**
	 * The gap in minutes between the end of one recurrence and the start of the next, e.g. 30
	 * means a new run begins half an hour after the previous one ends.
	 */
	private int mRecurrenceMins;

	/**
	 * Constructor for a new ScheduleRecurrence.
	 * 
	 * @param inTimeBegin
	 *            the time that a recurrence begins each day.
	 * @param inTimeEnd
	 *            the time that a recurrence ends each day.
	 * @param inDays
	 *            the days on which recurrence should occur.
	 * @param inRecurrenceMins
	 *            the time in minutes between when a recurrence ends and a new one begins.
	 */
	public ScheduleRecurrence(final Time inTimeBegin, final Time inTimeEnd, final String inDays,
			final int inRecurrenceMins) {
		mTimeBegin = inTimeBegin;
		mTimeEnd = inTimeEnd;
		mExecutionDays = inDays;
		mRecurrenceMins = inRecurrenceMins;
	}

	/**
	 * Gets the time that a recurrence begins each day.
	 * 
	 * @return the time that a recurrence begins each day.
	 */
	public Time getTimeBegin() {
		return mTimeBegin;
	}

	/**
	 * Sets the time that a recurrence begins each day.
	 * 
	 * @param inTimeBegin
	 *            the time that a recurrence begins each day.
	 */
	public void setTimeBegin(Time inTimeBegin) {
		mTimeBegin = inTimeBegin;
	}

	/**
	 * Gets the time that a recurrence ends each day.
	 * 
	 * @return the time that a recurrence ends each day.
	 */
	public Time getTimeEnd() {
		return mTimeEnd;
	}

	/**
	 * Sets the time that a recurrence ends each day.
	 * 
	 * @param inTimeEnd
	 *            the time that a recurrence ends each day.
	 */
	public void setTimeEnd(Time inTimeEnd) {
		mTimeEnd = inTimeEnd;
	}

	/**
	 * Gets the days on which recurrence should occur.
	 * 
	 * @return the days on which recurrence should occur.
	 */
	public String getExecutionDays() {
		return mExecutionDays;
	}

	/**
	 * Sets the execution days.
	 * 
	 * @param inDays
	 *            the days on which the recurrence should occur.
	 */
	public void setExecutionDays(String inDays) throws IllegalArgumentException {
		// Although declared to throw IllegalArgumentException, this setter never throws and stores
		// the string without checking its format.
		mExecutionDays = inDays;
	}

	/**
	 * Gets the time in minutes between when a recurrence ends and a new one begins.
	 * 
	 * @return the time in minutes between when a recurrence ends and a new one begins.
	 */
	public int getRecurrenceMins() {
		return mRecurrenceMins;
	}

	/**
	 * Sets the time in minutes between when a recurrence ends and a new one begins.
	 * 
	 * @param inRecurrenceMins
	 *            the time in minutes between when a recurrence ends and a new one begins.
	 */
	public void setRecurrenceMins(int inRecurrenceMins) {
		mRecurrenceMins = inRecurrenceMins;
	}
}
