/*
 * Exception whose only constructor wraps the Throwable that caused a connection failure.
 */
package oracle.odi.sdk.repository;

import com.torrorix.tools.core.exception.SnpsAbstractException;

/**
 * OdiConnection issue.
 */
public class OdiConnectionException extends SnpsAbstractException {
  public OdiConnectionException(Throwable e) {
    super(e);
  }
}
