package com.ralrerix.maem.connections;

import com.ralrerix.maem.exceptions.EMException;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;

/**
 * This class contains all the relevant information regarding a single connection to an intelligence server.
 **/

public class MDConnectionInfo extends BaseEMConnection implements Serializable
{

    /**
     * Stored as given; no range check is made.
     */
    private int mPortNumber;

    /**
     * Creates the connection information
     * 
     * @param server
     * @param username
     * @param password
     * @param port
     */
    public MDConnectionInfo(String server, String username, String password, int port)
    {
    	this.mConnection = server;
    	this.mPortNumber = port;
    	this.mUsername = username;
    	this.mPassword = password;
    }

	/**
	 * Opens a TCP connection to the server on its port and closes it again.
	 */
	public void testConnection() throws EMException
	{
		try (Socket socket = new Socket(this.mConnection, this.mPortNumber))
		{
		}
		catch (IOException | RuntimeException e)
		{
			throw new EMException(e);
		}
	}

    public void setPortNumber(int port)
    {
        this.mPortNumber = port;
    }

    public int getPortNumber()
    {
        return mPortNumber;
    }
}
