package com.ralrerix.maem.common.messages;

import java.io.Serializable;

/**
 * Class that holds the runtime settings for the EM Logger
 *
 */
public class EMLoggerSettings implements Serializable
{
	/**
	 * The location of the logfile
	 */
	private String mLocation;
	
	/**
	 * Whether the SQL statements of the migration are logged
	 */
	private boolean mLogMigrationSQL;

	/**
	 * Row setting used when purging the EM Log table
	 */
	private int mPurgeRows;

	/**
	 * Size setting used when purging the EM Log table
	 */
	private int mPurgeSize = 2048;

	/**
	 * Option that controls what happens when the migrator hits an error
	 */
	private OnErrorActionsEnum mOnErrorAction;

	/**
	 * Option that controls what happens when dataloads overlap
	 */
	private OnOverlapActionsEnum mOnOverlapAction;
	
	/**
	 * Default constructor, no need to populate parameters
	 */
	public EMLoggerSettings()
	{
		
	}
	
	/**
	 * @return Returns the mLocation.
	 */
	public String getLocation()
	{
		return mLocation;
	}

	/**
	 * @param logfile The logfile location to set.
	 */
	public void setLocation(String logfile)
	{
		mLocation = logfile;
	}

	/**
	 * @return Returns the mLogMigrationSQL.
	 */
	public boolean isLogMigrationSQL()
	{
		return mLogMigrationSQL;
	}

	/**
	 * @param logSQL The logSQL setting to set.
	 */
	public void setLogMigrationSQL(boolean logSQL)
	{
		mLogMigrationSQL = logSQL;
	}

	/**
	 * @return Returns the mPurgeRows.
	 */
	public int getPurgeEmLogTable()
	{
		return mPurgeRows;
	}

	public void setPurgeEmLogTable(int purgeEmLogTable)
	{
		mPurgeRows = purgeEmLogTable;
	}

	public OnErrorActionsEnum getOnErrorAction()
	{
		return mOnErrorAction;
	}

	public void setOnErrorAction(OnErrorActionsEnum onErrorAction)
	{
		mOnErrorAction = onErrorAction;
	}

	public OnOverlapActionsEnum getOnOverlapAction()
	{
		return mOnOverlapAction;
	}

	public void setOnOverlapAction(OnOverlapActionsEnum onOverlapAction)
	{
		mOnOverlapAction = onOverlapAction;
	}

	public int getPurgeSize()
	{
		return mPurgeSize;
	}

	public void setPurgeSize(int purgeSize)
	{
		mPurgeSize = purgeSize;
	}
}
