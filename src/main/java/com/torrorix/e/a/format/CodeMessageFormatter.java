/*
 * Formats LogSettings records by looking up a message by the record's level in an Integer-keyed
 * map. It combines that message, through a printf-style template, with the text the inherited
 * WildcardFilter gives for the same record. Records of any other type yield null, so a composite
 * can move on to its next formatter. The static merge and register build the code-to-message maps
 * this formatter reads.
 */
package com.torrorix.e.a.format;

import com.torrorix.log.Attributed;
import com.torrorix.log.LogSettings;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CodeMessageFormatter extends WildcardFilter {
  
  /**
   * Copies every entry of each map, in collection order, into one HashMap. A key already present
   * with an equal value is accepted, but a different value throws IllegalArgumentException:
   * merging {1=a} and {1=a, 2=b} gives {1=a, 2=b}, while {1=a} and {1=c} fails. Elements must be
   * Maps with Integer keys, or a ClassCastException results.
   */
  public static Map merge(Collection r) {
    Map result = new HashMap();
    Iterator walk = r.iterator();
    boolean next = walk.hasNext();
    while (true) {
      if (next) {
        Map next_element = (Map) walk.next();
        Map map = next_element;
        Iterator walk2 = map.keySet().iterator();
        boolean next2 = walk2.hasNext();
        while (true) {
          if (!next2) {
            next = walk.hasNext();
            break;
          }
          Integer key = (Integer) walk2.next();
          if (result.containsKey(key)) {
            if (!result.get(key).equals(map.get(key))) {
              throw new IllegalArgumentException(
                new StringBuffer(decode("")).append(key.intValue()).append(
                  decode("")).append(result.get(key).toString()).append(
                  decode("")).append(map.get(key)).toString());
            }
          }
          result.put(key, map.get(key));
          next2 = walk2.hasNext();
        }
        continue;
      }
      return result;
    }
  }
  private Map lookupMap;
  
  public CodeMessageFormatter(Map r) {
    // Gives one exclude pattern and a null include list, so every attribute name is kept unless it
    // matches that pattern.
    super(
      new String[]{
        decode("")},
      null);
    // The map is held by reference, so later register calls on the same map are seen by
    // getMessage.
    this.lookupMap = r;
  }
  
  public String format(Attributed r) {
    if (r instanceof LogSettings) {
      LogSettings s = (LogSettings) r;
      return new SnpsPrintfFormat(decode("")).sprintf(
        new Object[]{
          this.getMessage(s),
          super.format(s)});
    }
    return null;
  }
  
  public String getMessage(LogSettings s) {
    // The level is boxed so it can match the Integer keys that register and merge store; a level
    // absent from the map gets a fixed fallback text instead.
    Integer code = new Integer(s.getLevel());
    if (this.lookupMap.containsKey(code))
      return (String) this.lookupMap.get(code);
    return decode("");
  }
  
  /**
   * Boxes the code as an Integer so it matches the key type getMessage looks up.
   */
  public static void register(Map target, int code, String message) {
    target.put(new Integer(code), message);
  }
  
  /**
   * XORs each character with the mask entry at index i % 5, cycling through the five values.
   */
  private static String decode(String cryptic) {
    char[] dst = cryptic.toCharArray();
    for (int i = 0, l = dst.length; i < l; i++) {
      dst[i] ^= decoderMask()[(i % 5)];
    }
    return new String(dst);
  }
  
  private static int[] decoderMask() {
    return new int[]{
      74, 114, 9, 69, 51
    };
  }
}
