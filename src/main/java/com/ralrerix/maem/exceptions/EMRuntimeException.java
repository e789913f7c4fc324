/*
 * Unchecked base for this package's runtime errors, built from a cause, a message or nothing.
 */
package com.ralrerix.maem.exceptions;

public class EMRuntimeException extends RuntimeException
{
	public EMRuntimeException(Exception cause) {
		super(cause);
	}

	public EMRuntimeException() {
		super();
	}

	public EMRuntimeException(String message)
	{
		super(message);
	}
}
