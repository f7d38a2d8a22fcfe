/*
 * Callback pair for one exchange, keyed by service id. Success reports the broker domain and
 * action, error reports a status code and message, and both pass the response.
 */
package com.fenrofen.communication.services;

import com.fenrofen.messages.ResponseMessage;

public interface CommunicationListener {
	void onSuccess(String strServiceId, String brokerDomain, String brokerAction, ResponseMessage commsResponse);
	void onError(String strServiceId, int statusCode, String strResponseMsg, ResponseMessage commsResponse);
}
