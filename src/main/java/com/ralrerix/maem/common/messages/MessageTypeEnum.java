package com.ralrerix.maem.common.messages;

/**
 * Message types supported by the library for display to the user.
 *
 */
public enum MessageTypeEnum
{
	OVERVIEW,TRACE,DEBUG,INFO, WARN, ERROR, FATAL,UNKNOWN;
	
	/**
	 * Exact, case sensitive match; unknown names map to UNKNOWN, and a null value throws
	 * NullPointerException.
	 */
	public static MessageTypeEnum getEnum(String value)
	{
		if(value.equals(MessageTypeEnum.DEBUG.name()))
		{
			return MessageTypeEnum.DEBUG;
		}
		else if(value.equals(MessageTypeEnum.INFO.name()))
		{
			return MessageTypeEnum.INFO;
		}
		else if(value.equals(MessageTypeEnum.TRACE.name()))
		{
			return MessageTypeEnum.TRACE;
		}
		else if(value.equals(MessageTypeEnum.WARN.name()))
		{
			return MessageTypeEnum.WARN;
		}
		else if(value.equals(MessageTypeEnum.ERROR.name()))
		{
			return MessageTypeEnum.ERROR;
		}
		else if(value.equals(MessageTypeEnum.FATAL.name()))
		{
			return MessageTypeEnum.FATAL;
		}
		else if(value.equals(MessageTypeEnum.OVERVIEW.name()))
		{
			return MessageTypeEnum.OVERVIEW;
		}
		else
		{
			return MessageTypeEnum.UNKNOWN;
		}
	}
}
