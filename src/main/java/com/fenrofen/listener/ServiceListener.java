/*
 * Callbacks for a service result, one for success and one for failure.
 */
package com.fenrofen.listener;

import com.fenrofen.messages.ResponseMessage;

public interface ServiceListener {

	public void onSuccessDataReceive(String serviceId, ResponseMessage message);
	public void onFailureReceive(String serviceId, ResponseMessage message);
}
