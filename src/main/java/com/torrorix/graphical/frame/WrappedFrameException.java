/*
 * Wraps any Throwable as a FormattedException by handing it straight to the superclass
 * constructor.
 */
package com.torrorix.graphical.frame;

import com.torrorix.tools.core.exception.FormattedException;

public class WrappedFrameException
  extends FormattedException
{
  public WrappedFrameException (Throwable throwable) { super (throwable); }
}
