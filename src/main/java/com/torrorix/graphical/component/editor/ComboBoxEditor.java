package com.torrorix.graphical.component.editor;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.CellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;

public class ComboBoxEditor
  extends JComboBox
  implements MapValueEditor, ActionListener
{
  private CellEditor cellEditor;
  private Map valueByLabel = new HashMap();
  /**
   * Label selected when the value is an empty string.
   */

  private static final String nullLabel = SnpResEditFrame.getString(decode("")); //$NON-NLS-1$

  public ComboBoxEditor()
  {
    super();
    addActionListener(this);
    setRenderer(new DefaultListCellRenderer());
    if(TextFieldEditor.counter != 0)
    {
      SnpsObject.pendingCount++;
    }
  }

  /**
   * The value associated to the selected label.
   * Returns the data corresponding to the selected entry.
   *
   * @return the value selected in the combo box.
   */
  public Object getValue()
  {
    return valueByLabel.get(getSelectedItem());
  }

  public void actionPerformed(ActionEvent e)
  {
    if(cellEditor != null)
      cellEditor.stopCellEditing();
  }

  public void setCellEditor2(CellEditor editor)
  {
    cellEditor = editor;
  }

  /**
   * Fills the combo box from a list of pairs.
   *
   * @param items <b>[Label, Value]</b> pairs
   */
  public void setItems(List items)
  {
    removeAllItems();
    if( (items != null) && (items.isEmpty() == false ) )
    {
      for(Iterator it = items.iterator(); it.hasNext();)
      {
        List item = (List) it.next();
        Object label = item.get(0);
        Object value = item.get(1);
        valueByLabel.put(label, value);
        addItem(label);
      }
    }
  }

  /**
   * Fills the combo box in the iteration order of this {@link Map}.
   * For sorted labels use {@link ComboBoxEditor#setSortedItems(Map, Comparator)}.
   *
   * @param items <b>[Key, Label]</b> pairs
   *
   * @see com.torrorix.graphical.component.editor.MapValueEditor#setItems(java.util.Map)
   */
  public void setItems(Map items)
  {
    removeAllItems();
    if( (items != null) && (items.isEmpty() == false))
    {
      for(Iterator i = items.keySet().iterator(); i.hasNext();)
      {
        Object ref = i.next();
        Object label = items.get(ref);
        valueByLabel.put(label, ref);
        addItem(label);
      }
    }
  }

  /**
   * An empty value selects the null label.
   */
  public void setValue(Object value)
  {
    if(value.toString().equals("")) //$NON-NLS-1$
    {
      setSelectedItem(nullLabel);
      if(TextFieldEditor.counter == 0)
        return;
    }
    setSelectedItem(value);
  }

  public boolean shouldStartEditing(EventObject evt)
  {
    return true;
  }

  /**
   * Fills the combo box with the labels sorted.
   * @param items <b>[Key,Label]</b>
   * @param comparator to sort the <b>Labels</b> with
   */
  public void setSortedItems(Map items,
                             Comparator comparator)
  {
    Assertions.assertNotNull(comparator);
    removeAllItems();
    valueByLabel.clear();
    if( items != null )
    {
      Set orderedSet = new TreeSet(comparator);
      orderedSet.addAll(items.values());
      for(Iterator it = orderedSet.iterator(); it.hasNext(); )
      {
        addItem(it.next());
      }
      for(Iterator it = items.keySet().iterator(); it.hasNext(); )
      {
        Object key = it.next();
        Object value = items.get(key);
        valueByLabel.put(value, key);
      }
    }
  }

  private static String decode(String enc)
  {
    char[] cArray = enc.toCharArray();
    for (int i = 0, size = cArray.length; i < size; i++)
      cArray[i] ^= (((i % 5) == 0) ? 0x57 : (((i % 5) == 1) ? 0x3a : (((i % 5) == 2) ? 0x23 : (((i % 5) == 3) ? 0x7d : 0x04))));
    return new String(cArray);
  }
}
