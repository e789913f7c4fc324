/*
 * Drives EMRemoteImpl against an EMService started once, in the same JVM, on a free port. All
 * tests share that one service, so they check results against state read first or find their run
 * by execution name, and a test that stops the service starts it again. Each call builds its
 * remote through getEMRemote for localhost and that port.
 */
package com.ralrerix.maem.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralrerix.maem.common.messages.CurrentDataloadPL;
import com.ralrerix.maem.common.messages.Dataload;
import com.ralrerix.maem.common.messages.EMLoggerSettings;
import com.ralrerix.maem.common.messages.MessageLogger;
import com.ralrerix.maem.common.messages.OnErrorActionsEnum;
import com.ralrerix.maem.connections.DSNConnectionInfo;
import com.ralrerix.maem.connections.MDConnectionInfo;
import com.ralrerix.maem.emservice.EMService;
import com.ralrerix.maem.exceptions.EMException;
import com.ralrerix.maem.execution.CommandsEnum;
import com.ralrerix.maem.execution.EMExecution;
import com.ralrerix.maem.execution.MDEnvironment;
import com.ralrerix.maem.schedules.RemoteSchedule;
import com.ralrerix.maem.schedules.ScheduleRecurrence;

import java.net.ServerSocket;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class EMRemoteImplTest
{
	private static int sPort;

	@BeforeClass
	public static void startService() throws Exception
	{
		// freePort closes its probe socket before returning, which leaves the port unbound for the
		// service to take.
		sPort = freePort();
		EMService.start(sPort);
	}

	private static int freePort() throws Exception
	{
		try (ServerSocket socket = new ServerSocket(0))
		{
			return socket.getLocalPort();
		}
	}

	private static EMRemote remote() throws EMException
	{
		return EMRemoteImpl.getEMRemote("localhost", sPort);
	}

	private static MDEnvironment environment(String server, String... projects)
	{
		return new MDEnvironment(new MDConnectionInfo(server, "admin", "", 34952), new HashSet<String>(Arrays.asList(projects)));
	}

	/**
	 * One command on one environment, md:34952, with projects P0 to P(projects-1), so the service
	 * plans one step per project, named like UpdateWarehouse on md:34952 project P0.
	 */
	private static EMExecution execution(String name, int projects)
	{
		List<String> guids = new ArrayList<String>();
		for (int i = 0; i < projects; i++)
		{
			guids.add("P" + i);
		}
		EMExecution execution = new EMExecution();
		execution.setExecutionName(name);
		execution.setCommand(CommandsEnum.UpdateWarehouse);
		execution.addEnvironment(environment("md", guids.toArray(new String[0])));
		return execution;
	}

	/**
	 * Polls up to 100 times at 100 ms, about ten seconds; matching on the name skips a last
	 * dataload left by an earlier test.
	 */
	private static Dataload awaitLastDataload(String name) throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			Dataload last = remote().getLastDataload();
			if (last != null && last.getName().equals(name))
			{
				return last;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("execution " + name + " did not end");
	}

	@Test
	public void executionRunsItsStepsIntoTheLastDataload() throws Exception
	{
		// Read first because earlier tests may have grown the warehouse size; the two steps add 2.
		int before = remote().getWHSize();
		remote().executeCommand(execution("run", 2));
		Dataload last = awaitLastDataload("run");
		assertEquals(Arrays.asList("UpdateWarehouse on md:34952 project P0", "UpdateWarehouse on md:34952 project P1"), last.getSteps());
		assertEquals(100, last.getProgress(), 0);
		assertNotNull(last.getEnd());
		assertNull(remote().getCurrentDataload());
		// intValue unboxes the Integer so assertEquals takes two numbers; an int and an Integer
		// together would match more than one overload.
		assertEquals(before + 2, remote().getWHSize().intValue());
	}

	@Test
	public void cancelEndsTheRunAfterItsCurrentStep() throws Exception
	{
		remote().executeCommand(execution("long", 10));
		Dataload current = remote().getCurrentDataload();
		// Waits, up to 100 times at 50 ms, until at least one step is done, so the cancelled run
		// has a non-empty step list.
		for (int i = 0; i < 100 && (current == null || current.getSteps().isEmpty()); i++)
		{
			Thread.sleep(50);
			current = remote().getCurrentDataload();
		}
		remote().cancelProcess();
		Dataload last = awaitLastDataload("long");
		assertTrue(!last.getSteps().isEmpty() && last.getSteps().size() < 10);
		// Each of the ten steps is 10 percent, so progress is ten times the steps done; three
		// steps give 100 * 3 / 10 = 30.
		assertEquals(10 * last.getSteps().size(), last.getProgress(), 0);
	}

	@Test
	public void observerReceivesTheRunUntilRemoved() throws Exception
	{
		EMRemote remote = remote();
		CurrentDataloadPL logger = new CurrentDataloadPL(MessageLogger.ALL);
		remote.registerObserver(logger);
		remote.executeCommand(execution("observed", 2));
		// The loop ends once the logger stops receiving, which the finished run's 100 percent
		// progress brings about, or after about ten seconds.
		for (int i = 0; i < 100 && logger.isReceivingMessages(); i++)
		{
			Thread.sleep(100);
		}
		assertEquals(100, logger.getCurrentProgress(), 0);
		assertEquals(Arrays.asList("UpdateWarehouse on md:34952 project P0", "UpdateWarehouse on md:34952 project P1"), logger.retrieveMessages());

		remote.removeObserver(logger);
		remote.executeCommand(execution("unobserved", 1));
		awaitLastDataload("unobserved");
		// A further wait lets any late message of the unobserved run arrive; the list still
		// holding two messages shows none did.
		Thread.sleep(300);
		assertFalse(logger.isReceivingMessages());
		assertEquals(2, logger.retrieveMessages().size());

		try
		{
			remote.removeObserver(logger);
			fail("the logger is no longer registered");
		}
		catch (EMException expected)
		{
		}
	}

	@Test
	public void stoppedServiceRefusesExecutionsUntilStarted() throws Exception
	{
		remote().stop();
		try
		{
			assertFalse(remote().isAvailable());
			remote().executeCommand(execution("refused", 1));
			fail("a stopped service takes no execution");
		}
		catch (EMException expected)
		{
		}
		finally
		{
			// Restarts in finally, even when the asserts above fail, because the other tests share
			// this service.
			remote().start();
		}
		assertTrue(remote().isAvailable());
	}

	@Test
	public void environmentsAreKeptByOriginAndPort() throws Exception
	{
		// Environments are keyed by origin and port: updating env-a replaces its project set with
		// P1 and P2, and an env-b with no projects still removes the stored env-b.
		remote().addEnvironment(environment("env-a", "P1"));
		remote().addEnvironment(environment("env-b", "P1"));
		remote().updateEnvironment(environment("env-a", "P1", "P2"));
		remote().removeEnvironment(environment("env-b"));
		Set<MDEnvironment> environments = remote().getMonitoredEnvironments();
		assertEquals(1, environments.size());
		MDEnvironment kept = environments.iterator().next();
		assertEquals("env-a", kept.getMetadataConnectionInfo().getConnectionOrigin());
		assertEquals(new HashSet<String>(Arrays.asList("P1", "P2")), kept.getProjectList());
	}

	@Test
	public void schedulesGetTheirNextExecution() throws Exception
	{
		// Begin is two days ahead at 1 o'clock, minutes and seconds kept from now; the first
		// 02:30:00.000 at or after it falls on that same day, with no day added.
		Calendar begin = Calendar.getInstance();
		begin.add(Calendar.DAY_OF_MONTH, 2);
		begin.set(Calendar.HOUR_OF_DAY, 1);
		ScheduleRecurrence recurrence = new ScheduleRecurrence(Time.valueOf("02:30:00"), Time.valueOf("04:00:00"), "Daily", 0);
		RemoteSchedule schedule = new RemoteSchedule(begin.getTime(), null, execution("scheduled", 1), recurrence);
		schedule.setScheduleID("S1");
		remote().addSchedule(schedule);

		Calendar expected = (Calendar) begin.clone();
		expected.set(Calendar.HOUR_OF_DAY, 2);
		expected.set(Calendar.MINUTE, 30);
		expected.set(Calendar.SECOND, 0);
		expected.set(Calendar.MILLISECOND, 0);
		assertEquals(expected.getTime(), remote().getNextScheduleExecution(schedule));
		Set<RemoteSchedule> schedules = remote().getSchedules();
		assertEquals(1, schedules.size());
		assertEquals(expected.getTime(), schedules.iterator().next().getNextExecution());

		// An end date one minute after begin comes before the 02:30 run, so the service answers
		// Date(0), meaning no next execution; disabling gives the same once updateSchedule stores
		// it.
		schedule.setEndDate(new Date(begin.getTimeInMillis() + 60000));
		assertEquals(new Date(0), remote().getNextScheduleExecution(schedule));
		schedule.setEndDate(null);
		schedule.setScheduleEnabled(false);
		remote().updateSchedule(schedule);
		assertEquals(new Date(0), remote().getSchedules().iterator().next().getNextExecution());

		remote().removeSchedule(schedule);
		assertTrue(remote().getSchedules().isEmpty());
	}

	@Test
	public void loggingDefaultsAndDSNsAreStored() throws Exception
	{
		EMLoggerSettings settings = new EMLoggerSettings();
		settings.setOnErrorAction(OnErrorActionsEnum.STOP);
		remote().setLoggingDefaults(settings);
		assertEquals(OnErrorActionsEnum.STOP, remote().getLoggingDefaults().getOnErrorAction());

		// DSNs match by connection string: the second jdbc:a replaces the first, leaving two
		// entries, and only the one set last is the warehouse DSN, with user new.
		remote().setDSN(new DSNConnectionInfo("jdbc:a", "old", ""));
		remote().setDSN(new DSNConnectionInfo("jdbc:b"));
		remote().setDSN(new DSNConnectionInfo("jdbc:a", "new", ""));
		Set<DSNConnectionInfo> dsns = remote().getDSNs();
		assertEquals(2, dsns.size());
		for (DSNConnectionInfo dsn : dsns)
		{
			assertEquals(dsn.getConnectionOrigin().equals("jdbc:a"), dsn.isWHDSN());
			if (dsn.isWHDSN())
			{
				assertEquals("new", dsn.getUsername());
			}
		}
	}

	@Test(expected = EMException.class)
	public void callToAPortWhereNothingListensFails() throws Exception
	{
		// The port from freePort has nothing listening once its socket closes, so the first call
		// through this remote fails.
		EMRemoteImpl.getEMRemote("localhost", freePort()).isAvailable();
	}
}
