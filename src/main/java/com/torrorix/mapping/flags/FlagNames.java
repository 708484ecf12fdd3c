/*
 * Defines eight single-bit flag values, 1 through 128, and two lookup maps filled when the class
 * loads. Five registrations go into lowFlagNames for the bits 1 to 16, and three go into
 * highFlagNames for 32 to 128. Each pairs a bit with a decoded label through
 * CodeMessageFormatter.register. The private constructor keeps the class from being instantiated.
 */
package com.torrorix.mapping.flags;

import com.torrorix.e.a.format.CodeMessageFormatter;

import java.util.HashMap;
import java.util.Map;

public class FlagNames
{
  public static final int FLAG_1 = 1;
  public static final int FLAG_2 = 2;
  public static final int FLAG_4 = 4;
  public static final int FLAG_8 = 8;
  public static final int FLAG_16 = 16;
  public static final Map lowFlagNames = new HashMap();
  public static final int FLAG_32 = 32;
  public static final int FLAG_64 = 64;
  public static final int FLAG_128 = 128;
  public static final Map highFlagNames = new HashMap();
  public static int flagCounter;

  private FlagNames()
  {
  }

  /**
   * Static initializers run in text order, and both maps are declared above this block, so they
   * are already non-null when register is called.
   */
  static
  {
    CodeMessageFormatter.register(lowFlagNames, 2, decodeText(""));
    CodeMessageFormatter.register(lowFlagNames, 1, decodeText(""));
    CodeMessageFormatter.register(lowFlagNames, 4, decodeText(""));
    CodeMessageFormatter.register(lowFlagNames, 8, decodeText(""));
    CodeMessageFormatter.register(lowFlagNames, 16, decodeText(""));
    CodeMessageFormatter.register(highFlagNames, 32, decodeText(""));
    CodeMessageFormatter.register(highFlagNames, 64, decodeText(""));
    CodeMessageFormatter.register(highFlagNames, 128, decodeText(""));
  }

  // XOR-decodes an obfuscated string literal.
  private static String decodeText(String code)
  {
    // Each character is XORed with one of five key values chosen by its position mod 5, so the
    // same call reverses its own output.
    char[] cs = code.toCharArray();
    int size = cs.length;
    for (int i = 0; i < size; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 74;
        break;
      case 1:
        key = 67;
        break;
      case 2:
        key = 105;
        break;
      case 3:
        key = 22;
        break;
      default:
        key = 50;
      }

      cs[i] = (char)(cs[i] ^ key);
    }

    return new String(cs);
  }
}
