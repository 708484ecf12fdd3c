/*
 * Converts a property's text for the named class; a null result means the transformer does not
 * apply.
 */
package com.torrorix.tools.xml.transform;

public abstract interface DataTransformer
{
  public abstract TransformResult transformData(String propertyName, String className, String value)
    throws TransformException;
}
