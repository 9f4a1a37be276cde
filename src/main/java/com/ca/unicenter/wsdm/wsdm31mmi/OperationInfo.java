/*
 * Serializable bean naming one operation of a service being registered.
 */
package com.ca.unicenter.wsdm.wsdm31mmi;

public class OperationInfo implements java.io.Serializable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
