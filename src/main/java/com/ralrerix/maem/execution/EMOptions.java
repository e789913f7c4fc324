package com.ralrerix.maem.execution;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * This class represents the options associated to EMExecution object.
 *
 */
public class EMOptions implements Serializable
{

	/**
	 * Begin and end dates stay null until set; the range is not checked, so begin may follow end.
	 */
	private Date mDateBegin;

	private Date mDateEnd;

	/**
	 * Never null after construction unless setOptions is given null, in which case the
	 * is...Selected checks throw NullPointerException.
	 */
	private Set<EMOptionsEnum> mOptions;

	public EMOptions()
	{
		mOptions = new HashSet<EMOptionsEnum>();
	}

	/**
	 * @return the date
	 */
	public Date getDateBegin() {
		return this.mDateBegin;
	}

	/**
	 * @param date the date to set
	 */
	public void setDateBegin(Date date) {
		this.mDateBegin = date;
	}

	/**
	 * Get the end date for processing.
	 * @return the date
	 */
	public Date getDateEnd() {
		return this.mDateEnd;
	}

	/**
	 * Set the end date for processing.
	 * @param date the date to set
	 */
	public void setDateEnd(Date date) {
		this.mDateEnd = date;
	}

	/**
	 * Get the options to be used in the current execution
	 * @return the options
	 */
	public Set<EMOptionsEnum> getOptions() {
		// Returns the live set; adding to it changes which is...Selected checks return true.
		return mOptions;
	}

	/**
	 * Set the options to be used in the current execution
	 * @param options the options to set
	 */
	public void setOptions(Set<EMOptionsEnum> options) {
		this.mOptions = options;
	}

	/**
	 * Each check is a simple membership test on the selected option set.
	 */
	public boolean isRepopulateRelatesSelected() {
		return mOptions.contains(EMOptionsEnum.REPOPULATERELATES);
	}

	public boolean isUpdatePathsDeletionsSelected() {
		return mOptions.contains(EMOptionsEnum.UPDATEPATHSANDDELETIONS);
	}

	public boolean isCloseOpenSessionsSelected() {
		return mOptions.contains(EMOptionsEnum.CLOSEOPENSESSIONS);
	}

	public boolean isUpdateDBStatisticsSelected() {
		return mOptions.contains(EMOptionsEnum.UPDATEDBSTATISTICS);
	}

}
