/*
 * Remote interface of the monitor's SOAP service. Observers use it to push alerts, requests and
 * XPath libraries, to register and unregister services and WSDLs, to query one service's
 * configuration or the whole WSDL catalog, and to ping for status. Every method declares
 * RemoteException, and the tests expect the monitor's refusals to reach the caller through it.
 */
package com.ca.unicenter.wsdm.wsdm35mmi;

import com.ca.unicenter.wsdm.wsdm31mmi.AlertInfoBlock;
import com.ca.unicenter.wsdm.wsdm31mmi.RegisterServiceBlock;
import com.ca.unicenter.wsdm.wsdm31mmi.RequestMessageBlock;
import com.ca.unicenter.wsdm.wsdm31mmi.ServiceConfigurationBlock;

import java.rmi.RemoteException;

/**
 * The port type through which observers reach the monitor.
 */
public interface Wsdm35MMI extends java.rmi.Remote {
	public void sendAlerts(AlertInfoBlock messageBlock, ObserverInfo infoBlock) throws RemoteException;

	public void sendRequests(RequestMessageBlock messageBlock, ObserverInfo infoBlock) throws RemoteException;

	public void registerService(RegisterServiceBlock serviceBlock, ObserverInfo infoBlock, String[] argStackRef) throws RemoteException;

	public void unregisterService(String serviceNameRef, String targetNamespaceRef) throws RemoteException;

	public void registerWSDL(String wsdlRef, ObserverInfo infoBlock, String[] argStackRef) throws RemoteException;

	/**
	 * The block names the service by name and target namespace, and the answer carries its
	 * operations; the tests expect null once that service has been unregistered.
	 */
	public ServiceConfigurationBlock getConfiguration(ServiceConfigurationBlock serviceBlock) throws RemoteException;

	public String[] getAllCatalogWsdlUrls() throws RemoteException;

	public void publishXpaths(XpathLibraryBlock block) throws RemoteException;

	public PingData ping() throws RemoteException;
}
