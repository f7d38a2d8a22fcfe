/*
 * Request holding the dob, pinData and atoken strings as public fields, set by the constructor in
 * that order.
 */
package com.fenrofen.request.karvachauth.messages;

import com.fenrofen.messages.RequestMessage;

public class FindGiftRequestMessage extends RequestMessage {

	public String dob;
	public String pinData;
	public String atoken;

	public FindGiftRequestMessage(String dob, String pinData, String atoken) {
		this.dob = dob;
		this.pinData = pinData;
		this.atoken = atoken;
	}
}
