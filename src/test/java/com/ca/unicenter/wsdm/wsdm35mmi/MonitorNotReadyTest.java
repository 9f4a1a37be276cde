package com.ca.unicenter.wsdm.wsdm35mmi;

import static org.junit.Assert.*;

import com.ca.wsdm.monitor.MBeanImpl;
import java.lang.management.ManagementFactory;
import java.rmi.RemoteException;
import javax.management.ObjectName;
import org.junit.Test;

/** Runs in a JVM of its own: the service keeps a "Started" status once it has seen one. */
public class MonitorNotReadyTest {
    @Test
    public void sendAlertsFailsWhileTheMonitorIsNotRegistered() throws Exception {
        MBeanImpl.getMBeanImpl();
        ManagementFactory.getPlatformMBeanServer().unregisterMBean(new ObjectName("wsdm:type=monitor"));
        try {
            new WSDM35MMISoapBindingImpl().sendAlerts(null, new ObserverInfo());
            fail("no RemoteException");
        } catch (RemoteException e) {
            assertEquals("WSDM Manager Not Ready", e.getMessage());
        }
    }
}
