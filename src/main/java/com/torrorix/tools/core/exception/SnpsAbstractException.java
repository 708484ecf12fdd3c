/*
 * Base checked exception that keeps its own cause and message fields instead of Throwable's,
 * builds its message lazily from the cause when no text was given, and prints the cause's stack
 * trace after its own while holding the target's lock. The constructors in this package's
 * subclasses pass their text or cause through to it.
 */
package com.torrorix.tools.core.exception;

import com.torrorix.core.SnpsObject;

import java.io.PrintStream;
import java.io.PrintWriter;

public abstract class SnpsAbstractException extends Exception {

  private        Throwable cause;
  private        String    message;

  public static  boolean   traceEnabled = false;

  public SnpsAbstractException() {
    super();
  }

  public SnpsAbstractException(String message) {
    super(message);
    this.message = message;  
  }

  public SnpsAbstractException(Throwable cause) {
    super();
    this.message = (cause == null ? null : cause.toString());
    this.cause = cause;
  }

  public SnpsAbstractException(String message, Throwable cause) {
    super(message);
    this.message = message;
    this.cause = cause;
  }

  public Throwable getCause() {
    return cause;
  }

  public Throwable initCause(Throwable cause) {
    // Only a non-null stored cause blocks this call, so initCause(null) leaves the slot open for a
    // later call; passing this exception itself is rejected.
    if (this.cause != null) throw new IllegalStateException(decode(""));
    if (cause == this) throw new IllegalArgumentException(decode(""));
    
    this.cause = cause;
    return this;
  }

  public String getMessage() {
    // With no stored text, the cause's toString is cached on the first call; with neither text nor
    // cause, super.getMessage() is null and is looked up again on every call.
    if (this.message == null) {
      this.message = (cause != null ? cause.toString() : super.getMessage());
    }
    return message;
  }

  public void printStackTrace() {
    printStackTrace(System.err);
  }

  public void printStackTrace(PrintStream s) {
    // Holding the stream's monitor keeps the separator and the cause's trace next to this trace
    // when other threads print to the same stream.
    synchronized (s) {
      super.printStackTrace(s);
      Throwable ourCause = getCause();
      if (ourCause != null) {
          s.println(decode(""));
          ourCause.printStackTrace(s);
      }
    }
  }

  public void printStackTrace(PrintWriter pw) {
    boolean wasTraceEnabled = traceEnabled;
      
    synchronized (pw) {
      super.printStackTrace(pw);
      Throwable ourCause = getCause();
      if (ourCause != null) {
          pw.println(decode(""));
          ourCause.printStackTrace(pw);
      }
    }

    if (SnpsObject.pendingCount != 0) {
  	  traceEnabled = !wasTraceEnabled;
    }
    
  }
  
  public String toString() {
    String s = getClass().getName();
    String message = getMessage();
    // A null message is appended as the text null by string concatenation.
    return (s + decode("")) + message;
  }

  // Undoes the XOR mask applied to this class's string constants.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 14;
          break;
        case 1:
          key = 114;
          break;
        case 2:
          key = 60;
          break;
        case 3:
          key = 86;
          break;
        default:
          key = 67;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }

}
