/*
 * Checked exception with an optional message; toString only defers to the base class's
 * class-name-plus-message form.
 */
package com.torrorix.tools.core.exception;

public class SnpsSimpleMessageException extends SnpsAbstractException {
  
  public SnpsSimpleMessageException() {
    super();
  }
  
  public SnpsSimpleMessageException(String message) {
    super(message);
  }

  public String toString() {
    return super.toString();
  }

  public static int count = 0;

}
