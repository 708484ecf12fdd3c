package com.torrorix.graphical.component.jtable;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SerialCopier;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Superklasse für tabellarische Verarbeitung von chain von
 * Dwg-Objekten mit direkter Primary-Foreign Bindung
 */
public abstract class DwgTableModel
    extends ColumnTableModel
{

    public DwgTableModel(List list, ColumnDescriptor acolumndescriptor[], boolean flag, String s)
    {
        super(list, acolumndescriptor, flag);
        deletedObjects = new Vector();
        savedStates = null;
        parentKey = s;
    }

    public DwgTableModel(List list, List list1, boolean flag, String s)
    {
        super(list, list1, flag);
        deletedObjects = new Vector();
        savedStates = null;
        parentKey = s;
    }

    public void clearDeletedObjects()
    {
        deletedObjects.clear();
        savedStates = null;
    }

    public final void saveChanges(DwgObject dwgobject)
        throws SecurityAccessException, DwgMessageException, SQLException, Exception
    {
        disposeListeners();
        prepare();
        savedStates = new Vector();
        savedStates.addAll(DwgObject.saveStates(deletedObjects));
        savedStates.addAll(DwgObject.saveStates(getRows()));
        Iterator iterator = deletedObjects.iterator();
        while(iterator.hasNext()) {
            DwgObject dwgobject1 = (DwgObject)iterator.next();
            if(dwgobject1.getCurrentState() != 0)
                deleteObject(dwgobject1);
        }
        iterator = iteratorOverRows();
        if(iterator.hasNext())
        {
            DbInt keyval = dwgobject.getObjectInstanceIdentifier();
            if(keyval == null)
                throw new SnpsSimpleMessageException(decrypt("") + dwgobject.getClass().getName());
            do
            {
                if(!iterator.hasNext())
                    break;
                DwgObject dwgobject2 = (DwgObject)iterator.next();
                dwgobject2.setDbIntIfDifferent(parentKey, keyval);
                switch(dwgobject2.getCurrentState())
                {
                case 0:
                    insertObject(dwgobject2);
                    break;

                case 2:
                    updateObject(dwgobject2);
                    break;
                }
            } while(true);
        }
    }

    protected void deleteObject(DwgObject dwgobject)
        throws DwgMessageException, SQLException, SecurityAccessException, Exception
    {
        dwgobject.delete();
    }

    @Override
	public void removeRow(int i)
    {
        deletedObjects.add(getRows().get(i));
        super.removeRow(i);
    }

    protected List collectNewObjects()
    {
        List list = new Vector();
        for(Iterator iterator = getRows().iterator(); iterator.hasNext();)
        {
            DwgObject dwgobject = (DwgObject)iterator.next();
			if(dwgobject.getCurrentState() == 0)
                list.add(dwgobject);
        }

        return list;
    }

    protected List collectModifiedObjects()
    {
        List list = new Vector();
        for(Iterator iterator = getRows().iterator(); iterator.hasNext();)
        {
            DwgObject dwgobject = (DwgObject)iterator.next();
			if(dwgobject.getCurrentState() == 2)
                list.add(dwgobject);
        }

        return list;
    }

    protected Iterator iteratorOverRows()
    {
        return getRows().iterator();
    }

    protected void insertObject(DwgObject dwgobject)
        throws SecurityAccessException, SQLException, Exception
    {
        dwgobject.insert();
    }

    public void restoreSavedStates()
    {
        DwgObject.restoreStates(savedStates);
        savedStates = null;
    }

    @Override
	public void setValueAt(Object obj, int i, int j)
    {
        if(isCellEditable(i, j))
        {
            if(getColumnDefs()[j].isCopyOnWrite())
            {
                DwgObject dwgobject = (DwgObject)getRows().get(i);
                try
                {
                    DwgObject dwgobject1 = (DwgObject)SerialCopier.deepCopy(dwgobject);
                    dwgobject1.setInitialState(0);
                    deletedObjects.add(dwgobject);
                    getRows().set(i, dwgobject1);
                }
                catch(IOException ioexception) { }
                catch(ClassNotFoundException classnotfoundexception) { }
            }
            super.setValueAt(obj, i, j);
        }
    }

    protected void prepare()
        throws SnpsInvalidValueException, SecurityAccessException
    {
    }

    protected void updateObject(DwgObject dwgobject)
        throws SecurityAccessException, SQLException, Exception
    {
        dwgobject.update();
    }
    
    private static String decrypt(String a) {
        char[] b = a.toCharArray();
        for (int c = 0; c < b.length; c++) {
            b[c] = (char) (b[c] ^ "AT?V\u0003".charAt(c % 5));
        }
        return new String(b);
    }

    protected Collection deletedObjects;
    protected Collection savedStates;
    private static final String keyColumn = "FF_CODE";
    private static final String whereClause = "FF_CODE = :FF_CODE";
    protected String parentKey;
}
