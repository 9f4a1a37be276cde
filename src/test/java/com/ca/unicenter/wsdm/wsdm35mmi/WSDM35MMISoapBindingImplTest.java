/*
 * Exercises the SOAP binding through direct Java calls against the in-process monitor. Each test
 * calls the binding and then either inspects the monitor's public lists or queries back through
 * the binding. The monitor is one instance for the whole JVM, so no test assumes empty lists:
 * tests read the last entry, compare sizes before and after, or check membership, and each uses
 * its own service name.
 */
package com.ca.unicenter.wsdm.wsdm35mmi;

import static org.junit.Assert.*;

import com.ca.unicenter.wsdm.wsdm31mmi.AlertInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.AlertInfoBlock;
import com.ca.unicenter.wsdm.wsdm31mmi.OperationInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.RegisterServiceBlock;
import com.ca.unicenter.wsdm.wsdm31mmi.RequestMessageBlock;
import com.ca.unicenter.wsdm.wsdm31mmi.ServiceConfigurationBlock;
import com.ca.wsdm.monitor.MBeanImpl;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class WSDM35MMISoapBindingImplTest {
    private final WSDM35MMISoapBindingImpl impl = new WSDM35MMISoapBindingImpl();
    /**
     * The same instance for every test, so its lists also hold what earlier tests added.
     */
    private final MBeanImpl monitor = MBeanImpl.getMBeanImpl();
    private final ObserverInfo observer = new ObserverInfo();

    /**
     * Registers a service in urn:test with a null stack. When no operation names are given, the
     * operation array stays null rather than empty, which the bare-service test relies on.
     */
    private RegisterServiceBlock register(String name, String... operationNames) throws Exception {
        RegisterServiceBlock block = new RegisterServiceBlock();
        block.setServiceName(name);
        block.setTargetNameSpace("urn:test");
        if (operationNames.length > 0) {
            OperationInfo[] operations = new OperationInfo[operationNames.length];
            for (int i = 0; i < operations.length; i++) {
                operations[i] = new OperationInfo();
                operations[i].setName(operationNames[i]);
            }
            block.setOperationInfoArray(operations);
        }
        impl.registerService(block, observer, null);
        return block;
    }

    /**
     * Uses the namespace that register uses and returns whatever the binding answers, null
     * included.
     */
    private ServiceConfigurationBlock configuration(String name) throws Exception {
        ServiceConfigurationBlock query = new ServiceConfigurationBlock();
        query.setServiceName(name);
        query.setTargetNameSpace("urn:test");
        return impl.getConfiguration(query);
    }

    @Test
    public void registerServiceThenGetConfigurationAnswersItsOperations() throws Exception {
        register("Orders", "place", "cancel");
        OperationInfo[] operations = configuration("Orders").getOperationInfoArray();
        // Order matters: the operations are expected back in the order they were registered.
        assertEquals(2, operations.length);
        assertEquals("place", operations[0].getName());
        assertEquals("cancel", operations[1].getName());
    }

    @Test
    public void registerServiceWithNoOperationsAndNoStackHandsOnEmptyLists() throws Exception {
        // No operations and no stack; an empty array, not null, is expected back.
        register("Bare");
        assertEquals(0, configuration("Bare").getOperationInfoArray().length);
    }

    @Test
    public void unregisterServiceRemovesItsConfiguration() throws Exception {
        register("Gone", "op");
        impl.unregisterService("Gone", "urn:test");
        // The same name and namespace should give null after unregistering.
        assertNull(configuration("Gone"));
    }

    @Test
    public void registerWSDLAddsToTheCatalog() throws Exception {
        impl.registerWSDL("http://localhost/orders?wsdl", observer, new String[] {"host"});
        // Only membership is checked, because the catalog also holds URLs from other tests.
        assertTrue(Arrays.asList(impl.getAllCatalogWsdlUrls()).contains("http://localhost/orders?wsdl"));
    }

    @Test
    public void sendAlertsHandsOnAsManyAlertsAsTheCount() throws Exception {
        // Three alerts with a count of two: the last list handed to the monitor should hold only
        // alerts 0 and 1, in that order.
        AlertInfo[] alerts = new AlertInfo[3];
        for (int i = 0; i < alerts.length; i++)
            alerts[i] = new AlertInfo();
        AlertInfoBlock block = new AlertInfoBlock();
        block.setCount(2);
        block.setAlertInfoArray(alerts);
        impl.sendAlerts(block, observer);
        assertEquals(new ArrayList(Arrays.asList(alerts[0], alerts[1])), monitor.alerts.get(monitor.alerts.size() - 1));
    }

    @Test
    public void sendAlertsWithNoAlertsSendsNothing() throws Exception {
        // Neither a null block nor one with a null array and a zero count should reach the
        // monitor, so the size must not change.
        int before = monitor.alerts.size();
        impl.sendAlerts(null, observer);
        impl.sendAlerts(new AlertInfoBlock(), observer);
        assertEquals(before, monitor.alerts.size());
    }

    @Test
    public void sendAlertsAndSendRequestsReportWhatTheMonitorRefuses() throws Exception {
        // A count of one over an array whose only slot is null, which the test expects to be
        // refused.
        AlertInfoBlock block = new AlertInfoBlock();
        block.setCount(1);
        block.setAlertInfoArray(new AlertInfo[1]);
        try {
            impl.sendAlerts(block, observer);
            fail("sendAlerts reported success");
        } catch (RemoteException expected) {
        }
        try {
            // A null request block must also come back as a RemoteException.
            impl.sendRequests(null, observer);
            fail("sendRequests reported success");
        } catch (RemoteException expected) {
        }
    }

    @Test
    public void sendRequestsAndPublishXpathsHandOnTheirBlocks() throws Exception {
        RequestMessageBlock requests = new RequestMessageBlock();
        impl.sendRequests(requests, observer);
        // assertSame: the block is expected to be handed on as it is, not copied.
        assertSame(requests, monitor.requests.get(monitor.requests.size() - 1));
        XpathLibraryBlock xpaths = new XpathLibraryBlock();
        impl.publishXpaths(xpaths);
        assertSame(xpaths, monitor.xpathLibraries.get(monitor.xpathLibraries.size() - 1));
    }

    @Test
    public void pingAnswersTheMonitorStatus() {
        // Holds only while the monitor is registered as an MBean, which getMBeanImpl does on first
        // use.
        assertEquals("Started", impl.ping().getStatus());
    }
}
