/*
 * Runs a string through a static two-argument method found by reflection from decoded names,
 * returning the input unchanged when the call fails. invokeForFile and invokeForPath feed it part
 * of a URL; main builds a URL from a decoded literal and prints the result. Resolved classes are
 * kept in static fields after the first lookup.
 */
package com.torrorix.tools.core;

import java.lang.reflect.Method;
import java.net.URL;

public class ReflectiveStringTools
{
  public static void main(String[] args)
  {
    URL url = null;
    try
    {
      url = new URL(decode(""));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    System.out.println(invokeForFile(url));
  }
  
  public static String invokeForFile(URL url)
  {
    // URL.getFile keeps any query part, whereas getPath in invokeForPath drops it.
    return invoke2(url.getFile());
  }
  
  public static String invokeForPath(URL url)
  {
    return invoke2(url.getPath());
  }
  
  /**
   * Reflectively calls a static method taking two arguments; returns the
   * given value unchanged if the call fails.
   */
  public static String invoke2(String value)
  {
    String result;
    try
    {
      // Lazy cache resolved on first call and reused; concurrent first calls may each resolve and
      // store it.
      Class localClass = targetClass;
      if (localClass == null) {
        try
        {
          targetClass = localClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException e)
        {
          // Rethrown as an Error, which the catch of Exception below does not intercept, so a
          // missing class escapes instead of returning value.
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      Class firstType = argumentClass;
      if (firstType == null) {
        try
        {
          argumentClass = firstType = Class.forName(decode(""));
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      Class secondType = argumentClass;
      if (secondType == null) {
        try
        {
          argumentClass = secondType = Class.forName(decode(""));
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      Method method = localClass.getMethod(decode(""), new Class[] { firstType, secondType });
      // The method is static, so the target is null; a null return yields null rather than the
      // input.
      Object invoked = method.invoke(null, new Object[] { value, decode("") });
      result = invoked == null ? null : invoked.toString();
    }
    catch (Exception e)
    {
      // Failures such as a missing method, or an exception thrown inside it and wrapped in
      // InvocationTargetException, fall back to the unchanged input.
      result = value;
    }
    return result;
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
        key = 'j';
        break;
      case 1: 
        key = 'h';
        break;
      case 2: 
        key = 'Q';
        break;
      case 3: 
        key = 'o';
        break;
      default: 
        key = 127;
      }
      chars[index] = ((char)(ch ^ key));
    }
    return new String(chars);
  }
  
  static Class targetClass;
  static Class argumentClass;
}
