package com.ca.wsdm.monitor.connector;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * The name of an MBean of the management server, such as "wsdm:type=monitor".
 */
public class WsdmObjectName extends ObjectName {
	public WsdmObjectName(String name) throws MalformedObjectNameException {
		super(name);
	}
}
