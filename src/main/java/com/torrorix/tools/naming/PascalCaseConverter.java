package com.torrorix.tools.naming;

/**
 * This NameConverter converts a phrase into a PascalCase name without
 * spaces or underscores.
 *
 * Using this naming convention means that the first letter of every word
 * is capitalized and the subsequent letters are in lower case. Spaces and
 * underscores are removed to form a single word.
 */
public class PascalCaseConverter implements NameConverter {
  //~ Methods ------------------------------------------------------------------
  
  /**
   * @see NameConverter#convert(String)
   */
  public String convert(String name) {
      if ((name == null) || (name.length() < 1)) {
          throw new IllegalArgumentException(decodeString(""));
      }

      StringBuffer convert = new StringBuffer();
      boolean capitalize = true;

      for (int i=0; i < name.length(); i++) {
          char toCapitalize = name.charAt(i);

          if ((toCapitalize == '_') || (toCapitalize == ' ')) {
              capitalize = true;
          } else {
              if (capitalize) {
                  convert.append(Character.toUpperCase(toCapitalize));
              } else {
                  convert.append(Character.toLowerCase(toCapitalize));
              }

              capitalize = false;
          }
      }
      
      return convert.toString();
  }

  private static String decodeString(String s) {
      char[] chars = s.toCharArray();
      int     l2 = chars.length;
      for (int i = 0; i < l2; i++) {
          chars[i] ^= (char)((i % 5) == 0 ? 0x37 :
        ((i % 5) == 1 ? 0x25 :
        ((i % 5) == 2 ? 0x4d :
        ((i % 5) == 3 ? 0x53 : 0x58))));
      }
      return new String(chars);
  }
}
