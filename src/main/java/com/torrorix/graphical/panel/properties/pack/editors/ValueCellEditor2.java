/*
 * Serves as a Swing table cell editor. It builds a new ValueEditor for each edit by reflection
 * from the column type the EditableTable model reports, seeds that editor with the cell value, and
 * returns it as the editing component. getCellEditorValue and shouldSelectCell read the editor
 * field, so they only say anything editor-specific after getTableCellEditorComponent has run.
 * Listeners are stored in listenerList under a class that is resolved by name once and cached in a
 * static field shared by all instances. Cancelling and stopping walk that list and notify the
 * listeners through one lazily made ChangeEvent.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.editor.ValueEditor;
import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.panel.properties.pack.models.EditableTable;
import com.torrorix.graphical.properties.PropertyModel;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

public class ValueCellEditor2 implements TableCellEditor
{
    /**
     * Holds listeners as (class, listener) pairs, which the fire methods walk two slots at a time
     * from the end.
     */
    protected EventListenerList listenerList = new EventListenerList();
    /**
     * One event, whose source is this editor, is reused for every notification once it has been
     * created.
     */
    protected transient ChangeEvent changeEvent = null;
    /**
     * Defaults to one click; isCellEditable compares a mouse event's click count against it.
     */
    protected int clickCount = 1; // number of clicks to start editing
    /**
     * Null until getTableCellEditorComponent first builds an editor; each later call replaces it.
     */
    protected ValueEditor editor = null;
    /**
     * Passed to ExpressionField editors; it stays null when the no-argument constructor is used.
     */
    private PropertyModel context;
    /**
     * Shared by every instance and filled by whichever method needs it first, so the lookup by
     * name happens at most once after it succeeds.
     */
    static Class cellEditorListenerClass;
    
    public ValueCellEditor2() {
    }
    public ValueCellEditor2(PropertyModel context)
    {
        this.context = context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#addCellEditorListener(javax.swing.event.CellEditorListener)
     */
    public void addCellEditorListener(CellEditorListener l)
    {
        Class cCellEditorListenerClass = cellEditorListenerClass;
        // On first use, resolves the class by name and caches it; a ClassNotFoundException is
        // rethrown as NoClassDefFoundError.
        if (cCellEditorListenerClass == null)
        {
            try {
                cCellEditorListenerClass = Class.forName(xorDecode(""));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            cellEditorListenerClass = cCellEditorListenerClass;
        }
        // Registers under the same class object that the fire methods compare by identity, so
        // those methods can find this listener.
        listenerList.add(cCellEditorListenerClass, l);
    }   
    
    /**
     * Maps the first element (label) of each option to its second (value); a repeated label keeps
     * the later value, and every option must be a List with at least two elements.
     */
    private Map buildMap(List pOptions)
    {
        Map vOptions = new HashMap();
        for (int i = 0; i < pOptions.size(); i++)
        {
            List vData = (List) pOptions.get(i);
            vOptions.put(vData.get(0), vData.get(1));
        }
        return vOptions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#cancelCellEditing()
     */
    public void cancelCellEditing()
    {
        // Only notifies listeners; the editor field and its value are left untouched.
        fireEditingCanceled();
    }

    /**
     * Notify all listeners that have registered interest for notification on this event type. The event instance is
     * lazily created using the parameters passed into the fire method.
     *  @see EventListenerList
     */
    protected void fireEditingCanceled()
    {
        // guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            // The class is resolved inside the loop, so with no listeners registered no lookup
            // happens at all.
            Class pClass = cellEditorListenerClass;
            if (pClass == null)
            {
                try {
                    pClass = Class.forName(xorDecode(""));
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                cellEditorListenerClass = pClass;
            }
            // Only entries registered under this exact class, compared by identity, are notified.
            if (listeners[i] == pClass)
            {
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
            }
        }
    }

    /**
     * Notify all listeners that have registered interest for notification on this event type. The event instance is
     * lazily created using the parameters passed into the fire method.
     *  @see EventListenerList
     */
    protected void fireEditingStopped()
    {
        // guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            Class pClass = cellEditorListenerClass;
            if (pClass == null)
            {
                try {
                    pClass = Class.forName(xorDecode(""));
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                cellEditorListenerClass = pClass;
            }
            if (listeners[i] == pClass)
            {
                // After editingStopped, each matching listener is cast to JTable and asked for
                // focus, so this path expects every registered listener to be the table itself.
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);  
                ((JTable)listeners[i + 1]).requestFocusInWindow();
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    public Object getCellEditorValue()
    {
        // Returns whatever value the most recently built editor holds, or null before any edit has
        // begun.
        if (editor != null)
        {
            return editor.getValue();
        }
        return null;
    }

    public int getClickCountThreshold()
    {
        return clickCount;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object,
     *      boolean, int, int)
     */
    public Component getTableCellEditorComponent(
        JTable pTable,
        Object pValue,
        boolean pIsSelected,
        int pRow,
        int pColumn)
    {
        // These casts run before the try block, so a model that is not an EditableTable raises its
        // exception to the caller instead of reaching the fallback.
        EditableTable vModel = (EditableTable) pTable.getModel();
        // The stored model value serves both as the fallback when a combo label cannot be mapped
        // and as the text of the fallback field.
        Object vV = vModel.getValueAt(pRow, pColumn);

        try
        {
            // build the class that is required for this kind of cell
            Class pClass = vModel.getColumnType(pColumn);         
            // The column type must have a public no-argument constructor and implement
            // ValueEditor; any failure here jumps to the catch block.
            Constructor pMethod = pClass.getConstructor(null);
            // create a new instance of this class
            editor = (ValueEditor) pMethod.newInstance(null);

            if (editor instanceof ComboBoxCellEditor)
            {
                // Combo editors receive the row's label/value pairs before their value is set, so
                // the value can match one of those items.
                List vOptions = vModel.getRowPairs(pRow, pColumn);
                ((ComboBoxCellEditor) editor).setItems(vOptions);

                // With null options, pValue reaches the editor unchanged.
                if (vOptions != null)
                {
                    Map vData = buildMap(vOptions);
                    // Example: with options [["Yes","1"],["No","0"]], a pValue of "Yes" maps to
                    // "1", and the editor is given "1".
                    Object vMapped = vData.get(pValue);
                    if (vMapped != null)
                    {
                        pValue = vMapped;
                    }
                    else
                    {
                        // When pValue is not a known label (for example "Maybe"), the model's
                        // stored value replaces it rather than pValue being kept.
                        pValue = vV;
                    }
                }
               
            }
            // ExpressionField editors get the property model, which may be null.
            if (editor instanceof ExpressionField)
            {
                ((ExpressionField) editor).setProperty(context);
            }
            // The editor receives a reference to this cell editor before its value is set.
            editor.setCellEditor2(this);
            editor.setValue(pValue);

            ((ListenerTable) pTable).notifyEditStopListeners();
            // This is reached only after the table, which must be a ListenerTable, has told its
            // edit-stop listeners; the editor itself is the component returned.
            return (Component) editor;

        } catch (Exception ex)
        {
            // Any failure, whether from reflection, a cast or the editor's own setters, is printed
            // and falls through to the fallback.
            ex.printStackTrace(System.err);
        }     
        // The fallback shows the stored value's text; the editor field may still hold an instance
        // that was created before the failure.
        return new PopupTextField(vV.toString());
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#isCellEditable(java.util.EventObject)
     */
    public boolean isCellEditable(EventObject anEvent)
    {
        if (anEvent instanceof MouseEvent)
        {
            // Example: with a threshold of 2, a single click is rejected and a double click starts
            // editing; events that are not mouse events always start editing.
            return ((MouseEvent) anEvent).getClickCount() >= clickCount;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#removeCellEditorListener(javax.swing.event.CellEditorListener)
     */
    public void removeCellEditorListener(CellEditorListener l)
    {
        Class cCellEditorListenerClass = cellEditorListenerClass;
        if (cCellEditorListenerClass == null)
        {
            try {
                cCellEditorListenerClass = Class.forName(xorDecode(""));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            cellEditorListenerClass = cCellEditorListenerClass;
        }
        // Removal uses the same cached class as addCellEditorListener, so it matches the pairs
        // that method stored.
        listenerList.remove(cCellEditorListenerClass, l);
    }

    public void setClickCountThreshold(int pClickCount)
    {
        clickCount = pClickCount;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#shouldSelectCell(java.util.EventObject)
     */
    public boolean shouldSelectCell(EventObject anEvent)
    {
        // Defers to the current editor; before any editor exists, the cell is always selected.
        if (editor != null)
        {
            return editor.shouldStartEditing(anEvent);
        }
        return true;

    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#stopCellEditing()
     */
    public boolean stopCellEditing()
    {
        fireEditingStopped();
        // Always reports success, since no validation of the editor value happens here.
        return true;
    }
    
    private static String xorDecode(String ciphertext) {
        char[] key = new char[] { '\u001b', '#', '\u0016', '\\', '\b' };
        char[] ciphertextArray = ciphertext.toCharArray();

        // Each character is XORed with the key character at its position modulo five, so applying
        // the method twice with the same key restores the input.
        for (int i = 0, l = ciphertextArray.length; i < l; i++) {
            ciphertextArray[i] = (char) (ciphertextArray[i] ^ key[i % key.length]);
        }
        return new String(ciphertextArray);
    }

}
