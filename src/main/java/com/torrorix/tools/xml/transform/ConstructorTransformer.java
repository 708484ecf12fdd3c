/*
 * Converts text into an object of the named class by calling its public one-argument constructor.
 * The constructor's parameter class is loaded by name once and cached in a static field. A missing
 * or inaccessible constructor yields null, so a surrounding chain can try another transformer. An
 * unknown class, an abstract class or a constructor that throws becomes a TransformException.
 */
package com.torrorix.tools.xml.transform;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ConstructorTransformer
  implements DataTransformer
{
  static Class stringClass;
  
  public TransformResult transformData(String propertyName, String className, String value)
    throws TransformException
  {
    try
    {
      Class targetClass = Class.forName(className);
      Class parameterClass = stringClass;
      // The cache is filled on first use. If loading fails, the result is an Error rather than a
      // TransformException.
      if (parameterClass == null)
      {
        try
        {
          parameterClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException exception)
        {
          throw new NoClassDefFoundError(exception.getMessage());
        }
        stringClass = parameterClass;
      }
      Constructor constructor = targetClass.getConstructor(new Class[] { parameterClass });
      Object result = constructor.newInstance(new Object[] { value });
      return new TransformResult(result, className);
    }
    catch (ClassNotFoundException exception)
    {
      throw new TransformException(exception);
    }
    catch (InstantiationException exception)
    {
      throw new TransformException(exception);
    }
    catch (NoSuchMethodException exception)
    {
      return null;
    }
    catch (IllegalAccessException exception)
    {
      return null;
    }
    catch (InvocationTargetException exception)
    {
      throw new TransformException(exception);
    }
  }
  
  // XOR-decodes an obfuscated string literal
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int i = chars.length;
    for (int j = 0; j < i; j++) {
      chars[j] = ((char)(chars[j] ^ (j % 5 == 2 ? 125 : j % 5 == 1 ? 126 : j % 5 == 0 ? 30 : j % 5 == 3 ? 59 : 19)));
    }
    return new String(chars);
  }
}
