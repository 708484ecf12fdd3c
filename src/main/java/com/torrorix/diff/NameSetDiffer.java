/*
 * Compares the pages (Column2) of two ObjectModels by name, walking the target's pages rather than
 * the source's. A set of source page names tracks which names are still unmatched. Each target
 * page whose name is in that set is looked up in the source, passed with the source model's name
 * to every ColumnComparer, and then its name is removed. Target-only pages yield a ColumnChange
 * with code 1, and leftover source names yield a NameChange with code 2.
 */
package com.torrorix.diff;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.compare.ColumnComparer;
import com.torrorix.metamodel.tree.compare.Differ;
import com.torrorix.metamodel.tree.compare.impl.change.ColumnChange;
import com.torrorix.metamodel.tree.compare.impl.change.NameChange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class NameSetDiffer
  implements Differ
{
  private ColumnComparer[] comparers;
  
  public NameSetDiffer(ColumnComparer[] comparers)
  {
    this.comparers = comparers;
  }
  
  public NameSetDiffer(ColumnComparer comparer)
  {
    this(new ColumnComparer[] { comparer });
  }
  
  public Collection compare(ObjectModel source, ObjectModel target)
  {
    ArrayList changes = new ArrayList();
    String name = source.getName();
    HashSet sourceNames = new HashSet();
    sourceNames.addAll(source.getPageNames());
    Iterator pageIterator = target.getPages().iterator();
    while (pageIterator.hasNext())
    {
      Column2 targetColumn = (Column2)pageIterator.next();
      String columnName = targetColumn.getName();
      if (sourceNames.contains(columnName))
      {
        Column2 sourceColumn = source.getPage(columnName);
        changes.addAll(compareItems(name, sourceColumn, targetColumn));
        // Removing the name means a second target page with the same name is reported as
        // target-only instead of being compared again.
        sourceNames.remove(columnName);
      }
      else
      {
        // column exists only in the target
        ColumnChange columnChange = new ColumnChange(name, columnName, 1);
        changes.add(columnChange);
      }
    }
    // names left over exist only in the source
    Iterator nameIterator = sourceNames.iterator();
    while (nameIterator.hasNext())
    {
      String remainingName = (String)nameIterator.next();
      NameChange nameChange = new NameChange(name, remainingName, 2);
      changes.add(nameChange);
    }
    return changes;
  }
  
  private Collection compareItems(String name, Column2 sourceColumn, Column2 targetColumn)
  {
    ArrayList changes = new ArrayList();
    int i = 0;
    while (i < comparers.length)
    {
      // Each comparer also receives the source model's name, which the item and map differs do not
      // pass.
      changes.addAll(comparers[i].diff(name, sourceColumn, targetColumn));
      i++;
    }
    return changes;
  }
}
