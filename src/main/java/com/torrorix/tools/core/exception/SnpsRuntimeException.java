/*
 * Unchecked exception that stores its own cause and message, fills the message from the cause on
 * first use when no text was given, and prints the cause's trace after its own; toString joins the
 * class name and getMessage().
 */
package com.torrorix.tools.core.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Runtime exception that keeps its own cause and message and prints
 * the cause's stack trace after its own.<br>
 *  
 */
public class SnpsRuntimeException extends RuntimeException {

  private Throwable cause;
  private String    message;

  public SnpsRuntimeException() {
    super();
  }

  public SnpsRuntimeException(String message) {
    super(message);
    this.message = message;
  }

  public SnpsRuntimeException(Throwable cause) {
    super();
    // Storing a non-null cause here makes any later initCause call throw IllegalStateException; a
    // null cause leaves both fields null, so a cause can still be attached.
    this.message = (cause == null ? null : cause.toString());
    this.cause = cause;
  }

  public SnpsRuntimeException(String message, Throwable cause) {
    super(message);
    this.message = message;
    this.cause = cause;
  }
  
  public Throwable getCause() {
    return cause;
  }
   
  public Throwable initCause(Throwable cause) {
    // Rejects replacing an existing cause and self-causation; a null argument is stored without
    // closing the slot.
    if (this.cause != null) throw new IllegalStateException(decode(""));
    if (cause == this) throw new IllegalArgumentException(decode(""));
    
    this.cause = cause;
    return this;
  }

  public String getMessage() {
      // Resolution order is constructor text, then the cause's toString, then the superclass
      // message; only a non-null result stays cached.
      if ((this.message == null)) {
        this.message = (cause != null ? cause.toString() : super.getMessage());
      }
      return message;
    }

    public void printStackTrace() {
      printStackTrace(System.err);
    }

    public void printStackTrace(PrintStream s) {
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
      // Same locking and ordering as the PrintStream overload, applied to a writer.
      synchronized (pw) {
        super.printStackTrace(pw);
        Throwable ourCause = getCause();
        if (ourCause != null) {
            pw.println(decode(""));
            ourCause.printStackTrace(pw);
        }
      }
    }

    public String toString() {
      String s = getClass().getName();
      String message = getMessage();
      return (s + decode("")) + message;
    }

    // Undoes the XOR mask applied to this class's string constants.
    private static String decode(String s) {
      char[] chars = s.toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 1;
            break;
          case 1:
            key = 32;
            break;
          case 2:
            key = 70;
            break;
          case 3:
            key = 25;
            break;
          default:
            key = 80;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
    }
}
