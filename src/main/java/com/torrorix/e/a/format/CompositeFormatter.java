/*
 * Tries a fixed array of formatters in order and returns the first non-null output, so earlier
 * formatters take precedence; null means no formatter applied, and an empty array returns null at
 * once.
 */
package com.torrorix.e.a.format;

import com.torrorix.log.Attributed;
import com.torrorix.log.LogFormatter;

public class CompositeFormatter implements LogFormatter {
  
  private LogFormatter[] formatters;
  
  public CompositeFormatter(LogFormatter[] formatters) {
    super();
    this.formatters = formatters;
  }
  
  public String format(Attributed r) {
    int i = 0;
    while (i < this.formatters.length) {
      String output = this.formatters[i].format(r);
      if (output != null) {
        return output;
      }
      i++;
    }
    return null;
  }
}
