/*
 * Connects to the engine service, attaches a console logger for every message level, and registers
 * a metadata environment before building an execution on it. It submits the execution and polls
 * until the last finished dataload is one that started after submission, then prints it. It then
 * adds a daily schedule for the same execution, prints the next execution time the service
 * reports, and finally removes the logger from the remote.
 */
package com.ralrerix.maem.example;

import com.ralrerix.maem.common.messages.CommandLineOutputPL;
import com.ralrerix.maem.common.messages.Dataload;
import com.ralrerix.maem.common.messages.EMLoggerSettings;
import com.ralrerix.maem.common.messages.MessageLogger;
import com.ralrerix.maem.connections.MDConnectionInfo;
import com.ralrerix.maem.execution.CommandsEnum;
import com.ralrerix.maem.execution.EMExecution;
import com.ralrerix.maem.execution.EMOptionsEnum;
import com.ralrerix.maem.execution.MDEnvironment;
import com.ralrerix.maem.remote.EMRemote;
import com.ralrerix.maem.remote.EMRemoteImpl;
import com.ralrerix.maem.schedules.RemoteSchedule;
import com.ralrerix.maem.schedules.ScheduleRecurrence;
import com.ralrerix.maem.schedules.ScheduleTypeEnum;

import java.sql.Time;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

/**
 * Runs one execution on the engine service and schedules it daily. Arguments: host and port of the
 * service; localhost:9999 without them.
 */
public class EMRemoteExample
{
	public static void main(String[] args) throws Exception
	{
		EMRemote remote = args.length >= 2 ? EMRemoteImpl.getEMRemote(args[0], Integer.parseInt(args[1])) : EMRemoteImpl.getEMRemote();
		MessageLogger logger = new CommandLineOutputPL(MessageLogger.ALL);
		remote.registerObserver(logger);

		MDEnvironment environment = new MDEnvironment(new MDConnectionInfo("md-server", "administrator", "", 34952),
				new HashSet<String>(Arrays.asList("B19DEDCC11D4E0EFC000EB9495D0F44F", "CA064F7BD7B52726E4BAA4C9693CDBBE")));
		remote.addEnvironment(environment);

		EMExecution execution = new EMExecution();
		execution.setExecutionName("Nightly load");
		execution.setCommand(CommandsEnum.UpdateWarehouse, CommandsEnum.UpdateStatistics);
		// Mask 5 selects update paths deletions and close open sessions and leaves repopulate
		// relates and update DB statistics off, as the stored codes test checks.
		execution.getOptions().setOptions(EMOptionsEnum.getOptionsSet(5));
		execution.addEnvironment(environment);
		execution.setLoggingOptions(new EMLoggerSettings());

		// Taken before submitting, so a dataload left by an earlier run, which started before this
		// time, keeps the loop below waiting.
		Date submitted = new Date();
		remote.executeCommand(execution);
		Dataload last = remote.getLastDataload();
		while (last == null || last.getStart().before(submitted))
		{
			Thread.sleep(100);
			last = remote.getLastDataload();
		}
		System.out.println("Last dataload: " + last.getName() + ", steps " + last.getSteps() + ", progress " + last.getProgress() + "%");

		RemoteSchedule schedule = new RemoteSchedule(new Date(), null, execution,
				new ScheduleRecurrence(Time.valueOf("02:00:00"), Time.valueOf("04:00:00"), "Daily", 0));
		// Setting the schedule's name and ID also writes them into its execution, so the
		// execution's ID becomes this schedule ID.
		schedule.setScheduleName("Nightly load");
		schedule.setScheduleID("7D5E1A4C-2B3F-4E8A-9C6D-0F1E2A3B4C5D");
		schedule.setScheduleType(ScheduleTypeEnum.Daily);
		remote.addSchedule(schedule);
		System.out.println("Next execution of " + schedule.getScheduleName() + ": " + remote.getNextScheduleExecution(schedule));

		remote.removeObserver(logger);
	}
}
