/*
 * Pins how stored codes turn back into constants: integer masks into option sets, and names or
 * integer values into enum constants, with each enum's fallback constant for an input it doesn't
 * know.
 */
package com.ralrerix.maem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrerix.maem.common.messages.MessageClassificationEnum;
import com.ralrerix.maem.common.messages.MessageTypeEnum;
import com.ralrerix.maem.common.messages.OnErrorActionsEnum;
import com.ralrerix.maem.common.messages.OnOverlapActionsEnum;
import com.ralrerix.maem.execution.CommandsEnum;
import com.ralrerix.maem.execution.EMOptions;
import com.ralrerix.maem.execution.EMOptionsEnum;
import com.ralrerix.maem.schedules.ScheduleTypeEnum;

import org.junit.Test;

public class StoredCodesTest
{
	@Test
	public void optionMasksDecodeIntoTheSelectedOptions()
	{
		EMOptions options = new EMOptions();
		options.setOptions(EMOptionsEnum.getOptionsSet(5));
		assertTrue(options.isUpdatePathsDeletionsSelected());
		assertTrue(options.isCloseOpenSessionsSelected());
		assertFalse(options.isRepopulateRelatesSelected());
		assertFalse(options.isUpdateDBStatisticsSelected());

		// Setting mask 10 after mask 5 leaves exactly two options, so setOptions replaces the
		// earlier selection instead of adding to it; adding would give four.
		options.setOptions(EMOptionsEnum.getOptionsSet(10));
		assertTrue(options.isRepopulateRelatesSelected());
		assertTrue(options.isUpdateDBStatisticsSelected());
		assertEquals(2, options.getOptions().size());

		assertTrue(EMOptionsEnum.getOptionsSet(0).isEmpty());
	}

	@Test
	public void unknownNamesFallBackToTheDefaults()
	{
		assertEquals(OnErrorActionsEnum.SKIP, OnErrorActionsEnum.getCommand("SKIP"));
		// Name lookup is case-sensitive: skip misses SKIP and yields the fallback, and each enum
		// has its own fallback, here CONTINUE, WAITFORSCHEDULE, Unknown, DEFAULT and UNKNOWN;
		// command value 11 matches no command.
		assertEquals(OnErrorActionsEnum.CONTINUE, OnErrorActionsEnum.getCommand("skip"));
		assertEquals(OnOverlapActionsEnum.START, OnOverlapActionsEnum.getCommand("START"));
		assertEquals(OnOverlapActionsEnum.WAITFORSCHEDULE, OnOverlapActionsEnum.getCommand("NOW"));
		assertEquals(ScheduleTypeEnum.Weekly, ScheduleTypeEnum.getType("Weekly"));
		assertEquals(ScheduleTypeEnum.Unknown, ScheduleTypeEnum.getType("daily"));
		assertEquals(MessageClassificationEnum.DEFAULT, MessageClassificationEnum.getEnum("database"));
		assertEquals(CommandsEnum.Unknown, CommandsEnum.getCommand(11));
		assertEquals(MessageTypeEnum.UNKNOWN, MessageTypeEnum.getEnum("info"));
	}

	@Test
	public void everyConstantDecodesBackToItself()
	{
		// A round trip per constant, by value for commands and by name for the other two enums,
		// fails if two constants share a value, since the lookup can return only one of them.
		for (CommandsEnum command : CommandsEnum.values())
		{
			assertEquals(command, CommandsEnum.getCommand(command.getValue()));
		}
		for (MessageTypeEnum type : MessageTypeEnum.values())
		{
			assertEquals(type, MessageTypeEnum.getEnum(type.name()));
		}
		for (MessageClassificationEnum classification : MessageClassificationEnum.values())
		{
			assertEquals(classification, MessageClassificationEnum.getEnum(classification.name()));
		}
	}
}
