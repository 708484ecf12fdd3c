/*
 * Turns NameAttribute records into opening text and PlainAttributes records into closing text. The
 * two are paired through a stack of class names, so each close reports the name of the most recent
 * unmatched open. Other record types yield null.
 */
package com.torrorix.e.a.format;

import com.torrorix.e.a.attributes.NameAttribute;
import com.torrorix.e.a.attributes.PlainAttributes;
import com.torrorix.log.Attributed;
import com.torrorix.log.LogFormatter;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.Stack;

public class ValueFormatter implements LogFormatter {
  
  private String openFormat;
  
  private String closeFormat;
  
  /**
   * Holds the names of opens not yet closed, innermost on top; the instance keeps this state
   * between calls, so one formatter serves one nesting sequence.
   */
  private Stack stack;
  
  public ValueFormatter() {
    super();
    this.openFormat = decode("");
    this.closeFormat = decode("");
    this.stack = new Stack();
  }
  
  public String format(Attributed r) {
    if (r instanceof NameAttribute) {
      NameAttribute attribute = (NameAttribute) r;
      String className = (String) attribute.getAttributes().get(decode(""));
      this.stack.push(className);
      return new SnpsPrintfFormat(this.openFormat).sprintf(className);
    }
    if (r instanceof PlainAttributes) {
      // Each close must follow an open, since Stack.pop throws EmptyStackException on an empty
      // stack; a null name pushed by an open is replaced by a fallback here.
      String className = (String) this.stack.pop();
      if (className == null) {
        className = decode("");
      }
      return new SnpsPrintfFormat(this.closeFormat).sprintf(className);
    }
    return null;
  }
  
  private static String decode(String cryptic) {
    char[] dst = cryptic.toCharArray();
    for (int i = 0, l = dst.length; i < l; i++) {
      dst[i] ^= decoderMask()[(i % 5)];
    }
    return new String(dst);
  }
  
  private static int[] decoderMask() {
    return new int[]{
      90, 51, 125, 31, 114
    };
  }
}
