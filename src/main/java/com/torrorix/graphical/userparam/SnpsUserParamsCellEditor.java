/*
 * Supplies cell editors for the parameter table, choosing each editor's component class from the
 * row's parameter type. getTableCellEditorComponent asks the SnpsUserParamsTableModel for that
 * class, builds it with its no-argument constructor and keeps it as editorComponent, which
 * getCellEditorValue and shouldSelectCell then use. Registered CellEditorListeners hear about stop
 * and cancel through the two fire methods.
 */
package com.torrorix.graphical.userparam;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

public class SnpsUserParamsCellEditor implements TableCellEditor {
	/**
	 * Holds listeners as (class, listener) pairs under listenerClass; add and remove use the same
	 * key.
	 */
	protected EventListenerList listeners = new EventListenerList();

	/**
	 * Created at the first notification and reused for every later one.
	 */
	protected transient ChangeEvent changeEvent = null;

	/**
	 * Default 1, so a single mouse click starts editing.
	 */
	protected int clickCountToStart = 1;

	protected SnpsEditorComponent editorComponent = null;

	public void addCellEditorListener(CellEditorListener celleditorlistener) {
        listeners.add(listenerClass != null ? listenerClass : (listenerClass = lookupClass(decryptString(""))), celleditorlistener);
	}

	public void cancelCellEditing() {
		fireEditingCanceled();
	}

	/**
	 * Walks the pair array from the end, two slots at a time, so listeners hear the event in
	 * reverse order of registration. With two listeners the array has 4 slots, and j takes 2, then
	 * 0. With controlFlag false, the loop returns once j drops below 0.
	 */
	protected void fireEditingCanceled() {
		boolean flag = SnpsUserParam.controlFlag;
        Object aobj[] = listeners.getListenerList();
		int j = aobj.length - 2;
		boolean check = !flag;
		while(true)
		{
			if(check)
			{
				if(j >= 0)
				{
					check = false;
					continue;
				}
				if(!flag)
					return;
			}
			else if(aobj[j] == (listenerClass != null ? listenerClass : (listenerClass = lookupClass(decryptString("")))))
			{
				if(changeEvent == null)
					changeEvent = new ChangeEvent(this);
				((CellEditorListener)aobj[j + 1]).editingCanceled(changeEvent);
			}
			j -= 2;
			check = true;
		}
	}

	/**
	 * Same backward walk as fireEditingCanceled, but calls editingStopped.
	 */
	protected void fireEditingStopped() {
		boolean flag = SnpsUserParam.controlFlag;
        Object aobj[] = listeners.getListenerList();
		int j = aobj.length - 2;
		boolean check = !flag;
		while(true)
		{
			if(check)
			{
				if(j >= 0)
				{
					check = false;
					continue;
				}
				if(!flag)
					return;
			}
			else if(aobj[j] == (listenerClass != null ? listenerClass : (listenerClass = lookupClass(decryptString("")))))
			{
				if(changeEvent == null)
					changeEvent = new ChangeEvent(this);
				((CellEditorListener)aobj[j + 1]).editingStopped(changeEvent);
			}
			j -= 2;
			check = true;
		}
	}

	public Object getCellEditorValue() {
		if(editorComponent != null)
			return editorComponent.getValue();
		else
			return null;
	}

	public int getClickCountToStart() {
		return clickCountToStart;
	}

	/**
	 * The table's model must be a SnpsUserParamsTableModel; that cast is outside the try, so
	 * another model throws ClassCastException to the caller. The row's type class needs a public
	 * no-argument constructor and must implement both SnpsEditorComponent and Component. If any
	 * step fails, the stack trace is printed and a JTextField holding the cell's string is
	 * returned.
	 */
	public Component getTableCellEditorComponent(JTable jtable, Object obj, boolean flag, int i, int j) {
		String s = null;
		SnpsUserParamsTableModel snpsuserparamstablemodel = (SnpsUserParamsTableModel)jtable.getModel();
		s = (String) snpsuserparamstablemodel.getValueAt(i, j);
		try
		{
			Class class1 = snpsuserparamstablemodel.getValueClass(i);
			editorComponent = (SnpsEditorComponent)class1.getConstructor((java.lang.Class[])null).newInstance((Object[])null);
			editorComponent.setValue(obj);
			return (Component)editorComponent;
		}
		catch(Exception exception)
		{
			exception.printStackTrace(System.err);
		}
		return new JTextField(s);
	}

	/**
	 * A mouse event starts editing only at clickCountToStart clicks or more; any other event
	 * starts it at once.
	 */
	public boolean isCellEditable(EventObject eventobject) {
		if(eventobject instanceof MouseEvent)
			if(((MouseEvent)eventobject).getClickCount() >= clickCountToStart)
				return true;
			else
				return false;
		else
			return true;
	}

	public void removeCellEditorListener(CellEditorListener celleditorlistener) {
        listeners.remove(listenerClass != null ? listenerClass : (listenerClass = lookupClass(decryptString(""))), celleditorlistener);
	}

	public void setClickCountToStart(int i) {
		clickCountToStart = i;
	}

	/**
	 * Before any editor has been built, the cell is always selected.
	 */
	public boolean shouldSelectCell(EventObject eventobject) {
		if(editorComponent != null)
			return editorComponent.shouldBeSelected(eventobject);
		else
			return true;
	}

	/**
	 * Always accepts the edit after notifying listeners.
	 */
	public boolean stopCellEditing() {
		fireEditingStopped();
		return true;
	}

    static Class listenerClass;

    /**
     * Uses the same index-modulo-5 XOR scheme as SnpsUserParamList.decryptString, with its own
     * five values.
     */
    private static String decryptString(String s) {
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++) {
            char c = ac[i];
            int j;
            switch(i % 5) {
            case 0: // '\0'
                j = 115;
                break;

            case 1: // '\001'
                j = 100;
                break;

            case 2: // '\002'
                j = 116;
                break;

            case 3: // '\003'
                j = 15;
                break;

            default:
                j = 98;
            break;
            }
            ac[i] = (char)(c ^ j);
        }

        return new String(ac);
    }

	static Class lookupClass(String s) {
		Class class1;
		try
		{
			class1 = Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return class1;
	}

}
