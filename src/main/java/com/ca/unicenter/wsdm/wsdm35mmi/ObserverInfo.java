/*
 * Serializable bean naming the observer that makes a call.
 */
package com.ca.unicenter.wsdm.wsdm35mmi;

public class ObserverInfo implements java.io.Serializable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
