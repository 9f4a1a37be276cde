package com.ca.wsdm.monitor.connector;

import com.ca.wsdm.monitor.MBeanImpl;

import javax.jms.JMSException;
import javax.management.JMException;
import javax.management.ObjectName;
import javax.naming.NamingException;

/**
 * Stand-in for the JMS queue to the monitor: the invocation is not queued but made at once on the
 * monitor stand-in's MBean server in this process.
 */
public class JMSInvocationConnector {
	/**
	 * The slots are the target name, the operation name, the arguments and their signature.
	 */
	public void invoke(Object[] params) throws NamingException, JMSException, JMException {
		MBeanImpl.getMBeanServer().invoke((ObjectName) params[0], (String) params[1], (Object[]) params[2], (String[]) params[3]);
	}
}
