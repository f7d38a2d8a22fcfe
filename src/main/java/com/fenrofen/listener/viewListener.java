/*
 * Single callback reporting a service's outcome, success flag and response.
 */
package com.fenrofen.listener;

import com.fenrofen.messages.ResponseMessage;

public interface viewListener {
	void onComplete(boolean isSuccess, String serviceId, ResponseMessage message);
}
