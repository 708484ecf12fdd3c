/*
 * Sends one operation through an Axis Call and returns the SOAP response body as a standalone DOM
 * document. requestReply casts the message to OperationMessage and passes it to invokeCall, which
 * turns each part into a call argument. XML parts become SOAP body elements with element
 * serializers registered; other parts are converted from their text by a simple deserializer. For
 * RPC/encoded operations that have any XML part, the separate arguments are replaced by one
 * element that wraps every part. The element children of the response body are then copied into a
 * new document, under an extra wrapper element when there is more than one.
 */
package com.torrorix.wsinvocation.client.axis;

import com.torrorix.core.SnpsObject;
import com.torrorix.res.SnpResWSInvocation;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceClient;
import com.torrorix.wsinvocation.client.WebServiceMessage;
import com.torrorix.wsinvocation.client.WebServiceMessagePart;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.ser.SimpleDeserializer;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.transport.http.HTTPConstants;
import org.apache.axis.wsdl.symbolTable.BaseType;
import org.apache.axis.wsdl.symbolTable.Parameter;
import org.apache.axis.wsdl.symbolTable.SymTabEntry;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AxisWebServiceClient implements WebServiceClient {
	
	/**
	 * Keeps only element nodes, in their original order, so text and whitespace nodes do not count
	 * as response elements.
	 */
	private List filterElementNodes(NodeList nl) {
		List ret = new ArrayList(nl.getLength());
		for(int i=0; i<nl.getLength(); i++) {
			if(nl.item(i).getNodeType()==Node.ELEMENT_NODE )
				ret.add(nl.item(i));
		}
		return ret;
	}

	/**
	 * Passes null credentials, so invokeCall sets no username or password on the call.
	 */
	public Document requestReply(WebServiceMessage msg, int timeout) throws SnpsWSInvocationException
	{
		return this.requestReply(msg, null, null, timeout);
	}

	/**
	 * Collects the arguments in v and also adds each part as a child of bodyElement, so either
	 * form can be sent. Exceptions from Axis propagate to requestReply, which wraps them.
	 */
	protected org.apache.axis.Message invokeCall(OperationMessage m, String username, String password, int timeout) throws Exception {
		boolean passFun = MessagePart.controlFlag;
		org.apache.axis.client.Call call = (org.apache.axis.client.Call) m.getCall();
		// The password is applied only together with a non-empty username.
		if(!org.apache.axis.utils.StringUtils.isEmpty(username)) {
			call.setUsername(username);
			call.setPassword(password);
		}
		java.util.Hashtable h = new java.util.Hashtable();
		h.put(HTTPConstants.HEADER_TRANSFER_ENCODING_CHUNKED, decode(""));
		call.setProperty(decode(""), h);
		org.apache.axis.components.net.SocketFactoryFactory.getFactory(decode(""), null);
		org.apache.axis.components.net.SocketFactoryFactory.getFactory(decode(""), null);
		java.util.Vector v = new java.util.Vector();
		WebServiceMessagePart parts[] = m.getMessageParts();
		// useBaseType stays true only while every part is a plain MessagePart; a single
		// XmlMessagePart clears it.
		boolean useBaseType = true;
		MessageElement bodyElement = new SOAPBodyElement(call.getOperationName());
		for(int i=0; i<parts.length; i++) {
			if(parts[i] instanceof XmlMessagePart) {
				useBaseType = false;
				XmlMessagePart xp = (XmlMessagePart) parts[i];
				Object bodyPart = toBodyElement(call, xp.getParameter(), xp);
				v.add(bodyPart);
				bodyElement.addChild((MessageElement) bodyPart);
			} else {
				MessagePart mp = (MessagePart) parts[i];
				Object bodyPart = this.deserializeSimple(call, mp.getParameter(), mp.getText());
				v.add(bodyPart);
				bodyElement.addChildElement(mp.getName()).setValue(bodyPart.toString());
			}
		}
		// For RPC/encoded calls with at least one XML part, the individual arguments are dropped
		// and only the wrapping element is sent. For example, parts [xml, text] leave v holding
		// just bodyElement with two children.
		if(!useBaseType && (Style.RPC.getValue() == call.getOperationStyle().getValue()) && (Use.ENCODED.getValue() == call.getOperationUse().getValue())) {
			bodyElement.setEncodingStyle(call.getEncodingStyle());
			v.clear();
			v.add(bodyElement);
		}
		call.setTimeout(new Integer(timeout));
		call.invoke(v.toArray());
		org.apache.axis.Message respmsg = call.getResponseMessage();
		if (SnpsObject.pendingCount !=0) MessagePart.controlFlag = !passFun;
		return respmsg;
	}

	/**
	 * Only parameters of built-in base types whose registered deserializer is a SimpleDeserializer
	 * are converted from text. Any other type throws a RuntimeException whose message contains the
	 * text and the call.
	 */
	private Object deserializeSimple(org.apache.axis.client.Call call, Parameter parameter, String xmlContent) throws Exception {
		Deserializer dser = null;
		QName param_xsiType = org.apache.axis.wsdl.toJava.Utils.getXSIType(parameter);
		TypeEntry te = parameter.getType();
		if (te instanceof BaseType && ((BaseType)te).isBaseType()) {
			dser = call.getTypeMapping().getDeserializer(param_xsiType).getDeserializerAs(decode(""));
			if (dser instanceof SimpleDeserializer)
				return ((SimpleDeserializer)dser).makeValue(xmlContent);
		}
		throw new RuntimeException( SnpResWSInvocation.getString(decode(""))
								+ xmlContent
								+ SnpResWSInvocation.getString(decode(""))
								+ call);
	}
	
	/**
	 * Shared by all instances and loaded on the first toBodyElement call. It is not synchronized,
	 * so concurrent first calls may each load the same class.
	 */
	static Class cachedClass;
	
	/**
	 * Registers element serializer and deserializer factories for the cached class under the
	 * parameter type's QName, then wraps the part's DOM element in a body element. In document
	 * style the QName comes from the referenced type, and the namespace is set to the parameter's
	 * own namespace.
	 */
	private Object toBodyElement(org.apache.axis.client.Call call, Parameter parameter, XmlMessagePart xp) throws Exception
	{
		TypeEntry type = parameter.getType();
		Element e = xp.toElement();
		int sty = call.getOperationStyle().getValue();
		if (Style.DOCUMENT.getValue() == sty) {
			Class cls = cachedClass;
			if (cls == null)
			{
				try
				{
					cls = cachedClass = Class.forName(decode(""));
				}
				catch (ClassNotFoundException ex){
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			// In document style the type must have a referenced type that is a SymTabEntry;
			// otherwise the cast or dereference fails.
			call.registerTypeMapping(cls, ((SymTabEntry) type.getRefType()).getQName(), new org.apache.axis.encoding.ser.ElementSerializerFactory(), new org.apache.axis.encoding.ser.ElementDeserializerFactory());
			MessageElement bodyElement = new SOAPBodyElement(e);
			bodyElement.setNamespaceURI(parameter.getQName().getNamespaceURI());
			return bodyElement;
		}
		Class cls = cachedClass;
		if (cls == null)
			{
				try
				{
					cls = cachedClass = Class.forName(decode(""));
				}catch (ClassNotFoundException ex){
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
		call.registerTypeMapping(cls, ((SymTabEntry) type).getQName(), new org.apache.axis.encoding.ser.ElementSerializerFactory(), new org.apache.axis.encoding.ser.ElementDeserializerFactory());
		if (Use.ENCODED.getValue() == call.getOperationUse().getValue())
			return new SOAPBodyElement(e);
		return new SOAPBodyElement(e);
	}

	/**
	 * Every failure, including a ClassCastException when msg is not an OperationMessage, is
	 * rethrown as SnpsWSInvocationException.
	 */
	public Document requestReply(WebServiceMessage msg, String username, String password, int timeout) throws SnpsWSInvocationException 
	{ 
		try {
			OperationMessage m = (OperationMessage) msg;
			org.apache.axis.Message resp = this.invokeCall(m, username, password, timeout);
			MessageElement respBody = (MessageElement) resp.getSOAPBody();
			DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = docBuilder.newDocument();
			NodeList nl = respBody.getAsDOM().getChildNodes();
			List nodes = this.filterElementNodes(nl);
			// When the body has no element children, neither branch runs and the returned document
			// has no root element.
			if(nodes.size()>1)
			{			
				// Several response elements: wrap all child nodes in one element
				QName op = m.getCall().getOperationName();
				QName elemQName = new QName(op.getNamespaceURI() + decode(""), op.getLocalPart()+decode(""), decode(""));
				Element e = doc.createElementNS(elemQName.getNamespaceURI(), elemQName.getPrefix()+ "" + elemQName.getLocalPart());
				e.setAttribute(decode(""), elemQName.getNamespaceURI());
				// Copies every child of nl, including non-element nodes, not just the filtered
				// elements.
				for(int i=0; i<nl.getLength(); i++) {
					e.appendChild(doc.importNode(nl.item(i), true));
				}
				doc.appendChild(e);
			}
			else if(nodes.size()==1)
				doc.appendChild(doc.importNode((Node)nodes.get(0), true));
			return doc;
		} catch(Exception e) { throw new SnpsWSInvocationException(e); }
	}

	// XOR-decodes an encoded string constant
	private static String decode(String encoded) {
		// The XOR key repeats every five characters, chosen by the position modulo 5.
		int i = 0;
		char[] chars = encoded.toCharArray();
		for(char c : chars) {
			chars[i] = (char) (c ^ (switch(i++%5) { case 0->69; case 1->98; case 2->54; case 3->83; default->34;} ));
		}
		return new String(chars);
	}
}
