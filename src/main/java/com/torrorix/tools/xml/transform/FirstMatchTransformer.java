/*
 * Tries its transformers in list order, each on the same unchanged input, and returns the first
 * non-null result, so list order sets priority. It returns null when none applies or the list is
 * empty. Unlike ChainTransformer, it never combines results.
 */
package com.torrorix.tools.xml.transform;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class FirstMatchTransformer
  implements DataTransformer
{
  private List transformers = null;
  
  public FirstMatchTransformer(DataTransformer[] transformerArray)
  {
    this(Arrays.asList(transformerArray));
  }
  
  public FirstMatchTransformer(List transformerList)
  {
    this.transformers = transformerList;
  }
  
  public TransformResult transformData(String propertyName, String className, String value)
    throws TransformException
  {
    Iterator iterator = this.transformers.iterator();
    while (iterator.hasNext())
    {
      TransformResult result = ((DataTransformer)iterator.next()).transformData(propertyName, className, value);
      if (result != null) {
        return result;
      }
    }
    return null;
  }
}
