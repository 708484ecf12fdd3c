package com.torrorix.graphical.component.jtable;

import com.torrorix.graphical.component.StateListener;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;

public class ListenerTable
    extends JTable
    implements Refreshable
{

    public ListenerTable()
    {
    }

    public void addEditStopListener(StateListener statelistener)
    {
    	EventListenerList eventlistenerlist = listenerList;
		var toFollow = listenerClass;
        Class class1;
		if (toFollow == null){	
			try {
				class1 = Class.forName(decrypt(""));
			} catch (final ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			listenerClass = class1;
		} else class1 = toFollow;

		eventlistenerlist.add(class1, statelistener);
    }

    public void notifyEditStopListeners()
    {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2)
        {
			var toFollow = listenerClass;
			var aobjToFollow = aobj;

			int j = i;
			{
				Object obj = aobjToFollow[j];
				Class class1;
				if (toFollow == null){
					try {
						class1 = Class.forName(decrypt(""));
					} catch (final ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
					listenerClass = class1;
				} else class1 = toFollow;

				if(obj == class1)
					((StateListener)aobjToFollow[j + 1]).onBeforeChange();
			}
        }

    }

    @Override
	public boolean isCellEditable(int i, int j)
    {
        if(isEnabled())
            return getModel().isCellEditable(i, j);
        else
            return false;
    }

    public void removeEditStopListener(StateListener statelistener)
    {
    	EventListenerList eventlistenerlist = listenerList;
		var toFollow = listenerClass;
        Class class1;
		if (toFollow == null){
			try {
				class1 = Class.forName(decrypt(""));
			} catch (final ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			listenerClass = class1;
		} else class1 = toFollow;
		eventlistenerlist.remove(class1, statelistener);
    }

    @Override
	public void refresh()
    {
        if(getCellEditor() != null)
            getCellEditor().stopCellEditing();
    }

    @Override
	public void tableChanged(TableModelEvent tablemodelevent)
    {
        super.tableChanged(tablemodelevent);
        notifyEditStopListeners();
    }

    @Override
	public void columnMarginChanged(ChangeEvent changeevent)
    {
        if(getEditingColumn() != -1 || getEditingRow() != -1)
            editCellAt(0, 0);
        super.columnMarginChanged(changeevent);
    }
    
    private static String decrypt(String a) {
        char[] b = a.toCharArray();
        for (int c = 0; c < b.length; c++) {
            b[c] = (char) (b[c] ^ "/\u00036#2".charAt(c % 5));
        }
        return new String(b);
    }

    static Class listenerClass;

}
