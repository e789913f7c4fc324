package com.ralrerix.maem.connections;

import com.ralrerix.maem.exceptions.EMException;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * This class is used to store the DSN and connection information for a direct database connection.
 **/

public class DSNConnectionInfo extends BaseEMConnection implements Serializable, Comparable<DSNConnectionInfo>
{
	private static final long serialVersionUID = 1L;

	private boolean mWHDSN;

	/**
	 * Constructor for the object
	 * 
	 * @param connectionString
	 * @param username
	 * @param password
	 */
    public DSNConnectionInfo(String connectionString, String username, String password)
    {
    	this.mConnection = connectionString;
    	this.mUsername = username;
    	this.mPassword = password;
    }
    
    /**
     * Username and password become empty strings rather than null.
     */
    public DSNConnectionInfo(String connectionString)
    {
    	this.mConnection = connectionString;
    	this.mUsername = "";
    	this.mPassword = "";
    }
	
	public boolean isWHDSN()
	{
		return mWHDSN;
	}
	
	/**
	 * Sets the flag that isWHDSN reports.
	 */
	public void setCurrentDSN(boolean value)
	{
		this.mWHDSN = value;
	}

	/**
	 * Opens a JDBC connection with the connection string, username and password and closes it
	 * again; the driver is the caller's.
	 */
	public void testConnection() throws EMException
	{
		try (Connection connection = DriverManager.getConnection(this.mConnection, this.mUsername, this.mPassword))
		{
		}
		catch (SQLException e)
		{
			throw new EMException(e);
		}
	}

	/**
	 * Orders by connection string alone; a null connection string on either side throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(DSNConnectionInfo comp)
	{
		return this.getConnectionOrigin().compareTo(comp.getConnectionOrigin());
	}
}
