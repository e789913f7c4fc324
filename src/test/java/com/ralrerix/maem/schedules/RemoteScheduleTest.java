/*
 * Checks two rules of RemoteSchedule: its name and ID are copied into its execution whichever is
 * set first, and its ordering puts earlier next executions first.
 */
package com.ralrerix.maem.schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrerix.maem.execution.EMExecution;

import java.util.Date;

import org.junit.Test;

public class RemoteScheduleTest
{
	/**
	 * Passing 0 gives new Date(0), the value the service returns for no next execution, which the
	 * ordering below puts last.
	 */
	private static RemoteSchedule schedule(String name, long nextExecution)
	{
		RemoteSchedule schedule = new RemoteSchedule(new Date(), null, new EMExecution(), null);
		schedule.setScheduleName(name);
		schedule.setNextExecution(new Date(nextExecution));
		return schedule;
	}

	@Test
	public void nameAndIdAreMirroredIntoTheExecutionWhicheverComesFirst()
	{
		RemoteSchedule schedule = new RemoteSchedule(new Date(), null, new EMExecution(), null);
		schedule.setScheduleName("Nightly");
		schedule.setScheduleID("GUID-1");
		assertEquals("Nightly", schedule.getExecution().getExecutionName());
		assertEquals("GUID-1", schedule.getExecution().getExecutionID());

		// Here ID and name come before any execution exists, and setExecution copies them in.
		RemoteSchedule later = new RemoteSchedule(new Date(), null, null, null);
		later.setScheduleID("GUID-2");
		later.setScheduleName("Weekly");
		later.setExecution(new EMExecution());
		assertEquals("Weekly", later.getExecution().getExecutionName());
		assertEquals("GUID-2", later.getExecution().getExecutionID());
	}

	@Test
	public void earlierNextExecutionComesFirstAndNoneComesLast()
	{
		RemoteSchedule early = schedule("b", 1000);
		RemoteSchedule late = schedule("a", 2000);
		RemoteSchedule none = schedule("c", 0);
		assertTrue(early.compareTo(late) < 0);
		assertTrue(late.compareTo(early) > 0);
		assertTrue(none.compareTo(early) > 0);
		assertTrue(early.compareTo(none) < 0);
		// Two schedules without a next execution fall back to their names, c before d; alpha
		// before Beta shows names compare ignoring case, since a plain String compareTo puts
		// uppercase B before lowercase a.
		assertTrue(none.compareTo(schedule("d", 0)) < 0);
		assertTrue(schedule("d", 0).compareTo(none) > 0);
		assertTrue(schedule("alpha", 1000).compareTo(schedule("Beta", 1000)) < 0);
		assertEquals(0, early.compareTo(early));
	}
}
