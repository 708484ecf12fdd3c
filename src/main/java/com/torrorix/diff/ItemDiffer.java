/*
 * Computes the differences between two ObjectModels by matching their Property2 links by name.
 * compare indexes the links of both models into maps keyed by name. It passes each matched pair to
 * every configured ItemComparer and collects what they return, then records an ItemChange for each
 * name found on only one side. Matched target entries are removed as they are paired, so the
 * target map afterwards holds exactly the target-only links.
 */
package com.torrorix.diff;

import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.compare.Differ;
import com.torrorix.metamodel.tree.compare.ItemComparer;
import com.torrorix.metamodel.tree.compare.impl.change.ItemChange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemDiffer
  implements Differ
{
  /**
   * Kept as the caller's array, not copied; an empty array means matched items never produce any
   * changes.
   */
  private ItemComparer[] comparers;
  
  public ItemDiffer(ItemComparer[] comparers)
  {
    this.comparers = comparers;
  }
  
  public ItemDiffer(ItemComparer comparer)
  {
    this(new ItemComparer[] { comparer });
  }
  
  public Collection compare(ObjectModel source, ObjectModel target)
  {
    Map sourceItems = new HashMap();
    indexItems(source, sourceItems);
    Map targetItems = new HashMap();
    indexItems(target, targetItems);
    ArrayList changes = new ArrayList();
    String name = source.getName();
    // For source links a, b and target links b, c: b goes through the comparers, a gets code 2 and
    // c gets code 1. The order of the changes follows HashMap iteration and is not fixed.
    Iterator sourceIterator = sourceItems.values().iterator();
    while (sourceIterator.hasNext())
    {
      Property2 sourceItem = (Property2)sourceIterator.next();
      String itemName = sourceItem.getName();
      if (targetItems.containsKey(itemName))
      {
        Property2 targetItem = (Property2)targetItems.get(itemName);
        changes.addAll(compareItems(sourceItem, targetItem));
        targetItems.remove(itemName);
      }
      else
      {
        // item has no counterpart in the target
        ItemChange change = new ItemChange(name, itemName, 2);
        changes.add(change);
      }
    }
    // whatever is left exists only in the target
    Iterator targetIterator = targetItems.values().iterator();
    while (targetIterator.hasNext())
    {
      Property2 targetItem = (Property2)targetIterator.next();
      ItemChange change = new ItemChange(name, targetItem.getName(), 1);
      changes.add(change);
    }
    return changes;
  }
  
  private List compareItems(Property2 sourceItem, Property2 targetItem)
  {
    ArrayList changes = new ArrayList();
    int i = 0;
    while (i < comparers.length)
    {
      changes.addAll(comparers[i].diff(sourceItem, targetItem));
      i++;
    }
    return changes;
  }
  
  private void indexItems(ObjectModel model, Map items)
  {
    int i = 0;
    while (i < model.getLinks().length)
    {
      Property2 item = model.getLinks()[i];
      // Links that share a name overwrite each other here, so only the last one with that name is
      // compared or reported.
      items.put(item.getName(), item);
      i++;
    }
  }
}
