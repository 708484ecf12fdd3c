/*
 * Checked exception that may hold any object; the payload has default access, has no accessor here
 * and is not part of the message or toString.
 */
package com.torrorix.tools.core.exception;

/**
 * Exception that can carry an arbitrary object.<br>
 * 
 */
public class PayloadException extends SnpsAbstractException {
  Object payload = null;
  
  public PayloadException() {
    super();
  }
  
  public PayloadException(String message) {
    super(message);
  }

  public PayloadException(Object payload) {
    super();
    this.payload = payload;
  }

  public String toString() {
    return super.toString();
  }

}
