/*
 * Converts between a part's attributes and whitespace-separated key="value" text: parseAttributes
 * reads such text into the part, and formatAttributes writes the part's non-null attributes back
 * in that form.
 */
package com.torrorix.wsinvocation.client.message;

import com.torrorix.wsinvocation.client.WebServiceMessagePart;

import java.util.StringTokenizer;

public class MessageAttributes {

   private final static String EQUALS_SIGN = "=";
   public static final String TRUE_STRING = Boolean.TRUE.toString();
   public static final String EMPTY = "";
   
   public static void parseAttributes(WebServiceMessagePart part, String attributes) {
	   final StringTokenizer tokenizer = new StringTokenizer(attributes);
	   while (tokenizer.hasMoreTokens()) {
		   final String attribute = tokenizer.nextToken();
		   
		   // Splits on '='. For id="42", the key is id and the value is "42" with its quotes. A
		   // token after a second '=' is dropped, and a pair missing either side is skipped.
		   final StringTokenizer st = new StringTokenizer(attribute, EQUALS_SIGN);
		   
		   String key = null;
		   if (st.hasMoreTokens()) {
			   key = st.nextToken();
		   }
		   String value = null;
		   
		   if (st.hasMoreTokens()) {
			   value = st.nextToken();
		   }
		   
		   if (key != null && value != null) {
			   // Strip the surrounding quotes
			   part.setAttribute(key, value.substring(1, value.length() - 1));
		   }
	   }
   }
   
   public static String formatAttributes(WebServiceMessagePart part) {
	  final String[] attributes = part.getAttributeNames();
	  final StringBuffer sb = new StringBuffer();
	   
	  for (int i = 0; i < attributes.length; i++) {
	      final String attribute = attributes[i].toString();
	      final String value = part.getAttribute(attribute);
	      if (value != null ) {
	        // Each pair ends with a space, so any non-empty result has a trailing space.
	        sb.append(attribute).append(EQUALS_SIGN).append('"').append(value).append('"').append(' ');
	      }
	      
	  }
	  
	  return sb.toString();
   }

}
