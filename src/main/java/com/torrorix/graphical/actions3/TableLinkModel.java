/*
 * Builds a list model of a table's columns and its key constraints. The constructor wraps each
 * column in a column item tagged with the table name. It then turns each key whose constraint type
 * matches one of three types into a numbered key entry. The two query methods scan the column
 * items and report whether more than one constrained item is available in total.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.listview.ConstraintItem;
import com.torrorix.graphical.listview.ItemListModel;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TableLinkModel extends ItemListModel
{
  // Functions ---------------------------------------------------------------
  public TableLinkModel( SnpTable snptable ) throws Exception
  {
    // The inherited lists are passed as null and replaced right below; items must be filled before
    // findLink runs for the keys.
    super( (List)null, (Collection)null );
    items = new ArrayList();
    for(Iterator iterator = snptable.getLinkTableCol().getInstanceLst().iterator(); iterator.hasNext();)
    {
      SnpCol snpcol = (SnpCol)iterator.next();
      items.add( new ColumnItem( snpcol, snptable.getTableName() ) );
    }

    candidates = new ArrayList();
    // There is a separate counter per constraint type, so keys of types A, B, A are numbered 1, 1,
    // 2; keys matching no type are skipped and use no number.
    int i = 0;
    int j = 0;
    int k = 0;
    for(Iterator iterator1 = snptable.getLinkTableKey().getInstanceLst().iterator(); iterator1.hasNext();)
    {
      SnpKey snpkey = (SnpKey)iterator1.next();
      Vector vector = snpkey.getLinkKeyKeyCol().getInstanceLst();
      ColumnProvider acolumnprovider[] = new ColumnProvider[vector.size()];
      // Each key column is mapped to the column item for the same column, or to null when that
      // column is not in the list.
      for(int l = 0; l < vector.size(); l++)
      {
        SnpKeyCol snpkeycol = (SnpKeyCol)vector.get(l);
        SnpCol snpcol1 = (SnpCol)snpkeycol.getLinkKeyColCol().getInstance();
        acolumnprovider[l] = findLink(snpcol1);
      }

      String s = snpkey.getConsType();
      if(s.equals(decode("")))
        candidates.add( new KeyEntry( snpkey, ++i ) );
      else if(snpkey.getConsType().equals(decode("")))
        candidates.add( new KeyEntry( snpkey, ++j ) );
      else if(snpkey.getConsType().equals(""))
        candidates.add( new KeyEntry( snpkey, ++k ) );
    }

  }

  /**
   * Returns false without candidates. Otherwise it sums the selectable item counts per column,
   * counting a null array as zero, and stops once the total passes 1. Two columns with one
   * selectable item each give 2 and true; a single item gives false.
   */
  public boolean hasLinkedColumns()
  {
    if(candidates.isEmpty()) return false;
    int nLinksTotal = 0;
    for(int i = 0; i < getSize() && nLinksTotal <= 1; i++)
    {
      ConstraintItem aconstraintitem[] = getSelectableItems(getItem(i));
      if(aconstraintitem != null) nLinksTotal += aconstraintitem.length;
    }

    return nLinksTotal > 1;
  }

  /**
   * Same counting as hasLinkedColumns, but over editable items.
   */
  public boolean hasKeyColumns()
  {
    if(candidates.isEmpty()) return false;
    int nLinksTotal = 0;
    for(int i = 0; i < getSize() && nLinksTotal <= 1; i++)
    {
      ConstraintItem aconstraintitem[] = getEditableItems(getItem(i));
      if(aconstraintitem != null) nLinksTotal += aconstraintitem.length;
    }

    return nLinksTotal > 1;
  }

  /**
   * Linear search by column equality; the first match wins and no match gives null.
   */
  private ColumnProvider findLink(SnpCol snpcol 
      ) throws SecurityAccessException, SnpsSimpleMessageException
  {
    for(Iterator iterator = items.iterator(); iterator.hasNext();)
    {
      ColumnItem columnitem = (ColumnItem)iterator.next();
      if(columnitem.getColumn().equals(snpcol))
        return columnitem;
    }
    return null;
    
  }

  // Restores a string obfuscated with a repeating five-value XOR key
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for(int i = 0; i < length; i++)
    {
      int index = i;
      char ch = chars[index];
      int key;
      switch(i % 5)
      {
        case 0:
          key = 56;
          break;
        case 1:
          key = 120;
          break;
        case 2:
          key = 40;
          break;
        case 3:
          key = 74;
          break;
        default:
          key = 103;
          break;
      }
      chars[index] = (char)(ch ^ key);
    }
    return new String(chars);
  }
}
