/*
 * Represents a web service parameter as a tree of parts that can be rendered to a DOM Element.
 * toElement creates a new Document, makes the root through createElement, and then either recurses
 * into children with writeParts or appends the part's text. toString serializes the result and
 * returns exception text instead of throwing. Children made by createChild share the parent's
 * Parameter. The namespace URI held in annotation, together with prefix, decides whether elements
 * are namespaced.
 */
package com.torrorix.wsinvocation.client.axis;

import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceMessagePart;
import com.torrorix.wsinvocation.client.message.AbstractMessagePart;
import com.torrorix.wsinvocation.client.message.MessageAttributes;

import java.text.MessageFormat;
import java.util.Vector;

import org.apache.axis.utils.StringUtils;
import org.apache.axis.utils.XMLUtils;
import org.apache.axis.wsdl.symbolTable.Parameter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Classe de leitura das informações de um parâmetro de um serviço web.<br>
 * A leitura é feita através do objeto Parameter fornecido pelo WSDL.
 */
public class XmlMessagePart extends AbstractMessagePart {

	Parameter parameter = null;
	private String prefix;
	
	public XmlMessagePart(String aName, String aType) {
		super(aName, aType);
	}
	
	/**
	 * Used by createChild; the given vector becomes the inherited instances list.
	 */
	public XmlMessagePart(Parameter aParam, String aName, String aType,Vector aChildParts) {
		super(aName, aType);
		parameter = aParam;
		instances = aChildParts;		
	}
	
	public String toString() {
		try {
		// A rendering failure appears as exception text inside the surrounding message string
		// instead of propagating.
		return XMLUtils.ElementToString(toElement());
		} catch(Exception ex) {
			return ex.toString();		
		}
	}

	public Parameter getParameter() {
		return parameter;
	}

	public void setParameter(Parameter parameter) {
		this.parameter = parameter;
	}

	public Element toElement() throws SnpsWSInvocationException {
		Element elem = null;
		try {
			Document doc = XMLUtils.newDocument();
			elem = createElement(doc,name);
			// With children, writeParts builds the subtree. The part's own text node is added as
			// well only when MessagePart.controlFlag is set.
			if(hasChild()) {
				writeParts(elem, this, doc);
				if(!MessagePart.controlFlag)
					return elem;
			}
			Text nodeValue = doc.createTextNode(getText());
			elem.appendChild(nodeValue);
		} catch (Exception ex) {
			// Only the cause's toString text is passed on.
			throw new SnpsWSInvocationException(ex.toString());		
		}
		return elem;
	}
	
	/**
	 * A child with its own children gets a new element carrying the attributes of aParts, the part
	 * currently being written. A childless child keeps elem as aElem, so the recursive leaf branch
	 * appends its element directly under the current one. prefix, annotation and isRepeated belong
	 * to the part on which toElement was called, not to the child.
	 */
	private void writeParts(Element aElem, WebServiceMessagePart aParts, Document doc) throws SnpsWSInvocationException {
		if(aParts.hasChild()) {
			WebServiceMessagePart[] childParts = aParts.getChildParts();
			for (int i = 0; i < childParts.length; i++) {

				Element elem = aElem;
				XmlMessagePart child = ((XmlMessagePart) childParts[i]);
				if(child.hasChild()) {
					elem = child.createElement(doc, child.getName());
					aElem.appendChild(elem);
					String[] attrNames = aParts.getAttributeNames();
					for (int j = 0; j < attrNames.length; j++) {
						// One attribute name is special: it is written only when its value equals
						// TRUE_STRING, and then as a namespaced attribute with that value.
						if(!attrNames[j].equals(decodeString("")) || 
								MessageAttributes.TRUE_STRING.equals(aParts.getAttribute(attrNames[j]))) {
							if(attrNames[j].equals(decodeString(""))) {
								elem.setAttributeNS(decodeString(""), 
										decodeString(""), 
										MessageAttributes.TRUE_STRING);
								if(!MessagePart.controlFlag)
									continue;
							}
							// In repeated mode, other attributes are namespaced under annotation.
							// When a prefix exists, the attribute's name is formatted from the
							// prefix and the attribute name.
							if(isRepeated()) {
								elem.setAttributeNS(
										annotation, 
										StringUtils.isEmpty(prefix) ? attrNames[j] : 
											MessageFormat.format(
												decodeString(""), 
												new String[]{prefix,attrNames[j]}
											),
										aParts.getAttribute(attrNames[j]));
								if(MessagePart.controlFlag)
									elem.setAttribute(attrNames[j],aParts.getAttribute(attrNames[j]));
							} else
								elem.setAttribute(attrNames[j],aParts.getAttribute(attrNames[j]));							
						}
					}
				}
				writeParts(elem, childParts[i], doc);
			}
		} else {
			// A leaf becomes an element holding its text, with its own attributes copied; the
			// special attribute is kept only when its value is true.
			String nodeVal = aParts.getText();
			Element elem = ((XmlMessagePart) aParts).createElement(doc, aParts.getName());				
			aElem.appendChild(elem);
			Text nodeValue = doc.createTextNode(nodeVal);
			elem.appendChild(nodeValue);
			String[] attrNames = aParts.getAttributeNames();
			for (int j = 0; j < attrNames.length; j++) {
				if(attrNames[j].equals(decodeString(""))) {
					if(MessageAttributes.TRUE_STRING.equals(aParts.getAttribute(attrNames[j]))) {
						elem.setAttributeNS(decodeString(""), 
								decodeString(""), 
								MessageAttributes.TRUE_STRING);
						if(MessagePart.controlFlag)
							elem.setAttribute(attrNames[j],aParts.getAttribute(attrNames[j]));
					}
				} else
					elem.setAttribute(attrNames[j],aParts.getAttribute(attrNames[j]));
			}
		}		
	}

	public AbstractMessagePart createChild(String name, String type, Vector aChildParts) {
		// The child shares this part's Parameter and takes the given vector as its instances.
		return new XmlMessagePart(parameter, name, type, aChildParts);
	}
	
	protected Object clone() throws CloneNotSupportedException {
		XmlMessagePart result = (XmlMessagePart) super.clone();
		// Sets annotation and parameter again on the copy returned by super.clone.
		result.setAnnotation(annotation);
		result.setParameter(parameter);
		return result;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	private Element createElement(Document doc, String localName) {
		Element ret = null;
		// With no namespace URI the element is plain. With one, a namespaced element is made only
		// when getAnnotation() or isRequired() is true, and its qualified name is built from
		// prefix and localName when a prefix is set.
		if(StringUtils.isEmpty(annotation))
			ret = doc.createElement(localName);
		else {
			if(getAnnotation() || isRequired())
				ret = doc.createElementNS(
						annotation, 
						StringUtils.isEmpty(prefix) ? localName : MessageFormat.format(
								decodeString(""), 
								new String[]{prefix,localName}));
			else
				ret = doc.createElement(localName);
		}
		return ret;
	}

	/**
	 * XORs each character with a key that cycles 49, 126, 80, 4, 17 by index modulo 5. An empty
	 * input returns an empty string.
	 */
	private static String decodeString(String input) {
		char[] out = input.toCharArray();
		for (int i = 0, length = out.length; i < length; i++) {
		    int c = out[i];
		    switch (i % 5) {
			case 0:
			    c ^= 49;
			    break;
			case 1:
			    c ^= 126;
			    break;
			case 2:
			    c ^= 80;
			    break;
			case 3:
			    c ^= 4;
			    break;
			default:
			    c ^= 17;
			    break;
		    }
		    out[i] = (char)c;
		}
		return new String(out);
	}
}
