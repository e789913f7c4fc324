package com.ralrerix.maem.common.messages;

/**
 * Implementation of the MessageLogger class for command line logging.
 */
public class CommandLineOutputPL implements MessageLogger
{
	private int mLogLevel;
	private double mLastProgress;

	public CommandLineOutputPL(int logGranularity)
	{
		setLoggingLevel(logGranularity);
	}
	
	/**
	 * The PostMessage function sends the incoming messages from whereever they
	 * were generated in the libs to their final destination
	 * 
	 * @param message
	 * @param level
	 */
	public void postMessage(String message, MessageTypeEnum level)
	{
		switch (level)
		{
			// Any type without its own case, such as OVERVIEW or UNKNOWN, is printed
			// unconditionally, whatever the logging level mask holds.
			default:System.out.println(message);break;
			case TRACE:
				if((mLogLevel & MessageLogger.TRACE) > 0)
				{
					System.out.println("Trace: " + message);
				}
				break;
				
			case INFO:
				if((mLogLevel & MessageLogger.INFO) > 0)
				{
					System.out.println(message);
				}
				break;
				
			case WARN:
				if((mLogLevel & MessageLogger.WARN) > 0)
				{
					System.out.println("Warning: " + message);
				}
				break;
				
			case ERROR:
				if((mLogLevel & MessageLogger.ERROR) > 0)
				{
					System.out.println("Error: " + message);
				}
				break;
				
			case FATAL:
				if((mLogLevel & MessageLogger.FATAL) > 0)
				{
					System.out.println("Fatal Error: " + message);
				}
				break;
				
			case DEBUG:
				if((mLogLevel & MessageLogger.DEBUG) > 0)
				{
					System.out.println("Debug: " + message);
				}
				break;
		} 
		
	}
	
	/**
	 * Printed regardless of the logging level; the stack trace goes to standard error, not
	 * standard output.
	 */
	public void postException(Throwable t)
	{
		System.out.println("Exception: " + t.getMessage());
		System.out.println("Stack:");
		t.printStackTrace();
	}

	/**
	 * @param logLevel The value of mLogLevel to set.
	 */
	public void setLoggingLevel(int logLevel)
	{
		mLogLevel = logLevel;
	}

	/**
	 * Prints the progress whenever it has advanced.
	 */
	public synchronized void postProgress(double status)
	{
		// A drop of more than 30 points is taken as a new run starting, so progress is tracked
		// again from zero; smaller drops are ignored.
		if(mLastProgress - status > 30)
		{
			// reset the logger
			mLastProgress  = 0D;
		}
		// Only strictly higher values print, so repeated or slightly lower reports stay silent,
		// e.g. 40 then 40 then 35 prints once.
		if(status > mLastProgress)
		{
			mLastProgress = status;
			System.out.println("Completed: " + status + "%");
		}
	}
}
