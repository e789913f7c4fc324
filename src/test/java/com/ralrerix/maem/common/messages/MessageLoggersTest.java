/*
 * Checks the two message loggers by what they expose: CommandLineOutputPL by the text it prints to
 * standard output, and CurrentDataloadPL by the messages and progress it keeps. Both take a bit
 * mask of MessageLogger levels that decides which message types pass.
 */
package com.ralrerix.maem.common.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class MessageLoggersTest
{
	/**
	 * Swaps System.out for an in-memory stream while the action runs and restores it in finally,
	 * even when the action throws; line separators become \n so the expected strings hold on any
	 * platform.
	 */
	private static String printed(Runnable action)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try
		{
			action.run();
		}
		finally
		{
			System.setOut(out);
		}
		return buffer.toString().replace(System.lineSeparator(), "\n");
	}

	@Test
	public void commandLinePrintsOnlyMaskedLevelsWithTheirPrefix()
	{
		CommandLineOutputPL logger = new CommandLineOutputPL(MessageLogger.WARN | MessageLogger.ERROR | MessageLogger.FATAL);
		String out = printed(() -> {
			logger.postMessage("skipped", MessageTypeEnum.INFO);
			logger.postMessage("skipped", MessageTypeEnum.TRACE);
			logger.postMessage("w", MessageTypeEnum.WARN);
			logger.postMessage("e", MessageTypeEnum.ERROR);
			logger.postMessage("f", MessageTypeEnum.FATAL);
		});
		assertEquals("Warning: w\nError: e\nFatal Error: f\n", out);

		// setLoggingLevel replaces the mask, so WARN, which printed before, prints nothing now.
		logger.setLoggingLevel(MessageLogger.TRACE | MessageLogger.DEBUG);
		assertEquals("Trace: t\nDebug: d\n", printed(() -> {
			logger.postMessage("t", MessageTypeEnum.TRACE);
			logger.postMessage("d", MessageTypeEnum.DEBUG);
			logger.postMessage("w", MessageTypeEnum.WARN);
		}));
	}

	@Test
	public void commandLineProgressPrintsOnRiseAndAgainAfterADropOfMoreThanThirty()
	{
		CommandLineOutputPL logger = new CommandLineOutputPL(MessageLogger.ALL);
		String out = printed(() -> {
			// Traced against the last printed value: 40 prints, 40 again and 35 don't, 60 and 100
			// print, 70 is exactly 30 below 100 and stays silent, 69 is 31 below and prints, and
			// 80 is a rise over 69.
			for (double progress : new double[] { 40, 40, 35, 60, 100, 70, 69, 80 })
			{
				logger.postProgress(progress);
			}
		});
		assertEquals("Completed: 40.0%\nCompleted: 60.0%\nCompleted: 100.0%\nCompleted: 69.0%\nCompleted: 80.0%\n", out);
	}

	@Test
	public void currentDataloadKeepsMaskedMessagesUntilTheProgressAfterCompletion()
	{
		CurrentDataloadPL logger = new CurrentDataloadPL(MessageLogger.INFO | MessageLogger.ERROR);
		logger.postMessage("kept", MessageTypeEnum.INFO);
		logger.postMessage("dropped", MessageTypeEnum.DEBUG);
		logger.postMessage("also kept", MessageTypeEnum.ERROR);
		logger.postProgress(50);
		assertTrue(logger.isReceivingMessages());
		assertEquals(Arrays.asList("kept", "also kept"), logger.retrieveMessages());

		// Progress 100 ends receiving without clearing the list, and the next progress, 10, starts
		// over with an empty list.
		logger.postProgress(100);
		assertFalse(logger.isReceivingMessages());
		assertEquals(100, logger.getCurrentProgress(), 0);
		assertEquals(2, logger.retrieveMessages().size());

		logger.postProgress(10);
		assertTrue(logger.isReceivingMessages());
		assertTrue(logger.retrieveMessages().isEmpty());
		assertEquals(10, logger.getCurrentProgress(), 0);
	}
}
