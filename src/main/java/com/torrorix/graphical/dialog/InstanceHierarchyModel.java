/*
 * Table model for a hierarchical table that lists instances alongside their access results. The
 * two are kept in parallel lists that loadEntries fills from a map of instance to AccessResult,
 * replacing all rows each time. Each row shows the instance's objects, its name and a localised
 * status text chosen by the access status. The status also decides which rows report a child, and
 * the child value comes from the access result rather than the instance. Until loadEntries runs,
 * the model has no rows.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.HierarchicalTableModel;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.AccessResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class InstanceHierarchyModel extends AbstractTableModel implements HierarchicalTableModel
{
	/**
	 * instances and rights are parallel: index i of each describes the same row, so they are
	 * always added to and cleared together.
	 */
	private List instances;
	private List rights;
	final ObjectListDialog owner;
	
	public InstanceHierarchyModel(final ObjectListDialog owner) {
		super();
		this.owner = owner;
		this.instances = new ArrayList();
		this.rights = new ArrayList();
	}
	
	/**
	 * Rows follow the map's iteration order. For example, a map of three entries with one at
	 * status 4 yields two rows. The full table change event makes the view re-read the row count
	 * and all values.
	 */
	public void loadEntries(final Map map) {
		this.instances.clear();
		this.rights.clear();
        final Iterator entrySetIterator = map.entrySet().iterator();
        while (entrySetIterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) entrySetIterator.next();
            // Entries with status 4 are not listed.
            if (((AccessResult) entry.getValue()).getStatus() != 4) {
                this.instances.add(entry.getKey());
                this.rights.add(entry.getValue());
            }
        }
        this.fireTableChanged(new TableModelEvent(this));
    }
    
    public int getColumnCount() {
        return 3;
    }
    
    public int getRowCount() {
        return this.instances.size();
    }
    
    public String getColumnName(final int n) {
        return new String[] { SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode("")) }[n];
    }
    
    /**
     * Lazily filled caches of column classes, shared by every instance of this model and loaded on
     * the first getColumnClass call.
     */
    static Class objectsColumnClass;
    static Class labelColumnClass;
    
    /**
     * Resolves all three classes on every call and returns the requested one; columns 1 and 2
     * share the same cached class. A class that can't be found is rethrown as
     * NoClassDefFoundError, and an index outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    public Class getColumnClass(final int n) {
        final Class[] array = new Class[3];
        Class<?> forName;
        try {
            if (InstanceHierarchyModel.objectsColumnClass == null) {
            	InstanceHierarchyModel.objectsColumnClass = Class.forName(decode(""));
            }
            forName = InstanceHierarchyModel.objectsColumnClass;
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        array[0] = forName;
        Class<?> forName2;
        try {
            if (InstanceHierarchyModel.labelColumnClass == null) {
            	InstanceHierarchyModel.labelColumnClass = Class.forName(decode(""));
            }
            forName2 = InstanceHierarchyModel.labelColumnClass;
        }
        catch (ClassNotFoundException ex2) {
            throw new NoClassDefFoundError(ex2.getMessage());
        }
        array[1] = forName2;
        Class<?> forName3;
        try {
            if (InstanceHierarchyModel.labelColumnClass == null) {
            	InstanceHierarchyModel.labelColumnClass = Class.forName(decode(""));
            }
            forName3 = InstanceHierarchyModel.labelColumnClass;
        }
        catch (ClassNotFoundException ex3) {
            throw new NoClassDefFoundError(ex3.getMessage());
        }
        array[2] = forName3;
        return array[n];
    }
    
    /**
     * A checked SecurityAccessException from the instance getters is wrapped in RuntimeException
     * because this signature can't declare it. Column 2 maps statuses 0 to 3 to resource strings.
     * Any other status, and any column past 2, gives null.
     */
    public Object getValueAt(final int n, final int n2) {
        switch (n2) {
            case 0: {
                try {
                    return ((SnpInstObj) this.instances.get(n)).getIObjects();
                }
                catch (SecurityAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }
            case 1: {
                try {
                    return ((SnpInstObj) this.instances.get(n)).getInstName();
                }
                catch (SecurityAccessException ex2) {
                    throw new RuntimeException(ex2);
                }
            }
            case 2: {
                switch (((AccessResult) this.rights.get(n)).getStatus()) {
                    case 0: {
                        return SnpResEditFrame.getString(decode(""));
                    }
                    case 1: {
                        return SnpResEditFrame.getString(decode(""));
                    }
                    case 2: {
                        return SnpResEditFrame.getString(decode(""));
                    }
                    case 3: {
                        return SnpResEditFrame.getString(decode(""));
                    }
                    default: {
                        return null;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Only rows with status 2 report a child, while isHierarchical and isExpandable answer true
     * for every row.
     */
    public boolean hasChild(final int n) {
        return ((AccessResult) this.rights.get(n)).getStatus() == 2;
    }
    
    public boolean isHierarchical(final int n) {
        return true;
    }
    
    /**
     * Child content for row n comes from its access result in the rights list, not from the
     * instance.
     */
    public Object getChildValueAt(final int n) {
        return ((AccessResult) this.rights.get(n)).getChildValue();
    }
    
    public boolean isExpandable(final int n) {
        return true;
    }
    
    // Decodes an obfuscated string literal with a repeating five-value XOR key.
    private static String decode(final String str) {
        final char[] charArray = str.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            // Index mod 5 picks the key value. For example, index 7 gives 2 and so 49, and index
            // 10 wraps back to 0 and uses 97.
            final int n = i;
            charArray[n] ^= (char)((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 14 : 13) : 49) : 92) : 97);
        }
        return new String(charArray);
    }
}
