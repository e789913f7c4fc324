package com.ralrerix.maem.schedules;

import com.ralrerix.maem.execution.EMExecution;

import java.util.Date;

/**
 * The RemoteSchedule class to describe the remote schedules.
 * 
 */
public class RemoteSchedule implements IRemoteSchedule, Comparable<RemoteSchedule>
{

	private Date mBeginDate;
	private Date mEndDate;
	private ScheduleRecurrence mRecurrence;
	private EMExecution mExecution;

	private String mScheduleName;
	private String mScheduleGUID;
	private ScheduleTypeEnum mScheduleType;
	private boolean mIsEnabled;
	private Date mNextExecution;

	/**
	 * Constructor for a new RemoteSchedule.
	 * 
	 * @param inBeginDate
	 *            the schedule begin date.
	 * @param inEndDate
	 *            the schedule end date.
	 * @param inExecution
	 *            the schedule execution.
	 * @param inRecurrence
	 *            the schedule {@link ScheduleRecurrence}.
	 */
	public RemoteSchedule(final Date inBeginDate, final Date inEndDate, final EMExecution inExecution,
			final ScheduleRecurrence inRecurrence)
	{
		// Schedules built with this constructor start enabled.
		this(inBeginDate, inEndDate, inExecution, inRecurrence, true);
	}

	/**
	 * Constructor for a new RemoteSchedule.
	 * 
	 * @param inBeginDate
	 *            the schedule begin date.
	 * @param inEndDate
	 *            the schedule end date.
	 * @param inExecution
	 *            the schedule execution.
	 * @param inRecurrence
	 *            the schedule {@link ScheduleRecurrence}.
	 * @param inIsEnabled
	 *            the flag to indicate if schedule is enabled.
	 */
	public RemoteSchedule(final Date inBeginDate, final Date inEndDate, final EMExecution inExecution,
			final ScheduleRecurrence inRecurrence, final boolean inIsEnabled)
	{
		// Name, ID, type and next execution are left null here, so getScheduleName() and
		// getNextExecution() return null until their setters are called.
		mBeginDate = inBeginDate;
		mEndDate = inEndDate;
		mExecution = inExecution;
		mRecurrence = inRecurrence;
		mIsEnabled = inIsEnabled;
	}

	@Override
	public Date getBeginDate()
	{
		return mBeginDate;
	}

	@Override
	public void setBeginDate(final Date inBeginDate)
	{
		mBeginDate = inBeginDate;
	}

	@Override
	public Date getEndDate()
	{
		return mEndDate;
	}

	@Override
	public void setEndDate(final Date inEndDate)
	{
		mEndDate = inEndDate;
	}

	@Override
	public EMExecution getExecution()
	{
		return mExecution;
	}

	@Override
	public void setExecution(EMExecution inExecution)
	{
		// The execution is dereferenced right away, so a null argument throws NullPointerException
		// after the field has already been assigned.
		mExecution = inExecution;

		// propagate execution name and id.
		mExecution.setExecutionName(this.getScheduleName());
		// The execution takes the schedule's current name and ID, which are null if
		// setScheduleName or setScheduleID has not yet been called.
		mExecution.setExecutionID(this.getScheduleID());
	}

	@Override
	public ScheduleRecurrence getRecurrence()
	{
		return mRecurrence;
	}

	@Override
	public void setRecurrence(ScheduleRecurrence inRecurrence)
	{
		mRecurrence = inRecurrence;
	}

	@Override
    public void setScheduleName(String inScheduleName)
    {
        // A null name is stored as "" so that compareTo can call compareToIgnoreCase on it.
        if (inScheduleName == null)
        {
            mScheduleName = "";
        }
        else
        {
            mScheduleName = inScheduleName;
        }

        // With no execution attached yet, setExecution copies the name and ID across later.
        if (mExecution != null)
        {
            // mirror any changes to schedule into the execution so that tasks in the
            // schedule have all the information from the parent schedule that they need
            mExecution.setExecutionName(this.getScheduleName());
            mExecution.setExecutionID(this.getScheduleID());
        }
    }

    @Override
	public String getScheduleName()
	{
		return mScheduleName;
	}

	@Override
	public void setScheduleID(String inScheduleGUID)
	{
	    // A null ID is stored as "", matching the interface contract.
	    if (inScheduleGUID == null)
	    {
	        mScheduleGUID = "";
	    }
	    else
	    {
	        mScheduleGUID = inScheduleGUID;
	    }

	    if (mExecution != null)
	    {
	        // mirror any changes to schedule into the execution so that tasks in the
	        // schedule have all the information from the parent schedule that they need
	        mExecution.setExecutionID(this.getScheduleID());
	        mExecution.setExecutionName(this.getScheduleName());
	    }
	}

	@Override
	public String getScheduleID()
	{
		return mScheduleGUID;
	}

	@Override
	public ScheduleTypeEnum getScheduleType()
	{
		return mScheduleType;
	}

	@Override
	public void setScheduleType(ScheduleTypeEnum inScheduleType)
	{
		mScheduleType = inScheduleType;
	}

	@Override
	public boolean getIsScheduleEnabled()
	{
		return mIsEnabled;
	}

	@Override
	public void setScheduleEnabled(boolean inIsEnabled)
	{
		mIsEnabled = inIsEnabled;
	}

	@Override
	public Date getNextExecution()
	{
		return mNextExecution;
	}

	@Override
	public void setNextExecution(Date inNextExecution)
	{
		mNextExecution = inNextExecution;
	}

	@Override
	public int compareTo(RemoteSchedule inSchedule)
	{
		// Equality comes from Object.equals, so only the same instance compares as 0 here.
		if (this.equals(inSchedule))
		{
			return 0;
		}
        // A next execution of new Date(0) marks "none" and sorts last; a null next execution
        // throws NullPointerException. Two schedules that both hold Date(0) are ordered by name.
        if (getNextExecution().compareTo(new Date(0)) == 0)
        {
            // 'this' has no next execution, so it should be listed last (return 1), unless 'inSchedule' has none either
            return inSchedule.getNextExecution().compareTo(new Date(0)) == 0 ? getScheduleName().compareToIgnoreCase(inSchedule.getScheduleName()) : 1;
        }
        if (inSchedule.getNextExecution().compareTo(new Date(0)) == 0)
        {
            // 'inSchedule' has no next execution, so it should be listed last (return -1)
            return -1;
        }
		if (getNextExecution().after(inSchedule.getNextExecution()))
		{
			return 1;
		}
		if (getNextExecution().before(inSchedule.getNextExecution()))
		{
			return -1;
		}
		// With equal times, ties are ordered by name without case, e.g. "alpha" comes before
		// "Beta".
		if (getNextExecution().equals(inSchedule.getNextExecution()))
		{
			return getScheduleName().compareToIgnoreCase(inSchedule.getScheduleName());
		}
		// This is reached only if the dates are neither after, before nor equal, which Date never
		// produces.
		return 1;
	}
}
