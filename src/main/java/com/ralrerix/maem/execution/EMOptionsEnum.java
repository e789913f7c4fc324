package com.ralrerix.maem.execution;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This enumeration specifies the possible options that the user can select for an execution of the usage Manager engine
 *
 */
public enum EMOptionsEnum implements Serializable
{
	/**
	 * IDs are single bits (1, 2, 4, 8) so several options fit in one int mask; UNKNOWN is 0.
	 */
	UNKNOWN(0),
	UPDATEPATHSANDDELETIONS(1), 
	REPOPULATERELATES(2),
	CLOSEOPENSESSIONS(4),
	UPDATEDBSTATISTICS(8);
	
	private int mOptionID;

	private EMOptionsEnum(int optionID)
	{
		mOptionID = optionID;
	}

	/**
	 * @return the mOptionID
	 */
	public int getOptionID() {
		return mOptionID;
	}
	
	/**
	 * Only exact single-bit IDs map to an option; combined masks such as 3 return UNKNOWN.
	 */
	public static EMOptionsEnum getOption(int ID)
	{
		switch(ID)
		{
		case 1: return UPDATEPATHSANDDELETIONS;
		case 2: return REPOPULATERELATES;
		case 4: return CLOSEOPENSESSIONS;
		case 8: return UPDATEDBSTATISTICS;
		default: return UNKNOWN;
		}
	}
	
	/**
	 * Decodes a bit mask into options, e.g. 5 pads to "0101" and gives UPDATEPATHSANDDELETIONS and
	 * CLOSEOPENSESSIONS; 0 gives an empty set.
	 */
	public static Set<EMOptionsEnum> getOptionsSet(int IDs)
	{
		String stringID = Integer.toBinaryString(IDs);
		while(stringID.length() < 4) stringID = "0" + stringID;
		
		EMOptionsEnum[] options = EMOptionsEnum.values();
		
		Set<EMOptionsEnum> result = new HashSet<EMOptionsEnum>();
		
		// Looks at only the first four characters (values() minus UNKNOWN), so for masks above 15
		// the high bits are read and the low bits skipped.
		for(int i = 0; i < options.length -1; i++ )
		{
			if(stringID.charAt(i) == '1')
			{
				// the first character of the binary string is the most significant bit
				result.add(EMOptionsEnum.getOption(1 << (stringID.length() - 1 - i)));
			}
		}
		
		return result;
	}
}
