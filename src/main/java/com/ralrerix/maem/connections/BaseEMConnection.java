/*
 * Holds the origin, username and password shared by connection types; subclasses fill these fields
 * and implement testConnection.
 */
package com.ralrerix.maem.connections;

import java.io.Serializable;

public abstract class BaseEMConnection implements EMConnection, Serializable
{

	protected String mConnection;
	protected String mUsername;
	protected String mPassword;

	public String getConnectionOrigin()
	{
		return mConnection;
	}
	
	public String getUsername()
	{
		return mUsername;
	}

	public String getPassword()
	{
		return mPassword;
	}
}
