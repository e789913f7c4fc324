// Stand-in for the engine service: not the real engine, only what lets the client library run.
package com.ralrerix.maem.emservice;

import com.ralrerix.maem.common.messages.Dataload;
import com.ralrerix.maem.common.messages.EMLoggerSettings;
import com.ralrerix.maem.connections.DSNConnectionInfo;
import com.ralrerix.maem.execution.EMExecution;
import com.ralrerix.maem.execution.MDEnvironment;
import com.ralrerix.maem.schedules.RemoteSchedule;

import java.util.Date;
import java.util.Set;

/**
 * Management interface of the engine service stand-in: the operations and attributes that
 * EMRemoteImpl names.
 */
public interface EMServiceMBean
{
	public void executeCommand(EMExecution execution);

	public void cancel();

	public void showAwaitingCommands();

	public void start();

	public void stop();

	public void addEnvironment(MDEnvironment environment);

	public void updateEnvironment(MDEnvironment environment);

	public void removeEnvironment(MDEnvironment environment);

	public void addSchedule(RemoteSchedule schedule);

	public void updateSchedule(RemoteSchedule schedule);

	public void removeSchedule(RemoteSchedule schedule);

	public void reloadSchedules();

	public Date getNextScheduleExecution(RemoteSchedule schedule);

	public void modifyLoggingDefaults(EMLoggerSettings settings);

	public void modifyDSN(DSNConnectionInfo dsn);

	public boolean isAvailable();

	public Set<MDEnvironment> getMonitoredEnvironments();

	public Set<RemoteSchedule> getSchedules();

	public EMLoggerSettings getLoggingDefaults();

	public Dataload getLastDataload();

	public Dataload getCurrentDataload();

	public Integer getWHSize();

	public Set<DSNConnectionInfo> getDSNSet();
}
