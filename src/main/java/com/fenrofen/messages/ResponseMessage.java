package com.fenrofen.messages;

/**
 * Both fields are public and mutable. message keeps its default error text unless something
 * overwrites it, so callers can show it even on failure.
 */
public class ResponseMessage {
	/**
	 * This is the parent class for all the Response messages. Each service will give data specific to that
	 * service hence they have to create its own service message class which should inherit this class.
	 */
	
	/**
	 * http status code if any available in response.
	 * if http_code is not initialized, then it will be 0 by default.
	 */
	public int http_code;		
	
	/**
	 * message from the service communication layer below. 
	 * Initialized to a default error message.
	 */
	public String message = "There was a problem getting data from the server. Please try again later";
}
