/*
 * Client-side implementation of EMRemote that forwards every call to a management bean reached
 * over JMX at the instance's host and port. Operations go through invokeFunction and reads go
 * through getAttribute; each opens its own connection, finds the bean in the server's default
 * domain, makes one call and closes the connection, wrapping any failure in EMException. Observers
 * differ: manageObservers keeps one connection and one listener per logger in two maps until
 * removeObserver. Instances come only from the two synchronized getEMRemote factories, which cache
 * them in static fields.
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

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class EMRemoteImpl implements EMRemote {

	/**
	 * Shared instance for localhost port 9999; it is distinct from any instance the host-and-port
	 * factory returns, even for the same pair, so each has its own observer maps.
	 */
	private static EMRemoteImpl mRemoteDefault;
	
	/**
	 * Holds only the most recently requested host and port pair.
	 */
	private static EMRemoteImpl mRemoteCustom;
	
	private int mPort;
	private String mAddress;

	/**
	 * Both maps are keyed by the registered logger and are filled and emptied together in
	 * manageObservers; lookup uses the logger's own equals and hashCode.
	 */
	private final Map<MessageLogger, JMXConnector> mObserverConnectors = new HashMap<MessageLogger, JMXConnector>();
	private final Map<MessageLogger, NotificationListener> mObserverListeners = new HashMap<MessageLogger, NotificationListener>();
	
	/**
	 * Creates the default instance on first use; the class-level lock makes concurrent first calls
	 * get the same object.
	 */
	public static synchronized EMRemote getEMRemote() throws EMException {
		if(mRemoteDefault == null){
			mRemoteDefault = new EMRemoteImpl("localhost", 9999);
		}
		return mRemoteDefault;
	}
	
	public static synchronized EMRemote getEMRemote(String host, int port) throws EMException {
	   
		// A request for a different pair replaces the cache: asking for ("a", 1), then ("b", 2),
		// then ("a", 1) builds three instances, and references already handed out keep working
		// with their own observer maps.
		if(mRemoteCustom == null || !mRemoteCustom.mAddress.equals(host) || mRemoteCustom.mPort != port){
			mRemoteCustom = new EMRemoteImpl(host, port);
		}
		return mRemoteCustom;
	}
	
	private EMRemoteImpl(String host, int port) throws EMException{
		this.mAddress = host;
		this.mPort = port;
	}
	


	@Override
	public void executeCommand(EMExecution execution) throws EMException
	{
		this.invokeFunction("executeCommand", new Object[] { execution });
	}

	private Object invokeFunction(String functionName, Object[] params) throws EMException{
		JMXConnector jmxConnector = null;
		try {
			// The service is looked up in the RMI registry at host:port under the name EMService,
			// and a new connection is built on every call.
			JMXServiceURL jmxURL = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + this.mAddress + ":" + this.mPort + "/EMService");
			jmxConnector = JMXConnectorFactory.newJMXConnector(jmxURL, null);
			jmxConnector.connect(null);
	    	MBeanServerConnection connection = jmxConnector.getMBeanServerConnection();
	    	String domain = connection.getDefaultDomain();
	    	// The bean name is built from the server's default domain, so it must match the name
	    	// under which the service bean is registered there.
	    	ObjectName emServiceBeanName = new ObjectName(domain + ":type=com.ralrerix.maem.emservice.EMService,index=1");
	    	String[] types = null;
	    	// Signature entries are the runtime class names of the arguments, so the bean needs an
	    	// operation with exactly those parameter types; a null element throws
	    	// NullPointerException, which the catch wraps in EMException.
	    	if(params != null){
		    	types = new String[params.length];
		    	for (int i = 0; i < types.length; i++)
				{
					types[i] = params[i].getClass().getName();
				}
	    	}
	    	// The operation's return value is passed back untyped; callers such as
	    	// getNextScheduleExecution cast it.
	    	return connection.invoke(emServiceBeanName, functionName, params, types);
		} catch (Exception e) {
			// Any exception, whether from connecting, looking up the bean or the remote call,
			// reaches callers as an EMException with the original as its cause.
			throw new EMException(e);
		}
    	finally {
			// Closing runs whether the call succeeded or not; a close failure is only printed, so
			// it never replaces the result or the EMException being thrown.
			if(jmxConnector != null){
		    	try {
					jmxConnector.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
   	}
	
	/**
	 * Not declared in EMRemote, so it is reachable only through an EMRemoteImpl reference, while
	 * the factories return the interface type.
	 */
	public void showAwaitingCommands() throws EMException {
		this.invokeFunction("showAwaitingCommands", null);
	}
	
	/**
	 * Adds a notification listener on the service bean over a connection that stays open, with
	 * its wrapper, until the observer is removed; removal takes that listener off and closes the
	 * connection. A logger that was never registered is removed over a new connection, which fails.
	 */
	private synchronized void manageObservers(MessageLogger observer, boolean registering) throws EMException{
		
		// On removal both entries leave the maps before any remote call, so even if removal fails
		// the stored connection is closed in finally, and a later retry starts over on a new
		// connection.
		JMXConnector jmxConnector = registering ? null : mObserverConnectors.remove(observer);
		NotificationListener listener = registering ? null : mObserverListeners.remove(observer);
		try {
			// Registering always takes this branch; removal takes it only for a logger with no
			// stored connection.
			if(jmxConnector == null){
				JMXServiceURL jmxURL = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + this.mAddress + ":" + this.mPort + "/EMService");
				jmxConnector = JMXConnectorFactory.newJMXConnector(jmxURL, null);
				jmxConnector.connect(null);
			}
	    	MBeanServerConnection connection = jmxConnector.getMBeanServerConnection();
	    	String domain = connection.getDefaultDomain();
	    	ObjectName emServiceBeanName = new ObjectName(domain + ":type=com.ralrerix.maem.emservice.EMService,index=1");

	    	// The JMX client matches listeners by identity, so removal needs the registered wrapper.
	    	if(listener == null)
	    		listener = new RemoteMessageLogger(observer);
	    	
			// If adding the listener throws, nothing is stored in the maps and the connector,
			// still set, is closed in finally.
			if(registering) {
	    		connection.addNotificationListener(emServiceBeanName, listener, null, null);
	    		mObserverConnectors.put(observer, jmxConnector);
	    		mObserverListeners.put(observer, listener);
	    		// Kept open, so its listener stays, until removeObserver.
	    		jmxConnector = null;
			}
			else
				connection.removeNotificationListener(emServiceBeanName, listener);
		} catch (Exception e) {
			throw new EMException(e);
		}
    	finally {
			if(jmxConnector != null){
		    	try {
					jmxConnector.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * Registration and removal share manageObservers, whose lock serializes them on this instance.
	 */
	@Override
	public void registerObserver(MessageLogger observer)  throws EMException{
		this.manageObservers(observer, true);
	}
	@Override
	public void start() throws EMException {
		this.invokeFunction("start", null);
	}

	@Override
	public void stop() throws EMException {
		this.invokeFunction("stop", null);
	}

	@Override
	public void reloadSchedules() throws EMException 
	{
		this.invokeFunction("reloadSchedules", null);
	}

	@Override
	public void addEnvironment(MDEnvironment environment) throws EMException {

		this.invokeFunction("addEnvironment", new Object[]{ environment });
	}

	@Override
	public void removeEnvironment(MDEnvironment environment) throws EMException {

		this.invokeFunction("removeEnvironment", new Object[]{ environment });
	}

	@Override
	public void updateEnvironment(MDEnvironment environment) throws EMException {

		this.invokeFunction("updateEnvironment", new Object[]{ environment });
	}

	@SuppressWarnings("unchecked")
	@Override
	public Set<MDEnvironment> getMonitoredEnvironments() throws EMException{
		// Attribute names use the bean's capitalized getter names; the cast checks only that the
		// value is a Set, not the type of its elements.
		return (Set<MDEnvironment>)this.getAttribute("MonitoredEnvironments");

	}
	
	/**
	 * Read-only counterpart of invokeFunction, with the same per-call connection, bean lookup,
	 * wrapping and closing.
	 */
	private Object getAttribute(String attributeName) throws EMException{

		JMXConnector jmxConnector = null;
		try {
			JMXServiceURL jmxURL = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + this.mAddress + ":" + this.mPort + "/EMService");
			jmxConnector = JMXConnectorFactory.newJMXConnector(jmxURL, null);
			jmxConnector.connect(null);
	    	MBeanServerConnection connection = jmxConnector.getMBeanServerConnection();
	    	String domain = connection.getDefaultDomain();
	    	ObjectName emServiceBeanName = new ObjectName(domain + ":type=com.ralrerix.maem.emservice.EMService,index=1");
	       	return connection.getAttribute(emServiceBeanName, attributeName);

		} catch (Exception e) {
			throw new EMException(e);
		}
    	finally {
			if(jmxConnector != null){
		    	try {
					jmxConnector.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void addSchedule(RemoteSchedule schedule)   throws EMException {


		this.invokeFunction("addSchedule", new Object[]{ schedule });
	}

	@Override
	public void updateSchedule(RemoteSchedule schedule) throws EMException  {


		this.invokeFunction("updateSchedule", new Object[]{ schedule });
	}

	@Override
	public void removeSchedule(RemoteSchedule schedule) throws EMException  {

		this.invokeFunction("removeSchedule", new Object[]{ schedule });
	}

	@SuppressWarnings("unchecked")
	@Override
	public Set<RemoteSchedule> getSchedules()  throws EMException{
		return (Set<RemoteSchedule>)this.getAttribute("Schedules");
	}

	@Override
	public void setLoggingDefaults(EMLoggerSettings options) throws EMException {
		// The remote operation name differs from this method's name, as does "cancel" for
		// cancelProcess, so renaming either side breaks the call.
		this.invokeFunction("modifyLoggingDefaults", new Object[]{ options });
	}

	@Override
	public EMLoggerSettings getLoggingDefaults()  throws EMException{
		return (EMLoggerSettings)this.getAttribute("LoggingDefaults");
	}

	@Override
	public void removeObserver(MessageLogger logger)  throws EMException{
		this.manageObservers(logger, false);
	}

	@Override
	public boolean isAvailable() throws EMException{
		// A null attribute value would throw NullPointerException on unboxing, outside
		// getAttribute's try, so it would not arrive as EMException.
		return ((Boolean)this.getAttribute("Available")).booleanValue();
	}

	@Override
	public Dataload getLastDataload() throws EMException{
		return (Dataload)this.getAttribute("LastDataload");

	}

	@Override
	public Dataload getCurrentDataload() throws EMException{
		return (Dataload)this.getAttribute("CurrentDataload");

	}

	@Override
	public Integer getWHSize() throws EMException{
		return (Integer)this.getAttribute("WHSize");
	}

	@Override
	public void cancelProcess() throws EMException {
		this.invokeFunction("cancel", null);
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public Set<DSNConnectionInfo> getDSNs() throws EMException {
		return (Set<DSNConnectionInfo>)this.getAttribute("DSNSet");
	}

	@Override
	public void setDSN(DSNConnectionInfo dsn) throws EMException {
		this.invokeFunction("modifyDSN", new Object[]{ dsn });

	}

	@Override
	public Date getNextScheduleExecution(RemoteSchedule schedule) throws EMException {
		// Uses an operation rather than an attribute read, since the schedule is passed as an
		// argument; the result is cast to Date.
		return (Date)this.invokeFunction("getNextScheduleExecution", new Object[]{ schedule });
	}
	
}
