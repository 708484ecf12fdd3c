/*
 * Resolves public methods by reflection. Each of four lookups decodes a method name and a
 * parameter type name, loads that type once with Class.forName, caches it, then calls getMethod on
 * the given class. The first two lookups share firstClass and the last two share secondClass, so
 * whichever of a pair runs first fixes the cached type for its partner. A missing method yields
 * null, while a missing class surfaces as NoClassDefFoundError.
 */
package com.torrorix.framework.swing;

import java.lang.reflect.Method;

public class MethodLookup
{
  static Class firstClass;
  static Class secondClass;

  protected MethodLookup()
  {
  }

  /**
   * This returns null rather than throwing when cls has no public method, inherited or declared,
   * with that name and the cached parameter type.
   */
  public static Method lookupMethod(Class cls)
  {
    try
    {
      String methodName = decode("");

      Class parampar = firstClass != null ? firstClass : (firstClass = lookupClass(decode("")));

      return cls.getMethod(methodName, new Class[] { parampar });

    }
    catch (NoSuchMethodException e)
    {
      return null;
    }
  }

  public static Method lookupOtherMethod(Class cls)
  {
    try
    {
      String methodName = decode("");

      Class parampar = firstClass != null ? firstClass : (firstClass = lookupClass(decode("")));

      return cls.getMethod(methodName, new Class[] { parampar });

    }
    catch (NoSuchMethodException e)
    {
      return null;
    }
  }

  public static Method lookupThirdMethod(Class cls)
  {
    try
    {
      String methodName = decode("");

      Class parampar = secondClass != null ? secondClass : (secondClass = lookupClass(decode("")));

      return cls.getMethod(methodName, new Class[] { parampar });

    }
    catch (NoSuchMethodException e)
    {
      return null;
    }
  }

  public static Method lookupFourthMethod(Class cls)
  {
    try
    {
      String methodName = decode("");

      Class parampar = secondClass != null ? secondClass : (secondClass = lookupClass(decode("")));

      return cls.getMethod(methodName, new Class[] { parampar });

    }
    catch (NoSuchMethodException e)
    {
      return null;
    }
  }

  /**
   * The checked ClassNotFoundException is turned into an unchecked error carrying the same
   * message, so the lookups need no throws clause.
   */
  private static Class lookupClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Uses the same five-key scheme as the SQL helper's routine but different keys; index i uses key
   * i % 5.
   */
  private static String decode(String text) {
    char[] arr = text.toCharArray();
    int len = arr.length;

    for (int i = 0; i < len; i++)
    {
      switch (i % 5) {

        case 0:
          arr[i] = (char)(arr[i] ^ '/');
          break;
        case 1:
          arr[i] = (char)(arr[i] ^ '\026');
          break;
        case 2:
          arr[i] = (char)(arr[i] ^ '1');
          break;
        case 3:
          arr[i] = (char)(arr[i] ^ 'Y');
          break;
        default:
          arr[i] = (char)(arr[i] ^ 'C');
          break;
      } 
    } 

    return new String(arr);
  }
}
