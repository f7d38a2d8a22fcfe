/*
 * Runs one service call. It reads the service's protocol from the bundled properties, asks
 * CommunicationFactory for a matching handler, and gives that handler the service id, all the
 * properties and the caller's listener. It then passes the handler the request, response and
 * header messages. When no handler results, the listener's onFailureReceive receives the untouched
 * response model and nothing is sent.
 */
package com.fenrofen.communication.services;

import android.content.Context;

import com.fenrofen.communication.handler.CommunicationHandler;
import com.fenrofen.karvachauth.config.Configuration;
import com.fenrofen.listener.ServiceListener;
import com.fenrofen.messages.HeaderMessage;
import com.fenrofen.messages.RequestMessage;
import com.fenrofen.messages.ResponseMessage;
import com.fenrofen.utility.Utility;

import java.io.IOException;
import java.util.Properties;

public class CommunicationService {
	public void communicate(String strServiceId, Context context, ServiceListener serviceListener,
			RequestMessage requestModel, ResponseMessage responseModel, HeaderMessage headerModel) {

		Properties prop = new Properties();

		try {
			prop = Utility.getInstance().loadPropties(context, Configuration.PROPERTIES);

		} catch (IOException e) {

			e.printStackTrace();
		}

		// For service id X the key is "X.protocol". If the load above failed, prop is still empty,
		// so this yields null and the factory returns no handler.
		String protocolType = prop.getProperty(strServiceId + ".protocol");
		CommunicationFactory commsFactory = new CommunicationFactory();
		CommunicationHandler commsHandler = commsFactory.getHandler(protocolType);
		// No handler for the protocol (or none loaded): the listener hears of the failure.
		if (commsHandler == null) {
			serviceListener.onFailureReceive(strServiceId, responseModel);
			return;
		}
		// The three setters must run before communicate, so that the handler knows its service,
		// its settings and whom to notify.
		commsHandler.setServiceId(strServiceId);
		commsHandler.setConfiguration(prop);
		commsHandler.setListener(serviceListener);

		commsHandler.communicate(requestModel, responseModel, headerModel);
	}
}
