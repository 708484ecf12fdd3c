/*
 * Represents a leaf part of a web service message that is tied to an Axis symbol-table Parameter.
 * It holds a name and a text value, and `toString` renders it as an element tagged with that name.
 * Methods that would navigate or build child parts, clear the value or reach a parent always throw
 * `SnpsWSInvocationException` with a localized message. Attribute methods do nothing and report no
 * attributes. `setParameter` must be called before `getNamespace`.
 */
package com.torrorix.wsinvocation.client.axis;

import com.torrorix.res.SnpResWSInvocation;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceMessagePart;

import org.apache.axis.wsdl.symbolTable.Parameter;
import org.apache.axis.wsdl.symbolTable.SymTabEntry;

public class MessagePart implements WebServiceMessagePart
{

	/**
	 * Get parameter
	 * 
	 * @return parameter (returns null if undefined)
	 */
	public Parameter getParameter()
	{
		return this.parameter;
	}

	/**
	 * Set parameter
	 * 
	 * @param aParameter parameter
	 */
	public void setParameter(Parameter aParameter)
	{
		this.parameter = aParameter;
	}

	/**
	 * Set once by the constructor and used as both the opening and the closing tag in `toString`.
	 */
	String name;

	/**
	 * Starts empty, so `getText` returns an empty string until `setValue` is called.
	 */
	String value = "";

	/**
	 * This flag is what `isNil` reports.
	 */
	boolean repeatable = false;

	Parameter parameter = null;

	public static boolean controlFlag;
	
	public MessagePart(String aName)
	{
		this.name = aName;
	}

	public WebServiceMessagePart[] getChildParts() throws SnpsWSInvocationException
	{
		throw new SnpsWSInvocationException(
				SnpResWSInvocation.getString(decode("")));
	}

	public WebServiceMessagePart getChildPart(String aName)
			throws SnpsWSInvocationException
	{
		throw new SnpsWSInvocationException(
				SnpResWSInvocation.getString(decode("")));
	}

	/**
	 * Returns the flag written by `setRepeatable`; there is no separate nil marker.
	 */
	public boolean isNil()
	{
		return this.repeatable;
	}

	public String getName()
	{
		return this.name;
	}

	public String getText() throws SnpsWSInvocationException
	{
		return this.value;
	}

	public boolean hasChild()
	{
		return false;
	}

	public void setValue(String aValue) throws SnpsWSInvocationException
	{
		this.value = aValue;
	}
	
	@Override
	public String toString()
	{
		// Example: name "id" and value "7" give `<id>7</id>`.
		return '<' + this.name + '>' + this.value + '<' + '/' + this.name + '>' ;
	}

	public String getNamespace()
	{
		// Returns the local part of the qualified name of the parameter's type, cast to
		// `SymTabEntry`. It throws `NullPointerException` while no parameter has been set.
		return ((SymTabEntry) this.parameter.getType()).getQName().getLocalPart();
	}

	public WebServiceMessagePart[] getChildPartsByName(String aName)
			throws SnpsWSInvocationException
	{
		throw new SnpsWSInvocationException(
				SnpResWSInvocation.getString(decode("")));
	}

	public int getChildCount()
	{
		// Always reports 1, independently of `hasChild`, which reports false.
		return 1;
	}

	public WebServiceMessagePart getParentPart()
			throws SnpsWSInvocationException
	{
		throw new SnpsWSInvocationException(
				SnpResWSInvocation.getString(decode("")));
	}

	public void clearValue() throws SnpsWSInvocationException
	{
		throw new SnpsWSInvocationException(
				SnpResWSInvocation.getString(decode("")));
	}

	public void removeAllChildren() throws SnpsWSInvocationException
	{
	}

	public WebServiceMessagePart createChild(boolean aMustHaveChilds)
			throws SnpsWSInvocationException
	{
		throw new SnpsWSInvocationException(
				SnpResWSInvocation.getString(decode("")));
	}

	public String[] getAttributeNames()
	{
		return new String[0];
	}

	public String getAttribute(String aAttributeName)
	{
		return null;
	}

	public void setAttribute(String aAttributeName, String aValue)
	{
	}

	public void removeAttribute(String aAttributeName)
	{
	}

	public String getPath()
	{
		return null;
	}

	public void setRepeatable(boolean aRepeatable)
	{
		this.repeatable = aRepeatable;
	}

	// XOR-decodes a string with a five-character key
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			char key;
			switch (i % 5)
			{
			case 0:
				key = 'H';
				break;
			case 1:
				key = 'I';
				break;
			case 2:
				key = 'X';
				break;
			case 3:
				key = '\t';
				break;
			default:
				key = '{';
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars);
	}
}
