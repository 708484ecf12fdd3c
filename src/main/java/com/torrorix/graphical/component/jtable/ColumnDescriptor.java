/*
 * A TableColumn that also describes how one model column reads and writes a row object. Subclasses
 * supply extractValue and storeValue, and the descriptor carries the header name, value class,
 * edit class, read-only flag and copy-on-write flag. Only the *Fixed width methods record that a
 * limit was set explicitly, and AutoSizeTable.setModel copies only those flagged limits. Those
 * width methods and setCopyOnWrite return this, so calls can be chained.
 */
package com.torrorix.graphical.component.jtable;

import javax.swing.table.TableColumn;

public abstract class ColumnDescriptor
    extends TableColumn
{

    /**
     * Every flag starts false; the value and edit classes may be null, as IdentityColumn passes
     * null for the edit class.
     */
    public ColumnDescriptor(String s, Class class1, Class class2)
    {
        readOnly = false;
        maxWidthSet = false;
        minWidthSet = false;
        preferredWidthSet = false;
        copyOnWrite = false;
        setHeaderName(s);
        setValueClass(class1);
        setEditClass(class2);
    }

    public ColumnDescriptor(String s, Class class1, Class class2, boolean flag)
    {
        this(s, class1, class2);
        setReadOnly(flag);
    }

    public Class getValueClass()
    {
        return valueClass;
    }

    public Class getEditClass()
    {
        return editClass;
    }

    public String getHeaderName()
    {
        return headerName;
    }

    /**
     * ColumnTableModel.getValueAt passes the whole row object here.
     */
    public abstract Object extractValue(Object obj);

    public boolean isMaxWidthSet()
    {
        return maxWidthSet;
    }

    public boolean isMinWidthSet()
    {
        return minWidthSet;
    }

    public boolean isCopyOnWrite()
    {
        return copyOnWrite;
    }

    public boolean isPreferredWidthSet()
    {
        return preferredWidthSet;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public void setValueClass(Class class1)
    {
        valueClass = class1;
    }

    public void setEditClass(Class class1)
    {
        editClass = class1;
    }

    /**
     * Setting max and then min to the same value pins the column to that width and marks both
     * limits as set.
     */
    public ColumnDescriptor setWidthFixed(int i)
    {
        setMaxWidthFixed(i);
        setMinWidthFixed(i);
        return this;
    }

    public ColumnDescriptor setMaxWidthFixed(int i)
    {
        setMaxWidth(i);
        setMaxWidthFlag(true);
        return this;
    }

    public ColumnDescriptor setMinWidthFixed(int i)
    {
        setMinWidth(i);
        setMinWidthFlag(true);
        return this;
    }

    public ColumnDescriptor setPreferredWidthFixed(int i)
    {
        setPreferredWidth(i);
        setPreferredWidthFlag(true);
        return this;
    }

    public void setHeaderName(String s)
    {
        headerName = s;
    }

    /**
     * The flag setters are private, so calling TableColumn's setMaxWidth, setMinWidth or
     * setPreferredWidth directly leaves the matching flag false.
     */
    private void setMaxWidthFlag(boolean flag)
    {
        maxWidthSet = flag;
    }

    private void setMinWidthFlag(boolean flag)
    {
        minWidthSet = flag;
    }

    /**
     * When this is true, DwgTableModel.setValueAt replaces the row with a deep copy and queues the
     * old row as deleted before storing.
     */
    public ColumnDescriptor setCopyOnWrite(boolean flag)
    {
        copyOnWrite = flag;
        return this;
    }

    private void setPreferredWidthFlag(boolean flag)
    {
        preferredWidthSet = flag;
    }

    public void setReadOnly(boolean flag)
    {
        readOnly = flag;
    }

    /**
     * ColumnTableModel.setValueAt calls this with the row object first and the new value second.
     */
    public abstract void storeValue(Object obj, Object obj1);

    private Class valueClass;
    private Class editClass;
    private String headerName;
    private boolean readOnly;
    private boolean maxWidthSet;
    private boolean minWidthSet;
    private boolean preferredWidthSet;
    private boolean copyOnWrite;
}
