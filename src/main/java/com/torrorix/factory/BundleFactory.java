/*
 * Declares creating a bundle (ObjectModel) empty or with initial columns, and copying one given a
 * ColumnFactory.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.ObjectModel;

public abstract interface BundleFactory
{
  public abstract ObjectModel createBundle(String name);
  
  public abstract ObjectModel createBundleWithColumns(String name, Column2[] columns);
  
  public abstract ObjectModel copyBundle(ObjectModel bundle, ColumnFactory columnFactory);
}
