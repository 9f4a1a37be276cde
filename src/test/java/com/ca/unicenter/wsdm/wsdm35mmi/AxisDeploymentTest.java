/*
 * Drives the deployed service end to end through Axis. Each call wraps a body in a SOAP envelope,
 * invokes the server in process and returns the reply as text. Registration and lookup are
 * therefore checked through the SOAP encoding, not through direct Java calls.
 */
package com.ca.unicenter.wsdm.wsdm35mmi;

import static org.junit.Assert.*;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.server.AxisServer;
import org.junit.Test;

/** Calls the service through Axis as the shipped server-config.wsdd deploys it. */
public class AxisDeploymentTest {
    private final AxisServer server = new AxisServer();

    private String call(String body) throws Exception {
        MessageContext context = new MessageContext(server);
        // The service is picked by this name, so the operation elements in the body carry no
        // namespace.
        context.setTargetService("WSDM35MMI");
        // Prefixes a and b bind the two bean namespaces so that xsi:type can name classes of each
        // package, and enc is SOAP encoding, used for arrays.
        context.setRequestMessage(new Message("<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:enc=\"http://schemas.xmlsoap.org/soap/encoding/\""
            + " xmlns:a=\"urn:wsdm31mmi\" xmlns:b=\"urn:wsdm35mmi\"><e:Body>" + body + "</e:Body></e:Envelope>"));
        server.invoke(context);
        return context.getResponseMessage().getSOAPPartAsString();
    }

    @Test
    public void registerServiceThenGetConfigurationOverSoap() throws Exception {
        String service = "<serviceName>Billing</serviceName><targetNameSpace>urn:billing</targetNameSpace>";
        // The operations go as a SOAP-encoded array of one item, and argStackRef is sent as nil.
        call("<registerService><serviceBlock xsi:type=\"a:RegisterServiceBlock\">" + service
            + "<operationInfoArray xsi:type=\"enc:Array\" enc:arrayType=\"a:OperationInfo[1]\">"
            + "<item xsi:type=\"a:OperationInfo\"><name>charge</name></item></operationInfoArray></serviceBlock>"
            + "<infoBlock xsi:type=\"b:ObserverInfo\"><name>observer</name></infoBlock><argStackRef xsi:nil=\"true\"/></registerService>");
        // The query names the service by the same name and namespace and sends no operations.
        String answer = call("<getConfiguration><serviceBlock xsi:type=\"a:ServiceConfigurationBlock\">" + service
            + "</serviceBlock></getConfiguration>");
        // Matches the operation name as the reply serialises it, with soapenc:string typing; the
        // whole reply serves as the failure message.
        assertTrue(answer, answer.contains("<name xsi:type=\"soapenc:string\">charge</name>"));
    }
}
