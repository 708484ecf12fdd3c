/*
 * Builds a checked exception either from plain text or from another throwable; in the second case
 * the throwable's class name and message go through a printf-style pattern to form this
 * exception's message. The wrapped throwable is kept in cause2 rather than in the base class's
 * cause field, so the base getCause returns null here unless initCause is called, and subclasses
 * reach the throwable through getWrappedCause.
 */
package com.torrorix.tools.core.exception;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.SnpsPrintfFormat;

/**
 * Exception built either from a message or from a wrapped throwable,
 * whose class name and message are formatted into this exception's
 * message.<br>
 *
 */
public abstract class FormattedException extends SnpsAbstractException {

  protected Throwable cause2;
  
  public FormattedException(String template) {
    super(template);
  }  

  public FormattedException(Throwable cause) {
    // Arguments are evaluated before the super call, so a null cause fails here with
    // NullPointerException; a throwable that is not an Exception, or whose message is null,
    // contributes EMPTY_TEXT instead.
    super(new SnpsPrintfFormat(_FormatPattern).sprintf(new String[] {
        cause.getClass().getName(),
        (cause instanceof Exception)
          ? (((Exception) cause).getMessage() != null) 
            ? ((Exception) cause).getMessage()
            : EMPTY_TEXT
          : EMPTY_TEXT
    }));
    if (traceEnabled) {
      SnpsObject.pendingCount += 1;
    }
    setCause(cause);
  }

  
  public Throwable getWrappedCause(){
    return cause2;
  }
  
  
  private void setCause(Throwable cause) {
    this.cause2 = cause;
  }

  // Undoes the XOR mask applied to this class's string constants.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 80;
          break;
        case 1:
          key = 26;
          break;
        case 2:
          key = 1;
          break;
        case 3:
          key = 31;
          break;
        default:
          key = 111;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
  
  private static               final String EMPTY_TEXT = "";
  private static               final String _FormatPattern = decode("");

  
}
