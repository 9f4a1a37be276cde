package com.ca.wsdm.jmx.mbeanproxy.interfaces;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * Stand-in for the home interface of the MBeanProxy EJB.
 */
public interface MBeanProxyHome {
	public MBeanProxy create() throws CreateException, RemoteException;
}
