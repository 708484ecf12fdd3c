/*
 * Exception that OpenToolAbstract.execute declares for failed tool runs.
 */
package oracle.odi.sdk.opentools;

import com.torrorix.tools.core.exception.SnpsAbstractException;

/**
 * Open Tool Execution Exception.
 */
public class OpenToolExecutionException  extends SnpsAbstractException {
  /**
   * Each constructor only forwards its message, cause or code to SnpsAbstractException and adds no
   * state.
   */
  public OpenToolExecutionException() {
    super();
  }

  public OpenToolExecutionException(String smess, Throwable e) {
    super(smess, e);
  }

  public OpenToolExecutionException(String code) {
    super(code);
  }

  public OpenToolExecutionException(Throwable e) {
    super(e);
  }
}
