package com.ca.wsdm.util;

/**
 * Settings, read from the Java system properties; the given default stands for one that is unset.
 */
public class WsdmProperties {
	public static String getProperty(String name, String defaultValue) {
		return System.getProperty(name, defaultValue);
	}

	public static boolean getBooleanProperty(String name, boolean defaultValue) {
		String value = System.getProperty(name);
		return (value == null) ? defaultValue : Boolean.valueOf(value).booleanValue();
	}
}
