package com.ca.wsdm.jmx.mbeanproxy.interfaces;

import com.ca.wsdm.monitor.MBeanImpl;

import java.util.Hashtable;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.NamingException;

/**
 * Stand-in for the lookup of the MBeanProxy EJB's home. There is no naming service here: the home
 * it answers hands every call to the monitor stand-in's MBean server in this process.
 */
public class MBeanProxyUtil {
	public static MBeanProxyHome getHome() throws NamingException {
		return new LocalProxy();
	}

	/**
	 * The environment names the naming service to look the home up in; this stand-in has none
	 * and answers the local home.
	 */
	public static MBeanProxyHome getHome(Hashtable environment) throws NamingException {
		return getHome();
	}

	private static class LocalProxy implements MBeanProxyHome, MBeanProxy {
		public MBeanProxy create() {
			return this;
		}

		public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
			throws InstanceNotFoundException, MBeanException, ReflectionException {
			return MBeanImpl.getMBeanServer().invoke(name, operationName, params, signature);
		}

		public Object getAttribute(ObjectName name, String attribute)
			throws InstanceNotFoundException, MBeanException, ReflectionException, AttributeNotFoundException {
			return MBeanImpl.getMBeanServer().getAttribute(name, attribute);
		}
	}
}
