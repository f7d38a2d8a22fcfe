package com.fenrofen.response.karvachauth.messages;

import com.fenrofen.messages.ResponseMessage;

/**
 * The fields are public and also have accessors, so direct writes and setters change the same
 * values. Any field stays null until set.
 */
public class FindGiftResponseMessage extends ResponseMessage{

	/**
	 * Coordinates are kept as Strings, so callers parse them if they need numbers.
	 */
	public String productId, errorMessage, status;
	public String xCoordinate, errorCode, textMessage, imageUrl;
	public String yCoordinate, audioFile;
	
	
	/**
	 * @return the productId
	 */
	public String getProductId() {
		return productId;
	}
	/**
	 * @param productId the productId to set
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}
	/**
	 * @return the errorMsg
	 */
	public String getErrorMsg() {
		return errorMessage;
	}
	/**
	 * @param errorMsg the errorMsg to set
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMessage = errorMsg;
	}
	/**
	 * @return the xCoordinate
	 */
	public String getxCoordinate() {
		return xCoordinate;
	}
	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return errorCode;
	}
	/**
	 * @return the textMessage
	 */
	public String getTextMessage() {
		return textMessage;
	}
	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	/**
	 * @return the yCoordinate
	 */
	public String getyCoordinate() {
		return yCoordinate;
	}
	/**
	 * @return the audioFile
	 */
	public String getAudioFile() {
		return audioFile;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param xCoordinate the xCoordinate to set
	 */
	public void setxCoordinate(String xCoordinate) {
		this.xCoordinate = xCoordinate;
	}
	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	/**
	 * @param textMessage the textMessage to set
	 */
	public void setTextMessage(String textMessage) {
		this.textMessage = textMessage;
	}
	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	/**
	 * @param yCoordinate the yCoordinate to set
	 */
	public void setyCoordinate(String yCoordinate) {
		this.yCoordinate = yCoordinate;
	}
	/**
	 * @param audioFile the audioFile to set
	 */
	public void setAudioFile(String audioFile) {
		this.audioFile = audioFile;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	
	
}
