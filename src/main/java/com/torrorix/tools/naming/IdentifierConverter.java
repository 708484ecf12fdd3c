package com.torrorix.tools.naming;

import java.util.Arrays;
import java.util.List;

/**
 * A full identifier converter tool. It converts stings by removing any
 * characters not allowed in an identifier name and capitalizes based on the
 * settings of the flags.
 *
 * Underscores can either be kept as given or treated as word breaks, like the
 * other removed characters. The letters can be left as is, capitalized per
 * word or all lowered. If the identifier is not allowed (i.e. starts with
 * digits) or is one of the reserved words, it will be prefixed.
 *
 * The default action is to return the identifier as is with no letter
 * transformations.
 */
public class IdentifierConverter implements NameConverter {
  //~ Static fields/initializers -----------------------------------------------

  /**
   * Names that are prefixed when the converted identifier equals one of them.
   */
  private static final List RESERVED_WORDS = Arrays.asList(new String[] {
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString(""),
          decodeString(""), decodeString(""), decodeString(""), decodeString("")
  });

  /**
   * Flag set to MODE_AS_IS when we want to leave the name intact.
   */
  public static int MODE_AS_IS = 0;

  /**
   * Flag set to MODE_PASCAL when we want the identifiers with the first letter
   * of every word capitalized.
   */
  public static int MODE_PASCAL = 1;

  /**
   * Flag set to MODE_LOWER_CAMEL when we want every letter of the identifier
   * in lower case.
   */
  public static int MODE_LOWER_CAMEL = 2;

  //~ Instance fields ----------------------------------------------------------

  /**
   * When set, underscores are removed and treated as word breaks.
   */
  private boolean keepUnderscores = false;

  /**
   * Transformation mode.
   */
  private int mode;

  //~ Constructors -------------------------------------------------------------

  /**
   * Creates a new IdentifierConverter with default settings, which will only
   * remove characters not allowed in an identifier and turn invalid
   * identifiers into valid ones, leaving the letter case intact.
   */
  public IdentifierConverter() {
      this(false, MODE_AS_IS);
  }

  /**
   * Creates a new IdentifierConverter object.
   *
   * @param keepUnderscores   Whether underscores are treated as word breaks
   * @param mode              One of the MODE_* values.
   */
  public IdentifierConverter(boolean keepUnderscores, int mode) {
      this.keepUnderscores = keepUnderscores;
      this.mode = mode;
  }

  //~ Methods ------------------------------------------------------------------

  /**
   * @see NameConverter#convert(String)
   */
  public String convert(String name) {
      if ((name == null) || (name.length() < 1)) {
          throw new IllegalArgumentException(decodeString(""));
      }

      StringBuffer convert = new StringBuffer();
      boolean capitalize = false;

      for (int i=0; i < name.length(); i++) {
          int toConvert = name.charAt(i);

          // If a letter is not allowed in a Java identifier (or is an
          // underscore treated as a word break) then this letter will be
          // excluded and we must capitalize the next one
          if (!Character.isJavaIdentifierPart((char) toConvert) ||
                  (keepUnderscores && (toConvert == '_'))) {
              capitalize = true;
          } else {
              if (mode == MODE_PASCAL) {
                  toConvert = capitalize ? Character.toUpperCase((char) toConvert)
                          : Character.toLowerCase((char) toConvert);
              } else if (mode == MODE_LOWER_CAMEL) {
                  // For lowerCamel every letter is lowered.
                  toConvert = Character.toLowerCase((char) toConvert);
              } else if (mode == MODE_AS_IS) {
                  toConvert = toConvert;
              }

              convert.append((char) toConvert);
              capitalize = false;
          }
      }

      if ((mode == MODE_PASCAL)) {
          convert.replace(0, 1, convert.substring(0, 1).toUpperCase());
      }

      if (RESERVED_WORDS.contains(convert.toString()) ||
              !Character.isJavaIdentifierStart(convert.charAt(0))) {
          convert.insert(0, "");
      }

      return convert.toString();
  }

  private static String decodeString(String s) {
      char[] chars = s.toCharArray();
      int     l2 = chars.length;
      for (int i = 0; i < l2; i++) {
          chars[i] ^= (char)((i % 5) == 0 ? 0x75 :
        ((i % 5) == 1 ? 0x6e :
        ((i % 5) == 2 ? 0x69 :
        ((i % 5) == 3 ? 0x7a : 0x5b))));
      }
      return new String(chars);
  }
}
