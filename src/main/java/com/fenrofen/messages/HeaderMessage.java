/*
 * Empty message type with no fields or methods.
 */
package com.fenrofen.messages;

public class HeaderMessage {

}
