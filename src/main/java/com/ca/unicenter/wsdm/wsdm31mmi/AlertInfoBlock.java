/*
 * Serializable bean carrying a batch of alerts for sendAlerts: the alert array plus a separate
 * count.
 */
package com.ca.unicenter.wsdm.wsdm31mmi;

public class AlertInfoBlock implements java.io.Serializable {
	/**
	 * Not tied to the array's length, and nothing here checks it against alertInfoArray.
	 */
	private int count;
	private AlertInfo[] alertInfoArray;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public AlertInfo[] getAlertInfoArray() {
		return alertInfoArray;
	}

	public void setAlertInfoArray(AlertInfo[] alertInfoArray) {
		this.alertInfoArray = alertInfoArray;
	}
}
