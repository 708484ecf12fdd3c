/*
 * Combines the seven factory interfaces into one type and adds copying of a whole EntityTree
 * context.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.EntityTree;

public abstract interface FullFactory
  extends ContextFactory, ColumnFactory, ResultFactory, StatementFactory, BundleFactory, ViewFactory2, ObjectFactory
{
  public abstract EntityTree copyContext(EntityTree context);
}
