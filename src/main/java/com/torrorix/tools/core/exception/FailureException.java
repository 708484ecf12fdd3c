/*
 * Checked exception whose message is handed unchanged to the base class.
 */
package com.torrorix.tools.core.exception;

public class FailureException extends SnpsAbstractException {

  public FailureException(String message) {
    super(message);
  }
  
}
