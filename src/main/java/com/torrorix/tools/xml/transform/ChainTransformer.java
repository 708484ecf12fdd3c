/*
 * Applies a list of data transformers in order. Each one receives the class name and value left by
 * the last transformer that returned a result, and the outcome is null only when none of them
 * returned one.
 */
package com.torrorix.tools.xml.transform;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ChainTransformer
  implements DataTransformer
{
  private List transformers = null;
  
  public ChainTransformer(DataTransformer[] transformerArray)
  {
    this(Arrays.asList(transformerArray));
  }
  
  public ChainTransformer(List transformerList)
  {
    this.transformers = transformerList;
  }
  
  public TransformResult transformData(String propertyName, String className, String value)
    throws TransformException
  {
    TransformResult result = new TransformResult(value, className);
    boolean transformed = false;
    Iterator iterator = this.transformers.iterator();
    // each transformer works on the output of the last one that matched
    while (iterator.hasNext())
    {
      // The value is cast to String, so a transformer that yields another type must be the last
      // one in the list to match.
      TransformResult next = ((DataTransformer)iterator.next()).transformData(propertyName, result.className, (String)result.value);
      if (next != null)
      {
        result = next;
        transformed = true;
      }
    }
    return transformed ? result : null;
  }
}
