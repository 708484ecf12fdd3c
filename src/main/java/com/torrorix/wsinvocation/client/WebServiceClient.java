/*
 * Contract for sending a WebServiceMessage and receiving the reply as a DOM Document, with a
 * timeout and an optional user and password. Failures are declared as SnpsWSInvocationException.
 * The constants name the wrapper path and the element names shared by implementations.
 */
package com.torrorix.wsinvocation.client;

import com.torrorix.wsinvocation.SnpsWSInvocationException;

import org.w3c.dom.Document;

public interface WebServiceClient {
    public static final String WRAPPER_PATH = "/WrapperSnps";
    public static final String WRAPPER_ELEMENT_NAME = "wrapperSnps";
    public static final String RESPONSE_WRAPPER_NAME = "ResponseBodyWrapperSnps";
    public static final String REQUEST_ELEMENT_NAME = "Request";

    public Document requestReply(WebServiceMessage message, int timeout) throws SnpsWSInvocationException;

    public Document requestReply(WebServiceMessage message, String user, String password, int timeout) throws SnpsWSInvocationException;
}
