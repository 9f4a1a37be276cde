/*
 * Forwards monitoring web-service calls to the monitor MBean named wsdm:type=monitor. Alerts and
 * non-SOAP requests are first gated by checkManagerStatus, which caches the manager's
 * AppStatusString, and are then sent through a JMSInvocationConnector. Registration,
 * configuration, catalog, XPath and ping calls instead get an MBeanProxy from getMBeanProxy, which
 * picks a local or a JNDI-configured remote home by the wsdm35mmilocal property (default true).
 * Each call builds an argument array and a matching array of type names. The connector paths turn
 * every failure into a RemoteException, while the proxy paths log failures and return nothing,
 * null or an empty array.
 */
package com.ca.unicenter.wsdm.wsdm35mmi;

import com.ca.unicenter.wsdm.wsdm31mmi.AlertInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.AlertInfoBlock;
import com.ca.unicenter.wsdm.wsdm31mmi.OperationInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.RegisterServiceBlock;
import com.ca.unicenter.wsdm.wsdm31mmi.RequestMessageBlock;
import com.ca.unicenter.wsdm.wsdm31mmi.ServiceConfigurationBlock;
import com.ca.wsdm.commons.logging.Logger;
import com.ca.wsdm.jmx.mbeanproxy.interfaces.MBeanProxy;
import com.ca.wsdm.jmx.mbeanproxy.interfaces.MBeanProxyHome;
import com.ca.wsdm.jmx.mbeanproxy.interfaces.MBeanProxyUtil;
import com.ca.wsdm.monitor.MBeanImpl;
import com.ca.wsdm.monitor.connector.JMSInvocationConnector;
import com.ca.wsdm.monitor.connector.WsdmObjectName;
import com.ca.wsdm.util.WsdmProperties;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.jms.JMSException;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.NamingException;

public class WSDM35MMISoapBindingImpl implements com.ca.unicenter.wsdm.wsdm35mmi.Wsdm35MMI{
		
	private static Logger log = Logger.getLogger(WSDM35MMISoapBindingImpl.class);
    private static MBeanImpl mbeanImpl = null;
	/**
	 * Last status read from the monitor, shared by all instances; once it equals "Started" it is
	 * kept and never queried again, while null or any other value causes a fresh query on the next
	 * check.
	 */
	private static String managerStatus = null;	
	/**
	 * Package prefixes used to build fully qualified class names for the signature arrays; the
	 * invoked operation is matched by these names, so they must equal the real packages of the
	 * argument classes.
	 */
	private static String url_31mmi = "com.ca.unicenter.wsdm.wsdm31mmi.";
	private static String url_35mmi = "com.ca.unicenter.wsdm.wsdm35mmi.";
	
    /**
     * Throws RemoteException before doing any work if the manager is not started; a null or empty
     * block returns quietly without contacting the monitor.
     */
    public void sendAlerts(AlertInfoBlock messageBlock, ObserverInfo infoBlock) throws java.rmi.RemoteException {
		log.debug("sendAlerts()");
    	this.checkManagerStatus();
    	ArrayList alerts = getAlerts(messageBlock);
    	if((alerts == null) || (alerts.size() == 0))
			return;
			
        try {
            JMSInvocationConnector connector = new JMSInvocationConnector();
            WsdmObjectName objectName = new WsdmObjectName("wsdm:type=monitor");
            // Invocation layout for the connector: [0] target MBean name, [1] operation name, [2]
            // argument values, [3] type names matching the arguments index by index.
            Object[] params = new Object[4];
            params[0] = objectName;
            params[1] = new String("submitAlerts");
            Object[] args = new Object[2];
            args[0] = alerts;
            args[1] = infoBlock;
            params[2] = args;
            String[] strings = new String[2];
            // The signature names ArrayList rather than AlertInfoBlock because getAlerts has
            // already unpacked the block into a list.
            strings[0] = "java.util.ArrayList";
            strings[1] = url_35mmi + "ObserverInfo";
            params[3] = strings;
            connector.invoke(params);        	
        }catch (NamingException ne) {
			log.error("SommaObserverMMISoapBindingImpl:sendAlerts NamingException =" + ne.getMessage());
			throw new java.rmi.RemoteException("sendAlerts failed", ne);
        } catch (JMSException je) {
			log.error("SommaObserverMMISoapBindingImpl:sendAlerts JMSException =" + je.getMessage());
			throw new java.rmi.RemoteException("sendAlerts failed", je);
        } catch (java.lang.Throwable t) {
			log.error("SommaObserverMMISoapBindingImpl:sendAlerts java.lang.Throwable =" + t.getMessage());
			throw new java.rmi.RemoteException("sendAlerts failed", t);
        }

    }

    /**
     * Unlike sendAlerts, the block is forwarded as is, with no null or emptiness check, once the
     * manager reports started.
     */
    public void sendRequests(RequestMessageBlock messageBlock, ObserverInfo infoBlock) throws java.rmi.RemoteException {
		log.debug("sendMessages()");
		this.checkManagerStatus();
        try {
            JMSInvocationConnector connector = new JMSInvocationConnector();
            WsdmObjectName objectName = new WsdmObjectName("wsdm:type=monitor");
            Object[] params = new Object[4];
            params[0] = objectName;
            params[1] = new String("submitNonSOAPRequests");
            Object[] args = new Object[2];
            args[0] = messageBlock;
            args[1] = infoBlock;
            params[2] = args;
            String[] strings = new String[2];
            strings[0] = url_31mmi + "RequestMessageBlock";
            strings[1] = url_35mmi + "ObserverInfo";
            params[3] = strings;
            connector.invoke(params);        	
        }catch (NamingException ne) {
			log.error("SommaObserverMMISoapBindingImpl:sendAlerts NamingException =" + ne.getMessage());
			throw new java.rmi.RemoteException("sendRequests failed", ne);
        } catch (JMSException je) {
			log.error("SommaObserverMMISoapBindingImpl:sendAlerts JMSException =" + je.getMessage());
			throw new java.rmi.RemoteException("sendRequests failed", je);
        } catch (java.lang.Throwable t) {
			log.error("SommaObserverMMISoapBindingImpl:sendAlerts java.lang.Throwable =" + t.getMessage());
			throw new java.rmi.RemoteException("sendRequests failed", t);
        }

    }

    /**
     * Does not check manager status; every exception, including a failure to get the proxy, is
     * logged and swallowed, so the caller sees success despite the throws clause.
     */
    public void registerService(RegisterServiceBlock serviceBlock, ObserverInfo infoBlock, String[] argStackRef) throws java.rmi.RemoteException {
    	try { 	
    		MBeanProxy mbeanProxy = this.getMBeanProxy();
    	
    		ArrayList operations = new ArrayList();
    		OperationInfo[] arrayOperations = serviceBlock.getOperationInfoArray();
    	    // A null or empty operation array gives an empty list rather than null, so the monitor
    	    // always receives a list; the stack below is handled the same way.
    	    if ((arrayOperations != null) && (arrayOperations.length > 0)) {
    			for (int index=0; index < arrayOperations.length; index++){
    				operations.add(arrayOperations[index]);
    			}
    		}
	
    		ArrayList stack = new ArrayList();   
    	    if(argStackRef != null){
    			for(int i = 0; i < argStackRef.length; i++){
    				stack.add(argStackRef[i]);
    			}
    		}
    	    WsdmObjectName objectName = new WsdmObjectName("wsdm:type=monitor");
    	    Object[] obj = new Object[5];
    	    obj[0] = serviceBlock.getServiceName();
    	    obj[1] = serviceBlock.getTargetNameSpace();
    	    obj[2] = operations;
    	    obj[3] = infoBlock;
    	    obj[4] = stack;
    	    // Type names align with obj by index: service name and namespace as String, operations
    	    // list, ObserverInfo, stack list.
    	    String[] strings = new String[5];
    	    strings[0] = "java.lang.String";
    	    strings[1] = "java.lang.String";
    	    strings[2] = "java.util.ArrayList";
    	    strings[3] = url_35mmi + "ObserverInfo";
    	    strings[4] = "java.util.ArrayList";
    	    mbeanProxy.invoke(objectName, "registerService", obj, strings);
    	} catch (Exception e) {
    		log.error("registerService(): " + e.getMessage());
    	}
    }
    
    /**
     * The service is identified by the pair of name and target namespace; failures are only
     * logged.
     */
    public void unregisterService(String serviceNameRef, String targetNamespaceRef) throws java.rmi.RemoteException {
    	try {
    		MBeanProxy mbeanProxy = this.getMBeanProxy();
    		WsdmObjectName objectName = new WsdmObjectName("wsdm:type=monitor");
    		Object[] obj = new Object[2];
    		obj[0] = serviceNameRef;
    		obj[1] = targetNamespaceRef;
    		String[] strings = new String[2];
    		strings[0] = "java.lang.String";
    		strings[1] = "java.lang.String";
    		mbeanProxy.invoke(objectName, "unregisterService", obj, strings);
    	} catch (Exception e) {
    		log.error("unregisterService(): " + e.getMessage());
    	}
    }

    /**
     * Sends the WSDL reference with observer info and the stack list; a null stack array becomes
     * an empty list, and any failure is only logged.
     */
    public void registerWSDL(String wsdlRef, ObserverInfo infoBlock, String[] argStackRef) throws java.rmi.RemoteException {
    	try {
    		MBeanProxy mbeanProxy = this.getMBeanProxy();
    		ArrayList stack = new ArrayList();
    		if (argStackRef != null) {
    			for(int i=0; i< argStackRef.length; i++) {
    				stack.add(argStackRef[i]);
    			}
    	    }	    
			WsdmObjectName objectName = new WsdmObjectName("wsdm:type=monitor");
			Object[] obj = new Object[3];
			obj[0] = wsdlRef;
			obj[1] = infoBlock;
			obj[2] = stack;
			String[] strings = new String[3];
			strings[0] = "java.lang.String";
			strings[1] = url_35mmi + "ObserverInfo";
			strings[2] = "java.util.ArrayList";
			mbeanProxy.invoke(objectName, "registerWSDL", obj, strings);
    	} catch (Exception e) {
    		log.error("unregisterService(): " + e.getMessage());
    	} 	
    }

    /**
     * Calls the monitor operation getConfigurationWithPT; returns null whenever the proxy or the
     * invocation fails, so callers must handle a null result.
     */
    public ServiceConfigurationBlock getConfiguration(ServiceConfigurationBlock serviceBlock) throws java.rmi.RemoteException {
		ServiceConfigurationBlock result = null;
		try {
			MBeanProxy mbeanProxy = this.getMBeanProxy();
	    	WsdmObjectName objectName = new WsdmObjectName("wsdm:type=monitor");
	    	Object[] obj = new Object[1];
	    	obj[0] = serviceBlock;
			String[] strings = new String[1];
			strings[0] = url_31mmi + "ServiceConfigurationBlock";
	    	result = (ServiceConfigurationBlock) mbeanProxy.invoke(objectName, "getConfigurationWithPT", obj, strings);
	    } catch (Exception e) {
	    	log.error("getConfiguration(): " + e.getMessage());
	    }
    	return result; 
    }

    public String[] getAllCatalogWsdlUrls() {
		// Starts as a zero-length array so that a failure returns an empty array instead of null.
		String[] arr_wsdl_urls = new String[0];
		try {
			MBeanProxy mbeanProxy = this.getMBeanProxy();
			WsdmObjectName objectName = new WsdmObjectName("wsdm:type=monitor");
			// Null argument and signature arrays invoke the operation with no parameters.
			arr_wsdl_urls = (String[]) mbeanProxy.invoke(objectName, "pullAllCatalogWsdlUrls", null, null);
		} catch (Exception e) {
			log.error("getAllWsdlUrlsFromCatalog(): " + e.getMessage());
		}catch (java.lang.Throwable t) {
			log.error("getAllWsdlUrlsFromCatalog(): " + t.getMessage());
        }
		return arr_wsdl_urls;
    }

    /**
     * Failures are logged by exception type; nothing reaches the caller.
     */
    public void publishXpaths(XpathLibraryBlock block) {
		try {
		    MBeanProxy mbeanProxy = this.getMBeanProxy();
		    WsdmObjectName objectName = new WsdmObjectName("wsdm:type=monitor");
    	    Object[] params = new Object[1];
    	    params[0] = block;
    	    String[] strings = new String[1];
    	    strings[0] = url_35mmi + "XpathLibraryBlock";
    	    mbeanProxy.invoke(objectName, "publishXpaths", params, strings);
		} catch (MBeanException mbe) {
			log.error("publishXpaths: MBeanException caught: "+mbe.getMessage());
		} catch (  javax.management.InstanceNotFoundException infe) {
			log.error("publishXpaths: InstanceNotFoundException caught: "+infe.getMessage());
		} catch (MalformedObjectNameException mone) {
			log.error("publishXpaths: MalformedObjectNameException caught: "+mone.getMessage());
		} catch (Exception e) {
			log.error("publishXpaths: Exception caught: "+e.getMessage());
		}
    }

    /**
     * Returns null if the proxy cannot be obtained or the ping invocation fails.
     */
    public PingData ping() {
    	PingData data = null;
    	try {
    	    MBeanProxy mbeanProxy = this.getMBeanProxy();
    	    WsdmObjectName objectName = new WsdmObjectName("wsdm:type=monitor");
    	    data = (PingData)mbeanProxy.invoke(objectName, "ping", null, null);
    	} catch (MBeanException mbe) {
    		log.error("publishXpaths: MBeanException caught: "+mbe.getMessage());
    	} catch (  javax.management.InstanceNotFoundException infe) {
    		log.error("publishXpaths: InstanceNotFoundException caught: "+infe.getMessage());
    	} catch (MalformedObjectNameException mone) {
    		log.error("publishXpaths: MalformedObjectNameException caught: "+mone.getMessage());
    	} catch (Exception e) {
    		log.error("publishXpaths: Exception caught: "+e.getMessage());
    	}
    	return data;
    }
    
	/**
	 * Reads the AppStatusString attribute of the monitor MBean. In local mode it queries the
	 * MBeanImpl's MBean server directly; in remote mode it builds a JNDI environment, creates a
	 * proxy and reads the attribute through it. Any caught failure leaves the result null.
	 */
	private static String getManagerStatus()  
	{	
		ObjectName objectName = null;
		MBeanProxy mbeanProxy = null;
		String status = null;          

		// Same property and default as getMBeanProxy, so the status check and the operations use
		// the same local or remote path.
		if ( WsdmProperties.getBooleanProperty("wsdm35mmilocal",true) ) {
			try {
			    mbeanImpl = MBeanImpl.getMBeanImpl();
			    objectName = new ObjectName("wsdm:type=monitor");
			    status = (String)MBeanImpl.getMBeanServer().getAttribute(objectName,"AppStatusString");
				log.debug("getManagerStatus() App status is " + status);						
			} catch ( MalformedObjectNameException mone ) {
			    log.error("getManagerStatus(): caught MalformedObjectNameException.");
			    mone.printStackTrace();
			} catch ( javax.management.InstanceNotFoundException infe ) {
			    log.error("getManagerStatus():caught InstanceNotFoundException.");
			} catch ( MBeanException mbe ) {
				log.error("getManagerStatus(): MBeanException:" + mbe.getMessage());
			} catch ( ReflectionException re ) {
				log.error("getManagerStatus(): caught ReflectionException:" + re.getMessage());
			} catch ( AttributeNotFoundException anfe ) {
				log.error("getManagerStatus(): caught ReflectionException:" + anfe.getMessage());
			}							
		} else{ // remotely
		    MBeanProxyHome mbeanProxyHome =null;
			try {
			    objectName = new WsdmObjectName("wsdm:type=monitor");
			    Hashtable prop = new Hashtable();

			    // These property keys and defaults match getRemoteProps.
			    String intialContextFactory = WsdmProperties.getProperty("Context.INITIAL_CONTEXT_FACTORY", "org.jnp.interfaces.NamingContextFactory");
			    String namingPackage = WsdmProperties.getProperty("Context.URL_PKG_PREFIXES","org.jnp.interfaces");
			    String target = WsdmProperties.getProperty("Context.PROVIDER_URL", "localhost:1099");

			    // The keys are the standard JNDI environment names for the initial context
			    // factory, URL package prefixes and provider URL.
			    prop.put("java.naming.factory.initial",intialContextFactory);
			    prop.put("java.naming.factory.url.pkgs",namingPackage);
			    prop.put("java.naming.provider.url",target);
			    mbeanProxyHome = MBeanProxyUtil.getHome(prop);
				mbeanProxy = mbeanProxyHome.create();
	
			    status = (String)mbeanProxy.getAttribute(objectName,"AppStatusString");
				
			} catch (Exception e){
				log.error("getManagerStatus(): caught Exception:" + e.getMessage());
			}													
		}
		return status;	
	}
	
	/**
	 * Example: the first call finds managerStatus null and queries; if the answer is "Starting" it
	 * is stored and RemoteException is thrown; the next call queries again, and once "Started" is
	 * returned later calls skip the query entirely.
	 */
	private static void checkManagerStatus() throws java.rmi.RemoteException {
		
		if(managerStatus == null || !managerStatus.equals("Started"))
			managerStatus = getManagerStatus();

		if(managerStatus == null || !managerStatus.equals("Started"))
			throw new java.rmi.RemoteException("WSDM Manager Not Ready");

	}
	
	/**
	 * Returns null for a null block or a count of zero, so the caller can treat both as nothing to
	 * send. Otherwise it copies the first getCount() entries of the array: with a count of 2 and
	 * three array elements, only two alerts are returned.
	 */
	private ArrayList getAlerts(AlertInfoBlock messageBlock) {
		
		ArrayList arr = new ArrayList();

		if (messageBlock == null ) {
			return null;
		} 
		
		if (messageBlock.getCount() == 0) {
			return null;
		} 
		
		int alertsCount = messageBlock.getCount();
		AlertInfo[] alerts = messageBlock.getAlertInfoArray();        
		for (int i=0; i<alertsCount; i++){        	       	    
			arr.add(alerts[i]);       	
		}
		return arr;
	}
	
	/**
	 * Uses the default home in local mode and a home built from getRemoteProps otherwise; a new
	 * proxy is created on every call, and naming or creation failures propagate to the caller.
	 */
	private MBeanProxy getMBeanProxy() throws javax.naming.NamingException, javax.ejb.CreateException, java.rmi.RemoteException {
		MBeanProxyHome mbeanProxyHome =null;

		if ( WsdmProperties.getBooleanProperty("wsdm35mmilocal",true)) {
			mbeanProxyHome = MBeanProxyUtil.getHome();
		} else {
			Hashtable remoteProps = this.getRemoteProps();
			mbeanProxyHome = MBeanProxyUtil.getHome(remoteProps);
		}		
		return mbeanProxyHome.create();
	}
	
	/**
	 * Maps three WsdmProperties keys to JNDI environment entries, defaulting to the JNP naming
	 * factory and provider localhost:1099 when the keys are unset.
	 */
	private Hashtable getRemoteProps() {
		Hashtable remoteProps = new Hashtable();
		
		String intialContextFactory = WsdmProperties.getProperty("Context.INITIAL_CONTEXT_FACTORY", "org.jnp.interfaces.NamingContextFactory");
		String namingPackage = WsdmProperties.getProperty("Context.URL_PKG_PREFIXES","org.jnp.interfaces");
		String target = WsdmProperties.getProperty("Context.PROVIDER_URL", "localhost:1099");
	    
		remoteProps.put("java.naming.factory.initial",intialContextFactory);
		remoteProps.put("java.naming.factory.url.pkgs",namingPackage);
	    remoteProps.put("java.naming.provider.url",target);
		return remoteProps;	
	}
}
