/*
 * Holds a name fixed at construction and a value that can change. Equality compares both, and
 * toString shows only the value, so anything that renders the object as text displays its value.
 */
package com.torrorix.graphical.frame.listeners;

class NamedValue
{

    /**
     * All four factories build an instance with the same name and a null value, which callers set
     * afterwards.
     */
    public static final NamedValue createEmpty() { return new NamedValue(""); }
    public static final NamedValue createBlank() { return new NamedValue(""); }
    public static final NamedValue createPlaceholder() { return new NamedValue(""); }

    public static NamedValue createNew() { return new NamedValue(""); }


    private String value;
    private String name;

    NamedValue(String aName)
    {
        name = aName;
    }

    public String getValue() { return value; }
    public void setValue(String aValue) { value = aValue; }
    public String getName() { return name; }

    /**
     * A different name or a non-NamedValue argument gives false. For same-named instances this
     * side's value must already be set, or getValue().equals throws NullPointerException.
     */
    public boolean equals(Object anObject)
    {
        if (anObject instanceof NamedValue ) 
        {
            NamedValue param = (NamedValue)anObject;
            if (getName().equals(param.getName()))
                return getValue().equals(param.getValue());
        }
        return false;
    }

    @Override
    public String toString() { return getValue(); }
}
