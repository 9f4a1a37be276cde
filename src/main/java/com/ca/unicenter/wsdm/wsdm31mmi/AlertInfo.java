/*
 * Serializable bean carrying the text of one alert that an observer sends.
 */
package com.ca.unicenter.wsdm.wsdm31mmi;

public class AlertInfo implements java.io.Serializable {
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
