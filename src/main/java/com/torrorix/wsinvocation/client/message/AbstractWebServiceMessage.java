/*
 * Reads an XML document from a string or a file into the message parts held in _parts. parseXml
 * and parseFile build a StAX reader with external entities turned off and pass it to parseStream.
 * parseStream steps past the root element, matches each element below it by local name to a part
 * registered with addPart, and recurses through parseElement for nested elements. An element name
 * with no matching part raises SnpsWSInvocationException. After a successful read the reader is
 * closed and each AbstractMessagePart checks its required content; any other failure is rethrown
 * wrapped in SnpsWSInvocationException.
 */
package com.torrorix.wsinvocation.client.message;

import com.torrorix.res.SnpResWSInvocation;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceMessage;
import com.torrorix.wsinvocation.client.WebServiceMessagePart;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public abstract class AbstractWebServiceMessage implements WebServiceMessage {

   protected static final String EMPTY = "";

   /**
    * Parts keyed by name. The LinkedHashMap keeps addPart order for getMessageParts and toString,
    * and a later part with the same name replaces the earlier one while keeping its position.
    */
   protected Map _parts = new LinkedHashMap();

   public WebServiceMessagePart[] getMessageParts() {
     final WebServiceMessagePart[] parts = new WebServiceMessagePart[_parts.size()];
     // toArray fills the presized array, so the result has exactly one slot per registered part.
     return (WebServiceMessagePart[]) _parts.values().toArray(parts);
   }

   public void addPart(WebServiceMessagePart part) {
     _parts.put(part.getName(),part);
   }

   public boolean isValid() {
     return _parts.isEmpty();
   }

   public WebServiceMessagePart getMessagePart(String name) {
     return (WebServiceMessagePart) _parts.get(name);
   }

   public String toString() {
     final StringBuffer sb = new StringBuffer();
     final WebServiceMessagePart[] parts = getMessageParts();
     sb.append(unscramble("")).append("\n");
     for (int i = 0; i < parts.length; ++i) {
         sb.append("\t").append(parts[i].toString());
     }
     return sb.toString();
   }

   /**
    * Applies removeAllChildren to each registered top-level part, in insertion order.
    */
   public void normalize() throws SnpsWSInvocationException {
      final WebServiceMessagePart[] parts = getMessageParts();
      for (int i = 0; i < parts.length; i++)
        parts[i].removeAllChildren();
   }

   /**
    * Consumes events until the end tag that matches elementName, then returns the event after it
    * so the caller continues from there. Recursion depth follows element nesting. Each CHARACTERS
    * event replaces the value set by the one before.
    */
   protected int parseElement(String elementName, XMLStreamReader reader, WebServiceMessagePart part) throws SnpsWSInvocationException,
     XMLStreamException {
     // Local to one call, so repeats are tracked per parent only: for <a><b/><b/></a>, the first b
     // uses the first child part named b, and the second uses that part's getParentPart().
     final Vector seenElements = new Vector();
     int eventType = reader.next();
     while (eventType != XMLStreamConstants.END_DOCUMENT) {
       switch (eventType) {
         case XMLStreamConstants.START_ELEMENT:
           // Get element name
           final String name = reader.getLocalName();

           // Get part
           WebServiceMessagePart[] partsByName = part.getChildPartsByName(name);
           if (partsByName == null) {
              throw new SnpsWSInvocationException(SnpResWSInvocation.a(unscramble("")) + name);
           }
           // When several child parts share the name, only the first is used.
           WebServiceMessagePart childPart = partsByName[0];

           // A repeated element goes to the part returned by getParentPart()
           if (seenElements.contains(name)) {
             childPart = childPart.getParentPart();
           }
           else {
               seenElements.add(name);
           }

           // Guards against a response that doesn't match the expected parts.
           if (childPart == null) {
              throw new SnpsWSInvocationException(SnpResWSInvocation.a(unscramble("")) + name);
           }

           childPart.setValue(EMPTY);

           for (int i = 0; i < reader.getAttributeCount(); i++) {
              childPart.setAttribute(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
           }

           if (!childPart.hasChild()) {
               childPart.setValue(EMPTY);
           }

           // The recursive call has already read past the child's end tag, so the loop uses its
           // returned event without another next().
           eventType = parseElement(name, reader, childPart);
           break;
         case XMLStreamConstants.END_ELEMENT:
           // Any other end tag means the nesting differs from what was expected and is reported
           // against elementName.
           if (reader.getLocalName().equals(elementName)) {
             return reader.next();
           }
           else {
        	   throw new SnpsWSInvocationException(SnpResWSInvocation.a(unscramble("")) + elementName);
           }
         case XMLStreamConstants.CHARACTERS:
           part.setValue(reader.getText());
           eventType = reader.next();
           break;
         default:
           eventType = reader.next();
       }
     }
     // END_DOCUMENT is passed back so every enclosing call also leaves its loop.
     return eventType;
   }

   protected void parseStream(XMLStreamReader reader)
   throws SnpsWSInvocationException {

     try {
       int eventType = reader.next();

       // Skip ahead to the first element event
       while (eventType != XMLStreamConstants.START_ELEMENT &&
           eventType != XMLStreamConstants.END_ELEMENT) {
         eventType = reader.next();
       }

       if (eventType == XMLStreamConstants.END_DOCUMENT) {
      	  throw new SnpsWSInvocationException(SnpResWSInvocation.a(unscramble("")));
       }

       eventType = reader.next();

       while (eventType != XMLStreamConstants.END_DOCUMENT) {
         if (eventType == XMLStreamConstants.START_ELEMENT) {
           /* Get part by element name */
           final String name = reader.getLocalName();
           // Lookup uses the local name, so namespace prefixes play no part in matching.
           final WebServiceMessagePart part = getMessagePart(name);
           if (part == null) {
              throw new SnpsWSInvocationException(SnpResWSInvocation.a(unscramble("")) + name);
           }

           part.setValue(EMPTY);

           for (int i = 0; i < reader.getAttributeCount(); i++) {
             part.setAttribute(reader.getAttributeLocalName(i),
                               reader.getAttributeValue(i));
           }
           eventType = parseElement(name, reader, part);
         }
         else {
           eventType = reader.next();
         }
       }

       // Reached only when parsing succeeded. On an exception the reader is not closed here.
       reader.close();

       final WebServiceMessagePart[] parts = getMessageParts();
       for (int i = 0; i < parts.length; i++) {
  	   // Only AbstractMessagePart instances are checked for required content. Other
  	   // WebServiceMessagePart implementations skip this step.
  	   if (parts[i] instanceof AbstractMessagePart) {
  		   ((AbstractMessagePart) parts[i]).checkRequired();
  	   }
       }
       return;
     }
     catch (SnpsWSInvocationException e) {
         throw e;
     }
     catch (Exception e) {
         throw new SnpsWSInvocationException(e.toString());
     }
   }

   protected void parseXml(String sXml) throws SnpsWSInvocationException {
     try {
       final XMLInputFactory inputFactory = XMLInputFactory.newInstance();
       // With external entities off, entity references in a DOCTYPE are not resolved from outside
       // sources.
       inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
       parseStream(inputFactory.createXMLStreamReader(new StringReader(sXml)));
     }
     catch (SnpsWSInvocationException e) {
         throw e;
     }
     catch (Exception e) {
         throw new SnpsWSInvocationException(e.toString());
     }
   }

   protected void parseFile(File xmlFile) throws SnpsWSInvocationException {
     InputStream is = null;
     try {
       final XMLInputFactory inputFactory = XMLInputFactory.newInstance();
       inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
       is = new BufferedInputStream(new FileInputStream(xmlFile));
       parseStream(inputFactory.createXMLStreamReader(is));
     }
     catch (SnpsWSInvocationException e) {
         throw e;
     }
     catch (Exception e) {
         throw new SnpsWSInvocationException(e.toString());
     }
     finally {
       try {
         is.close();
       }
       catch (Exception e) { }
    }
   }

   public void readXml(String xml) throws SnpsWSInvocationException {
    parseXml(xml);
   }

   public void readFile(File xml) throws SnpsWSInvocationException {
    parseFile(xml);
   }

   /**
    * XORs each character with one of five values chosen by its index mod 5. For example, index 7
    * gives 7 % 5 = 2 and the value 33. XOR is its own inverse, so applying the method twice
    * returns the input.
    */
   private final static String unscramble(final String s) {
      final char[] chars = s.toCharArray();
      final int len = chars.length;
      for (int i = 0; i < len; i++) {
         int i0;
         final int j = i % 5;
         switch(j) {
           case 0 :
             i0 = 65;
             break;
           case 1 :
             i0 = 78;
             break;
           case 2 :
             i0 = 33;
             break;
           case 3 :
             i0 = 112;
             break;
           default :
             i0 = 29;
         }

         chars[i] = (char) ((int) chars[i] ^ i0);
      }
      return new String(chars);
   }
}
