package com.ca.wsdm.monitor;

import com.ca.unicenter.wsdm.wsdm31mmi.RequestMessageBlock;
import com.ca.unicenter.wsdm.wsdm31mmi.ServiceConfigurationBlock;
import com.ca.unicenter.wsdm.wsdm35mmi.ObserverInfo;
import com.ca.unicenter.wsdm.wsdm35mmi.PingData;
import com.ca.unicenter.wsdm.wsdm35mmi.XpathLibraryBlock;

import java.util.ArrayList;

/**
 * Stand-in: the management interface of the monitor stand-in, MBeanImpl.
 */
public interface MBeanImplMBean {
	public String getAppStatusString();

	public void submitAlerts(ArrayList alerts, ObserverInfo observer);

	public void submitNonSOAPRequests(RequestMessageBlock block, ObserverInfo observer);

	public void registerService(String serviceName, String targetNameSpace, ArrayList operations, ObserverInfo observer, ArrayList stack);

	public void unregisterService(String serviceName, String targetNameSpace);

	public void registerWSDL(String wsdlUrl, ObserverInfo observer, ArrayList stack);

	public ServiceConfigurationBlock getConfigurationWithPT(ServiceConfigurationBlock block);

	public String[] pullAllCatalogWsdlUrls();

	public void publishXpaths(XpathLibraryBlock block);

	public PingData ping();
}
