package com.torrorix.tools.core.exception;

/**
 * Subclass of SnpsSimpleMessageException which adds nothing to its
 * superclass.<br>
 *  
 */
public class EmptyMessageException extends SnpsSimpleMessageException {
  
  public EmptyMessageException() {
    super();
  }

}
