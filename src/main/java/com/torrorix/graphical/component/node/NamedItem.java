/*
 * Base for labelled entries that carry a required flag, an editable flag and two separate
 * payloads, value and data. Subclasses must supply clone, usually through the protected copy
 * constructor. That constructor copies all five fields as references, so a copy shares its value
 * and data objects with its source.
 */
package com.torrorix.graphical.component.node;

public abstract class NamedItem
{
    // fields...
    protected String label;

    /**
     * No constructor here takes data. It is set only by setData or the copy constructor.
     */
    protected Object data = null;
    protected boolean editable = false;
    protected boolean required = false;
    protected Object value = null;

    // constructor(s)
    public NamedItem() {}

    protected NamedItem(NamedItem source)
    {
        label = source.label;
        data = source.data;
        editable = source.editable;
        required = source.required;
        value = source.value;
    }

    /**
     * Leaves value and data null.
     */
    public NamedItem(String aLabel, boolean required, boolean editable)
    {
        label = aLabel;
        this.required = required;
        this.editable = editable;
    }

    /**
     * Stores value only. Data stays null.
     */
    public NamedItem(String aLabel, boolean required, boolean editable, Object value)
    {
        label = aLabel;
        this.required = required;
        this.editable = editable;
        this.value = value;
    }

    // public member(s)
    public abstract Object clone();

    public String getLabel()
    {
        return label;
    }

    public Object getValue()
    {
        return value;
    }

    public Object getData()
    {
        return data;
    }

    public boolean getRequired()
    {
        return required;
    }

    public boolean getEditable()
    {
        return editable;
    }

    public void setRequired(boolean required)
    {
        this.required = required;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setValue(Object aValue)
    {
        value = aValue;
    }

    public void setData(Object data)
    {
        this.data = data;
    }
}
