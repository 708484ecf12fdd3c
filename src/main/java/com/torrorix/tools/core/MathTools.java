/*
 * Static numeric helpers: a base-10 logarithm derived from natural logarithms and an odd test on
 * longs, which main checks against 4 and 3, printing one decoded message per outcome.
 */
package com.torrorix.tools.core;

public class MathTools
{
  public static double log10(double value)
  {
    return Math.log(value) / Math.log(10.0D);
  }
  
  public static void main(String[] args)
  {
    if (isOdd(4L)) {
      System.out.println(decode(""));
      return;
    }
    if (!isOdd(3L)) {
      System.out.println(decode(""));
      return;
    }
    System.out.println(decode(""));
  }
  
  public static boolean isOdd(long value)
  {
    // The remainder keeps the dividend's sign, so -3 % 2 is -1; testing against zero rather than
    // one keeps negative odd values reported as odd.
    return value % 2L != 0L;
  }
  
  // XORs each character with a repeating five-value key
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int j = 0; j < length; j++)
    {
      int index = j;
      char ch = chars[index];
      int key;
      switch (j % 5)
      {
      case 0: 
        key = 'A';
        break;
      case 1: 
        key = '#';
        break;
      case 2: 
        key = ';';
        break;
      case 3: 
        key = 'q';
        break;
      default: 
        key = 'S';
      }
      chars[index] = ((char)(ch ^ key));
    }
    return new String(chars);
  }
}
