package com.ralrerix.maem.schedules;

import com.ralrerix.maem.execution.EMExecution;

import java.io.Serializable;
import java.util.Date;

/**
 * An interface used to represent a schedule consisting of a begin date, end date, {@link EMExecution}, and
 * {@link ScheduleRecurrence}.
 * 
 */
public interface IRemoteSchedule extends Serializable {

    /**
     * Gets the schedule begin date.
     * 
     * @return the schedule begin date.
     */
    public Date getBeginDate();

    /**
     * Sets the schedule begin date.
     * 
     * @param inBeginDate
     *            the begin date to set. Can not be <code>null</code>.
     */
    public void setBeginDate(final Date inBeginDate);

    /**
     * Gets the schedule end date.
     * 
     * @return the schedule end date.
     */
    public Date getEndDate();

    /**
     * Sets the schedule end date.
     * 
     * @param inEndDate
     *            the end date to set. Can not be <code>null</code>.
     */
    public void setEndDate(final Date inEndDate);

    /**
     * Gets a schedule execution. The {@link EMExecution} object returned holds the details of the execution of the
     * schedule.
     * 
     * @return the schedule execution.
     */
    public EMExecution getExecution();

    /**
     * Sets the schedule execution. The {@link EMExecution} object passed in holds the details of the execution of the
     * schedule.
     * 
     * @param inExecution
     *            the execution to set.
     */
    public void setExecution(final EMExecution inExecution);

    /**
     * Gets the schedule's {@link ScheduleRecurrence} which denotes such details as the begin time, end time, and how
     * often the {@link EMExecution} for the schedule must be conducted.
     * 
     * @return the schedule's recurrence.
     */
    public ScheduleRecurrence getRecurrence();

    /**
     * Sets the schedule's {@link ScheduleRecurrence}.
     * 
     * @param inRecurrence
     *            the schedule's recurrence.
     */
    public void setRecurrence(final ScheduleRecurrence inRecurrence);

    /**
     * Sets the schedule name. A null name implies an empty string: "".
     * 
     * @param inScheduleName
     *            the schedule name.
     */
    public void setScheduleName(final String inScheduleName);

    /**
     * Gets the schedule name.
     * 
     * @return the schedule name.
     */
    public String getScheduleName();

    /**
     * Sets the schedule ID (which is a GUID). A null GUID implies an empty string: "".
     * 
     * @param inScheduleGUID
     *            the schedule ID.
     */
    public void setScheduleID(final String inScheduleGUID);

    /**
     * Gets a schedule ID.
     * 
     * @return the schedule ID.
     */
    public String getScheduleID();

    /**
     * Sets the schedule type to be {@link ScheduleTypeEnum#Daily}, {@link ScheduleTypeEnum#Weekly}, or
     * {@link ScheduleTypeEnum#Monthly}.
     * 
     * @param inScheduleType
     *            the schedule type.
     */
    public void setScheduleType(final ScheduleTypeEnum inScheduleType);

    /**
     * Gets a schedule type: {@link ScheduleTypeEnum#Daily}, {@link ScheduleTypeEnum#Weekly}, or
     * {@link ScheduleTypeEnum#Monthly}.
     * 
     * @return the schedule type.
     */
    public ScheduleTypeEnum getScheduleType();

    /**
     * Check if the schedule is enabled or not (disabled).
     * 
     * @return <code>true</code> if schedule is enabled. Otherwise, <code>false</code>.
     */
    public boolean getIsScheduleEnabled();

    /**
     * Enable or disable a schedule.
     * 
     * @param inIsEnabled
     *            <code>true</code> to enable the schedule. <code>false</code> to disable it.
     */
    public void setScheduleEnabled(final boolean inIsEnabled);

    /**
     * Sets the next execution date for this {@link IRemoteSchedule}.
     * 
     * @param inNextExecution
     *            the next execution date.
     */
    public void setNextExecution(final Date inNextExecution);

    /**
     * Gets the date for the next time the {@link IRemoteSchedule} will execute.
     * 
     * @return the date for the next time the schedule will execute.
     */
    public Date getNextExecution();
}
