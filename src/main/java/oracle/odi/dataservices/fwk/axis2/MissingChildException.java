/*
 * Signals an input message that lacks a required child element, naming the missing element and the
 * parent's qualified name in its message.
 */
package oracle.odi.dataservices.fwk.axis2;

import java.text.MessageFormat;

import oracle.odi.dataservices.fwk.InvalidInputMessageException;

import org.apache.axiom.om.OMElement;

public class MissingChildException extends InvalidInputMessageException {

  public MissingChildException(String elementName, OMElement parent) {
    super(new MessageFormat("{0} is expected in {1} but was not found").format(new Object[] {elementName, parent.getQName()}));
  }

}
