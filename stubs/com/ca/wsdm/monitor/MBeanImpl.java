package com.ca.wsdm.monitor;

import com.ca.unicenter.wsdm.wsdm31mmi.AlertInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.OperationInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.RequestMessageBlock;
import com.ca.unicenter.wsdm.wsdm31mmi.ServiceConfigurationBlock;
import com.ca.unicenter.wsdm.wsdm35mmi.ObserverInfo;
import com.ca.unicenter.wsdm.wsdm35mmi.PingData;
import com.ca.unicenter.wsdm.wsdm35mmi.XpathLibraryBlock;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Stand-in for the monitor of the management server, which this project hands its work to but
 * does not hold. It is registered as "wsdm:type=monitor" in the platform MBean server, keeps in
 * memory what it is handed and prints a line for each call.
 */
public class MBeanImpl implements MBeanImplMBean {
	private static MBeanImpl mbeanImpl = null;
	private String appStatusString = "Stopped";
	private Hashtable services = new Hashtable();
	private ArrayList catalog = new ArrayList();
	/** What the observers handed in, kept as it arrived. */
	public ArrayList alerts = new ArrayList();
	public ArrayList requests = new ArrayList();
	public ArrayList xpathLibraries = new ArrayList();

	public static synchronized MBeanImpl getMBeanImpl() {
		if (mbeanImpl == null) {
			mbeanImpl = new MBeanImpl();
			try {
				ManagementFactory.getPlatformMBeanServer().registerMBean(mbeanImpl, new ObjectName("wsdm:type=monitor"));
				mbeanImpl.appStatusString = "Started";
			} catch (JMException e) {
				System.out.println("monitor: not registered: " + e);
			}
		}
		return mbeanImpl;
	}

	public static MBeanServer getMBeanServer() {
		getMBeanImpl();
		return ManagementFactory.getPlatformMBeanServer();
	}

	public String getAppStatusString() {
		return appStatusString;
	}

	public void submitAlerts(ArrayList alertList, ObserverInfo observer) {
		String messages = "";
		for (int i = 0; i < alertList.size(); i++)
			messages += " [" + ((AlertInfo) alertList.get(i)).getMessage() + "]";
		System.out.println("monitor: " + alertList.size() + " alerts from " + nameOf(observer) + ":" + messages);
		alerts.add(alertList);
	}

	public void submitNonSOAPRequests(RequestMessageBlock block, ObserverInfo observer) {
		System.out.println("monitor: requests from " + nameOf(observer) + ": " + listOf(block.getMessages()));
		requests.add(block);
	}

	public void registerService(String serviceName, String targetNameSpace, ArrayList operations, ObserverInfo observer, ArrayList stack) {
		ServiceConfigurationBlock block = new ServiceConfigurationBlock();
		block.setServiceName(serviceName);
		block.setTargetNameSpace(targetNameSpace);
		block.setOperationInfoArray((OperationInfo[]) operations.toArray(new OperationInfo[operations.size()]));
		services.put(keyOf(serviceName, targetNameSpace), block);
		System.out.println("monitor: service " + serviceName + " " + targetNameSpace + " with " + operations.size()
			+ " operations registered by " + nameOf(observer) + " over a stack of " + stack.size());
	}

	public void unregisterService(String serviceName, String targetNameSpace) {
		services.remove(keyOf(serviceName, targetNameSpace));
		System.out.println("monitor: service " + serviceName + " " + targetNameSpace + " unregistered");
	}

	public void registerWSDL(String wsdlUrl, ObserverInfo observer, ArrayList stack) {
		if (!catalog.contains(wsdlUrl))
			catalog.add(wsdlUrl);
		System.out.println("monitor: WSDL " + wsdlUrl + " registered by " + nameOf(observer) + " over a stack of " + stack.size());
	}

	public ServiceConfigurationBlock getConfigurationWithPT(ServiceConfigurationBlock block) {
		System.out.println("monitor: configuration of " + block.getServiceName() + " " + block.getTargetNameSpace());
		return (ServiceConfigurationBlock) services.get(keyOf(block.getServiceName(), block.getTargetNameSpace()));
	}

	public String[] pullAllCatalogWsdlUrls() {
		System.out.println("monitor: catalog of " + catalog.size() + " WSDL URLs");
		return (String[]) catalog.toArray(new String[catalog.size()]);
	}

	public void publishXpaths(XpathLibraryBlock block) {
		System.out.println("monitor: xpaths " + listOf(block.getXpaths()));
		xpathLibraries.add(block);
	}

	public PingData ping() {
		System.out.println("monitor: ping");
		PingData data = new PingData();
		data.setStatus(appStatusString);
		return data;
	}

	/** A service is kept by its name and namespace together. */
	private static String keyOf(String serviceName, String targetNameSpace) {
		return serviceName + " " + targetNameSpace;
	}

	private static String nameOf(ObserverInfo observer) {
		return (observer == null) ? "no observer" : observer.getName();
	}

	private static String listOf(String[] strings) {
		return (strings == null) ? "[]" : Arrays.asList(strings).toString();
	}
}
