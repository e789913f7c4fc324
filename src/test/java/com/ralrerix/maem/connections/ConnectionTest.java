/*
 * Checks testConnection for both connection kinds, and that a failed attempt surfaces as an
 * EMException carrying the cause.
 */
package com.ralrerix.maem.connections;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralrerix.maem.exceptions.EMException;

import java.net.ServerSocket;
import java.sql.SQLException;

import org.junit.Test;

public class ConnectionTest
{
	@Test
	public void mdConnectionReachesAListeningPortOnly() throws Exception
	{
		int closedPort;
		// Port 0 lets the system pick a free port; the first test runs while this socket listens,
		// the second after it is closed.
		try (ServerSocket server = new ServerSocket(0))
		{
			closedPort = server.getLocalPort();
			new MDConnectionInfo("localhost", "admin", "", closedPort).testConnection();
		}
		try
		{
			new MDConnectionInfo("localhost", "admin", "", closedPort).testConnection();
			fail("nothing listens");
		}
		catch (EMException e)
		{
			assertTrue(e.getCause() != null);
		}
	}

	@Test
	public void dsnConnectionOpensThroughTheCallersDriver() throws Exception
	{
		// An in-memory H2 URL, so the H2 driver must be on the test class path.
		new DSNConnectionInfo("jdbc:h2:mem:warehouse", "sa", "").testConnection();
		try
		{
			new DSNConnectionInfo("jdbc:nosuchdriver:warehouse").testConnection();
			fail("no driver takes this connection string");
		}
		catch (EMException e)
		{
			assertTrue(e.getCause() instanceof SQLException);
		}
	}
}
