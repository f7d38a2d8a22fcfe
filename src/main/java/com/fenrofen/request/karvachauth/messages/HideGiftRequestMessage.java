/*
 * Request holding nine public string fields: dob, the coordinate pair, textMessage, imageFile,
 * audioFile, ext, atoken and productId. The constructor copies its arguments into them in
 * declaration order, and the coordinates are kept as strings, not numbers.
 */
package com.fenrofen.request.karvachauth.messages;

import com.fenrofen.messages.RequestMessage;

public class HideGiftRequestMessage extends RequestMessage {

	public String dob, xCoordinate,	yCoordinate, textMessage;
	public String imageFile, audioFile, ext, atoken, productId;

	public HideGiftRequestMessage(String dob, String xCoordinate,
			String yCoordinate, String textMessage, String imageFile,
			String audioFile, String ext, String atoken, String productId) {
		this.dob = dob; 
		this.xCoordinate = xCoordinate;
		this.yCoordinate = yCoordinate;
		this.textMessage = textMessage;
		this.imageFile = imageFile; 
		this.audioFile = audioFile;
		this.ext = ext;
		this.atoken = atoken;
		this.productId = productId;
	}
	
	
}
