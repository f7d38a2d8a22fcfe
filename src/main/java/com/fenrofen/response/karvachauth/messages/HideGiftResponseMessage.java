/*
 * Holds the parsed hidegift answer, whose public String fields RestCommunicationHandler fills by
 * name from the JSON.
 */
package com.fenrofen.response.karvachauth.messages;

import com.fenrofen.messages.ResponseMessage;

/**
 * The gift server's answer to hidegift: status "1" with the PIN the spouse needs to find the gift,
 * or another status with an error message.
 */
public class HideGiftResponseMessage extends ResponseMessage {

	public String status, errorMessage, pinData;
}
