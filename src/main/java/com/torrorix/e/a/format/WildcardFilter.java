/*
 * Renders an AttributeMap as one string of name-value pairs. Only attribute names allowed by the
 * include and exclude wildcard patterns are kept, with '?' and '*' as the wildcard characters.
 * Pairs follow the key-set order of the map, with a separator before every kept pair but the
 * first. Records that are not AttributeMaps yield null.
 */
package com.torrorix.e.a.format;

import com.torrorix.e.a.attributes.AttributeMap;
import com.torrorix.log.Attributed;
import com.torrorix.log.LogFormatter;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.Iterator;
import java.util.Map;

public class WildcardFilter implements LogFormatter {
  
  /**
   * A null array disables its test: null include keeps all names, and null exclude drops none.
   */
  private String[] excludePatterns;
  
  private String[] includePatterns;
  
  public WildcardFilter() {
    super();
  }
  
  public WildcardFilter(
    String[] exclude,
    String[] include) {
      super();
      this.excludePatterns = exclude;
      this.includePatterns = include;
  }
  
  public String format(Attributed r) {
    if (r instanceof AttributeMap) {
      AttributeMap am = (AttributeMap) r;
      Map attrs = am.getAttributes();
      boolean first = true;
      StringBuffer output = new StringBuffer();
      Iterator walk = attrs.keySet().iterator();
      boolean next = walk.hasNext();
      while (true) {
        if (next) {
          // Keys must be Strings, or the cast throws ClassCastException.
          String name = (String) walk.next();
          // A name is kept when it matches an include pattern (if any) and no exclude pattern
          boolean include = true;
          if (this.includePatterns != null) {
            include = false;
            int i = 0;
            while (i < this.includePatterns.length) {          
              if (SnpsStringTools.wildcardMatch(this.includePatterns[i], name , 0, 0, '?', '*')) {
                include = true;
                break;
              }
              i++;
            }
          }
          // Exclusion is checked only for names already included, so exclude wins: with include
          // {"a*"} and exclude {"ab"}, the name "ab" is dropped and "ac" is kept.
          if (include && this.excludePatterns != null) {
            int i = 0;
            while (i < this.excludePatterns.length) {
              if (SnpsStringTools.wildcardMatch(this.excludePatterns[i], name , 0, 0, '?', '*')) {
                include = false;
                break;
              }
              i++;
            }
          }
          if (include) {
            // The flag makes the separator go between pairs, never before the first or after the
            // last.
            if (first) {
              first = false;
            }
            else {
              output.append(decode(""));
            }
            output
              .append(name)
              .append(decode(""))
              .append(attrs.get(name));
          }
          next = walk.hasNext();
          continue;
        }
        return output.toString();
      }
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
      102, 107, 68, 46, 103
    };
  }
}
