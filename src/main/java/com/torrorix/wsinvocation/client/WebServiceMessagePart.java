/*
 * Tree-node contract for one element of a web service message. A part has a name, namespace, text
 * value, attributes, a parent, named children and a path. Methods that walk or change the tree
 * declare SnpsWSInvocationException, while the name, attribute and count accessors do not.
 */
package com.torrorix.wsinvocation.client;

import com.torrorix.wsinvocation.SnpsWSInvocationException;

public interface WebServiceMessagePart {
    /**
     * NIL_VALUE and XSI_NAMESPACE match the local name and namespace of the standard XML Schema
     * instance nil attribute.
     */
    public static final String NIL_VALUE = "nil";
    public static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

    public WebServiceMessagePart getParentPart() throws SnpsWSInvocationException;

    public WebServiceMessagePart createChild(boolean flag) throws SnpsWSInvocationException;

    public void clearValue() throws SnpsWSInvocationException;

    public void setValue(String value) throws SnpsWSInvocationException;

    public boolean hasChild();

    public boolean isNil();

    public String getName();

    public String getNamespace();

    public WebServiceMessagePart getChildPart(String name) throws SnpsWSInvocationException;

    public WebServiceMessagePart[] getChildParts() throws SnpsWSInvocationException;

    public WebServiceMessagePart[] getChildPartsByName(String name) throws SnpsWSInvocationException;

    public int getChildCount();

    public String getText() throws SnpsWSInvocationException;

    public void removeAllChildren() throws SnpsWSInvocationException;

    public String[] getAttributeNames();

    public void setAttribute(String name, String value);

    public String getAttribute(String name);

    public void removeAttribute(String name);

    public String getPath();
}
