/*
 * Offers a fixed set of SnpsDataMap entries as combo choices, showing each map's name and storing
 * its value, with no extra null entry. On the ValueEditor side it only reports the selection: its
 * setters do nothing, and it never asks to start editing.
 */
package com.torrorix.graphical.component.jtable;

import com.torrorix.core.SnpsDataMap;
import com.torrorix.graphical.component.editor.ValueEditor;

import java.util.Arrays;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.table.TableModel;

public class DataMapCellEditor extends ComboCellEditor implements ValueEditor {
    private List maps = new Vector();

    public DataMapCellEditor(TableModel tableModel, SnpsDataMap[] maps) {
        this(tableModel, Arrays.asList(maps));
    }

    public DataMapCellEditor(TableModel tableModel, Collection maps) {
        super(tableModel, false);
        // Copies the entries into this editor's own list, so the choices stay fixed even if the
        // caller's collection later changes.
        this.maps.addAll(maps);
    }

    /**
     * Ignores rowValue, so every row gets the same choices in the given order.
     */
    protected void populateItems(Object rowValue) {
        Iterator iter = maps.iterator();
        while (iter.hasNext()) {
            SnpsDataMap map = (SnpsDataMap) iter.next();
            displayItems.add(map.getName());
            itemValues.add(map.getValue());
        }
    }

    public Object getValue() {
        return getCellEditorValue();
    }

    /* (non-Javadoc)
     * @see com.torrorix.graphical.component.editor.ValueEditor#setCellEditor2(javax.swing.CellEditor)
     */
    public void setCellEditor2(CellEditor editor) {
    }

    /* (non-Javadoc)
     * @see com.torrorix.graphical.component.editor.ValueEditor#setValue(java.lang.Object)
     */
    public void setValue(Object value) {
    }

    /* (non-Javadoc)
     * @see com.torrorix.graphical.component.editor.ValueEditor#shouldStartEditing(java.util.EventObject)
     */
    public boolean shouldStartEditing(EventObject anEvent) {
        return false;
    }
}
