package com.ca.wsdm.jmx.mbeanproxy.interfaces;

import java.rmi.RemoteException;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * Stand-in for the remote interface of the EJB through which the service reaches the monitor's
 * MBean server.
 */
public interface MBeanProxy {
	public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
		throws InstanceNotFoundException, MBeanException, ReflectionException, RemoteException;

	public Object getAttribute(ObjectName name, String attribute)
		throws InstanceNotFoundException, MBeanException, ReflectionException, AttributeNotFoundException, RemoteException;
}
