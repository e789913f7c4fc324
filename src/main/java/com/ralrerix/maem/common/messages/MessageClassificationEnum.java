package com.ralrerix.maem.common.messages;

/**
 * Classification of messages and exceptions.
 *
 */
public enum MessageClassificationEnum {
	/**
	 * Database related
	 */
	DATABASE,
	/**
	 * Network related
	 */
	NETWORK,
	/**
	 * Project Related / generic exception
	 */
	PROJECT,
	/**
	 * Dataload related
	 */
	DATALOAD,
	/**
	 * Server related
	 */
	SERVER,
	/**
	 * Warehouse connection related
	 */
	WHCONNECTION,
	
	/**
	 * Recognised by getEnum; has no description of its own.
	 */
	DLMARKER,
	/**
	 * Everything else
	 */
	DEFAULT;
	
	/**
	 * Matching is exact and case sensitive; unknown names map to DEFAULT and a null value throws
	 * NullPointerException.
	 */
	public static MessageClassificationEnum getEnum(String value)
	{
		if(value.equals(DATABASE.name()))
		{
			return DATABASE;
		}
		else if(value.equals(NETWORK.name()))
		{
			return NETWORK;
		}
		else if(value.equals(PROJECT.name()))
		{
			return PROJECT;
		}
		else if(value.equals(DATALOAD.name()))
		{
			return DATALOAD;
		}
		else if(value.equals(SERVER.name()))
		{
			return SERVER;
		}
		else if(value.equals(WHCONNECTION.name()))
		{
			return WHCONNECTION;
		}
		else if(value.equals(DLMARKER.name()))
		{
			return DLMARKER;
		}
		else
		{
			return DEFAULT;
		}
	}
}
