/*
 * Serializable bean carrying a list of XPath expressions for publishXpaths.
 */
package com.ca.unicenter.wsdm.wsdm35mmi;

public class XpathLibraryBlock implements java.io.Serializable {
	private String[] xpaths;

	public String[] getXpaths() {
		return xpaths;
	}

	public void setXpaths(String[] xpaths) {
		this.xpaths = xpaths;
	}
}
