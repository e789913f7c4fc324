package com.ralrerix.maem.common.messages;

import java.io.Serializable;

/**
 * standard means of recording log messages and exceptions
 * 
 */
public interface MessageLogger extends Serializable
{

	/**
	 * Trace level messages
	 */
	public static final int TRACE = 1; //0000 0000 0000 0001
	/**
	 * Debug level messages
	 */
	public static final int DEBUG = 1 << 5; //0000 0000 0010 0000
	/**
	 * Informational messages
	 */
	public static final int INFO = 1 << 1; //0000 0000 0000 0010
	/**
	 * Warnings
	 */
	public static final int WARN = 1 << 2; //0000 0000 0000 0100
	/**
	 * Errors
	 */
	public static final int ERROR = 1 << 3; //0000 0000 0000 1000
	/**
	 * Fatal errors
	 */
	public static final int FATAL = 1 << 4; //0000 0000 0001 0000
	/**
	 * Overview messages
	 */
	public static final int OVERVIEW = 1 << 6; //0000 0000 0100 0000

	/**
	 * All levels of messages
	 *
	 */
	public static final int ALL = 0x7F; //0000 0000 0111 1111, DEBUG+TRACE+INFO+WARN+ERROR+FATAL+OVERVIEW
	
	/**
	 * Specifies what kind of messages the logger cares about
	 * @param logLevel
	 */
	public void setLoggingLevel(int logLevel);
	
	
	/**
	 * Puts a message out for the user
	 * @param message
	 * @param type
	 */
	public void postMessage(String message, MessageTypeEnum type);

	/**
	 * Posts an exception for the user
	 * @param e
	 */
	public void postException(Throwable e);

	/**
	 * Reports how much of a long-running operation has been completed
	 * @param progress
	 */
	public void postProgress(double progress);
}
