/*
 * Collects log messages in a list for the current dataload instead of printing them, and tracks
 * the load's progress. postMessage filters by the level bit mask and stores messages without a
 * level prefix. postProgress marks the load complete at 100 or more, and the next progress call
 * after that clears the list, so readers see one load's messages at a time.
 */
package com.ralrerix.maem.common.messages;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom implementation of the MessageLogger interface.
 */
public class CurrentDataloadPL implements MessageLogger
{

	private List<String> mCurrentDLMessages;
	private double mLastProgress;
	private boolean mFullDLComplete = false;
	private int mLogLevel;

	public CurrentDataloadPL(int logLevel)
	{
		mCurrentDLMessages = new ArrayList<String>();
		this.setLoggingLevel(logLevel);
	}
	
	public boolean isReceivingMessages()
	{
		return !mFullDLComplete;
	}
	
	public double getCurrentProgress()
	{
		return mLastProgress;
	}

	public void postException(Throwable e)
	{
		// Added whatever the logging level.
		this.mCurrentDLMessages.add("Exception: " + e.getMessage());
	}

	/**
	 * The PostMessage function sends the incoming messages from wherever they
	 * were generated in the libs to their final destination
	 * 
	 * @param message
	 * @param level
	 */
	public void postMessage(String message, MessageTypeEnum level)
	{
		switch (level)
		{
			// OVERVIEW and UNKNOWN land here and are dropped.
			default:
				break;
			case TRACE:
				if ((mLogLevel & MessageLogger.TRACE) > 0)
				{
					this.mCurrentDLMessages.add(message);
				}
				break;

			case INFO:
				if ((mLogLevel & MessageLogger.INFO) > 0)
				{
					this.mCurrentDLMessages.add(message);
				}
				break;

			case WARN:
				if ((mLogLevel & MessageLogger.WARN) > 0)
				{
					this.mCurrentDLMessages.add(message);
				}
				break;

			case ERROR:
				if ((mLogLevel & MessageLogger.ERROR) > 0)
				{
					this.mCurrentDLMessages.add(message);
				}
				break;

			case FATAL:
				if ((mLogLevel & MessageLogger.FATAL) > 0)
				{
					this.mCurrentDLMessages.add(message);
				}
				break;

			case DEBUG:
				if ((mLogLevel & MessageLogger.DEBUG) > 0)
				{
					this.mCurrentDLMessages.add(message);
				}
				break;
		}

	}

	public void postProgress(double status)
	{
		if (mFullDLComplete)
		{
			this.mCurrentDLMessages.clear();
		}
		mFullDLComplete = false;
		if (status >= 100)
			mFullDLComplete = true;
		// A drop of more than 30 starts a new run: last 100 with status 5 resets to 0 and then
		// stores 5, while last 50 with status 40 keeps 50.
		if (mLastProgress - status > 30)
		{
			// reset the logger
			mLastProgress = 0.0;
		}
		if (status > mLastProgress)
		{
			mLastProgress = status;
		}
	}

	public void setLoggingLevel(int logLevel)
	{
		mLogLevel = logLevel;
	}

	public List<String> retrieveMessages()
	{
		// Returns the list itself, so a later clear in postProgress empties it for the caller too.
		return this.mCurrentDLMessages;
	}

}
