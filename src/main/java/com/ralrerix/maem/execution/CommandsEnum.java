/*
 * Lists the engine commands, each tied to a fixed numeric ID, and maps IDs back to commands. Known
 * IDs run from 1 to 10, and Unknown at -1 is the catch-all for every other value.
 */
package com.ralrerix.maem.execution;

import java.io.Serializable;

public enum CommandsEnum implements Serializable{
	UpdateWarehouse			(1), 
	UpdateStatistics 		(2), 
	UpdateObjectDeletions	(3), 
	RepopulateRelates		(4), 
	CloseOrphanSessions		(5), 
	CatchUp					(6), 
	CleanStaging			(7), 
	CleanWarehouse			(8), 
	CustomTimeWindow 		(9),
	UpdateWarehouseRepopulatingRelates (10),
	Unknown					(-1);

	/**
	 * Set once by the constructor and never changed; the IDs are distinct, which getCommand relies
	 * on so that each ID matches at most one branch.
	 */
	private int mCommandType;

	private CommandsEnum(int commandType)
	{
		mCommandType = commandType;
	}

	/**
	 * @return the mCommandType
	 */
	public int getValue() {
		return mCommandType;
	}

	/**
	 * Maps a numeric ID back to a command; any ID with no branch returns Unknown rather than
	 * throwing.
	 */
	public static CommandsEnum getCommand(int commandID) {
		// Each known ID is compared in turn: for example 10 returns
		// UpdateWarehouseRepopulatingRelates, while 0, 11 and -1 all fall through to the else. A
		// new constant also needs its own branch here, or its ID maps to Unknown.
		if (commandID == UpdateWarehouse.getValue()) {
			return UpdateWarehouse;
		} else if (commandID == UpdateStatistics.getValue()){
			return UpdateStatistics;
		}else if (commandID == UpdateObjectDeletions.getValue()) {
			return UpdateObjectDeletions;
		}else if (commandID == RepopulateRelates.getValue()){
			return RepopulateRelates;
		}else if (commandID == CloseOrphanSessions.getValue()) {
			return CloseOrphanSessions;
		}else if (commandID == CatchUp.getValue()){
			return CatchUp;
		}else if (commandID == CleanStaging.getValue()) {
			return CleanStaging;
		}else if (commandID == CleanWarehouse.getValue()){
			return CleanWarehouse;
		} else if(commandID == CustomTimeWindow.getValue()){
			return CustomTimeWindow;
		} else if(commandID == UpdateWarehouseRepopulatingRelates.getValue()){
			return UpdateWarehouseRepopulatingRelates;
		}
		else {
			return Unknown;
		}
	}
}
