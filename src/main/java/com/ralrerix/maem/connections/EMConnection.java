package com.ralrerix.maem.connections;

import com.ralrerix.maem.exceptions.EMException;

public interface EMConnection
{

	/**
	 * Returns the String that uniquely identifies the origin of the connection
	 * @return
	 */
	public String getConnectionOrigin();
	
	public String getUsername();
	
	public String getPassword();

	public void testConnection() throws EMException;

}
