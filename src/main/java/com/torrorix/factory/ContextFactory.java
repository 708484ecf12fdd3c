/*
 * Declares creation of an EntityTree, either unnamed or with a given name.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.EntityTree;

public abstract interface ContextFactory
{
  public abstract EntityTree createContext();
  
  public abstract EntityTree createNamedContext(String name);
}
