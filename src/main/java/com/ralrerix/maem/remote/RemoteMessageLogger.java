/*
 * Adapts JMX notifications from the service to a MessageLogger: the notification type selects
 * progress, exception or ordinary message, and the message text carries the payload.
 */
package com.ralrerix.maem.remote;

import com.ralrerix.maem.common.messages.MessageLogger;
import com.ralrerix.maem.common.messages.MessageTypeEnum;
import com.ralrerix.maem.exceptions.EMException;

import javax.management.Notification;
import javax.management.NotificationListener;

class RemoteMessageLogger implements NotificationListener
{
	private MessageLogger mMessageLogger;
	
	public RemoteMessageLogger(MessageLogger registeredLogger) {
		mMessageLogger = registeredLogger;
	}

	@Override
	public void handleNotification(Notification notification, Object handback) {
		// A progress notification must carry an integer as its text; any other text throws
		// NumberFormatException out of the handler.
		if(notification.getType().equals("Progress"))
			mMessageLogger.postProgress(Integer.parseInt(notification.getMessage()));
		else if(notification.getType().equals("Exception")){
			// Only the text crosses over, becoming the message of a new local EMException.
			mMessageLogger.postException(new EMException(notification.getMessage()));
		}
		else
			mMessageLogger.postMessage(notification.getMessage(), MessageTypeEnum.getEnum(notification.getType()));
	}

	/**
	 * Equal when both wrap equal loggers; hashCode is not overridden to match.
	 */
	@Override
	public boolean equals(Object other){
		if(other == null || !(other instanceof RemoteMessageLogger))
			return false;
		return ((RemoteMessageLogger)other).mMessageLogger.equals(this.mMessageLogger);
	}
}
