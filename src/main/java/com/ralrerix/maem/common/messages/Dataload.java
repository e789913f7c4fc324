/*
 * Holds one dataload's name, start and end dates, step messages and progress, all set once in the
 * constructor and read through getters.
 */
package com.ralrerix.maem.common.messages;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Dataload implements Serializable
{

	private String mName;
	private Date mStart;
	private Date mEnd;
	private List<String> mSteps;
	private double mCurrentProgress;

	public Dataload(String name, Date start, Date end, List<String> steps,
			double progress)
	{
		this.mName = name;
		this.mStart = start;
		this.mEnd = end;
		// The list is kept as passed, so caller changes show through getSteps.
		this.mSteps = steps;
		this.mCurrentProgress = progress;
	}

	public String getName()
	{
		return mName;
	}

	public Date getStart()
	{
		return mStart;
	}

	public Date getEnd()
	{
		return mEnd;
	}
	
	public List<String> getSteps()
	{
		return mSteps;
	}
	
	public double getProgress()
	{
		return mCurrentProgress;
	}
}
