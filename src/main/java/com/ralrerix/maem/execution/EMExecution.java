package com.ralrerix.maem.execution;

import com.ralrerix.maem.common.messages.EMLoggerSettings;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This class represents the settings for an execution of the usage Manager engine, including the command, its
 * options and the environments that the command applies to
 * See {@link MDEnvironment}
 *
 */
public class EMExecution implements Serializable
{

	private String mExecutionName;

	private String mExecutionID;

	/**
	 * Several commands may run in one execution; stays null until setCommand is called.
	 */
	private CommandsEnum[] mCommand;

	private EMOptions mOptions;

	/**
	 * Environments are kept in a HashSet, so adding an equal environment twice keeps one entry.
	 */
	private Set<MDEnvironment> mEnvironmentList = new HashSet<MDEnvironment>();

	private EMLoggerSettings mLoggingOptions;



	/**
	 * Default constructor
	 */
	public EMExecution()
	{
		mOptions = new EMOptions();
		mLoggingOptions = null;
		mExecutionName = "";
	}

	/**
	 * Get the logging options for the Execution. 
	 * @return the options
	 */
	public EMLoggerSettings getLoggingOptions() {
		return mLoggingOptions;
	}

	/**
	 * Set the logging options for the current execution.
	 * @param options the options to set
	 */
	public void setLoggingOptions(EMLoggerSettings options) {
		this.mLoggingOptions = options;
	}

	/**
	 * @return the executionName
	 */
	public String getExecutionName() {
		return mExecutionName;
	}

	/**
	 * @param executionName the executionName to set
	 */
	public void setExecutionName(String executionName) {
		this.mExecutionName = executionName;
	}

	/**
	 * Get the ID for the execution
	 * @return the executionID
	 */
	public String getExecutionID() {
		return mExecutionID;
	}

	/**
	 * Set the ID for the current execution
	 * @param executionID the executionID to set
	 */
	public void setExecutionID(String executionID) {
		this.mExecutionID = executionID;
	}

	/**
	 * Get the command to be executed. 
	 * See {@link CommandsEnum}
	 * @return the type
	 */
	public CommandsEnum[] getCommand() {
		// Returns the stored array itself, so changes by the caller are seen by this execution.
		return this.mCommand;
	}

	/**
	 * Set the command to be executed. 
	 * See {@link CommandsEnum}
	 * @param commandList the commands to set
	 */
	public void setCommand(CommandsEnum... commandList)
	{
		mCommand = commandList;
	}

	
	
	/**
	 * Get the options for the current execution
	 * See {@link EMOptions}
	 * @return the options
	 */
	public EMOptions getOptions() {
		return mOptions;
	}

	/**
	 * Set the options for the current execution
	 * See {@link EMOptions}
	 * @param options the options to set
	 */
	public void setOptions(EMOptions options) {
		this.mOptions = options;
	}

	
	
	/**
	 * Get the Set of environments that the execution will process
	 * @return the environments
	 */
	public Set<MDEnvironment> getEnvironments() {
		// Returns the live set; changes made through it affect this execution.
		return mEnvironmentList;
	}

	/**
	 * Add an environment (metadata repository + RalreRix Projects) for the execution to process
	 * @param environment the environment to add
	 */
	public void addEnvironment(MDEnvironment environment) {
		// Removal and de-duplication rely on MDEnvironment's equals and hashCode.
		this.mEnvironmentList.add(environment);
	}
	/**
	 * Removes an environment from the current execution
	 * @param environment the environment to remove
	 */
	public void removeEnvironment(MDEnvironment environment) {
		this.mEnvironmentList.remove(environment);
	}



}
