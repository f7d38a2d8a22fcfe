/*
 * Maps a protocol name to a communication handler, returning null for any name it does not
 * support.
 */
package com.fenrofen.communication.services;

import com.fenrofen.communication.handler.CommunicationHandler;
import com.fenrofen.communication.handler.RestCommunicationHandler;

public class CommunicationFactory {
	public CommunicationHandler getHandler(String protocolType) {
		CommunicationHandler commsHandler=null;
		// Calling equalsIgnoreCase on the literal means a null protocol just fails to match
		// instead of throwing.
		if("REST".equalsIgnoreCase(protocolType)) {
			commsHandler = new RestCommunicationHandler();
		} else {
			System.out.println("Not Yet Implemented");
		}
		return commsHandler;
	}
}
