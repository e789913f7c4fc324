package com.ralrerix.maem.common.messages;

/**
 * What the migrator should do if it runs into an error
 *
 */
public enum OnErrorActionsEnum {

	/**
	 * If an error occurs, report it but continue.  (Default)
	 */
	CONTINUE,
	/**
	 * On the first error, stop
	 */
	STOP,
	/**
	 * If we get an error, skip the unit of work that is erroring out and continue.
	 */
	SKIP;
	
	/**
	 * Unrecognised or differently cased names fall back to CONTINUE; a null command throws
	 * NullPointerException.
	 */
	public static OnErrorActionsEnum getCommand(String command)
	{
		if(command.equals(CONTINUE.name()))
		{
			return CONTINUE;
		}
		else if(command.equals(STOP.name()))
		{
			return STOP;
		}
		else if(command.equals(SKIP.name()))
		{
			return SKIP;
		}
		else
		{
			//default to continue
			return CONTINUE;
		}
	}
}
