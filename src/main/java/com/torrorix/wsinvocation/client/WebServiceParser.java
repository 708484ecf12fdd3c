/*
 * Contract for reading a WSDL. WebServiceFactory calls initialize with the URL and credentials
 * right after construction. Callers then list operation and part names, build request messages for
 * a port and operation (optionally qualified by service), read output part types and fetch
 * response documents.
 */
package com.torrorix.wsinvocation.client;

import com.torrorix.wsinvocation.SnpsWSInvocationException;

import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;

public interface WebServiceParser {
    /**
     * Mode levels 0 to 2 for comparison with the value of getMode.
     */
    int MODE_NONE = 0;
    int MODE_SIMPLE = 1;
    int MODE_FULL = 2;

    Set getOperationNames();

    Set getPartNames(String operationName);

    WebServiceMessage getWebServiceRequestByOperation(String portName, String operationName) throws SnpsWSInvocationException;

    WebServiceMessage getWebServiceRequestByOperation(String serviceName, String portName, String operationName) throws SnpsWSInvocationException;

    Map getOutputPartTypes(String portName, String operationName) throws SnpsWSInvocationException;

    int getMode();

    void setWsdlUrl(String wsdlUrl) throws SnpsWSInvocationException;

    void initialize(String wsdlUrl, String user, String password) throws SnpsWSInvocationException;

    Document[] getResponseDocuments() throws SnpsWSInvocationException;

    String getServiceName();
}
