package com.ralrerix.maem.execution;

import com.ralrerix.maem.connections.MDConnectionInfo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * This class represents a combination of a metadata repository, and the projects in which the 
 * usage Manager engine will perform the user's selected operations 
*/
public class MDEnvironment implements Serializable
{
	private MDConnectionInfo mMetadata;

	private Set<String> mProjectGUIDs;
	
	
	/**
	 * A null project set becomes an empty set, so addProject and removeProject never meet null; a
	 * given set is kept, not copied.
	 */
	public MDEnvironment(MDConnectionInfo mdConnInfo, Set<String> prjGUIDs) {
		if (prjGUIDs == null)
			mProjectGUIDs = new HashSet<String>();
		else
			mProjectGUIDs = prjGUIDs;
		mMetadata = mdConnInfo;
	}
	
	/**
	 * @return the metadata
	 */
	public MDConnectionInfo getMetadataConnectionInfo() {
		return mMetadata;
	}

	/**
	 * Get the Set of RalreRix projects that the execution will process
	 * @return the project GUIDs
	 */
	public Set<String> getProjectList() {
		// Returns the live set; changes made through it affect this environment.
		return mProjectGUIDs;
	}

	/**
	 * Add a project GUID to the environment
	 * @param guid the project GUID to add
	 */
	public void addProject(String guid) {
		this.mProjectGUIDs.add(guid);
	}
	/**
	 * Removes a project GUID from the environment
	 * @param guid the project GUID to remove
	 */
	public void removeProject(String guid) {
		this.mProjectGUIDs.remove(guid);
	}

	/**
	 * Equal when both hold the same metadata connection and equal project sets.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MDEnvironment))
			return false;
		MDEnvironment environment = (MDEnvironment) other;
		return Objects.equals(mMetadata, environment.mMetadata) && mProjectGUIDs.equals(environment.mProjectGUIDs);
	}

	/**
	 * The live project set is left out, so an environment changed after it was added is still found.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(mMetadata);
	}

	
	
}
