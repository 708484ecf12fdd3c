/*
 * Renames class names through a lookup table, and names without an entry pass through. Example:
 * after addMapping("a.B", "c.D"), a.B becomes c.D and x.Y stays x.Y. A repeated source name
 * replaces its earlier target.
 */
package com.torrorix.tools.xml.transform;

import java.util.HashMap;
import java.util.Map;

public class MappingClassNameTransformer
  implements ClassNameTransformer
{
  private Map mappings = new HashMap();
  
  public MappingClassNameTransformer addMapping(String sourceName, String targetName)
  {
    this.mappings.put(sourceName, targetName);
    return this;
  }
  
  public String transformClassName(String className)
  {
    return this.mappings.containsKey(className) ? (String)this.mappings.get(className) : className;
  }
}
