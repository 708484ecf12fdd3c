/*
 * Base of the element-level differences: it stores an entry key and an element name, and reports
 * the entry key as the owner name that DiffItem asks for.
 */
package com.torrorix.metamodel.tree.diff.model.items;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * A difference on an element of an entry.
 */
public abstract class ElementDiff implements DiffItem
{
    private String entryKey;
    private String elementName;

    protected ElementDiff(String pEntryKey, String pElementName)
    {
        entryKey = pEntryKey;
        elementName = pElementName;
    }

    public String getEntryKey()
    {
        return entryKey;
    }

    public String getElementName()
    {
        return elementName;
    }

    /**
     * Returns the entry key, so getOwnerName and getEntryKey always give the same value.
     */
    public String getOwnerName()
    {
        return entryKey;
    }

}
