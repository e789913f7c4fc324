/*
 * Checked exception of this package, built from a cause, a message or nothing.
 */
package com.ralrerix.maem.exceptions;

public class EMException extends Exception
{

	private static final long serialVersionUID = 1L;


	public EMException(Exception cause) {
		super(cause);
	}

	public EMException() {
		super();
	}

	public EMException(String message)
	{
		super(message);
	}

}
