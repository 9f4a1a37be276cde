/*
 * Serializable bean describing a service for registerService: its name, its target namespace and
 * its operations.
 */
package com.ca.unicenter.wsdm.wsdm31mmi;

public class RegisterServiceBlock implements java.io.Serializable {
	private String serviceName;
	private String targetNameSpace;
	/**
	 * May be left null when a service has no operations; the tests then expect getConfiguration to
	 * answer an empty array rather than null.
	 */
	private OperationInfo[] operationInfoArray;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getTargetNameSpace() {
		return targetNameSpace;
	}

	public void setTargetNameSpace(String targetNameSpace) {
		this.targetNameSpace = targetNameSpace;
	}

	public OperationInfo[] getOperationInfoArray() {
		return operationInfoArray;
	}

	public void setOperationInfoArray(OperationInfo[] operationInfoArray) {
		this.operationInfoArray = operationInfoArray;
	}
}
