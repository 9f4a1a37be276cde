/*
 * Serializable bean carrying the request messages an observer passes to sendRequests; the array
 * may be null.
 */
package com.ca.unicenter.wsdm.wsdm31mmi;

public class RequestMessageBlock implements java.io.Serializable {
	private String[] messages;

	public String[] getMessages() {
		return messages;
	}

	public void setMessages(String[] messages) {
		this.messages = messages;
	}
}
