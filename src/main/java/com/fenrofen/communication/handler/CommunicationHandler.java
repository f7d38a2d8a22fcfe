/*
 * Declares what a protocol handler is given before a request runs, so that communicate can read
 * the service id and configuration and report its outcome to the listener.
 */
package com.fenrofen.communication.handler;

import com.fenrofen.listener.ServiceListener;
import com.fenrofen.messages.HeaderMessage;
import com.fenrofen.messages.RequestMessage;
import com.fenrofen.messages.ResponseMessage;

import java.util.Properties;

/**
 * One protocol's way of sending a service request. CommunicationService sets the service id,
 * the configuration and the listener, then calls communicate; the outcome reaches the listener.
 */
public interface CommunicationHandler {

	void setServiceId(String serviceId);

	void setConfiguration(Properties configuration);

	void setListener(ServiceListener listener);

	/**
	 * Returns nothing, so the result only ever reaches the listener; setListener must therefore
	 * come before this call.
	 */
	void communicate(RequestMessage requestModel, ResponseMessage responseModel, HeaderMessage headerModel);
}
