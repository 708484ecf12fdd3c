/*
 * Message exception for this package, created either with no message or with one.
 */
package com.torrorix.graphical.flow;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class GraphicalException
  extends SnpsSimpleMessageException
{
  public GraphicalException() {}
  
  public GraphicalException(String message)
  {
    super(message);
  }
}
