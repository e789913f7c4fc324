package com.ralrerix.maem.common.messages;

/**
 * What to do when a dataload overlaps an earlier one
 */
public enum OnOverlapActionsEnum {

	/**
	 * Wait for the schedule.  (Default)
	 */
	WAITFORSCHEDULE,
	/**
	 * Start right away.
	 */
	START;
	
	/**
	 * Any name other than START maps to WAITFORSCHEDULE; null throws NullPointerException.
	 */
	public static OnOverlapActionsEnum getCommand(String command)
	{
		if(command.equals(WAITFORSCHEDULE.name()))
		{
			return WAITFORSCHEDULE;
		}
		else if(command.equals(START.name()))
		{
			return START;
		}
		else
		{
			return WAITFORSCHEDULE;
		}
	}
}
