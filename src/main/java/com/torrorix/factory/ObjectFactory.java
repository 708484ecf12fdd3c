/*
 * Declares building Property2 objects from a name alone, or with a label, an enabled flag, a
 * description and an owning ObjectModel. It also declares copying one into another EntityTree.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.error.ExpressionException;

public abstract interface ObjectFactory
{
  public abstract Property2 createObjectWithOwner(String name, String label, boolean enabled, String description, ObjectModel definition);
  
  public abstract Property2 createObject(String name);
  
  public abstract Property2 copyObject(Property2 object, EntityTree context)
    throws ExpressionException;
}
