/*
 * Declares the client view of the remote engine service: running executions, managing monitored
 * environments and schedules, logging defaults and observers, controlling the service and reading
 * its state. Every method declares EMException. In this document EMRemoteImpl implements it by
 * forwarding each call to a JMX management bean.
 */
package com.ralrerix.maem.remote;

import com.ralrerix.maem.common.messages.Dataload;
import com.ralrerix.maem.common.messages.EMLoggerSettings;
import com.ralrerix.maem.common.messages.MessageLogger;
import com.ralrerix.maem.connections.DSNConnectionInfo;
import com.ralrerix.maem.exceptions.EMException;
import com.ralrerix.maem.execution.EMExecution;
import com.ralrerix.maem.execution.MDEnvironment;
import com.ralrerix.maem.schedules.RemoteSchedule;

import java.util.Date;
import java.util.Set;

public interface EMRemote {

	/**
	 * The whole execution, with its commands, options, environments and logging settings, is sent
	 * as one argument.
	 */
	public void executeCommand(EMExecution execution) throws EMException;

	public void addEnvironment(MDEnvironment environment) throws EMException;
	
	public void removeEnvironment(MDEnvironment environment) throws EMException;

	public void updateEnvironment(MDEnvironment environment) throws EMException;

	public Set<MDEnvironment> getMonitoredEnvironments() throws EMException;
	
	public void addSchedule(RemoteSchedule schedule)  throws EMException;
	
	public void updateSchedule(RemoteSchedule schedule)  throws EMException;
	
	public void removeSchedule(RemoteSchedule schedule)  throws EMException;
	
	public Set<RemoteSchedule> getSchedules()  throws EMException;

	public void setLoggingDefaults(EMLoggerSettings options) throws EMException;
	
	public EMLoggerSettings getLoggingDefaults() throws EMException;
	
	/**
	 * A registered logger receives the progress values, messages and exceptions pushed by the
	 * service until it is passed to removeObserver.
	 */
	public void registerObserver(MessageLogger logger) throws EMException;
	
	public void removeObserver(MessageLogger logger) throws EMException;

	public void start() throws EMException;
	
	public void stop() throws EMException;
	
	public void cancelProcess() throws EMException;

	public void reloadSchedules() throws EMException ;

	public boolean isAvailable() throws EMException;

	public Dataload getLastDataload() throws EMException;
	
	public Dataload getCurrentDataload() throws EMException;
	
	public Integer getWHSize() throws EMException;

	public Set<DSNConnectionInfo> getDSNs() throws EMException;

	public void setDSN(DSNConnectionInfo dsn) throws EMException;
	
	public Date getNextScheduleExecution(RemoteSchedule schedule) throws EMException;

}
