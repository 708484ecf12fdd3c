/*
 * Contract for a web service request made of WebServiceMessagePart objects that can be added,
 * listed or fetched by name, with a validity check and a normalize step that can fail.
 */
package com.torrorix.wsinvocation.client;

import com.torrorix.wsinvocation.SnpsWSInvocationException;

public interface WebServiceMessage {

    public WebServiceMessagePart[] getMessageParts();

    public void addPart(WebServiceMessagePart webServiceMessagePart);

    public WebServiceMessagePart getMessagePart(String string);

    public boolean isValid();

    public void normalize() throws SnpsWSInvocationException;
}
