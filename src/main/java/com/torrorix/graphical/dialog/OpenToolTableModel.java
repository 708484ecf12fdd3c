/*
 * Two-column table model over a caller-supplied vector of open tool records. Column 0 shows an
 * icon obtained by instantiating the record's class, and column 1 shows its class name, editable
 * only while the editable flag is set. addTool, setValueAt and removeTools change that vector
 * directly and fire a full data change so the table refreshes. getTools hands back the same
 * vector.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpOpenTool;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import oracle.odi.sdk.opentools.IOpenTool;

class OpenToolTableModel extends AbstractTableModel
{
    /**
     * Held by reference, so additions and removals made here are visible to whoever passed the
     * vector in.
     */
    private Vector tools;
    private DwgSecurityManager security;
    public boolean editable;
    
    public OpenToolTableModel(final Vector tools, final DwgSecurityManager security, final boolean editable) {
        super();
        this.tools = tools;
        this.security = security;
        this.editable = editable;
    }
    
    public int getRowCount() {
        return this.tools.size();
    }
    
    public int getColumnCount() {
        return 2;
    }
    
    /**
     * Loads the tool class and calls its no-argument constructor on every call. A missing or
     * failing class is caught as any Throwable and shown as an empty icon, with whatever class
     * name was read before the failure.
     */
    public Object getValueAt(final int index, final int n) {
        final Object o = null;
        String className = "";
        try {
            className = ((SnpOpenTool)tools.get(index)).getClassName();
            final IOpenTool openTool = (IOpenTool)Class.forName(className).getConstructor((Class[])null).newInstance((Object[])null);
            switch (n) {
                case 0: {
                    return StatusIconSet.getToolIcon(openTool, 0);
                }
                case 1: {
                    return ((SnpOpenTool)tools.get(index)).getClassName();
                }
            }
        }
        catch (Throwable t) {
            switch (n) {
                case 0: {
                    return StatusIconSet.getEmptyIcon();
                }
                case 1: {
                    return className;
                }
            }
        }
        return "";
    }
    
    public void addTool(final String className) throws SecurityAccessException {
        // The new record is built with the security manager and appended, so it becomes the last
        // row.
        final SnpOpenTool snpOpenTool = new SnpOpenTool(this.security);
        snpOpenTool.setClassName(className);
        this.tools.addElement(snpOpenTool);
        this.fireTableDataChanged();
    }
    
    public boolean isCellEditable(final int n, final int n2) {
        return n2 == 1 && this.editable;
    }
    
    /**
     * Only column 1 is handled. The simple name after the last dot is checked against the decoded
     * prefix, and a match shows a warning and keeps the old name; for example, a.b.Tool is checked
     * as Tool. Empty text is ignored. A SecurityAccessException from setClassName is dropped
     * without firing a refresh.
     */
    public void setValueAt(final Object oo, final int index, final int n) {
        try {
            if (n == 1) {
                String s = oo.toString();
                // 46 is the char '.'.
                final int lastIndex = s.lastIndexOf(46);
                if (lastIndex != -1) {
                    s = s.substring(lastIndex + 1, s.length());
                }
                if (s.startsWith(decode(""))) {
                    DialogUtils.showWarning(null, StatusIconSet.getTitleText());
                    return;
                }
                if (oo.toString().length() != 0) {
                    ((SnpOpenTool)tools.get(index)).setClassName(oo.toString());
                    this.fireTableDataChanged();
                }
            }
        }
        catch (SecurityAccessException ex) {}
    }
    
    public String getColumnName(final int n) {
        switch (n) {
            case 0: {
                return decode("");
            }
            case 1: {
                return SnpResEditFrame.getString(decode(""));
            }
            default: {
                return "";
            }
        }
    }
    
    public List getTools() {
        return this.tools;
    }
    
    /**
     * Removes each record from the vector, then calls delete on it only when its current state is
     * nonzero. A failing delete is printed and the loop goes on to the next record.
     */
    public void removeTools(final SnpOpenTool[] array) {
        for (int i = 0; i < array.length; ++i) {
            this.tools.remove(array[i]);
            try {
                if (array[i].getCurrentState() != 0) {
                    array[i].delete();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.fireTableDataChanged();
    }
    
    // Decodes an obfuscated string literal with a repeating five-value XOR key.
    private static String decode(final String str) {
        final char[] charArray = str.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int n = i;
            // For example, index 3 uses 101 and index 5 wraps back to 111.
            charArray[n] ^= (char)((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 51 : 101) : 12) : 61) : 111);
        }
        return new String(charArray);
    }
}
