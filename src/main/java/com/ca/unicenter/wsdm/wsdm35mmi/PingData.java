/*
 * Serializable bean carrying the status that ping answers, such as "Started".
 */
package com.ca.unicenter.wsdm.wsdm35mmi;

public class PingData implements java.io.Serializable {
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
