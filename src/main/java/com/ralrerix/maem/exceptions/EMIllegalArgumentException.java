/*
 * Unchecked argument error; as a subclass of EMRuntimeException, callers need not declare it.
 */
package com.ralrerix.maem.exceptions;

public class EMIllegalArgumentException extends EMRuntimeException
{

	public EMIllegalArgumentException(Exception cause) {
		super(cause);
	}


	public EMIllegalArgumentException() {
		super();
	}

	public EMIllegalArgumentException(String message)
	{
		super(message);
	}
}
