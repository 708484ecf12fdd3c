/*
 * Chooses a value editor for each cell at edit time from a map of value type to editor class. The
 * no-argument constructor loads six type pairs by name once and caches them in static fields,
 * while the other constructor takes the map as given. getTableCellEditorComponent looks up the
 * edited column's type in a ColumnTableModel, builds the editor reflectively, and falls back to a
 * TextFieldEditor for other models or on any exception. Editing ends through stopCellEditing,
 * which is also reached on focus loss; it notifies CellEditorListeners and detaches the focus
 * listener.
 */
package com.torrorix.graphical.component.jtable;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.component.editor.MapValueEditor;
import com.torrorix.graphical.component.editor.TextFieldEditor;
import com.torrorix.graphical.component.editor.ValueEditor;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public class DynamicCellEditor implements TableCellEditor, FocusListener {
    protected EventListenerList listenerList;
    protected transient ChangeEvent changeEvent;
    protected int clickCountToStart;
    /**
     * Holds the editor built by the latest getTableCellEditorComponent call; getCellEditorValue
     * and shouldSelectCell read from it.
     */
    protected ValueEditor editor;
    /**
     * Maps a column's value class to the ValueEditor class instantiated for it.
     */
    protected Map editorClasses;
    static Class firstValueType;
    static Class firstEditorType;
    static Class secondValueType;
    static Class secondEditorType;
    static Class thirdValueType;
    static Class thirdEditorType;
    static Class fourthValueType;
    static Class fourthEditorType;
    static Class fifthValueType;
    static Class sixthValueType;
    static Class sixthEditorType;
    static Class listenerType;

    public DynamicCellEditor() {
    	boolean debugMode = ColumnTableModel.debugMode;
    	listenerList = new EventListenerList();
    	changeEvent = null;
    	clickCountToStart = 1;
    	editor = null;
    	editorClasses = null;
    	editorClasses = new HashMap();
    	// Each class is loaded only while its static field is still null, so later instances reuse
    	// the cached classes and only fill their own map.
    	if (firstValueType == null) {
    		firstValueType = loadClass(decode(""));
    	}
    	if (firstEditorType == null) {
    		firstEditorType = loadClass(decode(""));
    	}
    	editorClasses.put(firstValueType, firstEditorType);
    	if (secondValueType == null) {
    		secondValueType = loadClass(decode(""));
    	}
    	if (secondEditorType == null) {
    		secondEditorType = loadClass(decode(""));
    	}
    	editorClasses.put(secondValueType, secondEditorType);
    	if (thirdValueType == null) {
    		thirdValueType = loadClass(decode(""));
    	}
    	if (thirdEditorType == null) {
    		thirdEditorType = loadClass(decode(""));
    	}
    	editorClasses.put(thirdValueType, thirdEditorType);
    	if (fourthValueType == null) {
    		fourthValueType = loadClass(decode(""));
    	}
    	if (fourthEditorType == null) {
    		fourthEditorType = loadClass(decode(""));
    	}
    	editorClasses.put(fourthValueType, fourthEditorType);
    	if (fifthValueType == null) {
    		fifthValueType = loadClass(decode(""));
    	}
    	if (secondEditorType == null) {
    		secondEditorType = loadClass(decode(""));
    	}
    	// The fifth value type reuses the second editor class.
    	editorClasses.put(fifthValueType, secondEditorType);
    	if (sixthValueType == null) {
    		sixthValueType = loadClass(decode(""));
    	}
    	if (sixthEditorType == null) {
    		sixthEditorType = loadClass(decode(""));
    	}
    	editorClasses.put(sixthValueType, sixthEditorType);
    	if (debugMode) {
    		SnpsObject.pendingCount++;
    	}
    }

    public DynamicCellEditor(Map p_editorClasses) {
        listenerList = new EventListenerList();
        changeEvent = null;
        clickCountToStart = 1;
        editor = null;
        editorClasses = null;
        // Uses the caller's map object itself rather than a copy, so later changes to that map
        // affect which editors are chosen.
        editorClasses = p_editorClasses;
    }

    public void addCellEditorListener(CellEditorListener l) {
        // Listeners are stored under the class returned by getListenerType, which the fire methods
        // match by identity.
        listenerList.add(getListenerType(), l);
    }

    public void cancelCellEditing() {
        fireEditingCanceled();
        if (editor != null) {
            ((Component) editor).removeFocusListener(this);
        }
    }

    protected void fireEditingCanceled() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == getListenerType()) {
                // A single ChangeEvent is created lazily and reused for every later notification.
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
            }
        }
    }

    protected void fireEditingStopped() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == getListenerType()) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
            }
        }
    }

    /**
     * Returns null before any editor has been created.
     */
    public Object getCellEditorValue() {
        if (editor != null) {
            return editor.getValue();
        } else {
            return null;
        }
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        try {
            // The column is matched by name against the model's columns to find the model index i;
            // with duplicate names, the first match wins.
            String columnName = table.getColumnName(column);
            TableModel tableModel = table.getModel();
			Comparator comparator;
            if (tableModel instanceof ColumnTableModel) {
            	    for (int i = 0; i < tableModel.getColumnCount(); i++) {
            	        String name = tableModel.getColumnName(i);
            	        if (columnName.equals(name)) {
            	            Class type = ((ColumnTableModel) tableModel).getColumnType(i);
            	            Class cls = (Class) editorClasses.get(type);
            	            // A type missing from editorClasses gives a null class here, and the
            	            // resulting exception reaches the catch block, which falls back to a
            	            // TextFieldEditor.
            	            Constructor ctor = cls.getConstructor(null);
            	            editor = (ValueEditor) ctor.newInstance(null);
            	            editor.setCellEditor2(this);
            	            // Map editors get their choices from the model's column map, sorted
            	            // when the column is a MappedColumn with a comparator.
            	            if (editor instanceof MapValueEditor) {
            	                ColumnDescriptor columnDef = ((ColumnTableModel) tableModel).getColumnDefs()[column];
            	                comparator = null;
            	                if (columnDef instanceof MappedColumn) {
            	                    comparator = ((MappedColumn)columnDef).getComparator();
            	                }
            	                
            	                if (comparator != null) {
            	                	((MapValueEditor) editor).setSortedItems(((ColumnTableModel) tableModel).getColumnMap(i), comparator);
            	                	if (ColumnTableModel.debugMode) {
            	                		((MapValueEditor) editor).setItems(((ColumnTableModel) tableModel).getColumnMap(i));
            	                	}
            	                }
            	                else {
            	                	((MapValueEditor) editor).setItems(((ColumnTableModel) tableModel).getColumnMap(i));
            	                }
            	            }
            	            // A null value is not passed on, so the editor keeps its initial
            	            // state.
            	            if (value != null) {
            	                editor.setValue(value);
            	            }
            	            ((Component) editor).addFocusListener(this);
            	            ((ListenerTable) table).notifyEditStopListeners();
            	            return (Component) editor;
            	        }
            	    }
            	    // Reached when no model column has the edited column's name.
            	    return null;
            }
            // Other models get a text field seeded from the model value at row and column, and the
            // table must be an AutoSizeTable.
            editor = new TextFieldEditor();
            editor.setValue(table.getModel().getValueAt(row, column));
            editor.setCellEditor2(this);
            ((AutoSizeTable) table).notifyEditStopListeners();
            return (Component) editor;
        } catch (Exception ex) {
            // The fallback registers no focus listener and notifies no table listeners, so losing
            // focus does not end this edit.
            editor = new TextFieldEditor();
            editor.setValue(table.getModel().getValueAt(row, column));
            editor.setCellEditor2(this);
            return (Component) editor;
        }
    }

    public boolean isCellEditable(EventObject eo) {
        if (eo instanceof MouseEvent) {
            // With clickCountToStart at 1, a single click starts editing; key and other non-mouse
            // events always do.
            if (((MouseEvent) eo).getClickCount() >= clickCountToStart) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(getListenerType(), l);
    }

    /**
     * Defers to the current editor; DataMapCellEditor, for one, answers false.
     */
    public boolean shouldSelectCell(EventObject anEvent) {
        if (editor != null) {
            return editor.shouldStartEditing(anEvent);
        } else {
            return true;
        }
    }

    public boolean stopCellEditing() {
        // Listeners are told first, and then the focus listener is removed so a later focus loss
        // cannot stop editing again. The method always returns true, so editing is never refused.
        fireEditingStopped();
        if (editor != null) {
            ((Component) editor).removeFocusListener(this);
        }
        return true;
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Losing focus commits the edit the same way as an explicit stop.
     */
    public void focusLost(FocusEvent e) {
        stopCellEditing();
    }

    private static Class getListenerType() {
        // Resolved once by name and cached, so add, remove and both fire methods use the same
        // class object.
        if (listenerType == null) {
            listenerType = loadClass(decode(""));
        }
        return listenerType;
    }

    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // Reports a missing class as NoClassDefFoundError, an Error, so it propagates out of
            // the constructor.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // Reverses the character masking applied to embedded strings.
    private static String decode(String s) {
        // XORs each character with one of five keys chosen by position modulo 5; for example,
        // position 6 uses 34. Applying the method twice restores the input.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char ch = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[i] = (char) (ch ^ key);
        }
        return new String(chars);
    }
}
