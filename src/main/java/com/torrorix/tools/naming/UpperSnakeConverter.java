/*
 * Turns a camelCase or PascalCase name into upper snake case, for example "fooBar" to "FOO_BAR":
 * an underscore goes before each uppercase letter after the first, and every character is
 * uppercased. A null name throws, and an empty name gives an empty string.
 */
package com.torrorix.tools.naming;

public class UpperSnakeConverter implements NameConverter {
  //~ Methods ------------------------------------------------------------------
  
  /**
   * @see NameConverter#convert(String)
   */
  public String convert(String name) {
      if (name == null) {
          throw new NullPointerException(decodeString(""));
      }

      StringBuffer convert = new StringBuffer();
      for (int i=0; i < name.length(); i++) {
          // Skipping index 0 keeps a leading capital from producing a leading underscore.
          if (i > 0) {
              String toTest = name;
              // Each capital in a run is split apart, so "myURL" becomes "MY_U_R_L".
              if (Character.isUpperCase(toTest.charAt(i))) {
                  convert.append('_');
              }
          }
          convert.append(Character.toUpperCase(name.charAt(i)));
      }

      return convert.toString();
  }

  private static String decodeString(String s) {
      char[] chars = s.toCharArray();
      int     l2 = chars.length;
      for (int i = 0; i < l2; i++) {
          // Each character is XORed with one of five key values, chosen by its position modulo 5.
          chars[i] ^= (char)((i % 5) == 0 ? 0x75 :
        ((i % 5) == 1 ? 0x4f :
        ((i % 5) == 2 ? 0x44 :
        ((i % 5) == 3 ? 0x78 : 0x09))));
      }
      return new String(chars);
  }
  
}
