/*
 * Holds the request parts for one WSDL operation together with the JAX-RPC Call that will send
 * them. toString places the parts' text between an opening and a closing tag built from the Call's
 * operation name, so setCall must run before toString.
 */
package com.torrorix.wsinvocation.client.axis;

import com.torrorix.wsinvocation.client.WebServiceMessagePart;
import com.torrorix.wsinvocation.client.WebServiceParser;
import com.torrorix.wsinvocation.client.message.AbstractWebServiceMessage;

import javax.xml.rpc.Call;

public class OperationMessage extends AbstractWebServiceMessage {
	Call call;
	WebServiceParser parser;
	
	public WebServiceParser getParser(){
		return parser;
	}
	
	public OperationMessage(WebServiceParser aParser){
		parser = aParser;
	}

	public Call getCall() {
		return call;
	}

	public void setCall(Call call) {
		this.call = call;
	}
	
	/**
	 * Each tag name is the operation's local part followed by decodeString's result. The parts'
	 * own toString output is joined between the tags in getMessageParts order.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		WebServiceMessagePart[] msgParts = getMessageParts();
		buf.append('<').append(
				new StringBuffer(String.valueOf(call.getOperationName().getLocalPart())).append(decodeString("")).toString()).append('>');
		for(int i = 0; i < msgParts.length; i++) {
			buf.append(msgParts[i].toString());
		}
		buf.append('<').append('/').append(
				new StringBuffer(String.valueOf(call.getOperationName().getLocalPart())).append(decodeString("")).toString()).append('>');
		return buf.toString();
	}

	/**
	 * XORs each character with one of five keys, chosen by index modulo 5; for example, index 7
	 * uses key 25. An empty input returns an empty string.
	 */
	private static String decodeString(String input) {
		char[] out = input.toCharArray();
		for (int i = 0, length = out.length; i < length; i++) {
		    int c = out[i];
		    switch (i % 5) {
			case 0:
			    c ^= 65;
			    break;
			case 1:
			    c ^= 119;
			    break;
			case 2:
			    c ^= 25;
			    break;
			case 3:
			    c ^= 15;
			    break;
			default:
			    c ^= 54;
			    break;
		    }
		    out[i] = (char)c;
		}
		return new String(out);
	}

}
