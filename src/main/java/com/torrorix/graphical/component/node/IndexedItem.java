/*
 * NamedItem that also carries an integer index, copied by clone, while equality looks only at
 * label and data.
 */
package com.torrorix.graphical.component.node;

public class IndexedItem extends NamedItem
{
    // fields...
    private int index = 2;

    // constructor(s)...
    private IndexedItem(final IndexedItem orig)
    {
        super(orig);
        index = orig.index;
    }

    public IndexedItem(String label, int ind, boolean req, boolean ed)
    {
        super(label, req, ed);
        index = ind;
    }

    public IndexedItem(String aLabel, int ind, boolean req, boolean ed, Object adata)
    {
        // Because the inherited fields are assigned directly, the implicit no-argument NamedItem
        // constructor runs first. adata is stored as value.
        label = aLabel;
        index = ind;
        required = req;
        editable = ed;
        value = adata;
    }

    // public member(s)...
    public Object clone()
    {
        return new IndexedItem(this);
    }

    public boolean equals(Object compareTo)
    {
        if (compareTo == null || !(compareTo instanceof IndexedItem)) return false;
        // Index and value are ignored. Items match when both data are null and the labels match,
        // or when both data are non-null and label and data both match. Mixed null and non-null
        // data gives false.
        if (((IndexedItem) compareTo).data == null && data == null)
            return label.equals(((IndexedItem) compareTo).label);
        if (((IndexedItem) compareTo).data != null && data != null)
        {
            if (label.equals(((IndexedItem) compareTo).label)
                    && data.equals(((IndexedItem) compareTo).data))
                return true;
            return false;
        }
        return false;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int value)
    {
        index = value;
    }
}
