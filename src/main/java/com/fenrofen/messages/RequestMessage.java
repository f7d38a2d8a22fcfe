package com.fenrofen.messages;

/**
 * Declares no members. The services pass it unchanged to communicate.
 */
public class RequestMessage {

	/**
	 * This is the parent class for all the request messages. Each service will get data specific to that
	 * service hence they have to create its own service message class which should inherit this class.
	 */
}
