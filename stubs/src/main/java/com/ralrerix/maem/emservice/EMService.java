// Stand-in for the engine service: not the real engine, only what lets the client library run.
// It loads nothing into a warehouse; a run walks its steps and reports them.
package com.ralrerix.maem.emservice;

import com.ralrerix.maem.common.messages.Dataload;
import com.ralrerix.maem.common.messages.EMLoggerSettings;
import com.ralrerix.maem.connections.DSNConnectionInfo;
import com.ralrerix.maem.connections.MDConnectionInfo;
import com.ralrerix.maem.execution.CommandsEnum;
import com.ralrerix.maem.execution.EMExecution;
import com.ralrerix.maem.execution.MDEnvironment;
import com.ralrerix.maem.schedules.RemoteSchedule;

import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

public class EMService extends NotificationBroadcasterSupport implements EMServiceMBean
{
	/**
	 * Pause per step, so that a run can be watched and cancelled.
	 */
	private static final long STEP_PAUSE_MILLIS = 200;

	private final ObjectName mName;
	private final AtomicLong mSequence = new AtomicLong();
	private final ExecutorService mWorker = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "EMService worker");
		thread.setDaemon(true);
		return thread;
	});
	private final Queue<EMExecution> mAwaiting = new ConcurrentLinkedQueue<EMExecution>();

	private volatile boolean mAvailable = true;
	private volatile EMExecution mRunning;
	private volatile EMExecution mCancelled;
	private volatile Dataload mCurrentDataload;
	private volatile Dataload mLastDataload;
	private int mWHSize;

	private final Map<String, MDEnvironment> mEnvironments = new LinkedHashMap<String, MDEnvironment>();
	private final Map<String, RemoteSchedule> mSchedules = new LinkedHashMap<String, RemoteSchedule>();
	private final Set<DSNConnectionInfo> mDSNs = new TreeSet<DSNConnectionInfo>();
	private EMLoggerSettings mLoggingDefaults = new EMLoggerSettings();

	public EMService(ObjectName name)
	{
		mName = name;
	}

	/**
	 * Starts the stand-in on the given port: port from the first argument, 9999 without one.
	 */
	public static void main(String[] args) throws Exception
	{
		JMXConnectorServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9999);
		System.out.println("EMService stand-in listening at " + server.getAddress());
		Thread.currentThread().join();
	}

	/**
	 * Creates an RMI registry on the port, registers the service in a new MBeanServer and serves it
	 * at service:jmx:rmi:///jndi/rmi://localhost:PORT/EMService.
	 */
	public static JMXConnectorServer start(int port) throws Exception
	{
		LocateRegistry.createRegistry(port);
		MBeanServer mbeanServer = MBeanServerFactory.newMBeanServer();
		ObjectName name = new ObjectName(mbeanServer.getDefaultDomain() + ":type=com.ralrerix.maem.emservice.EMService,index=1");
		mbeanServer.registerMBean(new EMService(name), name);
		JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/EMService");
		JMXConnectorServer server = JMXConnectorServerFactory.newJMXConnectorServer(url, null, mbeanServer);
		server.start();
		return server;
	}

	private void send(String type, String message)
	{
		sendNotification(new Notification(type, mName, mSequence.incrementAndGet(), message));
	}

	@Override
	public void executeCommand(final EMExecution execution)
	{
		if (!mAvailable)
		{
			throw new IllegalStateException("The service is stopped and takes no executions");
		}
		mAwaiting.add(execution);
		mWorker.execute(() -> run(execution));
	}

	/**
	 * One step for each command x environment x project, each sent as INFO with its progress.
	 */
	private void run(EMExecution execution)
	{
		mAwaiting.remove(execution);
		mRunning = execution;
		String name = execution.getExecutionName();
		Date start = new Date();
		List<String> steps = new ArrayList<String>();
		int progress = 0;
		try
		{
			List<String> plan = new ArrayList<String>();
			for (CommandsEnum command : execution.getCommand())
			{
				for (MDEnvironment environment : execution.getEnvironments())
				{
					for (String project : environment.getProjectList())
					{
						plan.add(command + " on " + key(environment) + " project " + project);
					}
				}
			}
			mCurrentDataload = new Dataload(name, start, null, new ArrayList<String>(steps), progress);
			for (String step : plan)
			{
				if (mCancelled == execution)
				{
					send("WARN", "Execution " + name + " cancelled after " + steps.size() + " of " + plan.size() + " steps");
					break;
				}
				Thread.sleep(STEP_PAUSE_MILLIS);
				steps.add(step);
				progress = (int) (100L * steps.size() / plan.size());
				mCurrentDataload = new Dataload(name, start, null, new ArrayList<String>(steps), progress);
				send("INFO", step);
				send("Progress", String.valueOf(progress));
			}
		}
		catch (Exception e)
		{
			send("Exception", "Execution " + name + " failed: " + e);
		}
		finally
		{
			synchronized (this)
			{
				mWHSize += steps.size();
			}
			mLastDataload = new Dataload(name, start, new Date(), steps, progress);
			mCurrentDataload = null;
			mRunning = null;
		}
	}

	@Override
	public void cancel()
	{
		mCancelled = mRunning;
	}

	@Override
	public void showAwaitingCommands()
	{
		if (mAwaiting.isEmpty())
		{
			send("INFO", "No executions are waiting");
		}
		for (EMExecution execution : mAwaiting)
		{
			send("INFO", "Waiting: " + execution.getExecutionName());
		}
	}

	@Override
	public void start()
	{
		mAvailable = true;
	}

	@Override
	public void stop()
	{
		mAvailable = false;
	}

	private static String key(MDEnvironment environment)
	{
		MDConnectionInfo metadata = environment.getMetadataConnectionInfo();
		return metadata.getConnectionOrigin() + ":" + metadata.getPortNumber();
	}

	@Override
	public synchronized void addEnvironment(MDEnvironment environment)
	{
		mEnvironments.put(key(environment), environment);
	}

	@Override
	public synchronized void updateEnvironment(MDEnvironment environment)
	{
		mEnvironments.replace(key(environment), environment);
	}

	@Override
	public synchronized void removeEnvironment(MDEnvironment environment)
	{
		mEnvironments.remove(key(environment));
	}

	@Override
	public synchronized void addSchedule(RemoteSchedule schedule)
	{
		schedule.setNextExecution(getNextScheduleExecution(schedule));
		mSchedules.put(schedule.getScheduleID(), schedule);
	}

	@Override
	public synchronized void updateSchedule(RemoteSchedule schedule)
	{
		schedule.setNextExecution(getNextScheduleExecution(schedule));
		mSchedules.replace(schedule.getScheduleID(), schedule);
	}

	@Override
	public synchronized void removeSchedule(RemoteSchedule schedule)
	{
		mSchedules.remove(schedule.getScheduleID());
	}

	@Override
	public synchronized void reloadSchedules()
	{
		for (RemoteSchedule schedule : mSchedules.values())
		{
			schedule.setNextExecution(getNextScheduleExecution(schedule));
		}
	}

	/**
	 * The first time of day given by the recurrence's begin time that is at or after now and not
	 * before the begin date; new Date(0) when the schedule is disabled or that time falls after the
	 * end date.
	 */
	@Override
	public Date getNextScheduleExecution(RemoteSchedule schedule)
	{
		Date from = new Date();
		if (schedule.getBeginDate() != null && schedule.getBeginDate().after(from))
		{
			from = schedule.getBeginDate();
		}
		Calendar time = Calendar.getInstance();
		time.setTime(schedule.getRecurrence().getTimeBegin());
		Calendar next = Calendar.getInstance();
		next.setTime(from);
		next.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
		next.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
		next.set(Calendar.SECOND, time.get(Calendar.SECOND));
		next.set(Calendar.MILLISECOND, 0);
		if (next.getTime().before(from))
		{
			next.add(Calendar.DAY_OF_MONTH, 1);
		}
		if (!schedule.getIsScheduleEnabled() || (schedule.getEndDate() != null && next.getTime().after(schedule.getEndDate())))
		{
			return new Date(0);
		}
		return next.getTime();
	}

	@Override
	public synchronized void modifyLoggingDefaults(EMLoggerSettings settings)
	{
		mLoggingDefaults = settings;
	}

	/**
	 * Stores the DSN in place of one with the same connection string and makes it the warehouse
	 * DSN.
	 */
	@Override
	public synchronized void modifyDSN(DSNConnectionInfo dsn)
	{
		mDSNs.remove(dsn);
		for (DSNConnectionInfo stored : mDSNs)
		{
			stored.setCurrentDSN(false);
		}
		dsn.setCurrentDSN(true);
		mDSNs.add(dsn);
	}

	@Override
	public boolean isAvailable()
	{
		return mAvailable;
	}

	@Override
	public synchronized Set<MDEnvironment> getMonitoredEnvironments()
	{
		return new HashSet<MDEnvironment>(mEnvironments.values());
	}

	@Override
	public synchronized Set<RemoteSchedule> getSchedules()
	{
		return new HashSet<RemoteSchedule>(mSchedules.values());
	}

	@Override
	public synchronized EMLoggerSettings getLoggingDefaults()
	{
		return mLoggingDefaults;
	}

	@Override
	public Dataload getLastDataload()
	{
		return mLastDataload;
	}

	@Override
	public Dataload getCurrentDataload()
	{
		return mCurrentDataload;
	}

	@Override
	public synchronized Integer getWHSize()
	{
		return mWHSize;
	}

	@Override
	public synchronized Set<DSNConnectionInfo> getDSNSet()
	{
		return new TreeSet<DSNConnectionInfo>(mDSNs);
	}
}
